/*
 * Fills a looping banner pager with image or video slides and plays the video of the slide in
 * view. getCount returns 1000000 for two or more items so pages wrap by modulo; one item gives one
 * page and none gives zero. Each bind tags its view with the given position, then finds the view
 * tagged with the current page modulo the data size. If that slide is a video, it pauses any other
 * playing video, plays this one, hides the dots and stops auto-looping until playback ends or
 * fails. currentVideoView carries the playing player across binds.
 */
package com.pribevan.xsb_news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.MyViewPager;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsBeanBanner;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

import java.util.List;

public class NewsTabBannerAdapter extends BasePagerAdapter<NewsBeanBanner> {

    /**
     * Null until a video slide first plays; it holds the player whose listener is attached.
     */
    public VideoPlayerView currentVideoView;
    MyViewPager viewPager;
    /**
     * Replaced each time a video starts, so only the current player drives the loop.
     */
    VideoPlayerView.VideoInfoListener videoInfoListener;
    NewsTab newsTab;

    public NewsTabBannerAdapter(List<NewsBeanBanner> data, int layout_id, MyViewPager viewPager) {
        super(data, layout_id);
        this.viewPager = viewPager;
    }

    public void setNewsTab(NewsTab newsTab) {
        this.newsTab = newsTab;
    }

    public interface OnBannerClickListener<T> {
        void onBannerClick(View view, T item);
    }

    private OnBannerClickListener<NewsBeanBanner> bannerClickListener;

    public NewsTabBannerAdapter setBannerClickListener(OnBannerClickListener<NewsBeanBanner> bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
        return this;
    }

    @Override
    protected void initViewData(View view, final NewsBeanBanner item, final int position) {
        // The tag is matched by findViewWithTag below, which compares with equals, so the boxed
        // Integer matches by value.
        view.setTag(position);
        final ImageView banner = view.findViewById(R.id.img_banner);
        // Video slides give the image view their cover_url; image slides use image_url.
        String url = TextUtils.isEmpty(item.video_url) ? item.image_url : item.cover_url;
        GlideAppUtils.disPlay(view.getContext(), url, banner);
        final VideoPlayerView videoPlayerView = view.findViewById(R.id.video_banner);
        ImageView videoCover = videoPlayerView.getCiv_cover();
        if (!TextUtils.isEmpty(item.video_url)) {
            Utils.setVisibility(videoPlayerView, View.VISIBLE);
            Utils.setVisibility(banner, View.GONE);
            GlideAppUtils.disPlay(view.getContext(), item.cover_url, videoCover);
        } else {
            Utils.setVisibility(videoPlayerView, View.GONE);
            Utils.setVisibility(banner, View.VISIBLE);
        }
        // The overlay opens item.url and reports the click with newsTab, which is null unless
        // setNewsTab was called.
        view.findViewById(R.id.view_ClickView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.activityJump(v.getContext(), item.url);
                NewsFragmentPresenter.bannerClickEvent(newsTab, item);
            }
        });
        // The dot row is looked up in the pager's parent, so the dots must be a sibling of the
        // pager.
        ViewGroup vp = (ViewGroup) viewPager.getParent();
        View dots = vp.findViewById(R.id.ll_dots);//需要控制轮播视频展示时的Dot的可见性

        /**播放视频*/
        int videoPosition = viewPager.getCurrentItem() % data.size();
        // The current page is folded into the data range; page 7 of 3 items gives index 1.
        NewsBeanBanner video = null;
        if (videoPosition < data.size()) {
            video = data.get(videoPosition);
        }
        // The current page's view may not exist yet during this bind; then the else branch below
        // only pauses.
        View currentView = viewPager.findViewWithTag(videoPosition);
        if (currentView != null && video != null) {
            if (!TextUtils.isEmpty(video.video_url)) {
                VideoPlayerView nextVideoView = currentView.findViewById(R.id.video_banner);
                // The old player is detached and paused only when a different slide takes over, so
                // rebinding the same slide doesn't interrupt it.
                if (currentVideoView != null && currentVideoView != nextVideoView) {
                    currentVideoView.setVideoInfoListener(null);
                    currentVideoView.pause();
                }
                currentVideoView = nextVideoView;
                Utils.setVisibility((ImageView) currentView.findViewById(R.id.img_banner), View.GONE);//隐掉Image
                Utils.setVisibility(currentVideoView, View.VISIBLE);
                currentVideoView.play(video.video_url);
                Utils.setVisibility(dots, View.GONE);
                // Looping stops so the pager doesn't move away mid-video; the listener below
                // restarts it.
                viewPager.stopLoop();
                // Controls are hidden so the banner shows only the video.
                currentVideoView.setBottomControlHeight(0);
                currentVideoView.setNeverShowControl(true);
                videoInfoListener = new VideoPlayerView.VideoInfoListener() {
                    @Override
                    public void onPlayStateChange(int playbackState, VideoPlayerView playerView) {
                        switch (playbackState) {
                            case VideoPlayerView.STATE_END:
                                // Looping resumes as soon as playback ends.
                                viewPager.startLoopNow(0);
                                break;
                        }
                    }

                    @Override
                    public void onRenderedFirstFrame(VideoPlayerView playerView) {
                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error, VideoPlayerView playerView) {
                        // A playback error resumes looping so the banner doesn't stay stuck on a
                        // failed video.
                        viewPager.startLoop();
                    }
                };
                currentVideoView.setVideoInfoListener(videoInfoListener);
            } else {
                // Detaching before pausing keeps an old video's end event from restarting the
                // loop.
                if (currentVideoView != null) {
                    currentVideoView.setVideoInfoListener(null);
                    currentVideoView.pause();
                }
                //当移过视频时这里直接清空之前轮到的视频的监听
                //非视频页显示Dot
                Utils.setVisibility(dots, View.VISIBLE);

            }
        } else {
            // The dots keep their current visibility here; only the previous video is stopped.
            if (currentVideoView != null) {
                currentVideoView.setVideoInfoListener(null);
                currentVideoView.pause();
            }
        }

    }

    @Override
    public int getCount() {
        int size = data == null ? 0 : data.size();
        // 1000000 pages let the pager appear endless. With 3 items, page 999998 still maps to
        // index 999998 % 3 = 2.
        return size == 0 ? 0 : size == 1 ? 1 : 1000000;
    }

}
