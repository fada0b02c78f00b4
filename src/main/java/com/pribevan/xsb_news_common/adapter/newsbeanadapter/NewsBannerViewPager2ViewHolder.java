/*
 * banners is the one list the holder and its inner PageAdapter share: bindData refills it and sets
 * a fresh adapter. Video pages are handed to VideoPlayerViewManager, and playingCover records the
 * cover last touched or auto-started. releaseCurrentVideo, also run on each page change, pauses
 * through the manager only while playingCover is set. canPlay, canPlayCurrent and getVisibleHeight
 * only report state, leaving any play decision to the caller.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.NetUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.databinding.NewsItemBannerHeaderNewstabViewpager2Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner inside a news list (list_type 113): the item's banner_list as turning pages, picture and
 * title; a tap opens the page's item. A page with a video plays it in place when it comes in front
 * on Wi-Fi (or with autoplay on); leaving it releases the player.
 */
public class NewsBannerViewPager2ViewHolder extends NewsBeanViewHolder {
    public final NewsItemBannerHeaderNewstabViewpager2Binding mBinding;
    protected final List<NewsBean> banners = new ArrayList<>();
    private NewsBeanListAdapter listAdapter;
    /**
     * Set when a video cover is touched or auto-clicked and cleared by releaseCurrentVideo; null
     * means there is nothing to pause.
     */
    private ImageView playingCover;

    public final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // The previous page's video is released before anything else, even when the new page
            // has none.
            releaseCurrentVideo();
            RecyclerView pages = (RecyclerView) mBinding.mlbBanner.getViewPager2().getChildAt(0);
            RecyclerView.ViewHolder page = pages == null ? null : pages.findViewHolderForAdapterPosition(position);
            // The page view may not be laid out yet, in which case no autoplay happens for this
            // selection.
            if (page == null || position >= banners.size() || TextUtils.isEmpty(banners.get(position).video_url)) return;
            ImageView cover = page.itemView.findViewById(R.id.civ_pic_with_tag);
            // Autoplay needs the wayward_mode preference or a network type of 1 from NetUtils.
            boolean auto = SPUtil.get().getBoolean("wayward_mode") || NetUtils.getNetworkType(XSBCoreApplication.getInstance()) == 1;
            // A cover whose activity is gone is skipped; performClick runs whatever click handling
            // the cover was bound with in onBindViewHolder.
            if (cover != null && auto && cover.getContext() instanceof Activity && !VideoPlayerViewManager.isActivityGone((Activity) cover.getContext())) {
                playingCover = cover;
                cover.performClick();
            }
        }
    };

    NewsBannerViewPager2ViewHolder(View view, int viewType) {
        super(view, viewType);
        mBinding = NewsItemBannerHeaderNewstabViewpager2Binding.bind(view);
        // Registered once per holder and kept across rebinding, since bindData only swaps the
        // adapter.
        mBinding.mlbBanner.getViewPager2().registerOnPageChangeCallback(onPageChangeCallback);
    }

    public NewsBannerViewPager2ViewHolder setListAdapter(NewsBeanListAdapter adapter) {
        listAdapter = adapter;
        return this;
    }

    /**
     * The layout of one page.
     */
    protected int getPageLayout() {
        return R.layout.news_item_newstab_banner;
    }

    @Override
    public void bindData(int position, NewsBean bean) {
        banners.clear();
        if (bean != null && bean.banner_list != null) banners.addAll(bean.banner_list);
        // A new PageAdapter per bind; a null bean or banner_list leaves the banner empty.
        mBinding.mlbBanner.setAdapter(new PageAdapter());
    }

    /** Whether any page of the banner holds a video. */
    public boolean canPlay() {
        // Scans every page, so a video on any page, shown or not, makes this true.
        for (NewsBean b : banners) if (b != null && !TextUtils.isEmpty(b.video_url)) return true;
        return false;
    }

    /** Whether the page on show holds a video. */
    public boolean canPlayCurrent() {
        int current = mBinding.mlbBanner.getViewPager2().getCurrentItem();
        return current >= 0 && current < banners.size() && !TextUtils.isEmpty(banners.get(current).video_url);
    }

    public void releaseCurrentVideo() {
        if (playingCover != null) {
            // Calls the manager only when playingCover is set, so a page change with no video
            // started here makes no call.
            VideoPlayerViewManager.getInstance().exitFullScreenAndMaybePause(true);
            playingCover = null;
        }
    }

    /**
     * The height of this row that shows inside target (zero or less when none).
     */
    public int getVisibleHeight(View target) {
        // Overlap of the two vertical ranges on screen: target at 100..900 and row at 850..1250
        // gives 900 - 850 = 50 px; a row fully outside gives a negative value.
        int[] t = new int[2];
        target.getLocationOnScreen(t);
        int[] v = new int[2];
        itemView.getLocationOnScreen(v);
        int top = Math.max(t[1], v[1]);
        int bottom = Math.min(t[1] + target.getMeasuredHeight(), v[1] + itemView.getMeasuredHeight());
        return bottom - top;
    }

    class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(getPageLayout(), parent, false);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NewsBean item = banners.get(position);
            ImageView cover = holder.itemView.findViewById(R.id.civ_pic_with_tag);
            TextView title = holder.itemView.findViewById(R.id.tv_bannerTitle);
            if (title != null) title.setText(TextUtils.isEmpty(item.list_title) ? item.doc_title : item.list_title);
            if (cover != null) {
                displayImg(cover, item.getBannerImagePic());
                if (!TextUtils.isEmpty(item.video_url)) {
                    UMengToolsInit.ShareBean shareBean = new UMengToolsInit.ShareBean(item.list_title, item.share_url, item.getBannerImagePic(), item.summary);
                    VideoPlayerViewManager.getInstance().bindVideoWithoutListener(cover, shareBean, item.video_url, item.list_title, item.video_size,
                            (ViewGroup) holder.itemView, cover.getLayoutParams().width, cover.getLayoutParams().height, 0, true, item, null);
                    // Returning false lets the touch go on to the click handling; ACTION_UP only
                    // marks this cover as playing so a later page change releases it.
                    cover.setOnTouchListener((v, e) -> {
                        if (e.getActionMasked() == MotionEvent.ACTION_UP) playingCover = cover;
                        return false;
                    });
                } else {
                    // Without a video, a tap on the picture is passed to the page so it opens the
                    // item.
                    cover.setOnClickListener(v -> holder.itemView.performClick());
                }
            }
            holder.itemView.setOnClickListener(v -> {
                // Hands the banner item and its page position to the list adapter's item listener;
                // nothing happens before setListAdapter.
                if (listAdapter != null && listAdapter.getItemClickListener() != null) listAdapter.getItemClickListener().onItemClick(v, item, position);
            });
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }
}
