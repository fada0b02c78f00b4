/*
 * Shows a news list item whose body is a horizontally scrolling strip of image-and-title cards
 * built from the bean's column_news_list. The constructor wires a nested RecyclerView with a
 * horizontal-only layout manager, right-side spacing per card and an inner adapter. bindData lets
 * the base holder fill the shared item views and then hands the child list to that adapter, which
 * draws each card. On a card click the adapter reports statistics tagged with the outer and inner
 * positions, and withItemClickListener attaches the caller's handler to it after construction.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.LogUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * desc : 列表中新闻item条目--水平滑动图文
 */

public class NewsHorizontalLayoutMoreItemViewHolder extends NewsNoPicViewHolder {
    /**
     * Maximum title length for a card, read from an integer resource; longer titles are handed to
     * the text view with this value as the limit.
     */
    int textLength;
    private NewsHorizontalLayoutAdapter itemAdapter;

    NewsHorizontalLayoutMoreItemViewHolder(View convertView, int screenWidth) {
        super(convertView, screenWidth);
        textLength = convertView.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        int news_item_Horizontal_pic_space = convertView.getContext().getResources().getDimensionPixelSize(R.dimen.news_item_Horizontal_pic_space);
        RecyclerView mRecyclerView = convertView.findViewById(R.id.xrv_item_news);
        // Nested scrolling is off and the layout manager below refuses vertical scrolling, so the
        // inner strip only takes horizontal swipes and the outer list keeps vertical ones.
        mRecyclerView.setNestedScrollingEnabled(false);
        // 创建适配器
        itemAdapter = new NewsHorizontalLayoutAdapter(R.layout.news_layout_news_list_horizontal_img_text);
        mRecyclerView.setAdapter(itemAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(convertView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds the spacing dimension to the right edge of every card, the last one included.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = news_item_Horizontal_pic_space;
            }
        });
    }

    /**
     * The parent view group argument is not used; a null image view is skipped instead of loaded.
     */
    void loadImage(ViewGroup itemView, ImageView imageView, String url) {//父布局顺便获取到了
        if (imageView == null) {
            return;
        }
        GlideAppUtils.disPlay(imageView.getContext(), url, imageView);

    }

    @Override
    public void bindData( int position, NewsBean newsBean) {
        // The base class binds the shared parts first; the inner adapter then receives
        // column_news_list and redraws the strip.
        super.bindData(position, newsBean);
        LogUtils.log("-------------NewsHorizontalLayoutMoreItemViewHolder----------->");
        itemAdapter.setData(newsBean.column_news_list);
    }

    public class NewsHorizontalLayoutAdapter extends BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> {

        NewsHorizontalLayoutAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        public void onItemClick(View view) {
            super.onItemClick(view);
            if (view != null) {
                Object tag = view.getTag(R.id.xsb_view_tag_item);
                NewsBeanListAdapter.recommendDataStatistics(tag, view);
                // The extra statistics call runs only when the outer adapter is a
                // NewsBeanListAdapter and the clicked view carries a NewsBean tag.
                if (newsBeanListAdapter instanceof NewsBeanListAdapter && tag instanceof NewsBean) {
                    NewsBean newsBean = (NewsBean) tag;
                    Object objPosition = view.getTag(R.id.xsb_view_tag_item_position);
                    // Falls back to -1 when the card view has no Integer position tag.
                    int childPosition = (objPosition instanceof Integer) ? ((Integer) objPosition) : -1;

                    NewsBeanListAdapter adapter = (NewsBeanListAdapter) newsBeanListAdapter;
                    NewsTab newsTab = adapter.getCurrentNewsTab();
                    // The prefix is the adapter's op_location if set, else the current tab name,
                    // else an empty string. Example: empty op_location, tab name T, this item at
                    // outer position 3 and card 1 give "T-3-1".
                    String op_location = TextUtils.isEmpty(adapter.op_location) ? (newsTab == null ? "" : newsTab.name) : adapter.op_location;
                    op_location += "-" + getAdapterPosition() + "-" + childPosition;
                    NewsBeanListAdapter.recommendDataStatisticsNew(view.getContext(), "普通推荐位", op_location, adapter.pageType, newsBean, adapter.getCurrentNewsTab());
                }
            }
        }

        @Override
        protected void setViewData( BaseRecycleViewHolder viewHolder, NewsBean data, int pos) {
            ImageView imageView = viewHolder.getView(R.id.civ_horizontal);
            // Only the first picture is used; a null or empty list loads a null URL.
            String url = NewsCommonUtils.isListEmpty(data.list_pics) ? null : data.list_pics.get(0);
            loadImage((ViewGroup) imageView.getParent(), imageView, url);
            RoundTextView tv_horizontalTitle = viewHolder.getView(R.id.tv_horizontalTitle);
            // Titles whose stringLength exceeds textLength go through the two-argument setText
            // with that limit; shorter ones are set as they are.
            int length = stringLength(data.list_title);
            if (length > textLength) {
                tv_horizontalTitle.setText(data.list_title, textLength);
            } else {
                tv_horizontalTitle.setText(data.list_title);

            }
        }
    }

    /**
     * Returns false for every bean of this item type.
     */
    @Override
    public boolean isShowLl_zanGone(NewsBean newsBean) {
        return false;
    }

    /**
     * A null listener leaves the inner adapter unchanged; returns this so the call can be chained
     * after construction.
     */
    public NewsHorizontalLayoutMoreItemViewHolder withItemClickListener(OnItemClickListener<NewsBean> listener) {
        if (listener != null) {
            itemAdapter.setOnItemClickListener(listener);
        }
        return this;

    }
}
