/*
 * Runs one shared MediaPlayer in a background service that streams an article's audio and reports
 * its state over EventBus. Commands arrive as sticky AudioServiceMessageEvent posts handled on the
 * main thread. A next or detail-click command stores the URL and title in static fields and calls
 * doOtherThings, which stops, resets, prepares and starts the player, posting a sticky
 * AudioDurationEvent with the length. Play and stop commands start or pause the prepared player,
 * and kill clears the static state, posts a zero duration and stops the service. The static fields
 * let other screens read the current track without binding, and onCompletion posts a sticky
 * AudioMessageEvent when playback ends.
 */
package com.calnovex.cms.newsdetail.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.MapUtils;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.model.AudioDurationEvent;
import com.calnovex.cms.newsdetail.model.AudioMessageEvent;
import com.calnovex.cms.newsdetail.model.AudioServiceMessageEvent;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Fully qualified class name built from the application's packageName; isServiceWork matches
     * running services against this exact string.
     */
    public static String TAG = ReaderApplication.getInstace().packageName + ".newsdetail.service." + AudioService.class.getSimpleName();

    private final IBinder binder = new AudioBinder();
    /**
     * Static so other classes can reach the player; it is created in onCreate and released in
     * onDestroy, so it is only usable while the service exists.
     */
    public static MediaPlayer mediaPlayer = null;
    public static String curAudioUrl;
    // 当前文章标题
    public static String curArticleTitle;
    // 当前文章音频时长
    public static String audioDurationStr;
    // 当前详情页
    public static com.calnovex.cms.newsdetail.bean.NewsDetailResponse newsDetailResponse;

    // 点击item当前新闻详细数据
    public HashMap<String, String> curNewsDetailInfo = null;
    private boolean isDetailClick = false;

    /**
     * 实现onCreate方法
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The player and its listeners are set up before EventBus registration because registering
        // a sticky subscriber can deliver a pending command at once, and every command handler
        // touches mediaPlayer.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 实现onBind方法
     *
     * @param intent
     * @return
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 这就时实现service的入口方法
     *
     * @param intent
     * @param flags
     * @param startId
     * @return
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request reloads the track named by curAudioUrl from the beginning;
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        doOtherThings();
        return START_NOT_STICKY;
    }

    /**
     * 实现绑定服务方法
     */
    public class AudioBinder extends Binder {
        public AudioService getService() {
            // Bound clients get the running instance itself, so they can call doOtherThings or
            // read its fields directly.
            return AudioService.this;
        }
    }

    /**
     * 销毁service方法
     */
    @Override
    public void onDestroy() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Release sits outside the try so the native player is freed even if the stop steps throw;
        // clearing curAudioUrl marks that no track is loaded.
        mediaPlayer.release();
        curAudioUrl = "";
        // EventBus注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Loger.e("onCompletion","onCompletion");
        // The event is sticky so a screen that subscribes later still learns that this URL
        // finished, together with the detail response when a detail page started playback.
        AudioMessageEvent audioMessageEvent = new AudioMessageEvent();
        audioMessageEvent.isAudioCompletion = true;
        audioMessageEvent.newsDetailResponse = newsDetailResponse;
        if (null != newsDetailResponse) {
            curArticleTitle = newsDetailResponse.title;
        }
        audioMessageEvent.audioUrl = curAudioUrl;
        EventBus.getDefault().postSticky(audioMessageEvent);
    }

    /**
     * EventBus接收消息事件
     *
     * @param audioServiceMessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void fromNewsListMessage(AudioServiceMessageEvent audioServiceMessageEvent) {
        // Every command clears the detail response first, so only a detail-click command leaves
        // one set, and onCompletion refreshes the title only in that case.
        newsDetailResponse = null;
        // The flags are checked in this order and only the first true one acts, so an event with
        // several flags set is handled as the earliest.
        if (audioServiceMessageEvent.isNext) {
            Loger.e("fromNewsListMessage ", "isNext");
            curAudioUrl = audioServiceMessageEvent.audioUrl;
            // 新闻详情
            curNewsDetailInfo = audioServiceMessageEvent.curNewsDetailInfo;
            if (null != curNewsDetailInfo) {
                curArticleTitle = MapUtils.getString(curNewsDetailInfo, "title");
            }
            Loger.e("curAudioUrl 2 ", curAudioUrl + "");
            doOtherThings();
        } else if (audioServiceMessageEvent.isPlaying) {
            // Guarded so a repeated play command does not restart a track that is already playing.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } else if (audioServiceMessageEvent.isStop) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else if (audioServiceMessageEvent.isKill) {
            curAudioUrl = null;
            curArticleTitle = null;
            audioDurationStr = null;
            newsDetailResponse = null;
            curNewsDetailInfo = null;

            // A zero duration with isKill set is posted sticky, so screens opened after the kill
            // also see the stopped state.
            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
            audioDurationEvent.duration = "0";
            audioDurationStr = "0";
            audioDurationEvent.flag = 1;
            audioDurationEvent.isCurPlaying = false;
            audioDurationEvent.isKill = true;
            EventBus.getDefault().postSticky(audioDurationEvent);
            stopSelf();
        } else if (audioServiceMessageEvent.isDetailClick) {
            isDetailClick = true;
            newsDetailResponse = audioServiceMessageEvent.newsDetailResponse;
            if (null != newsDetailResponse) {
                curArticleTitle = newsDetailResponse.title;
            }
            curAudioUrl = audioServiceMessageEvent.audioUrl;
            Loger.e("curAudioUrl 2 ", curAudioUrl + "");
            doOtherThings();
        }
    }

    /**
     * 新闻详情item播放
     */
    public void doOtherThings() {
        // Stops any current playback, then loads curAudioUrl into the reset player; prepare is
        // synchronous, so the calling thread waits until the stream can report its length.
        if (null != mediaPlayer) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {

            }
            if (!mediaPlayer.isPlaying()) {
                // reset returns the player to the idle state, which setDataSource requires after a
                // previous track was loaded.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(curAudioUrl);
                    mediaPlayer.prepare();

                    AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                    int durationInt = mediaPlayer.getDuration();
                    // DateUtils turns the millisecond duration into an mm:ss string; a null or
                    // "null" result leaves the previous audioDurationStr and the event's default
                    // duration in place.
                    String audioDuration = DateUtils.transLongToString2(durationInt, "mm:ss");
                    if (null != audioDuration && !"null".equalsIgnoreCase(audioDuration)) {
                        audioDurationEvent.duration = audioDuration;
                        audioDurationStr = audioDuration;
                    }
                    audioDurationEvent.curNewsDetailInfo = curNewsDetailInfo;
                    audioDurationEvent.flag = 1;
                    audioDurationEvent.durationInt = durationInt;
                    audioDurationEvent.isCurPlaying = true;
                    EventBus.getDefault().postSticky(audioDurationEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed load or prepare returns before start, so nothing plays and no
                    // duration event is posted.
                    return;
                }
                mediaPlayer.start();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (null != mp) {
            // Reset puts the player back to idle; returning false makes the player also call
            // onCompletion, so listeners get a completion event after an error.
            mp.reset();
        }
        return false;
    }


    /**
     * 返回当前组件是否存活
     *
     * @param mContext
     * @return boolean
     */
    public static boolean isServiceWork(Context mContext) {
        // Scans the running services and reports true as soon as one class name equals TAG; an
        // empty list returns false early.
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myManager
                .getRunningServices(Integer.MAX_VALUE);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(TAG)) {
                Loger.e("++++++++++++++++++++++++:", mName + " : " + TAG);
                isWork = true;
                break;
            }
        }
        return isWork;
    }

}
