/*
 * Scans the visible rows of a news list to pick one video item, or one banner item, for playback.
 * It also drops the adapter's stored playing item once that item can no longer play and is mostly
 * out of view. Both methods read layout children by index and compare each candidate's visible
 * height. They keep the largest one above 300, and return null when nothing qualifies or a child
 * lookup fails. The adapter's mCurrentPlayingHolder and newsBannerViewPager2ViewHolder fields are
 * the shared state these scans clear.
 */
package com.pribevan.xsb_news_common.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBannerViewPager2ViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsRecommendNewsVerticalViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsVideoSinglePicViewHolder;

public class AdapterUtils {
    /**
     * Considers direct video holders and the video holder nested inside a vertical recommendation
     * holder.
     */
    public static NewsVideoSinglePicViewHolder findVideoItem(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView,NewsBeanListAdapter adapter) {
        NewsVideoSinglePicViewHolder videoHolder = null;
        int fv = linearLayoutManager.findFirstVisibleItemPosition();//找到当前第一个可见item
        int lv = linearLayoutManager.findLastVisibleItemPosition();//找到当前最后一个可见item
        // lv - fv + 1 is the visible count; for example fv=3 and lv=6 gives 4 children, read as
        // layout children 0 to 3.
        for (int i = 0; i < lv - fv + 1; i++) {//遍历当前可见item
            View childView = linearLayoutManager.getChildAt(i);
            // A missing child ends the whole scan with null, discarding any candidate already
            // found.
            if (childView == null) {
                return null;
            }
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
            NewsVideoSinglePicViewHolder holder = null;
            if (childViewHolder instanceof NewsVideoSinglePicViewHolder) {
                holder = (NewsVideoSinglePicViewHolder) childViewHolder;
            } else if (childViewHolder instanceof NewsRecommendNewsVerticalViewHolder) {
                holder = ((NewsRecommendNewsVerticalViewHolder) childViewHolder).getVideoHolder();
            }
            // Clears mCurrentPlayingHolder when the playing holder is non-playable and shows less
            // than 100 of its height.
            if (holder != null && !holder.isPlayVideoEnabled() && holder.getVisibleHeight(recyclerView) < 100
                    && adapter.mCurrentPlayingHolder == (Object) holder) {
                LogUtils.log("-----------findVideoItem---------->");
                // Fullscreen is exited before the reference is dropped, so the cleared holder is
                // not left in fullscreen.
                VideoPlayerViewManager.getInstance().exitFullScreen();
                adapter.mCurrentPlayingHolder = null;
            }
            if (holder != null && holder.isPlayVideoEnabled()) {
                int visibleHeight = holder.getVisibleHeight(recyclerView);
                // The current best holder's height is measured again on each pass rather than
                // cached.
                int lastHeight = videoHolder == null ? 0 : videoHolder.getVisibleHeight(recyclerView);
                // Strict comparisons: with heights 250, 400 and 350, 250 fails the over-300 test,
                // 400 is taken, and 350 is not greater, so the 400 holder wins. On a tie the
                // earlier, upper item is kept.
                if (visibleHeight > lastHeight && visibleHeight > 300) {
                    videoHolder = holder;
                }
            }
        }
        return videoHolder;
    }
    /**
     * Works like findVideoItem for banner holders only; it releases the stored banner's current
     * video before clearing the adapter's reference.
     */
    public static NewsBannerViewPager2ViewHolder findBannerItem(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView,NewsBeanListAdapter adapter) {
        NewsBannerViewPager2ViewHolder videoHolder = null;
        int fv = linearLayoutManager.findFirstVisibleItemPosition();//找到当前第一个可见item
        int lv = linearLayoutManager.findLastVisibleItemPosition();//找到当前最后一个可见item
        for (int i = 0; i < lv - fv + 1; i++) {//遍历当前可见item
            View childView = linearLayoutManager.getChildAt(i);
            if (childView == null) {
                return null;
            }
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
            NewsBannerViewPager2ViewHolder holder = null;
            if (childViewHolder instanceof NewsBannerViewPager2ViewHolder) {
                holder = (NewsBannerViewPager2ViewHolder) childViewHolder;
            }
            // Releases the banner the adapter stores when it is this holder, then clears the
            // reference.
            if (holder != null && !holder.canPlay() && holder.getVisibleHeight(recyclerView) < 100
                    && adapter.newsBannerViewPager2ViewHolder == holder) {
                if(adapter.newsBannerViewPager2ViewHolder!=null) {
                    adapter.newsBannerViewPager2ViewHolder.releaseCurrentVideo();
                }
                adapter.newsBannerViewPager2ViewHolder = null;
            }
            // A banner must pass both canPlay and canPlayCurrent to be a candidate, while release
            // above depends only on canPlay being false.
            if (holder != null && holder.canPlay() && holder.canPlayCurrent()) {
                int visibleHeight = holder.getVisibleHeight(recyclerView);
                int lastHeight = videoHolder == null ? 0 : videoHolder.getVisibleHeight(recyclerView);
                // Uses the same rule as for videos: the largest visible height over 300 wins, and
                // ties keep the earlier holder.
                if (visibleHeight > lastHeight && visibleHeight > 300) {
                    videoHolder = holder;
                }
            }
        }
        return videoHolder;
    }
}
