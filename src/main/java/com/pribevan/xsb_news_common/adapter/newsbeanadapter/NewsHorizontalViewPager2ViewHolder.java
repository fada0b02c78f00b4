/*
 * Shows a news item's column_news_list as horizontally swipeable pages, where each page is a grid
 * of image-and-title cells. bindData splits the list into pages of itemSize × style items and
 * hands them to ViewPagerAdapter. It also rebuilds one radio dot per page. Each bound page posts a
 * measurement that stores its height in pageHeights and resizes the ViewPager2 to the current
 * page's height; in style 2 the page-scroll callback blends heights between neighbouring pages.
 * Cell clicks go to the listener set through setOnItemClickListener2 and then to
 * reportRecommendClick.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.collect.Lists;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.utils.DensityUtil;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   :横滑viewpager2
 */
public class NewsHorizontalViewPager2ViewHolder extends NewsNoPicViewHolder {
    /**
     * Without a listener, cell clicks do nothing and no analytics are sent.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Only setStyle changes this field; the constructor's style argument goes to the superclass.
     * It sets how many rows make one page, and the value 2 switches to custom_show_num columns
     * plus height blending.
     */
    private int style = 1;
    private final ViewPager2 viewPager;
    private final RadioGroup pointGroup;
    /**
     * 0 selects the square line dot layout; any other value selects the point layout.
     */
    private final int pointStyle;
    /**
     * Columns per page: a resource default, replaced in bindData by custom_show_num in style 2.
     */
    public int itemSize;
    ViewPagerAdapter adapter;
    RoundedCorners roundedCorners;
    /**
     * Shared by all pages and rewritten on each page bind, so it holds the span of the page bound
     * last.
     */
    int spanCount;

