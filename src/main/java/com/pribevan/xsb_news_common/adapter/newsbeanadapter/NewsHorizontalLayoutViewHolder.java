/*
 * Shows a news list item with a titled horizontal strip of picture cards, plus a "more" view shown
 * only when the bean has a channel link. bindData computes one card width from the screen width,
 * the card count and custom_show_num, then gives the parent bean and the child list to the inner
 * adapter. getWidth returns that width, and the adapter sizes each picture and its parent through
 * setWidth. With cycle_carousel set the adapter reports a large repeating count and folds
 * positions back onto the real list. Each card puts its title over or under the image by
 * custom_title_position and may show a read mark.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.MarqueeRecyclerView;

import java.util.List;

/**
 * desc : 列表中新闻item条目--水平轮播图
 */

public class NewsHorizontalLayoutViewHolder extends NewsNoPicViewHolder {
    //水平滚动图片隔断比例
    public float spacingFactor = 0.5f;
    /**
     * Width shared by every card, recomputed on each bindData and returned by getWidth.
     */
    private int itemWidth;
    private NewsHorizontalLayoutAdapter itemAdapter;
    public MarqueeRecyclerView marqueeRecycler;
    public TextView moreView;

    NewsHorizontalLayoutViewHolder(View convertView, int screenWidth) {
        super(convertView, screenWidth);
        int news_item_Horizontal_pic_space = convertView.getContext().getResources().getDimensionPixelSize(R.dimen.news_item_Horizontal_pic_space);
        marqueeRecycler = convertView.findViewById(R.id.xrv_item_news);
        // Nested scrolling is off and vertical scrolling is refused below, so the outer list keeps
        // vertical swipes.
        marqueeRecycler.setNestedScrollingEnabled(false);
        // 创建适配器
        itemAdapter = new NewsHorizontalLayoutAdapter(R.layout.news_layout_news_list_horizontal_img);
        marqueeRecycler.setAdapter(itemAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(convertView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        marqueeRecycler.setLayoutManager(layoutManager);
        // Adds the spacing dimension to the right edge of every card.
        marqueeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = news_item_Horizontal_pic_space;
            }
        });
        moreView = convertView.findViewById(R.id.rtv_more);
    }

    @Override
    public void bindData( int pos, NewsBean newsBean) {
        // channel_url becomes url before the base binding runs.
        newsBean.url = newsBean.channel_url;
        marqueeRecycler.setCanLoop(newsBean.cycle_carousel);
        //无链接则不显示更多
        NewsCommonUtils.setVisibility(moreView, TextUtils.isEmpty(newsBean.channel_url) ? View.GONE : View.VISIBLE);
        super.bindData(pos, newsBean);
        List<NewsBean> beans = newsBean.column_news_list;
        // If all cards fit (fewer than two, or no more than custom_show_num), they share the width
        // minus gaps and both paddings; otherwise custom_show_num cards plus half a card show so
        // the next peeks in. Example: screen 1080, gap 20, padding 30: 3 cards with
        // custom_show_num 3 give (1080 - 40 - 60) / 3 = 326; 5 cards with custom_show_num 2 give
        // (1080 - 40 - 30) / 2.5 = 404.
        int num = beans == null ? 0 : beans.size();
        //水平滚动
        if (num < 2 || num <= newsBean.custom_show_num) {
            // An empty list, or a custom_show_num of 0 in the second branch, gives width 0.
            itemWidth = num == 0 ? 0 : (int) (screenWidth - news_item_Horizontal_pic_space * (num - 1) - itemPadding * 2) / num;
        }  else {
            //0.5+隔断 + n个
            itemWidth = newsBean.custom_show_num == 0 ? 0 : (int) ((screenWidth - news_item_Horizontal_pic_space * newsBean.custom_show_num - itemPadding) / (newsBean.custom_show_num + spacingFactor));
        }
        // setCurrentBean must come first, since getItemCount and setViewData read currentBean.
        itemAdapter.setCurrentBean(newsBean);
        itemAdapter.setData(newsBean.column_news_list);
    }

    @Override
    protected void initTitleView(View whole_view, int textLength) {
        // After the base title set-up, the title size is fixed to 18sp when the title view exists.
        super.initTitleView(whole_view, textLength);
        if (tv_title != null) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    @Override
    protected int getWidth(int pos) {
        return itemWidth;
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean newsBean) {
        return false;
    }

    public class NewsHorizontalLayoutAdapter extends BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> {

        NewsBean currentBean;

        NewsHorizontalLayoutAdapter(int layoutId) {
            super(layoutId);
        }

        public void setCurrentBean(NewsBean currentBean) {
            this.currentBean = currentBean;
        }

        @Override
        public int getItemCount() {
            int itemCount = super.getItemCount();
            if (currentBean.cycle_carousel) {
                // Looping multiplies the real count by 100000; with 4 cards the adapter reports
                // 400000 positions.
                itemCount = itemCount * 100000;
            }
            return itemCount;
        }

        @Override
        public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
            // Folds a looped position onto the real list: position 100002 with 4 cards binds card
            // 2.
            super.onBindViewHolder(holder, position % super.getItemCount());
        }

        @Override
        protected void setViewData(BaseRecycleViewHolder viewHolder, NewsBean data, int pos) {
            data.isUseSelfChannelId = true;
            ImageView imageView = viewHolder.getView(R.id.civ_horizontal);
            String url = NewsCommonUtils.isListEmpty(data.list_pics) ? null : data.list_pics.get(0);
            // Both the image and its parent are sized from the parent bean.
            setWidth(imageView, currentBean);
            setWidth((View) imageView.getParent(), currentBean);

            GlideAppUtils.disPlay(imageView.getContext(), url, imageView, R.mipmap.topic_defalut_pic);
            TextView tv_horizontalTitle = viewHolder.getView(R.id.tv_horizontalTitle);
            TextView tv_horizontalTitle_bottom = viewHolder.getView(R.id.tv_horizontalTitle_bottom);
            // Bottom title colour: style 1 uses news_listTitleTextColor, any other value white.
            tv_horizontalTitle_bottom.setTextColor(ResourcesCompat.getColor(viewHolder.itemView.getResources(),
                    currentBean.list_title_color_style == 1 ? R.color.news_listTitleTextColor : R.color.white, null));

            // bindTitles makes both titles visible when text exists; the next two lines keep only
            // one: position 0 shows the top frame, 1 shows the bottom title if non-empty, and
            // other values hide both.
            bindTitles(tv_horizontalTitle, tv_horizontalTitle_bottom, data);
            //上 下 标签显隐藏
            NewsCommonUtils.setVisibility(viewHolder.getView(R.id.fl_title), currentBean.custom_title_position == 0 ? View.VISIBLE : View.GONE);
            NewsCommonUtils.setVisibility(tv_horizontalTitle_bottom, (currentBean.custom_title_position == 1 && !TextUtils.isEmpty(data.list_title)) ? View.VISIBLE : View.GONE);

            // The read mark shows only when the card has mark_read 1 and the parent enables
            // display_read_status; the parent bean is stored on the view under
            // news_recommend_news_read_tag.
            View rtv_ReadTag = viewHolder.itemView.findViewById(R.id.rtvReadTag);
            if (rtv_ReadTag != null) {
                rtv_ReadTag.setTag(R.id.news_recommend_news_read_tag, currentBean);
                NewsCommonUtils.setVisibility(rtv_ReadTag, (data.mark_read == 1 && currentBean.display_read_status) ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * An empty title hides both views; otherwise setVisibility returns the view, so each gets
         * its text in the same statement.
         */
        public void bindTitles(TextView tv_horizontalTitle, TextView tv_horizontalTitle_bottom, NewsBean data) {
            if (TextUtils.isEmpty(data.list_title)) {
                NewsCommonUtils.setVisibility(tv_horizontalTitle, View.GONE);
                NewsCommonUtils.setVisibility(tv_horizontalTitle_bottom, View.GONE);
            } else {
                NewsCommonUtils.setVisibility(tv_horizontalTitle, View.VISIBLE).setText(data.list_title);
                NewsCommonUtils.setVisibility(tv_horizontalTitle_bottom, View.VISIBLE).setText(data.list_title);
            }
        }
    }

    /**
     * A null listener is ignored; returns this for chaining.
     */
    public NewsHorizontalLayoutViewHolder withItemClickListener(OnItemClickListener<NewsBean> listener) {
        if (listener != null) {
            itemAdapter.setOnItemClickListener(listener);
        }
        return this;

    }
}
