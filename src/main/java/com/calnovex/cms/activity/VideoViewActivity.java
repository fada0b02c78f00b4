/*
 * Plays one stream, whose address comes from the "url" extra, in a PLVideoTextureView with a media
 * controller and a loading view that shows while it buffers. initData sets the player options and
 * listeners and then starts playback. A network IO error schedules a reconnect through the
 * main-thread handler. Any other error, and normal completion, close the screen. The
 * mIsActivityPaused flag is set in onPause and cleared in onResume, and the handler reads it so
 * reconnect attempts stop while the activity is in the background.
 */
package com.calnovex.cms.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.grrb.news.R;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.util.LiveVideoUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.widget.LiveVideoMediaController;

public class VideoViewActivity extends BaseActivity {
    /**
     * What identifies a reconnect message. sendReconnectMessage clears the handler's queue before
     * posting one, so at most one reconnect is pending at a time.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    private LiveVideoMediaController mMediaController;
    private Toast mToast = null;
    private String mVideoPath = null;
    /**
     * Rotation in degrees. onClickRotate steps it through 0, 90, 180 and 270, then back to 0.
     */
    private int mRotation = 0;
    /**
     * Starts at 1, so the first onClickSwitchScreen gives (1 + 1) % 5 = 2. Values then cycle
     * through 0 to 4.
     */
    private int mDisplayAspectRatio = 1;
    /**
     * Starts true, so the handler ignores reconnect messages until onResume clears it.
     */
    private boolean mIsActivityPaused = true;
    private LinearLayout mLoadingView;
    private PLVideoTextureView mVideoView;

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Only code -3 (network IO) leads to a reconnect. Code -1 shows no toast but still
            // finishes the activity, like the other codes.
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -4:
                    showToastTips("failed to seek !");
                    break;
                case -3:
                    showToastTips("Network IO Error !");
                    isNeedReconnect = true;
                    break;
                case -2:
                    showToastTips("failed to open player !");
                    break;
                case -1:
                    break;
                default:
                    showToastTips("unknown error !");
                    break;
            }
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                finish();
            }
            // Return true means the error has been handled
            // If return false, then `onCompletion` will be called
            return true;
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            showToastTips("Play Completed !");
            finish();

        }
    };

    /**
     * Bound to the main looper, so the retry calls setVideoPath and start on the UI thread
     * whatever thread posted the message.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // If the activity is paused or live streaming is unavailable, the message is
                    // dropped without being reposted, which ends the retry chain. With no network
                    // it reposts itself, polling every 500 ms until the network returns or the
                    // activity pauses.
                    if (mIsActivityPaused || !LiveVideoUtils.isLiveStreamingAvailable()) {
                        return;
                    }
                    if (!LiveVideoUtils.isNetworkAvailable(VideoViewActivity.this)) {
                        sendReconnectMessage();
                        return;
                    }
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString gives null when the "url" key is absent. That null is then passed to
        // setVideoPath in initData and on every reconnect.
        mVideoPath = extras.getString("url");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.video_view_activity;
    }

    @Override
    protected void initView() {
        TextView testtitle = new TextView(mContext);
        testtitle.setBackgroundResource(R.color.white);
        testtitle.setText("video");
        testtitle.setTextColor(getResources().getColor(R.color.gray));
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        testtitle.setLayoutParams(para);
    }

    @Override
    protected void initData() {
        mVideoView = findViewById(R.id.show_video_view);
        mLoadingView = findViewById(R.id.layout_loading_video);
        // The player shows and hides this view while it buffers. It is made visible at once so it
        // covers the time before the first frame.
        mVideoView.setBufferingIndicator(mLoadingView);
        mLoadingView.setVisibility(View.VISIBLE);

        AVOptions options = new AVOptions();

        // Only the value 1 puts the media controller into live mode. A missing extra defaults to
        // 0.
        int isLiveStreaming = getIntent().getIntExtra("liveStreaming", 0);
        // the unit of timeout is ms
        options.setInteger("timeout", 15 * 1000);

        // 1 -> hw codec enable, 0 -> disable [recommended]
        options.setInteger("mediacodec", getIntent().getIntExtra("mediaCodec", 0));
        // The options are applied before the path is set and playback starts.
        mVideoView.setAVOptions(options);

        mMediaController = new LiveVideoMediaController(this, false, isLiveStreaming == 1);
        mVideoView.setMediaController(mMediaController);

        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        mVideoView.setVideoPath(mVideoPath);
        mVideoView.start();

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.videoview_activity_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right swipe closes the player. A left swipe does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Loger.i(TAG_LOG, "触摸屏幕");
                break;
        }
        // Returning false leaves the touch unconsumed. The press is only logged.
        return false;
    }

    /**
     * 横竖屏切换监听
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG_LOG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 后台Activity
     */
    @Override
    public void onPause() {
        Loger.d(TAG_LOG, "onPause");
        super.onPause();
        mToast = null;
        mVideoView.pause();
        // The reconnect handler reads this flag, so retries scheduled from now on are dropped
        // until onResume.
        mIsActivityPaused = true;
    }

    /**
     * 前台Activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        mVideoView.start();
    }

    @Override
    public void onDestroy() {
        Loger.d(TAG_LOG, "onDestroy");
        super.onDestroy();
        // Releases the player after the base class has handled destruction.
        mVideoView.stopPlayback();
    }

    public void onClickRotate(View v) {
        // Wraps at 360, so 270 + 90 becomes 0.
        mRotation = (mRotation + 90) % 360;
        mVideoView.setDisplayOrientation(mRotation);
    }

    public void onClickSwitchScreen(View v) {
        mDisplayAspectRatio = (mDisplayAspectRatio + 1) % 5;
        // The value stored is the next index in the 0 to 4 cycle. The switch that follows has only
        // a default case and takes no action.
        mVideoView.setDisplayAspectRatio(mDisplayAspectRatio);
        switch (mVideoView.getDisplayAspectRatio()) {
            default:
                break;
        }
    }

    /**
     * Posts to the UI thread, so player callbacks can call this from any thread. The previous
     * toast is cancelled first, so only the newest tip stays on screen.
     */
    private void showToastTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(VideoViewActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    private void sendReconnectMessage() {
        showToastTips("正在重连...");
        mLoadingView.setVisibility(View.VISIBLE);
        // A null token removes every pending message and callback. Repeated errors therefore
        // collapse into a single reconnect 500 ms after the last one.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }
}
