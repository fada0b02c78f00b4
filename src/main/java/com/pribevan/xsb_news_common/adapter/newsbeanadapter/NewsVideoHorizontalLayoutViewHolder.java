/*
 * Shows a news item with a horizontal strip of community videos beneath the shared text binding.
 * bindData gives the inner adapter the current NewsBean and computes the width of one image. Only
 * then does it pass video_news_list to the adapter, whose setViewData loads each cover through the
 * outer holder's displayImg. A tap records the tapped position in the bean and opens the video
 * preview screen.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.CommunityVideoBean;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsVideoHorizontalLayoutViewHolder extends NewsNoPicViewHolder {
    public RecyclerView recyclerView;
    private NewsHorizontalLayoutAdapter adapter;
    /**
     * Recomputed on each bindData and returned by getWidth, so image sizing in this holder uses
     * this value and not one based on the view type.
     */
    private int itemWidth;//根据屏幕宽度算出的图片的宽

    NewsVideoHorizontalLayoutViewHolder(View view, int viewType) {
        super(view, viewType);
        final int horizontal_pic_space = view.getContext().getResources().getDimensionPixelSize(R.dimen.news_item_Horizontal_pic_space);
        recyclerView = view.findViewById(R.id.xrv_item_news);
        adapter = new NewsHorizontalLayoutAdapter(R.layout.news_layout_news_video_list_horizontal_img);
        recyclerView.setAdapter(adapter);
        // Vertical scrolling is turned off so vertical gestures are not handled by this strip.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every child, the last one included, gets the same right gap.
                outRect.right = horizontal_pic_space;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<CommunityVideoBean>() {
            @Override
            public void onItemClick(View v, CommunityVideoBean item, int pos) {
                // The bean last passed in bindData. Its video_pos is set to the tapped index
                // before the preview opens, so the preview gets both the list and the position.
                final NewsBean newsBean = adapter.getNewsBean();
                newsBean.video_pos = pos;
                NewsCommonUtils.toPreviewVideoActivity(v.getContext(), v.getResources().getString(R.string.CommunityVideoHorizontalListActivity), v, newsBean);
            }
        });
    }

    @Override
    protected int getWidth(int viewType) {
        return itemWidth;
    }

    @Override
    public void bindData(int position, NewsBean data) {
        // The parent binding runs first. setNewsBean must come before setData so the children
        // bound next use this item's bean.
        super.bindData(position, data);
        adapter.setNewsBean(data);
        // For example, a screen width of 1080 with a space of 20 and padding of 60 gives (1080 -
        // 20 - 60) / 1.41 ≈ 709 px. It is set before setData, ahead of the child binding.
        itemWidth = (int) ((screenWidth - news_item_Horizontal_pic_space - itemPadding) / 1.41f);
        adapter.setData(data.video_news_list);
    }


    /**
     * Inner (non-static) class, so setViewData can call the outer holder's displayImg and use its
     * sizing.
     */
    public class NewsHorizontalLayoutAdapter extends BaseRecyclerAdapter<CommunityVideoBean, BaseRecycleViewHolder> {
        NewsBean newsBean;

        NewsHorizontalLayoutAdapter(int resId) {
            super(resId);
        }

        public NewsBean getNewsBean() {
            return newsBean;
        }

        public void setNewsBean(NewsBean newsBean) {
            this.newsBean = newsBean;
        }

        @Override
        protected void setViewData(BaseRecycleViewHolder viewHolder, CommunityVideoBean item, int layoutPosition) {
            ImageView imgHorizontal = (ImageView) viewHolder.getView(R.id.civ_horizontal);
            // The parent container of the image is passed together with the image and the item's
            // cover.
            NewsVideoHorizontalLayoutViewHolder.this.displayImg(newsBean, (ViewGroup) imgHorizontal.getParent(), imgHorizontal, item.cover);
            viewHolder.setText(R.id.tv_horizontalTitle, item.thread_title);
        }
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean data) {
        // Returns false for every item, whatever its data.
        return false;
    }
}