    NewsHorizontalViewPager2ViewHolder(View itemView, int style) {
        super(itemView, style);
        // Maximum title length before grid titles are cut short in setViewData.
        titleLength = itemView.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        viewPager = itemView.findViewById(R.id.mvp_horizontal);
        // ViewPager2's first child is its internal RecyclerView, so nested scrolling is turned off
        // there as well as on the pager.
        viewPager.getChildAt(0).setNestedScrollingEnabled(false);
        viewPager.setNestedScrollingEnabled(false);
        pointGroup = itemView.findViewById(R.id.ll_point);
        pointStyle = resources.getInteger(R.integer.news_NewsHorizontalViewPager2ViewHolder_point_style);
        itemSize = resources.getInteger(R.integer.NewsHorizontalViewPagerViewHolder_ItemSize);
        int newsListImgRadios = (int) itemView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        // Glide's RoundedCorners takes only a positive radius, so a zero or negative dimension
        // falls back to 1px.
        roundedCorners = new RoundedCorners(newsListImgRadios > 0 ? newsListImgRadios : 1);
        viewPager.setAdapter(adapter = new ViewPagerAdapter());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // pageHeights stays null until the first bindData.
                if (pageHeights == null) {
                    return;
                }
                // Blending happens only in style 2, with more than one page, and while a swipe is
                // in progress.
                if (NewsHorizontalViewPager2ViewHolder.this.style != 2 || adapter.getItemCount() <= 1 || positionOffset == 0) {
                    return;
                }
                boolean hasNextPage = position + 1 < adapter.pages.size();
                if (!hasNextPage) {
                    return;
                }
                Integer currentHeight = pageHeights.get(position);
                if (currentHeight == null) {
                    return;
                }
                Integer nextHeight = pageHeights.get(position + 1);
                // Linear blend of the two page heights, e.g. current 300, next 200, offset 0.25
                // gives 300·0.75 + 200·0.25 = 275. A next page not yet measured counts as 0.
                int height = (int) (currentHeight * 1f * (1 - positionOffset) + (nextHeight == null ? 0 : nextHeight) * positionOffset);
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = height;
                viewPager.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the checked dot in step with the page; the bounds check covers dots that
                // are fewer than pages.
                if (pointGroup.getChildCount() > 0 && position < pointGroup.getChildCount()) {
                    View target = pointGroup.getChildAt(position);
                    if (target instanceof RadioButton) {
                        ((RadioButton) target).setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Maps page index to measured pixel height. bindData replaces it with an empty map, and the
     * posted measurements fill it later.
     */
    Map<Integer, Integer> pageHeights;
    int titleLength;

    /**
     * Outer pager adapter: one ViewPager2 page per partition, each holding its own grid
     * RecyclerView.
     */
    public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ViewHolder> {

        /**
         * Sublists produced by Lists.partition; null means zero pages.
         */
        List<List<NewsBean>> pages;
        NewsBean newsBean;

        @Override
        public int getItemCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            List<NewsBean> pageData = pages.get(position);
            holder.gridAdapter.setNewsBean(newsBean);
            holder.gridAdapter.setData(pageData);
            // In a multi-page list, every page uses itemSize columns so a short last page lines up
            // with full ones. A lone page narrows to its item count, e.g. itemSize 4 with 3 items
            // gives 3 columns.
            if (NewsHorizontalViewPager2ViewHolder.this.style == 2) {
                //自定义显示数量
                NewsHorizontalViewPager2ViewHolder.this.spanCount = newsBean.custom_show_num;
            } else {
                NewsHorizontalViewPager2ViewHolder.this.spanCount = getItemCount() <= 1 ? Math.min(pageData.size(), NewsHorizontalViewPager2ViewHolder.this.itemSize) : NewsHorizontalViewPager2ViewHolder.this.itemSize;
            }
            // A fresh GridLayoutManager is set on every bind because the span can differ between
            // pages and items.
            GridLayoutManager layoutManager = new GridLayoutManager(NewsHorizontalViewPager2ViewHolder.this.itemView.getContext(), NewsHorizontalViewPager2ViewHolder.this.spanCount);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(holder.gridAdapter);
            //RecyclerView测量完成后的高度
            holder.recyclerView.post(() -> {
                pageHeights.remove(position);
                int sourceHeight = holder.recyclerView.getMeasuredHeight();
                holder.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int wrapHeight = holder.recyclerView.getMeasuredHeight();
                pageHeights.put(position, Math.max(wrapHeight, sourceHeight));
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                Integer currentItemHeight = pageHeights.get(viewPager.getCurrentItem());
                layoutParams.height = currentItemHeight == null ? ViewGroup.LayoutParams.WRAP_CONTENT : currentItemHeight;
                viewPager.setLayoutParams(layoutParams);
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_news_list_horizontal_layout_viewpager2_item_recyclerview, parent, false);
            return new ViewHolder(view);
        }

        public void setNewsBean(NewsBean newsBean) {
            this.newsBean = newsBean;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setPages(List<List<NewsBean>> pages) {
            this.pages = pages;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RecyclerView recyclerView;
            GridLayoutAdapter gridAdapter;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                recyclerView = itemView.findViewById(R.id.rlvContent);
                recyclerView.setNestedScrollingEnabled(false);
                // 15dp converted to pixels for the style-2 row gap.
                final int topDistance= DensityUtil.dip2px(itemView.getContext(), 15);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(view);
                        //自定义显示数量，顶部间距15dp
                        if (style == 2) {
                            // Positions at or past custom_show_num are on the second row or later,
                            // e.g. with 3 columns, cells 3–5 get a 15dp top gap and cells 0–2 get
                            // none.
                            if (position >= newsBean.custom_show_num) {
                                outRect.set(0, topDistance, 0, 0);
                            } else {
                                outRect.set(0, 0, 0, 0);
                            }
                        } else {
                            outRect.set(0, 0, 0, 0);
                        }
                    }
                });
                gridAdapter = new GridLayoutAdapter();
                // The listener runs first and analytics second. Both are skipped when ClickTracker
                // reports a double click.
                gridAdapter.setOnItemClickListener((child, itemData, position) -> {
                    if (itemClickListener != null) {
                        if (ClickTracker.isDoubleClick()) {
                            return;
                        }
                        itemClickListener.onItemClick(child, itemData, position);
                        //统计
                        reportRecommendClick(NewsHorizontalViewPager2ViewHolder.this, this, itemData, child);
                    }
                });
            }
        }

        /**
         * Inner grid adapter for one page. Its newsBean is the parent item and supplies the title
         * colour style.
         */
        public class GridLayoutAdapter extends BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> {
            NewsBean newsBean;

            public GridLayoutAdapter() {
                super(R.layout.news_layout_news_list_horizontal_viewpager2_img_text);
            }

            public void setNewsBean(NewsBean newsBean) {
                this.newsBean = newsBean;
            }

            @Override
            protected void setViewData(BaseRecycleViewHolder holder, NewsBean itemData, int position) {
                ImageView imageView = holder.getView(R.id.civ_horizontal);
                // Placeholder and error use the same default picture, and corners are rounded with
                // the holder's shared transform.
                Glide.with(imageView.getContext()).load(itemData.getImagePic())
                        .error(R.mipmap.topic_defalut_pic)
                        .placeholder(R.mipmap.topic_defalut_pic)
                        .apply(RequestOptions.bitmapTransform(roundedCorners)).into(imageView);
                // A null title becomes empty, and literal backslash-n sequences in the text become
                // real line breaks.
                String content = itemData.list_title == null ? "" : itemData.list_title;
                if (content.contains("\\n")) {
                    content = content.replace("\\n", "\n");
                }
                RoundTextView textView = holder.getView(R.id.tv_horizontalTitle);
                // A list_title_color_style of 1 uses the list title colour; every other value uses
                // white.
                textView.setTextColor(ResourcesCompat.getColor(holder.itemView.getResources(), newsBean.list_title_color_style == 1 ?
                        R.color.news_listTitleTextColor : R.color.white, null));
                // Over-long titles use RoundTextView's length-limited setText instead of the plain
                // one.
                if (stringLength(content) > titleLength) {
                    textView.setText(content, titleLength);
                } else {
                    textView.setText(content);
                }
                // Marks the child bean itself while binding, so later users of that bean see the
                // flag set.
                itemData.isUseSelfChannelId = true;
            }
        }
    }

