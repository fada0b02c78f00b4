/*
 * Shows a news item's column_news_list as a horizontal pager with several items per page and a row
 * of indicator points below it. bindData has buildPages split the list into fixed-size pages and
 * rebuild one point per page, then hands the pages to a new NewsHorizontalViewPagerAdapter. That
 * adapter fills each page's slot views through the static bindItem, which loads the picture and
 * title and wires the click and statistics handling. A page-change listener set in the constructor
 * restyles every point, so the point count must match the pages that buildPages last produced.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.selrovel.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewsHorizontalViewPagerViewHolder extends NewsNoPicViewHolder {
    private MyViewPager viewPager;
    private LinearLayout pointContainer;
    int textLength;//标题的文字限制长度
    /**
     * 指示点样式
     * <item>0矩形</item>
     * <item>2底部短横线</item>
     * <item>其他为圆形</item>
     */
    private int headerStyle;
    /**
     * 每一页数量
     */
    public int itemSize;
    /**
     * Chosen once from headerStyle: rectangle drawables for style 0 and round ones otherwise; for
     * style 2, updatePointStyle ignores these and uses the line drawables instead.
     */
    private int selectedPointDrawable, normalPointDrawable;

    NewsHorizontalViewPagerViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        textLength = itemView.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        viewPager = itemView.findViewById(R.id.mvp_horizontal);
        pointContainer = itemView.findViewById(R.id.ll_point);
        headerStyle = resources.getInteger(R.integer.news_home_header_style);
        // Number of news items per page; buildPages divides by it, so it must be at least 1.
        itemSize = resources.getInteger(R.integer.NewsHorizontalViewPagerViewHolder_ItemSize);
        selectedPointDrawable = headerStyle != 0 ? R.drawable.news_point_round_selector : R.drawable.news_point_rectangle_selector;
        normalPointDrawable = headerStyle != 0 ? R.drawable.news_point_round_normal : R.drawable.news_point_rectangle_normal;
        // Only the points are restyled here, since ViewPager handles the pages; point i becomes
        // selected when i equals the new page index.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int count = pointContainer.getChildCount();
                for (int i = 0; i < count; i++)
                    updatePointStyle(pointContainer.getChildAt(i), i == position, headerStyle, selectedPointDrawable, normalPointDrawable);
            }
        });
        // Glide's RoundedCorners needs a radius above zero, so a zero or negative dimension falls
        // back to 1 pixel.
        int radius = (int) itemView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        roundedCorners = new RoundedCorners(radius <= 0 ? 1 : radius);
    }

    /**
     * Clears the old points first so a rebound holder never keeps points from an earlier item, and
     * returns null with no points when the list is empty. The page count is the ceiling of size
     * over itemSize: 7 items with itemSize 3 give 3 pages, covering indexes 0-2, 3-5 and 6.
     */
    private List<List<NewsBean>> buildPages(NewsBean itemBean) {
        pointContainer.removeAllViews();
        if (NewsCommonUtils.isListEmpty(itemBean.column_news_list))
            return null;
        List<List<NewsBean>> data = new ArrayList<>();
        int dataSize = itemBean.column_news_list.size();
        int count = (int) Math.ceil(dataSize * 1.0 / itemSize);
        // Points are shown only when there is more than one page to move between.
        NewsCommonUtils.setVisibility(pointContainer, count > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < count; i++) {
            int end = Math.min(i * itemSize + itemSize, dataSize);
            // end is clamped so the last page may be shorter; subList gives views backed by
            // column_news_list rather than separate lists.
            data.add(itemBean.column_news_list.subList(i * itemSize, end));
            // Inflating with pointContainer as parent but without attaching gives the point
            // LinearLayout.LayoutParams, which updatePointStyle casts to.
            View point = LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_viewpager_item_point, pointContainer, false);
            pointContainer.addView(point);
            // The first point starts selected, matching the first page that ViewPager shows for a
            // new adapter.
            updatePointStyle(point, i == 0, headerStyle, selectedPointDrawable, normalPointDrawable);
        }
        return data;
    }

    private OnItemClickListener itemClickListener;
    RoundedCorners roundedCorners;

    /**
     * Static so the pager adapter can call it for each slot. newsBeanViewHolder may be null, and
     * then only the plain click callback and the first statistics call run. position is the
     * holder's position in the outer list, not the item's index within the page.
     */
    public static void bindItem(NewsBeanViewHolder newsBeanViewHolder, View itemView, NewsBean item, OnItemClickListener itemClickListener, RoundedCorners roundedCorners, int position, /*用来在调用子Item点击的时候判断点击的是哪一页数据*/int page) {
        int newsTitleLength = itemView.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        itemView.setTag(item);
        ImageView ivCorner = itemView.findViewById(R.id.civ_horizontal);
        // Only the first picture is used; when there is none, null is loaded and Glide shows the
        // error image.
        String thumbnail = NewsCommonUtils.isListEmpty(item.list_pics) ? null : item.list_pics.get(0);
        GlideApp.with(ivCorner.getContext()).load(thumbnail)
                .error(R.mipmap.topic_defalut_pic)
                .placeholder(R.mipmap.topic_defalut_pic)
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(ivCorner);
        String title = item.list_title == null ? "" : item.list_title;
        // A title may hold the two characters backslash and n, and these are turned into a real
        // line break before the length check.
        if (title.contains("\\n")) {
            title = title.replace("\\n", "\n");
        }
        RoundTextView tvHorizontalTitle = itemView.findViewById(R.id.tv_horizontalTitle);
        if (NewsNoPicViewHolder.stringLength(title) > newsTitleLength) {
            tvHorizontalTitle.setText(title, newsTitleLength);
        } else {
            tvHorizontalTitle.setText(title);
        }
        item.isUseSelfChannelId = true;
        // The listener captures this call's position and page, so each rebind replaces it with
        // current values; the item itself is read back from the tag set above.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both a listener and a tag, nothing runs, not even the statistics.
                if (itemClickListener != null && v.getTag() != null) {
                    Object tag = v.getTag();
                    itemClickListener.onItemClick(v, tag, position);
                    //点击统计
                    NewsBeanListAdapter.recommendDataStatistics(v.getTag(), v);

                    if (newsBeanViewHolder != null) {
                        BaseRecyclerAdapter adapter = newsBeanViewHolder.newsBeanListAdapter;
                        if (adapter instanceof NewsBeanListAdapter && tag instanceof NewsBean) {
                            NewsBean item = (NewsBean) tag;
                            NewsBeanListAdapter newsBeanListAdapter = (NewsBeanListAdapter) adapter;
                            NewsTab currentTab = newsBeanListAdapter.getCurrentNewsTab();
                            // Built from the adapter's op_location, or the current tab name when
                            // that is empty, followed by position and page: an empty op_location,
                            // tab 推荐, position 4 and page 1 give 推荐-4-1.
                            String ops_location = (TextUtils.isEmpty(newsBeanListAdapter.op_location) ?
                                    (currentTab == null ? "" : currentTab.name)
                                    : newsBeanListAdapter.op_location) + "-" + position + "-" + page;
                            NewsBeanListAdapter.recommendDataStatisticsNew(v.getContext(),"普通推荐位",ops_location,newsBeanListAdapter.pageType,item,newsBeanListAdapter.getCurrentNewsTab());
                        }
                    }
                }
            }
        });
    }

    /**
     * Style 0 gives both states the same rectangle size, so only the drawable differs. Style 2
     * sets width 0 and weight 1, so all points share the row equally, and it swaps in the line
     * drawables. Any other style uses round points, with separate selected and normal sizes. The
     * point's layout params must be LinearLayout.LayoutParams.
     */
    public static void updatePointStyle(View point, boolean isSelect, int headerStyle, int selectedPointDrawable, int normalPointDrawable) {
        Resources resources = point.getResources();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) point.getLayoutParams();
        if (isSelect) {
            if (headerStyle == 0) {
                params.width = (int) resources.getDimension(R.dimen.news_point_rectangle_width);
                params.height = (int) resources.getDimension(R.dimen.news_point_rectangle_height);
            } else if (headerStyle == 2) {//底部短横线
                params.width = 0;
                params.height = (int) resources.getDimension(R.dimen.news_common_point_line_height);
                selectedPointDrawable = R.drawable.news_point_line_selector;
                params.weight = 1.0f;
            } else {//圆点样式
                params.width = params.height = (int) resources.getDimension(R.dimen.news_point_selector_size);
            }
            point.setLayoutParams(params);
            point.setBackgroundResource(selectedPointDrawable);
        } else {
            if (headerStyle == 0) {
                params.width = (int) resources.getDimension(R.dimen.news_point_rectangle_width);
                params.height = (int) resources.getDimension(R.dimen.news_point_rectangle_height);
            } else if (headerStyle == 2) {//底部短横线
                params.width = 0;
                params.height = (int) resources.getDimension(R.dimen.news_common_point_line_height);
                normalPointDrawable = R.drawable.news_point_line_normal;
                params.weight = 1.0f;
            } else {//圆点样式
                params.width = params.height = (int) resources.getDimension(R.dimen.news_point_normal_size);
            }
            point.setLayoutParams(params);
            point.setBackgroundResource(normalPointDrawable);
        }
        point.requestLayout();
    }

    @Override
    public void bindData(int position, NewsBean itemBean) {
        super.bindData(position, itemBean);
        List<NewsBean> columnNewsList = itemBean.column_news_list;
        // itemCount is the total across all pages, not a per-page count; the adapter compares it
        // with a page's slot count.
        int itemCount = columnNewsList == null ? 0 : columnNewsList.size();
        int itemLayout = R.layout.news_layout_news_list_horizontal_viewpager_item;
        List<List<NewsBean>> objects = buildPages(itemBean);
        // A new adapter on every bind keeps pages and the holder position from carrying over from
        // an earlier item.
        viewPager.setAdapter(new NewsHorizontalViewPagerAdapter(objects, itemLayout, itemCount, position));
    }

    /**
     * group is not used, and a null ImageView is ignored.
     */
    void loadImage(ViewGroup group, ImageView imageView, String url) {
        if (null == imageView) return;
        GlideAppUtils.disPlay(imageView.getContext(), url, imageView);
    }

    @Deprecated
    public NewsHorizontalViewPagerViewHolder setItemClickListener(OnItemClickListener<NewsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean newsBean) {
        return false;
    }

    public class NewsHorizontalViewPagerAdapter extends BasePagerAdapter<List<NewsBean>> {
        int itemCount, position;

        /**
         * @param itemCount ：子Item的数量
         * @param position  ：ViewHolder的位置
         */
        public NewsHorizontalViewPagerAdapter(List<List<NewsBean>> list, @LayoutRes int viewResId, int itemCount, int position) {
            super(list, viewResId);
            this.itemCount = itemCount;
            this.position = position;
        }

        @Override
        protected void initViewData(View view, List<NewsBean> item, int page) {
            LinearLayout ll_item_pager = view.findViewById(R.id.ll_item_pager);
            int childCount = ll_item_pager.getChildCount();
            if (itemCount > childCount) {
                int viewSize = ll_item_pager.getChildCount();
                int newsSize = item == null ? 0 : item.size();
                for (int i = 0; i < viewSize; i++) {
                    View childAt = ll_item_pager.getChildAt(i);
                    NewsCommonUtils.setVisibility(childAt, i < newsSize ? View.VISIBLE : View.INVISIBLE);
                    if (i < newsSize)
                        /*每次滑动viewPager的时候都重新设置位置信息*/
                        bindItem(NewsHorizontalViewPagerViewHolder.this, childAt, item.get(i), itemClickListener, roundedCorners, position, page);
                }
            } else {
                for (int i = 0, count = ll_item_pager.getChildCount(); i < count; i++) {
                    View childAt = ll_item_pager.getChildAt(i);
                    if (i < itemCount) {
                        bindItem(NewsHorizontalViewPagerViewHolder.this, childAt, item.get(i), itemClickListener, roundedCorners, position, page);
                    } else {
                        NewsCommonUtils.setVisibility(childAt, View.GONE);
                    }
                }
            }
        }
    }
}
