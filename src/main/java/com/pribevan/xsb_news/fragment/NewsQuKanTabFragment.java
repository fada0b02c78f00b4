/*
 * Shows one channel as either a video stream (type 1) or an audio stream (type 2). It loads the
 * channel detail, builds the pager tabs and may start playback, then runs a countdown for a timed
 * task. When the countdown ends, completion is reported once through doQuKanTask. The fields
 * taskDuration, countdownDuration, pauseTask and hasFinishTask are shared by the timers, the video
 * state listener and the PiP state observer. Audio goes through the AudioPlayer singleton, whose
 * callbacks keep the play/pause buttons and progress in step. PiP observers are registered one
 * second after initView and removed in onDestroyView.
 */
package com.pribevan.xsb_news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.torvavel.news.listen.AbsPlayerCallbacks;
import cn.torvavel.news.listen.AudioPlayer;
import cn.torvavel.news.listen.AudioPlayerCompat;
import cn.torvavel.news.listen.ILoginTaskPlayerBean;
import cn.torvavel.news.listen.IPlayer;
import cn.torvavel.news.listen.IPlayerBean;
import cn.torvavel.news.listen.SideFloatHelper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.material.tabs.TabLayout;
import com.pribevan.application.NewsApplication;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.PlayerControlView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.video.VideoTimeBar;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.INewsFragment;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.activity.NewsQuKanChannelActivity;
import com.pribevan.xsb_news.activity.PipActivity;
import com.pribevan.xsb_news.adapter.QukanPagerAdapter;
import com.pribevan.xsb_news.bean.NewsQuKanProgram;
import com.pribevan.xsb_news.bean.NewsQuKanProgramDetail;
import com.pribevan.xsb_news.bean.QuKanDayBean;
import com.pribevan.xsb_news.bean.QuKanUrl_Group;
import com.pribevan.xsb_news.listener.ParentFragmentListener;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.request.GetQuKanDoTaskRequest;
import com.pribevan.xsb_news.response.NewsQuKanProgramDetailResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;
import com.pribevan.xsb_news_common.pip.ActivityEvent;
import com.pribevan.xsb_news_common.pip.PipEvent;
import com.pribevan.xsb_news_common.pip.PipVideoState;
import com.pribevan.xsb_news_common.pip.ViewModelUtil;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.utils.PictureInPictureManager;
import com.pribevan.xsb_news_common.widget.QKReadCountdownView;
import com.selrovel.core.common.glide.GlideApp;

import java.util.Timer;
import java.util.TimerTask;

public class NewsQuKanTabFragment extends NewsTabFragment {
    /**
     * getTask_id reads this key from the hosting activity's intent first, then from the fragment
     * arguments.
     */
    public static final String taskIdKey = "taskId";
    /**
     * onActivityResult handles LOGIN_FOR_COMMENT and REQUEST_FOR_COMMENT; showCommentDialog passes
     * the two comment request codes to the dialog.
     */
    public static final int LOGIN_FOR_COMMENT = 12345;
    public static final int REQUEST_FOR_COMMENT = 123456;
    public static final int LOGIN_FOR_REPLY_COMMENT = 12346;
    public static final int REQUEST_FOR_REPLY_COMMENT = 1234567;
    /**
     * Read from "args_type" in initView. 1 selects the video branch and 2 the audio branch in
     * every type check below; before initView it is 0, which matches neither.
     */
    int type;
    /**
     * These audio control views are looked up inside fl_controlView_voice in initView, not bound,
     * so they are null until initView has run.
     */
    ImageView exo_play;
    ImageView exo_replay;
    ImageView exo_pause;
    TextView exo_position;
    VideoTimeBar exo_progress;
    TextView exo_duration;
    /**
     * Comes from "args_id". When it is empty, loadData shows an error and sends no request.
     */
    String channelId;
    /**
     * Set in getDaysSuccess; getProgramSuccess later uses it as the cover image.
     */
    String coverImg;
    /**
     * Set from the channel detail and sent as "id" to the comment dialog.
     */
    private String liveId;
    @BindView(R2.id.img_voice_button) ImageView img_voice_button;
    @BindView(R2.id.viewPager) ViewPager viewPager;
    @BindView(R2.id.tabLayout) TabLayout tabLayout;
    @BindView(R2.id.qkCountdownView) QKReadCountdownView qkCountdownView;
    @BindView(R2.id.video_view) VideoPlayerView videoView;
    @BindView(R2.id.commentTv) RoundTextView commentTv;
    @BindView(R2.id.ivPip) ImageView ivPip;
    /**
     * Made visible while the video plays in the PiP activity, and hidden again on return.
     */
    @BindView(R2.id.pipHolder) ViewGroup pipHolder;

    @BindView(R2.id.tab_parent) ViewGroup tabParent;
    @BindView(R2.id.fl_controlView_voice) View fl_controlView_voice;
    @BindView(R2.id.fl_videoCover) ViewGroup fl_videoCover;
    @BindView(R2.id.loadingView) LoadingView loadingView;
    View exo_speed;
    View civ_noVoice;
    View img_full;
    /**
     * Becomes true when h5Info.comment_flag is 1. It controls the visibility of the comment button
     * and the tab bar, and it gates the comment button's click.
     */
    private boolean showComment = false;
    /**
     * Cleared by a RESET event and on entering PiP. While it or hasInPip is true, stateObserver
     * copies the PiP play state into pauseTask.
     */
    private boolean pendingInPip = false;

