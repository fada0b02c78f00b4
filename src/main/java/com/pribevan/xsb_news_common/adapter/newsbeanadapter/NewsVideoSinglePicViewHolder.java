/*
 * Adapts a single-picture news list item for video entries. Binding marks the picture view as a
 * video cell and shows the formatted duration. When the resource flag allows playback, binding
 * also registers the picture with the shared VideoPlayerViewManager, along with share data and the
 * window's decor view. getVisibleHeight measures how much of the item lies inside a target view on
 * screen. performAutoPlay starts playback by clicking the picture when the playback, network and
 * activity checks all pass.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.NetUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsVideoSinglePicViewHolder extends NewsSinglePicViewHolder{
    private TextView videoTimeView;
    private ProgressBar progressBar;
    private VideoPlayerViewManager videoPlayerManager;

    private UMengToolsInit.ShareBean shareBean;
    private ViewGroup decorView;
    /**
     * Read once from a boolean resource in the constructor; when false, bindData only forwards
     * picture clicks and binds no player.
     */
    boolean playVideoEnabled;

    NewsVideoSinglePicViewHolder(View view, int viewType) {
        super(view, viewType);
        progressBar = view.findViewById(R.id.exo_buffering);
        videoTimeView = view.findViewById(R.id.rtv_video_time);
        setVideoTimeDrawable(videoTimeView);

        videoPlayerManager = VideoPlayerViewManager.getInstance();
        Activity activity = (Activity) view.getContext();
        // The hosting activity's decor view is handed to the player manager on every bind; the
        // cast requires the item view's context to be an Activity.
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        playVideoEnabled =view.getResources().getBoolean(R.bool.news_list_need_playVideo);
        // bindData shows the play button only while this tag is null, so setting it to 0 here
        // keeps the button hidden unless the tag is cleared later.
        if (playButton!=null)    playButton.setTag(R.id.news_list_show_playBtn, 0);
    }

    @Override
    public void bindData(int position,NewsBean bean) {
        super.bindData(position,bean);
        picWithTag = itemView.findViewById(R.id.civ_pic_with_tag);
        // These two tags let code holding only the picture view recognise a video cell and reach
        // its whole item view.
        picWithTag.setTag(R.id.news_list_video_tag,1);//这是一个视频item
        picWithTag.setTag(R.id.news_list_video_item_tag,itemView);//这是一个视频item
        NewsCommonUtils.setVisibility(playButton, playButton!=null&&playButton.getTag(R.id.news_list_show_playBtn)==null?View.VISIBLE:View.GONE);
        NewsCommonUtils.setVisibility(progressBar, View.GONE);
        NewsCommonUtils.setVisibility(videoTimeView, View.VISIBLE);
        videoTimeView.setText(NewsCommonUtils.getStringForTime(bean.video_duration));
        // Without playback, a picture click is forwarded to the item view, so tapping the image
        // behaves like tapping the row.
        if (!isPlayVideoEnabled()){
            picWithTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.performClick();
                }
            });
            return;
        }
        Pair<Boolean, String> resultPair = bean.getShareCoverUrl();
        shareBean=new UMengToolsInit.ShareBean(bean.list_title, bean.share_url, resultPair.second, bean.summary);
        // A true first value from getShareCoverUrl switches the share type to 2; the second value
        // is used as the share image in both cases.
        if (resultPair.first) {
            shareBean.type = 2;
        }
        // The player size is taken from the picture's layout params as they stand at bind time.
        VideoPlayerViewManager.getInstance().bindVideoWithoutListener( picWithTag, shareBean, bean.video_url, bean.list_title, bean.video_size, decorView, picWithTag.getLayoutParams().width, picWithTag.getLayoutParams().height, 0, true, bean,null);
    }

    /**
     * 计算item在目标view范围内的可见高度
     */
    public int getVisibleHeight(View target) {
        int[] videoLocation = new int[2];
        target.getLocationOnScreen(videoLocation);
        int videoViewLocationTop = videoLocation[1];
        int videoViewLocationBottom = videoLocation[1] + target.getMeasuredHeight();

        int[] viewLocation = new int[2];
        itemView.getLocationOnScreen(viewLocation);
        int viewLocationTop = viewLocation[1];
        int viewLocationBottom = viewLocation[1] + itemView.getMeasuredHeight();
        // Example: with a target spanning 100 to 900, an item from 50 to 250 is clipped at the top
        // and yields 150. One from 800 to 1000 yields 100, one inside yields its full height, and
        // one wholly above, say 0 to 50, yields -50.
        if (viewLocationTop < videoViewLocationTop) {
            return viewLocationBottom - videoViewLocationTop;
        } else {
            if (viewLocationBottom > videoViewLocationBottom) {
                return videoViewLocationBottom - viewLocationTop;
            } else {
                return itemView.getMeasuredHeight();
            }
        }
    }

    public void performAutoPlay() {
        int net_type = NetUtils.getNetworkType(XSBCoreApplication.getInstance());
        boolean wayward_mode = SPUtil.get().getBoolean("wayward_mode");
        // Requires the playback flag, then either the stored wayward_mode preference or a network
        // type of 1, and a live Activity context; the click then runs the picture's click
        // listener.
        if (picWithTag != null && isPlayVideoEnabled() && (wayward_mode || net_type == 1)
                && picWithTag.getContext() instanceof Activity
                && !VideoPlayerViewManager.isActivityGone((Activity) picWithTag.getContext())) {
            picWithTag.performClick();
        }
    }

    public boolean isPlayVideoEnabled() {
        return playVideoEnabled;
    }
}