    /**
     * Sends the service-click event only when the application tag
     * recommended_track_point_by_service holds the Integer 1.
     */
    public static void reportServiceClick(Context context, NewsBean newsBean, String tabName) {
        Object serviceObj = XSBCoreApplication.getInstance().getTag(R.id.recommended_track_point_by_service, false);
        if (serviceObj instanceof Integer && ((int) serviceObj) == 1) {
            Analytics.create(context, "30001", tabName, false)
                    .name("点击服务")
                    .selfObjectID(newsBean.id_2)
                    .objectID(newsBean.mlf_id)
                    .serviceID(newsBean.id_2)
                    .serviceName(newsBean.list_title)
                    .build().send();
        }
    }

    /**
     * The first argument is the outer list holder and the second is the page holder; their adapter
     * positions build tabId. Items that are not NewsBean are ignored. The tab name comes from the
     * first BaseTitleFragment, up to three fragment levels up from the clicked view, that returns
     * a MainTabBean; otherwise "首页" is used.
     */
    public static void reportRecommendClick(RecyclerView.ViewHolder context, RecyclerView.ViewHolder itemHolder, Object item, View view) {
        if (item instanceof NewsBean) {
            NewsBean newsBean = (NewsBean) item;
            Fragment parentFragment = BaseFragment.findAttachFragmentByView(view);
            MainTabBean mainTabBean = null;
            if (parentFragment instanceof BaseTitleFragment) {
                mainTabBean = ((BaseTitleFragment) parentFragment).getMainTabBean();
            }
            if (mainTabBean == null && parentFragment != null && parentFragment.getParentFragment() instanceof BaseTitleFragment) {
                mainTabBean = ((BaseTitleFragment) parentFragment.getParentFragment()).getMainTabBean();
            }
            if (mainTabBean == null && parentFragment != null && parentFragment.getParentFragment() != null && parentFragment.getParentFragment().getParentFragment() instanceof BaseTitleFragment) {
                mainTabBean = ((BaseTitleFragment) parentFragment.getParentFragment().getParentFragment()).getMainTabBean();
            }
            String tabName = (mainTabBean == null) ? "首页" : mainTabBean.tabName;
            //统计
            Analytics.create(view.getContext(), "C0001", tabName, false)
                    .name("推荐位点击")
                    .objectID(newsBean.mlf_id)
                    .selfObjectID(newsBean.id_2)
                    .classID(newsBean.channel_id)
                    .classShortName(newsBean.channel_name)
                    .objectShortName(newsBean.list_title)
                    .ilurl(newsBean.url)
                    .build().send();
            // Looks like "channelName-3-1" for outer position 3 and page 1; a null channel_name
            // appears as "null".
            String tabId = "" + newsBean.channel_name + "-" + context.getAdapterPosition() + "-" + itemHolder.getAdapterPosition();
            NewsTab newsTab = new NewsTab();
            newsTab.id=newsBean.channel_id;
            newsTab.name=newsBean.channel_name;
            NewsBeanListAdapter.recommendDataStatisticsNew(view.getContext(), "普通推荐位", tabId, tabName, newsBean,newsTab);
            // The service event runs after the recommend events, under its own tag check.
            reportServiceClick(view.getContext(), newsBean, tabName);
        }
    }