    /**
     * One listener serves the play button, the pause button and the standalone voice button, told
     * apart by view id.
     */
    public View.OnClickListener voicePlayButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only the player is driven here; the play/pause buttons are swapped by the
            // onPlayState callback.
            if (v.getId() == R.id.exo_play) {
                AudioPlayer.get().play();
            }
            else if (v.getId() == R.id.exo_pause) {
                AudioPlayer.get().pause();
            }
            else if (v.getId() == R.id.img_voice_button) {

                // The standalone button starts the channel's own stream bean, which exists only
                // after getDaysSuccess saw an hls_url. The button hides itself and shows the
                // control bar without progress, as for a live stream.
                if (quKanUrl_group != null) {
                    img_voice_button.setVisibility(View.GONE);
                    initVoiceLive(true);
                    if (quKanUrl_group != null) {
                        // Tags the bean with the task id and duration before playing, so the audio
                        // side carries the same task data.
                        quKanUrl_group.taskId = getTask_id();
                        quKanUrl_group.taskDuration = taskDuration;
                    }
                    AudioPlayerCompat.playAudioBean(quKanUrl_group, System.currentTimeMillis());
                }
            }
        }
    };

    /**
     * Kept so that the same instance can be removed in onDestroyView and before re-registering in
     * initView; otherwise callbacks would stack up.
     */
    IPlayer.PlayerCallbacks playerCallbacks;
    OnItemClickListener<NewsQuKanProgram> onProgramItemClickListener;
    private ParentFragmentListener parentFragmentListener;


    private PictureInPictureManager pictureInPictureManager;
    /**
     * Drops the first value delivered after observeForever. LiveData hands an observer the stored
     * value at once, so that stale event is ignored.
     */
    private boolean firstObserve = true;

    /**
     * While the video is in PiP, or about to be, the countdown follows the PiP player: it runs
     * while that player plays and holds while it is paused.
     */
    private Observer<PipVideoState> stateObserver = new Observer<PipVideoState>() {

        @Override public void onChanged(PipVideoState pipVideoState) {
            // Null values are ignored so that pauseTask keeps its last setting.
            if (pipVideoState == null) {
                return;
            }
            if (hasInPip || pendingInPip) {
                if (pipVideoState.isPlaying()) {
                    pauseTask = false;
                } else {
                    pauseTask = true;
                }
            }

        }
    };

    /**
     * Reacts to PiP activity lifecycle events sent through the shared result view model.
     */
    private Observer<PipEvent> observer = new Observer<PipEvent>() {
        @Override public void onChanged(PipEvent pipEvent) {
            if (firstObserve) {
                firstObserve = false;
                return;
            }

            // INITIAL carries no transition and is skipped before any checks.
            if (pipEvent.getActivityEvent() == ActivityEvent.INITIAL) {
                return;
            }
            // RESET clears the pending flag before the path check, so it works even for another
            // video's event.
            if (pipEvent.getActivityEvent() == ActivityEvent.RESET) {
                pendingInPip = false;
            }
            // Only events for the video this fragment shows count. The null check also covers
            // events that arrive after the view was destroyed.
            if (videoView == null || !TextUtils.equals(videoView.getPath(), pipEvent.getVideoPath())) {
                return;
            }
            // START pauses the inline player and shows the placeholder. STOP restores playback
            // only if START was seen before.
            if (pipEvent.getActivityEvent() == ActivityEvent.START) {
                onEnterPip();
            }
            else if (pipEvent.getActivityEvent() == ActivityEvent.STOP) {
                if (hasInPip) {
                    onPipBack(pipEvent.getPlayPosition(), pipEvent.isPlaying());
                }
            }
        }
    };
    private boolean hasInPip = false;
    /**
     * The program the channel list highlights. It is set when a program starts and cleared for
     * audio when the player is released.
     */
    NewsQuKanProgram currentPlay;
    QuKanDayBean currentChooseDayBean;
    /**
     * The channel's stream bean. It is non-null once a detail response carried an hls_url. The
     * voice button needs it, and getProgramSuccess checks it.
     */
    QuKanUrl_Group quKanUrl_group;
    /**
     * Task length in seconds. -1 means no task or already finished, which blocks both countdowns;
     * 0 makes startCountdown report at once.
     */
    private long taskDuration = -1;
    /**
     * When true, the video countdown tick leaves both the display and the counter unchanged.
     */
    private boolean pauseTask = false;
    /**
     * Milliseconds counted so far by the video countdown. It is never reset, so a restarted
     * countdown resumes where it stopped.
     */
    private int countdownDuration = 0;
    /**
     * mTimer drives the video countdown and mRadioTimer polls the audio countdown; cancelCountDown
     * stops both.
     */
    private Timer mTimer;
    private Timer mRadioTimer;
    /**
     * Set from the server's completed flags or by finishTask. Both countdowns refuse to start once
     * it is true.
     */
    private boolean hasFinishTask = false;
    /**
     * Last non-zero countdown reading from the side float. It is kept so a drop to 0 can be saved
     * into the audio bean.
     */
    private long pre = 0;
    /**
     * Cancels and clears both timers, so a later start creates fresh ones. It is safe to call when
     * neither exists.
     */
    private void cancelCountDown(){
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mRadioTimer != null) {
            mRadioTimer.cancel();
            mRadioTimer = null;
        }
    }
    /**
     * Starts only if a task exists, is unfinished and the user is logged in. A duration of 0 is
     * reported straight away without a timer.
     */
    private void startCountdown(){
        if (taskDuration < 0) return;
        if (hasFinishTask) return;
        if (!XSBCoreApplication.getInstance().isLogin()) return;
        if (taskDuration == 0) {
            finishTask();
            return;
        }
        // Any running timer is cancelled first. This method is called again on each STATE_PLAY,
        // and without the cancel the ticks would stack and count faster.
        cancelCountDown();
        mTimer = new Timer();
        qkCountdownView.setVisibility(View.VISIBLE);
        // Example: with taskDuration 30, the view starts at 30000 ms remaining.
        qkCountdownView.updateCountdownTime(taskDuration * 1000 - countdownDuration);
        // Ticks start at once and repeat every second on the Timer thread. Each tick is posted to
        // the main thread through fl_videoCover, because it touches views.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override public void run() {
                fl_videoCover.post(new Runnable() {
                    @Override public void run() {
                        // Each unpaused tick shows the remaining time, then adds 1000. With 30 s,
                        // tick k shows 30000-(k-1)*1000; on the 31st unpaused tick the counter
                        // reaches 31000 and the check below fires.
                        if (!pauseTask) {
                            qkCountdownView.updateCountdownTime(taskDuration * 1000 - countdownDuration);
                            countdownDuration += 1000;
                        }
                        // This check runs even while paused, but the counter only grows on
                        // unpaused ticks.
                        if (countdownDuration > taskDuration * 1000) {
                            // finishTask sets taskDuration to -1, so further calls to start a
                            // countdown return early.
                            finishTask();
                            cancelCountDown();
                        }
                    }
                });
            }
        }, 0, 1000);
    }
    /**
     * Unlike the video countdown, this one does no counting itself. It polls the side float's
     * reading every 50 ms, and needs a positive duration, since 0 returns without reporting.
     */
    private void radioCountDown(){
        if (taskDuration <= 0) return;
        if (hasFinishTask) return;
        if (!XSBCoreApplication.getInstance().isLogin()) return;
        if (mRadioTimer != null) {
            mRadioTimer.cancel();
        }
        mRadioTimer = new Timer();
        qkCountdownView.setVisibility(View.VISIBLE);
        // The audio item the player is on now; its saved countdown decides whether to poll.
        IPlayerBean audioDataByIndex = AudioPlayer.get().getAudioDataByIndex(AudioPlayer.get().getWindowIndex());
        //当前音频的倒计时已结束，不再计时
        if (audioDataByIndex instanceof ILoginTaskPlayerBean && (audioDataByIndex instanceof QuKanUrl_Group
                ? ((QuKanUrl_Group) audioDataByIndex).getCurrentCountdownDuration() == -1 :
                audioDataByIndex instanceof NewsQuKanProgramDetail && (((NewsQuKanProgramDetail) audioDataByIndex).getCurrentCountdownDuration() == -1))) {
            // When the current item's countdown is marked -1 (finished), zero is shown and no
            // polling task is scheduled.
            qkCountdownView.updateCountdownTime(0);
            return;
        }
        mRadioTimer.scheduleAtFixedRate(new TimerTask() {
            @Override public void run() {
                fl_videoCover.post(new Runnable() {
                    @Override public void run() {
                        // Reads the side float's countdown value; the display below treats it as
                        // elapsed milliseconds.
                        long l = SideFloatHelper.getSideFloat().getCountdownDuration();
                        // When a positive reading drops to 0, the last positive value is stored
                        // into the current bean and the tick ends early. pre is not updated, so
                        // later zero ticks store the same value again.
                        if (l == 0 && pre > 0) {
                            IPlayerBean audioDataByIndex1 = AudioPlayer.get().getAudioDataByIndex(AudioPlayer.get().getWindowIndex());
                            if (audioDataByIndex1 instanceof ILoginTaskPlayerBean) {
                                if (audioDataByIndex1 instanceof QuKanUrl_Group) {
                                    ((QuKanUrl_Group) audioDataByIndex1).currentCountdownDuration = (int) pre;
                                } else if (audioDataByIndex1 instanceof NewsQuKanProgramDetail) {
                                    ((NewsQuKanProgramDetail) audioDataByIndex1).currentCountdownDuration = (int) pre;
                                }

                            }
                            return;
                        }
                        // Remembers this reading so the next tick can detect a drop to 0.
                        pre = l;
                        // -1 means finished and is shown as the full duration, which makes the
                        // remaining time 0.
                        if (l == -1) {
                            l = taskDuration * 1000;
                        }
                        // Example: taskDuration 60 with a reading of 15000 shows 45000 ms left.
                        qkCountdownView.updateCountdownTime(taskDuration * 1000 - l);
                        // At the full duration the polling stops and the bean is marked -1. A
                        // later radioCountDown on this item then shows zero at once.
                        if (l == taskDuration * 1000) {
                            mRadioTimer.cancel();
                            IPlayerBean audioDataByIndex1 = AudioPlayer.get().getAudioDataByIndex(AudioPlayer.get().getWindowIndex());
                            if (audioDataByIndex1 instanceof ILoginTaskPlayerBean) {
                                if (audioDataByIndex1 instanceof QuKanUrl_Group) {
                                    ((QuKanUrl_Group) audioDataByIndex1).currentCountdownDuration = -1;
                                } else if (audioDataByIndex1 instanceof NewsQuKanProgramDetail) {
                                    ((NewsQuKanProgramDetail) audioDataByIndex1).currentCountdownDuration = -1;
                                }

                            }
                        }
                    }
                });
            }
        }, 0, 50);
    }
    /**
     * The duration is cleared before the request, so both countdowns stop restarting. The task id
     * and type are sent with a plain callback, and the task counts as finished whatever the
     * response is.
     */
    private void finishTask(){
        taskDuration = -1;
        CreateTaskFactory.createTask(new NetCallBack(),NewsApplication.getApiService().doQuKanTask(new GetQuKanDoTaskRequest(getTask_id(),String.valueOf(type ))),0);
        hasFinishTask = true;
    }
    /**
     * Result handler for request code 1. It only sets the cover: always for audio, and for video
     * only while no stream bean has been loaded. Audio uses its own default placeholder.
     */
    @MvpNetResult(netRequestCode = 1)
    public void getProgramSuccess(NewsQuKanProgramResponse response, LoadType loadType) {
        ImageView imageView = videoView.getCiv_cover();
        if ((type == 2 || (imageView != null && quKanUrl_group == null))) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int cover_default = R.mipmap.news_qukan_tv_cover_default;
            if (type == 2) {
                cover_default = R.mipmap.news_qukan_diantai_cover_default;
            }
            GlideApp.with(imageView).load(coverImg)
                    .placeholder(cover_default)
                    .error(cover_default)
                    .optionalCenterCrop().into(imageView);
        }
    }

    /**
     * Fetches the detail of a tapped program under request code 10. The program is passed as extra
     * data, so success can read its id and name.
     */
    public void getItemProgramDetail(final NewsQuKanProgram program) {
        if (program == null) {
            return;
        }
        NetCallBack netCallBack = new NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 10)
            public void success(NewsQuKanProgramDetailResponse response, NewsQuKanProgram extraData) {
                // A response is accepted when play_state is 3 or a url is present; anything else
                // gives the "removed" message. Among accepted ones, play_state 3 or an empty url
                // gives the "not started" message.
                if (response!=null&&response.detail!=null
                        &&(response.detail.play_state == 3||!TextUtils.isEmpty(response.detail.url))){
                    NewsQuKanProgramDetail detail = response.detail;
                    if ((detail.play_state != 3&&!TextUtils.isEmpty(detail.url))){
                        img_voice_button.setVisibility(View.GONE);
                        // Copies the channel id, program id, name and type into the detail, so
                        // that the player bean and the list can identify it.
                        response.detail.setChannel_id(channelId);
                        response.detail.setId(extraData.id);
                        response.detail.setTitle(extraData.name);
                        response.detail.setType(type);
                        // For video, play_state 2 is treated as live: the speed control is hidden
                        // and live mode is set.
                        if (type == 1) {
                            videoView.initSpeed();
                            videoView.setIsLive(response.detail.play_state == 2);
                            videoView.showSpeed(response.detail.play_state == 2 ? View.GONE : View.VISIBLE);
                            videoView.play(response.detail.url);
                            currentPlayUrl = response.detail.url;
                        }
                        else if (type == 2) {
                            if (response.detail!=null) {
                                response.detail.taskId = getTask_id();
                                response.detail.taskDuration = taskDuration;
                            }
                            AudioPlayerCompat.playAudioBean(response.detail, System.currentTimeMillis());
                            exo_duration.setText("00:00");
                            exo_position.setText("00:00");
                            initVoiceLive(response.detail.play_state == 2);
                            setVoiceTime(AudioPlayer.get().getCurrentPosition(), AudioPlayer.get().getDuration());
                        }

                        // The highlight moves only after playback was started.
                        currentPlay = extraData;
                        updateChannelItem();
                        return;
                    }
                    ToastUtils.showMessage(NewsQuKanTabFragment.this.getContext(), "节目还没开始");
                    return;
                }
                ToastUtils.showMessage(NewsQuKanTabFragment.this.getContext(), "节目已下架");
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 10)
            public void fail(String msg, int errorCode, NewsQuKanProgram more) {
                ToastUtils.showToast(NewsQuKanTabFragment.this.getMyContext(), msg);
            }
        };
        CreateTaskFactory.createTask(netCallBack, program, NewsApplication.getApiService().getQuKanProgramDetail(program.id), 10);
    }

    public void setParentFragmentListener(ParentFragmentListener parentFragmentListener) {
        this.parentFragmentListener = parentFragmentListener;
    }

    /**
     * The result is forwarded to the parent listener first. Then, on RESULT_OK, a finished login
     * opens the comment dialog and a posted comment switches to the first page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (parentFragmentListener != null) {
            parentFragmentListener.parentOnActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LOGIN_FOR_COMMENT) {
                showCommentDialog(null, null, false);
            }
            else if (requestCode == REQUEST_FOR_COMMENT) {
                showCommentFragment();
            }
        }
    }

    /**
     * Builds the fragment with its arguments. requestData true makes initView load data
     * immediately.
     */
    public static NewsQuKanTabFragment getInstance(String id, int type, boolean requestData) {
        Bundle bundle = new Bundle();
        bundle.putString("args_id", id);
        bundle.putInt("args_type", type);
        bundle.putBoolean("loadData", requestData);
        NewsQuKanTabFragment newsQukanDetailFragment = new NewsQuKanTabFragment();
        newsQukanDetailFragment.setArguments(bundle);
        return newsQukanDetailFragment;
    }

    @Override
    public void onCreateAnalytics(boolean onTop, boolean recovery) {
        super.onCreateAnalytics(onTop, recovery);
        // When onTop is true for a video channel that has loaded and is playing, the video is
        // paused.
        if (onTop && type == 1) {
            if (videoView != null && hasLoad && videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    /**
     * isUnKnow true means a stream without a known length. The duration, progress bar and position
     * are hidden, but the control bar is always shown.
     */
    public void initVoiceLive(boolean isUnKnow) {
        fl_controlView_voice.setVisibility(View.VISIBLE);
        exo_duration.setVisibility(isUnKnow? View.GONE: View.VISIBLE);
        exo_progress.setVisibility(isUnKnow ? View.GONE : View.VISIBLE);
        exo_position.setVisibility(isUnKnow ? View.GONE : View.VISIBLE);
    }

    /**
     * Pushes currentPlay, which may be null, into the channel page. This does nothing until
     * getDaysSuccess has installed a QukanPagerAdapter.
     */
    private void updateChannelItem() {
        if (viewPager.getAdapter() instanceof QukanPagerAdapter) {
            NewsQkChannelFragment channelFragment = ((QukanPagerAdapter) viewPager.getAdapter()).getChannelFragment();
            if (channelFragment != null) {
                channelFragment.updateChannelItem(currentPlay);
            }
        }
    }

    private void closePip() {
        PipActivity.Companion.finishPipActivity();
    }

    /**
     * Default result handler for the getQuKanDetail request with code 0. It needs a non-empty
     * calendar; otherwise it goes to getDaysFail with "暂无数据" and code 1004.
     */
    @MvpNetResult
    public void getDaysSuccess(NewsQuKanResponse response) {
        NewsFragment newsFragment = getNewsFragment();
        if (newsFragment != null) {
            getNewsFragment().closeSmartRefreshLayout(0);
        }
        if (response != null && response.detail != null && (response.detail.calendar != null && response.detail.calendar.size() != 0)) {
            loadingView.stopLoading();
            if (type == 2) {
                // An audio task the server marks completed gets -1 seconds, which later becomes
                // taskDuration and blocks the countdown.
                if (response.detail != null && response.detail.radioTaskCompleted) {
                    response.detail.radioSeconds = -1;
                }
            }
            if (getActivity() instanceof NewsQuKanChannelActivity) {
                ((NewsQuKanChannelActivity) getActivity()).setTitle(response.detail.name);
            }
            this.liveId = response.detail.live_id;
            // Without h5Info, showComment keeps its previous value.
            if(response.detail.h5Info != null){
                showComment = response.detail.h5Info.comment_flag == 1;
            }
            commentTv.setVisibility(showComment ? View.VISIBLE : View.GONE);
            // Each response builds a new adapter, replacing the tabs and their custom views.
            QukanPagerAdapter adapter = new QukanPagerAdapter(getChildFragmentManager(), response.detail, channelId);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            tabParent.setVisibility(showComment ? View.VISIBLE : View.GONE);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) tabAt.setCustomView(adapter.getTabView(i, getActivity()));
            }
            // Playback and the countdown are set up only when the channel has a non-empty hls_url.
            if (response.detail.url_group != null && !TextUtils.isEmpty(response.detail.url_group.hls_url)) {
                // Playback starts on its own only when NetUtils reports network type 1; otherwise
                // the user starts it.
                int netWorkFlag = NetUtils.getNetworkType(getMyContext());
                if (type == 1) {
                    taskDuration = response.detail.tvSeconds;
                    // The screenshot is preferred as the video cover, and capture is the fallback.
                    String capture = response.detail.screenshot;
                    if (TextUtils.isEmpty(capture)) capture = response.detail.capture;
                    coverImg = capture;
                    int cover_default = R.mipmap.news_qukan_tv_cover_default;
                    GlideApp.with(videoView.getCiv_cover()).load(capture).placeholder(cover_default).error(cover_default).optionalCenterCrop().into(videoView.getCiv_cover());
                    videoView.initSpeed();
                    videoView.setIsLive(true);
                    videoView.showSpeed(View.GONE);
                    // The path is set even without autoplay. The PiP observer matches events by
                    // this path, and a later play uses it.
                    videoView.setPath(response.detail.url_group.hls_url);
                    if (netWorkFlag == 1) {
                        videoView.play(response.detail.url_group.hls_url);
                    }
                    currentPlayUrl = response.detail.url_group.hls_url;
                } else if (type == 2) {
                    taskDuration = response.detail.radioSeconds;
                    response.detail.url_group.setList_title(response.detail.name);
                    response.detail.url_group.setType(type);
                    response.detail.url_group.setChannel_id(channelId);
                    coverImg = response.detail.capture;
                    IPlayerBean iPlayerBean = AudioPlayer.get().getAudioDataByIndex(AudioPlayer.get().getWindowIndex());
                    if (netWorkFlag == 1) {
                        initVoiceLive(true);
                        // The stream starts only if the player is not already on the same audio
                        // url, so coming back does not restart it.
                        if (iPlayerBean == null || !TextUtils.equals(iPlayerBean.getAudio_url(), response.detail.url_group.getAudio_url())) {
                            if (response.detail.url_group != null) {
                                response.detail.url_group.taskId = getTask_id();
                                response.detail.url_group.taskDuration = taskDuration;
                            }
                            AudioPlayerCompat.playAudioBean(response.detail.url_group, System.currentTimeMillis());
                        }
                    }
                    else {
                        // Without autoplay, the play button is shown only when nothing is playing;
                        // otherwise the running player's state is left alone.
                        if (iPlayerBean == null || !AudioPlayer.get().isPlay()) { //当前没有播放，显示播放按钮。
                            fl_controlView_voice.setVisibility(View.GONE);
                            Utils.setVisibility(img_voice_button, View.VISIBLE);
                        }
                    }
                }
                quKanUrl_group = response.detail.url_group;
                // The completed flag comes from the server field that matches the type.
                hasFinishTask = type == 2 ? response.detail.radioTaskCompleted : response.detail.tvTaskCompleted;
                //倒计时
                if (taskDuration >= 0) {
                    if (type == 1) {
                        // The video countdown starts paused unless the player is already in
                        // STATE_PLAY. onPlayStateChange unpauses it once playback begins.
                        pauseTask = videoView.getPlayer() == null || videoView.getPlayer().getPlaybackState() != VideoPlayerView.STATE_PLAY;
                        startCountdown();
                    }
                    if (type == 2) {
                        radioCountDown();
                    }
                }
            }

            return;
        }
        getDaysFail("暂无数据", 1004);
    }


    /**
     * Failure handler for request code 0. getDaysSuccess also calls it on empty data. It shows the
     * error in the loading view and closes the parent's refresh.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    public void getDaysFail(String msg, int errorCode) {
        ToastUtils.showToast(getActivity(), msg);
        Utils.showLoadingError(loadingView, msg, errorCode);
        NewsFragment newsFragment = getNewsFragment();
        if (newsFragment != null) {
            getNewsFragment().closeSmartRefreshLayout(0);
        }

    }

    /**
     * Returns null when not attached. Otherwise the intent value wins, and the argument is used
     * only when the intent has none.
     */
    public String getTask_id() {
        if (getActivity() == null) return null;
        String id = JumpUtils.getString(taskIdKey,getActivity().getIntent());
        if (id == null && getArguments() != null) {
            return getArguments().getString(taskIdKey);
        }
        return id;
    }

    /**
     * Loads at most once per hasLoad; the retry listener resets hasLoad. Any open PiP activity is
     * closed first. Only LOAD shows the spinner and sets the nav title.
     */
    @Override
    public void loadData(LoadType loadType) {
        if (TextUtils.isEmpty(channelId)) {
            Utils.showLoadingError(loadingView, "暂无数据", 1004);
            return;
        }
        if (!hasLoad) {
            hasLoad = true;
            closePip();
            NewsFragment newsFragment = getNewsFragment();
            if (newsFragment != null) {
                if(loadType == LoadType.LOAD) {
                    getNewsFragment().initNavTitle(this);
                }
            }

            if(loadType == LoadType.LOAD) {
                loadingView.startLoading();
            }
            CreateTaskFactory.createTask(this, NewsApplication.getApiService().getQuKanDetail(channelId),0);
        }
    }

    /**
     * Reloads the detail without the hasLoad check. The response goes through getDaysSuccess
     * again.
     */
    @Override
    public void notifyFragmentFlash() {
        loadingView.startLoading();
        CreateTaskFactory.createTask(this, NewsApplication.getApiService().getQuKanDetail(channelId),0);
    }

    /**
     * Converts milliseconds to seconds for the text, e.g. 125000 gives 125. A negative position or
     * a non-positive duration leaves the text unchanged, but the time bar always gets both values.
     */
    public void setVoiceTime(long position, long duration) {
        if (position >= 0) {
            exo_position.setText(NewsCommonUtils.getStringForTime(position / 1000));
        }
        if (duration > 0) {
            exo_duration.setText(NewsCommonUtils.getStringForTime(duration / 1000));
        }

        exo_progress.setDuration(duration);
        exo_progress.setPosition(position);
    }

    /**
     * Switches the pager from the second page back to the first.
     */
    private void showCommentFragment() {
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * The PiP observers were added with observeForever and the player callbacks belong to a
     * singleton, so all must be removed by hand here. Both timers are stopped too.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerCallbacks != null) {
            AudioPlayer.get().removePlayerCallbacks(playerCallbacks);
        }
        cancelCountDown();
        ViewModelUtil.INSTANCE.getActivityResultViewModel()
                .getResultData()
                .removeObserver(observer);
        ViewModelUtil.INSTANCE.getActivityResultViewModel()
                .getPipVideoState()
                .removeObserver(stateObserver);
    }

    private boolean isHidden = false;
    /**
     * Records the hidden state and passes it to the parent listener.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if(parentFragmentListener != null){
            parentFragmentListener.parentHiddenChange(hidden);
        }
    }

    private String currentPlayUrl = "";

    /**
     * Order matters here: the controls are looked up and the listeners set before the arguments
     * are read. loadData and the player sync rely on type and the views being ready.
     */
    @Override
    public void initView(View view, NewsFragmentPresenter presenter) {
        pictureInPictureManager = new PictureInPictureManager(getActivity(), null);
        ivPip.setOnClickListener(v -> pictureInPictureManager.clickPip());
        // The observers are registered one second later and skipped if the view is gone by then.
        // The first value they receive is dropped through firstObserve.
        videoView.postDelayed(new Runnable() {
            @Override public void run() {
                if (getView() == null) {
                    return;
                }
                ViewModelUtil.INSTANCE.getActivityResultViewModel()
                        .getResultData()
                        .observeForever(observer);
                ViewModelUtil.INSTANCE.getActivityResultViewModel()
                        .getPipVideoState()
                        .observeForever(stateObserver);
            }
        },1000);

        exo_play = fl_controlView_voice.findViewById(R.id.exo_play);
        exo_replay = fl_controlView_voice.findViewById(R.id.exo_replay);
        exo_pause = fl_controlView_voice.findViewById(R.id.exo_pause);
        exo_play.setOnClickListener(voicePlayButtonListener);
        exo_pause.setOnClickListener(voicePlayButtonListener);
        exo_play.setVisibility(View.VISIBLE);
        exo_pause.setVisibility(View.GONE);
        exo_replay.setVisibility(View.GONE);
        exo_position = fl_controlView_voice.findViewById(R.id.exo_position);
        exo_duration = fl_controlView_voice.findViewById(R.id.exo_duration);

        // The audio bar reuses the video control layout, so speed, mute and fullscreen are hidden.
        Utils.setVisibility(fl_controlView_voice.findViewById(R.id.exo_speed), View.GONE);
        Utils.setVisibility(fl_controlView_voice.findViewById(R.id.civ_noVoice), View.GONE);
        Utils.setVisibility(fl_controlView_voice.findViewById(R.id.img_full), View.GONE);

        exo_progress = fl_controlView_voice.findViewById(R.id.exo_progress);
        img_voice_button.setOnClickListener(voicePlayButtonListener);
        ClickTracker.setComment_long_word(commentTv);
        // A logged-out user is sent to login with LOGIN_FOR_COMMENT; onActivityResult reopens the
        // dialog after that login.
        commentTv.setOnClickListener(v -> {
            if (showComment) {
                if (!XSBCoreApplication.getInstance().isLogin()) {
                    JumpUtils.activityJump(this, R.string.loginregister_login_path, LOGIN_FOR_COMMENT);
                    return;
                }
                showCommentDialog(null, null, false);
            }
        });
        Fragment parentFragment = getParentFragment();

        int videoWidth = DensityUtil.getScreenWidth(getMyContext());
        // Keeps a 359:202 frame. A 1080 px width gives 1080*202/359 = 607 px in integer maths.
        fl_videoCover.getLayoutParams().height = (videoWidth * 202 / 359);
        fl_videoCover.getLayoutParams().width = videoWidth;
        fl_videoCover.setLayoutParams(fl_videoCover.getLayoutParams());
        videoView.isDetachedFromWindow(false);
        videoView.initSpeed();
        videoView.setOnRenderedFirstFrame(false);
        videoView.setVideoInfoListener(new VideoPlayerView.VideoInfoListener() {
            @Override public void onPlayStateChange(int playState, VideoPlayerView videoPlayerView) {
                LogUtils.log("onPlayStateChange, state = " + playState);
                // When video starts it pauses any audio, so only one plays.
                if (playState == VideoPlayerView.STATE_PLAY) {
                    if (AudioPlayer.get().isPlay()) {
                        AudioPlayer.get().pause();
                    }
                }
                // Every state except STATE_ATTACH_WINDOW updates the countdown. STATE_PLAY resumes
                // it; any other state pauses it.
                if (playState != VideoPlayerView.STATE_ATTACH_WINDOW) {
                    if (playState == VideoPlayerView.STATE_PLAY) {
                        pauseTask = false;
                        startCountdown();
                    } else {
                        pauseTask = true;
                    }
                }
            }

            @Override public void onPlayerError(ExoPlaybackException error, VideoPlayerView videoPlayerView) {
                LogUtils.log("onPlayerError, e = " + error.getLocalizedMessage());
            }

            @Override public void onRenderedFirstFrame(VideoPlayerView videoPlayerView) {

            }
        });
        // Toggles full screen by moving the player view between fl_videoCover and the window's
        // decor view. An index of 0 or more means it is still inline and is about to go full
        // screen.
        videoView.setControlClickListener(new VideoPlayerView.OnControlClickListener() {
            @Override public boolean onClick(ImageView controlbtn, int type_click) {
                if (type_click == VideoPlayerView.CLICK_FULL_SCREEN && getActivity() != null) {
                    Activity activity = getActivity();
                    ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
                    int child_at_videoView_index = fl_videoCover.indexOfChild(videoView);
                    int count = fl_videoCover.getChildCount();
                    if (child_at_videoView_index >= 0) {
                        fl_videoCover.removeView(videoView);
                        contentView.addView(videoView);
                    } else {
                        contentView.removeView(videoView);
                        // Going back inline, it is added at index 0 so that other children of the
                        // cover stay on top.
                        fl_videoCover.addView(videoView,0);
                    }
                    FrameLayout frameLayout = videoView.getPlayerControlView();
                    if (frameLayout != null) {
                        ImageView img_full = videoView.getImg_full();
                        ImageView img_overlayFull = videoView.getImg_overlayFull();
                        if(img_overlayFull != null) {
                            img_overlayFull
                                    .setImageResource(child_at_videoView_index >= 0 ? R.mipmap.newsdetailspage_video_icon_smallscreen : R.mipmap.newsdetailspage_video_icon_fullscreen);
                        }
                        img_full
                                .setImageResource(child_at_videoView_index >= 0 ? R.mipmap.newsdetailspage_video_icon_smallscreen : R.mipmap.newsdetailspage_video_icon_fullscreen);
                        // The icons, speed layout, system bars and orientation all follow the same
                        // direction: landscape for full screen, portrait for inline.
                        videoView.initSpeedWidthAndText(child_at_videoView_index >= 0);
                        frameLayout.requestLayout();
                    }
                    // 状态栏/导航栏显示隐藏
                    StatusBarUtils.bottomUIMenuVisibility(activity, child_at_videoView_index >= 0);
                    if (child_at_videoView_index >= 0) {
                        StatusBarUtils.convertActivityFromTranslucent(activity);
                    }
                    // 切换横竖屏
                    activity.setRequestedOrientation(child_at_videoView_index >= 0 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // Returns false for every click type, including full screen.
                return false;
            }
        });
        videoView.getPlayerControlView().setVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override public void onVisibilityChange(int visibility) {
            }
        });

        // newsFragment is taken from the parent, or from the grandparent when that one is an
        // INewsFragment.
        if (parentFragment instanceof NewsFragment) {
            newsFragment = (INewsFragment) parentFragment;
        }
        else if (parentFragment != null && parentFragment.getParentFragment() instanceof INewsFragment) {
            newsFragment = (INewsFragment) parentFragment.getParentFragment();
        }
        // Retry clears hasLoad, because loadData otherwise ignores repeat calls.
        loadingView.setListener(retryView -> {
            hasLoad = false;
            loadData(LoadType.LOAD);
            return true;
        });


        // channelId and type are only set here, so the setup above must not rely on them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("args_id");
            type = bundle.getInt("args_type");
        }
        Utils.setVisibility(fl_controlView_voice, type == 2 ? View.VISIBLE : View.GONE);
        Utils.setVisibility(videoView.getCiv_play(), type == 2 ? View.GONE : View.VISIBLE);
        if (bundle != null && bundle.getBoolean("loadData")) {
            loadData(LoadType.LOAD);
        }

        // Any earlier callbacks are removed before new ones are added, so a recreated view is not
        // registered twice.
        if (playerCallbacks != null) {
            AudioPlayer.get().removePlayerCallbacks(playerCallbacks);
        }
        // The audio controls are synced with a player that may already be running. A channel
        // stream, or a program with play_state 2, counts as live.
        if (type == 2) {
            if (AudioPlayer.get().isPlay()) {
                exo_play.setVisibility(View.GONE);
                exo_pause.setVisibility(View.VISIBLE);
                IPlayerBean iPlayerBean = AudioPlayer.get().getAudioDataByIndex(AudioPlayer.get().getWindowIndex());
                exo_duration.setText("00:00");
                exo_position.setText("00:00");
                initVoiceLive((iPlayerBean instanceof QuKanUrl_Group || (iPlayerBean instanceof NewsQuKanProgramDetail
                        && ((NewsQuKanProgramDetail) iPlayerBean).play_state == 2)));
                setVoiceTime(AudioPlayer.get().getCurrentPosition(), AudioPlayer.get().getDuration());
            } else {
                exo_play.setVisibility(View.VISIBLE);
                exo_pause.setVisibility(View.GONE);
            }
        }
        // The callbacks swap the play/pause buttons. Audio starting pauses the video. For audio, a
        // playing program detail becomes the highlighted list item.
        AudioPlayer.get().addPlayerCallbacks(playerCallbacks = new AbsPlayerCallbacks() {
            @Override
            public void onPlayState(boolean isPlaying) {
                if (!isPlaying) {
                    exo_play.setVisibility(View.VISIBLE);
                    exo_pause.setVisibility(View.GONE);
                } else {
                    exo_play.setVisibility(View.GONE);
                    exo_pause.setVisibility(View.VISIBLE);
                    if (videoView != null && videoView.isPlaying()) { //停止视频播放
                        videoView.pause();
                    }
                    IPlayerBean iPlayerBean = AudioPlayer.get().getAudioDataByIndex(AudioPlayer.get().getWindowIndex());
                    if (iPlayerBean instanceof NewsQuKanProgramDetail) {
                        if (type == 2) {
                            NewsQuKanProgramDetail programDetail = (NewsQuKanProgramDetail) iPlayerBean;
                            currentPlay = new NewsQuKanProgram();
                            currentPlay.id = programDetail.getId();
                            currentPlay.name = programDetail.getList_title();
                            currentPlay.type = programDetail.getType();
                            updateChannelItem();
                        }
                    }
                }
            }

            @Override
            public void onPlayerRelease() {
                exo_play.setVisibility(View.VISIBLE);
                exo_pause.setVisibility(View.GONE);
                if (type == 2) {
                    currentPlay = null;
                    updateChannelItem();
                }
            }

            @Override
            public void onProgress(long position, long duration) {
                setVoiceTime(position, duration);
            }
        });

        exo_progress.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                AudioPlayer.get().seekTo(position);
                AudioPlayer.get().play();
                exo_play.setVisibility(View.GONE);
                exo_pause.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * TYPE_KEY 6 opens a comment and 7 a reply. A reply also sends the user name and parent_id;
     * both use liveId as "id".
     */
    public void showCommentDialog(String smallCommentName, String smallCommentId, boolean isReplyOnly) {
        Bundle bundle = new Bundle();
        if (isReplyOnly) {
            bundle.putString("userName",smallCommentName);
            bundle.putString("parent_id",smallCommentId);
        }
        bundle.putString("id", liveId);
        bundle.putInt("TYPE_KEY", isReplyOnly ? 7 : 6);
        NewsDetailPresenter.showNewsReplyNewsDetailDialog(this, bundle, isReplyOnly ? REQUEST_FOR_REPLY_COMMENT : REQUEST_FOR_COMMENT, isReplyOnly);
    }

    /**
     * Entering PiP pauses the inline player and shows the placeholder. It also ends the pending
     * state, so stateObserver keeps following PiP through hasInPip.
     */
    private void onEnterPip() {
        videoView.pause();

        pipHolder.setVisibility(View.VISIBLE);

        hasInPip = true;
        pendingInPip = false;
    }

    /**
     * On return, the inline video resumes only if PiP was playing, the fragment is visible and the
     * fragment is not stopped; otherwise it stays paused.
     */
    private void onPipBack(long position, boolean isPlaying) {
        if (hasInPip) {
            pipHolder.setVisibility(View.GONE);
            hasInPip = false;

            boolean visible = isVisible();
            if (isPlaying && visible && !isStop) {
                videoView.play();
            } else {
                videoView.pause();
            }

        }
    }

    /**
     * Set in onStop and cleared in onResume, so onPipBack does not resume playback behind a
     * stopped screen.
     */
    private boolean isStop = false;

    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isStop = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video is paused when leaving the screen, except while it is in PiP, where the PiP events
        // decide.
        if (type == 1 && !hasInPip) {
            videoView.pause();
        }
    }
}
