/*
 * Shows a news list item with a carousel row of image-and-title cards taken from the bean's
 * column_news_list, optionally looping without end. The constructor sets up a MarqueeRecyclerView
 * with a horizontal layout manager and the inner adapter, and computes a slot width of one fifth
 * of the screen width minus the side spacing. bindData passes the loop flag to the view and gives
 * the adapter the parent bean before the child list, because the adapter's item count, card widths
 * and title colour all read that parent bean. A card click sends two statistics calls and a
 * service click report.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.MarqueeRecyclerView;
import com.selrovel.core.common.glide.GlideApp;

import java.util.List;

/**
 * desc : 列表中新闻item条目--水平轮播图
 */

public class NewsHorizontalLayoutRecommendViewHolder extends NewsNoPicViewHolder {
    int textLength;
    int itemWidth;
    RoundedCorners roundedCorners;
    /**
     * Number of slots in the width maths; onBindViewHolder also caps the divisor at 5.
     */
    int columnCount =5;//现在固定为5个
    private NewsHorizontalLayoutAdapter itemAdapter;
    public MarqueeRecyclerView marqueeRecycler;

    NewsHorizontalLayoutRecommendViewHolder(View convertView, int screenWidth) {
        super(convertView, screenWidth);
        textLength = convertView.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        marqueeRecycler = convertView.findViewById(R.id.marqueeRecyclerView_horizontal);
        // Nested scrolling is off and vertical scrolling is refused below, so only horizontal
        // swipes reach the carousel.
        marqueeRecycler.setNestedScrollingEnabled(false);
        // 创建适配器
        itemAdapter = new NewsHorizontalLayoutAdapter(R.layout.news_layout_news_list_horizontal_img_text);
        marqueeRecycler.setAdapter(itemAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(convertView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        marqueeRecycler.setLayoutManager(layoutManager);
        // Example: screenWidth 1080 and item space 30 give (1080 - 60) / 5 = 204 pixels per slot.
        itemWidth = (int) (this.screenWidth - convertView.getResources().getDimension(R.dimen.new_news_img_item_space) * 2) / columnCount;
        int news_list_img_radios = (int) convertView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        //RoundedCorners的构造函数不能传0的，但是用RoundedCorners(0)的话，角度还是有，传1的话，就看不出来了。
        roundedCorners = new RoundedCorners(news_list_img_radios <= 0 ? 1 : news_list_img_radios);
    }

    public NewsHorizontalLayoutRecommendViewHolder withItemClickListener(OnItemClickListener<NewsBean> listener) {
        if (listener != null) {
            itemAdapter.setOnItemClickListener(listener);
        }
        return this;
    }

    @Override
    public void bindData(int pos, NewsBean newsBean) {
        // The channel link becomes the item's url before the base class binds, so the base binding
        // sees it.
        newsBean.url = newsBean.channel_url;
        marqueeRecycler.setCanLoop(newsBean.cycle_carousel);
        super.bindData(pos, newsBean);
        // setCurrentBean must come before setData: getItemCount and onBindViewHolder dereference
        // currentBean.
        itemAdapter.setCurrentBean(newsBean);
        itemAdapter.setData(newsBean.column_news_list);
    }

    @Override
    public void setItemMargin(boolean newsShowFlag) {
        super.setItemMargin(newsShowFlag);
        // Recomputes the slot width with the constructor's formula, using the current screenWidth.
        itemWidth = (int) (screenWidth - itemView.getResources().getDimension(R.dimen.new_news_img_item_space) * 2) / columnCount;
        itemView.getResources().getDimension(R.dimen.new_news_list_img_radios);
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean newsBean) {
        return false;
    }

    public class NewsHorizontalLayoutAdapter extends BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> {
        /**
         * Parent bean of the row; supplies the loop flag, the child list used for widths and the
         * title colour style.
         */
        NewsBean currentBean;

        NewsHorizontalLayoutAdapter(int layoutId) {
            super(layoutId);
        }

        public void setCurrentBean(NewsBean currentBean) {
            this.currentBean = currentBean;
        }

        @Override
        public int getItemCount() {
            // With looping on, the real count is multiplied by 100000 so scrolling seldom reaches
            // an end; 3 cards report 300000 positions.
            int itemCount = super.getItemCount();
            if (currentBean.cycle_carousel) {
                int defaultMultiple= 100000;
                itemCount = itemCount * defaultMultiple;
            }
            return itemCount;
        }

        @Override
        public void onItemClick(View view) {
            super.onItemClick(view);
            if (view != null) {
                Object tag = view.getTag(R.id.xsb_view_tag_item);
                NewsBeanListAdapter.recommendDataStatistics(tag, view);
                if (newsBeanListAdapter instanceof NewsBeanListAdapter && tag instanceof NewsBean) {
                    NewsBean newsBean = (NewsBean) tag;
                    Object objPosition = view.getTag(R.id.xsb_view_tag_item_position);
                    int childPosition = (objPosition instanceof Integer) ? ((Integer) objPosition) : -1;

                    NewsBeanListAdapter adapter = (NewsBeanListAdapter) newsBeanListAdapter;
                    NewsTab newsTab = adapter.getCurrentNewsTab();
                    String op_location = TextUtils.isEmpty(adapter.op_location) ? (newsTab == null ? "" : newsTab.name) : adapter.op_location;
                    op_location += "-" + getAdapterPosition() + "-" + childPosition;
                    NewsBeanListAdapter.recommendDataStatisticsNew(view.getContext(), "普通推荐位", op_location, adapter.pageType, newsBean, adapter.getCurrentNewsTab());

                    // After the shared statistics, the click is also reported as a service click
                    // with the page type.
                    NewsHorizontalViewPager2ViewHolder.reportServiceClick(view.getContext(), newsBean, adapter.pageType);
                }
            }
        }

        @Override
        public void onBindViewHolder( BaseRecycleViewHolder holder, int position) {
            // Card width spreads the five slots over the real card count when there are fewer than
            // five. Example: slot 204 with 3 cards gives 204 * 5 / 3 = 340; with 5 or more cards
            // each stays 204.
            List<NewsBean> column_news_list = currentBean.column_news_list;
            int size = column_news_list == null ? 0 : column_news_list.size();
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = itemWidth * columnCount / Math.min(size, 5);
            holder.itemView.setLayoutParams(layoutParams);
            // super.getItemCount() is the real count, so the modulo folds a looped position back
            // onto a card; position 7 with 3 cards binds card 1.
            super.onBindViewHolder(holder, position % super.getItemCount());
        }

        @Override
        protected void setViewData( BaseRecycleViewHolder viewHolder, NewsBean data, int pos) {
            // Marks each child bean so it uses its own channel id.
            data.isUseSelfChannelId = true;
            ImageView imageView = viewHolder.getView(R.id.civ_horizontal);
            String url = NewsCommonUtils.isListEmpty(data.list_pics) ? null : data.list_pics.get(0);

            // The default topic picture shows while loading and on error; corners use the radius
            // clamped in the constructor.
            GlideApp.with(imageView.getContext()).load(url)
                    .error(R.mipmap.topic_defalut_pic)
                    .placeholder(R.mipmap.topic_defalut_pic)
                    .apply(RequestOptions.bitmapTransform(roundedCorners))
                    .into(imageView);
            // Title colour follows the parent bean, not the card: style 1 uses
            // news_listTitleTextColor, any other value white.
            RoundTextView tv_horizontalTitle = viewHolder.getView(R.id.tv_horizontalTitle);

            //字体颜色
            tv_horizontalTitle.setTextColor(ResourcesCompat.getColor(viewHolder.itemView.getResources(),
                    currentBean.list_title_color_style == 1 ? R.color.news_listTitleTextColor : R.color.white, null));
            // Titles longer than textLength are set with that limit, shorter ones unchanged.
            int length = stringLength(data.list_title);
            if (length > textLength) {
                tv_horizontalTitle.setText(data.list_title, textLength);
            } else {
                tv_horizontalTitle.setText(data.list_title);
            }
        }
    }

}