    void loadImage(ViewGroup parent, ImageView ivMultipleImage, String imagePic) {
        // A missing image view is skipped.
        if (ivMultipleImage == null) {
            return;
        }
        GlideAppUtils.disPlay(ivMultipleImage.getContext(), imagePic, ivMultipleImage);
    }

    /**
     * Order matters here. pageHeights is reset before setPages so new measurements land in a fresh
     * map, and itemSize is settled before partitioning.
     */
    @Override
    public void bindData(int position, NewsBean data) {
        super.bindData(position, data);
        pageHeights = new HashMap<>();
        adapter.setNewsBean(data);
        if (style == 2) {
            itemSize = data.custom_show_num;
        } else {
            itemSize = resources.getInteger(R.integer.NewsHorizontalViewPagerViewHolder_ItemSize);
        }
        // Page size is itemSize × style, e.g. itemSize 4, style 1, 10 items gives pages of 4, 4
        // and 2. Guava's partition throws IllegalArgumentException if the size is not positive, so
        // custom_show_num must be above zero in style 2.
        List<List<NewsBean>> newsList = data.column_news_list == null ? null : Lists.partition(data.column_news_list, itemSize * style);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Drops any fixed height left from the previous item until the new pages are measured.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewPager.setLayoutParams(layoutParams);
        // Keeps all pages bound so each posts its height before the user swipes to it. ViewPager2
        // rejects 0, so an empty list uses 1.
        viewPager.setOffscreenPageLimit(newsList == null || newsList.isEmpty() ? 1 : newsList.size());
        adapter.setPages(newsList);
        // Returns to the first page without animation whenever the holder is rebound.
        viewPager.setCurrentItem(0, false);
        // Dots are rebuilt from scratch, one per page, and the dot for the current item is
        // checked.
        pointGroup.removeAllViews();
        int size = newsList == null ? 0 : newsList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                View child = LayoutInflater.from(itemView.getContext()).inflate(pointStyle == 0 ? R.layout.news_item_viewpager_item_point_line_no_radius : R.layout.news_item_viewpager_item_point_line_point, pointGroup, false);
                pointGroup.addView(child);
            }
            View target = pointGroup.getChildAt(viewPager.getCurrentItem());
            if (target instanceof RadioButton) {
                ((RadioButton) target).setChecked(true);
            }
        }
        // Dots are hidden for zero or one page.
        NewsCommonUtils.setVisibility(pointGroup, pointGroup.getChildCount() <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Chainable; must be called before bindData to affect partitioning, columns and height
     * blending.
     */
    public NewsHorizontalViewPager2ViewHolder setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * Chainable; sets the listener the grid cells forward their clicks to.
     */
    public NewsHorizontalViewPager2ViewHolder setOnItemClickListener2(OnItemClickListener<NewsBean> listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Always reports false for every item.
     */
    @Override
    public boolean isShowLl_zanGone(NewsBean item) {
        return false;
    }
}
