/*
 * Shows one news article in a WebView and handles everything around it. The nested
 * NewsDetailActivity gets the article JSON from a presenter (refreshView) and merges it into a
 * local HTML template. It then reacts to custom URL schemes and the tts_text JavaScript bridge
 * from the page to play video, audio and text-to-speech, and to share, comment, collect and
 * praise. The outer Service does no work of its own: the activity starts it in initView and stops
 * it in onDestroy. Its static fields (uid, voiceBean, articleID, webUrl and the stat counters) are
 * shared by every activity instance and filled asynchronously, so they can be null until a request
 * returns. Audio playback lives in AudioService and is driven only through sticky EventBus events,
 * while text-to-speech runs in-process sentence by sentence, with highlighting injected into the
 * page.
 */
package com.calnovex.cms.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.activity.VideoViewActivity;
import com.calnovex.cms.base.CommentNewsDetailBaseActivity;
import com.calnovex.cms.bean.ShareBean;
import com.calnovex.cms.bean.VoiceBean;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.common.MapUtils;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.core.glide.ThreadPoolManager;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.NewsDetailBean;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.bean.NewsSimpleDetail;
import com.calnovex.cms.newsdetail.bean.TTSContentBean;
import com.calnovex.cms.newsdetail.model.AudioDurationEvent;
import com.calnovex.cms.newsdetail.model.AudioMessageEvent;
import com.calnovex.cms.newsdetail.model.AudioServiceMessageEvent;
import com.calnovex.cms.newsdetail.model.CollectProviderManager;
import com.calnovex.cms.newsdetail.model.DetailMessageEvent;
import com.calnovex.cms.newsdetail.model.PriseProviderManager;
import com.calnovex.cms.newsdetail.p.NewsDetailPresenter;
import com.calnovex.cms.newsdetail.service.AudioService;
import com.calnovex.cms.newsdetail.v.INewsDetailView;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.model.ApiSubmitSubscribe;
import com.calnovex.cms.subscription.presenter.SubmitColumnsPresenterlml;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.view.SubmitColumnsView;
import com.calnovex.cms.util.AnimUtils;
import com.calnovex.cms.util.FloatPermissionManager;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StreamUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.model.ApiWelcome;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewsDetailService extends Service {

    /**
     * Returning null means the service cannot be bound; it is only ever started and stopped by the
     * detail activity.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Login uid read from the "login" preferences in initView, 0 when absent, and passed to
     * collectArticle when collecting. Being static, the most recently created detail screen's
     * value is the one every instance uses.
     */
    private static int uid;

    /**
     * Only logs the start request. START_NOT_STICKY tells the system not to recreate the service
     * after killing it, so its life stays tied to explicit start and stop calls from the activity.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Loger.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Endpoint for article events. getPriseMap supplies the form body: priseOperator sends
     * eventType "2" and markReadStatus sends eventType "0".
     */
    private static String getPriseUrl() {
        return "http://203.0.113.10/api/event";
    }

    /**
     * Builds the article request by appending the numeric id as the aid query value; updataPrise
     * uses it when a page link asks to open another article.
     */
    private static String getNewsDetailUrl(int aid) {
        return "http://203.0.113.10/api/getArticle?aid=" + aid;
    }

    /**
     * Form fields for an article event: sid comes from the post_sid string resource, id is the
     * article id as text and type is always "0". The raw HashMap return type lets it go straight
     * into simplePostRequestNoHead.
     */
    private static HashMap getPriseMap(String newsId, String enventType) {
        HashMap<String,String> priseMap  = new HashMap<>();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", enventType);
        return priseMap;
    }

    /**
     * Filled from the latest ArticalStatCountBean in initData's statistics callback; only
     * myCountDiscuss reaches the screen, the others are logged.
     */
    private static String myCountDiscuss;
    private static String myCountPraise;
    private static String myCountClick;
    private static ArticalStatCountBean articalStatCountBean;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    private static VoiceBean voiceBean;
    /**
     * Fires an asynchronous OkHttp GET for the voice version of an article and returns at once.
     * The callback runs on an OkHttp worker thread rather than the UI thread, so it only parses
     * and stores the bean. On failure or an empty body voiceBean keeps whatever value it had
     * before. The response does not carry the column id, so the caller's columnID is copied onto
     * the bean after parsing. getBundleExtras calls it with the ids from the launching intent.
     */
    public static void getVoiceData(int columnID,int fileID) {
        String url = "http://203.0.113.10/api/getVoiceArticle?aid="+fileID+"&cid="+ columnID;
        Log.e("123", "获取语音文件bean类===================");
        Log.e("123",url);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("123","获取语音文件失败...");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the whole body, so it can be called only once per
                // response.
                String dataString = response.body().string();
                if (TextUtils.isEmpty(dataString)){
                    return;
                }
                Gson gson = new Gson();
                voiceBean = gson.fromJson(dataString, VoiceBean.class);
                voiceBean.setColumnID(columnID);
            }
        });
    }

    private static String articleID;
    /**
     * Share host read from the app config in checkNewVersionUpdate and used by shareShow to build
     * the article link; static, so every detail screen shares the latest value.
     */
    private static String webUrl;

    /**
     * Article detail screen. The base activity's hooks getBundleExtras, initView and initData fill
     * the ids, build the WebView and start loading. refreshView receives the article JSON and
     * loads the page, and the WebView client's onPageFinished then turns on speech, restores audio
     * state, swaps in downloaded images and sizes videos. Links and bridge calls from the page
     * come back through shouldOverrideUrlLoading and SendTTSText.
     */
    @MLinkRouter(keys = {"newaircloud1"})
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentNewsDetailBaseActivity
            implements INewsDetailView, SubmitColumnsView, View.OnTouchListener, CallBackListener {
        public static final String CommonArticleType = "63";
        public static final String ActivityArticleType = "64";
        public static final String FoodArticleType = "65";
        public static final String VoteArticleType = "69";
        public static final String ScoreArticleType = "70";
        public static int fontSizeZoomRange = 5;
        public String articleType;
        private boolean isRelatedArticle;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.tv_detailed_comment_num)
        public TypefaceTextView commentNumTV;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        // Only assigned when the first-show ViewStub is inflated in initView; the timer that hides
        // it is scheduled under the same cache condition, so hideFirstTips never runs while this
        // is unset.
        public RelativeLayout layout_firsttips;
        // Created in code in initView rather than bound from the layout, then added to
        // flNewsDetailWebViewContaner. onDestroy removes it from the container, destroys it and
        // sets it to null, which the null checks in the JavaScript helpers rely on.
        public WebView mWebView;
        public String columnFullName;
        public int columnID;
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        public Bundle commitBundle;
        @Bind(R.id.player)
        AliyunVodPlayerView mAliyunVodPlayerView;
        @Bind(R.id.tv_closeplayer)
        TextView mClosePlayer;
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.content_bottom)
        View mBottomView;
        View mToolBarView;
        @Bind(R.id.avloadingprogressbar)
        AVLoadingIndicatorView nfProgressBar;
        @Bind(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.relative_comment_see_selector)
        RelativeLayout relative_comment_see_selector;
        @Bind(R.id.linear_comment_viewer)
        LinearLayout linear_comment_viewer;
        @Bind(R.id.img_right_submit)
        ImageView img_right_submit;
        @Bind(R.id.img_back)
        ImageView img_back;
        @Bind(R.id.linear_btn_detail_share)
        LinearLayout img_btn_detail_share;
        @Bind(R.id.linear_edt_topic_input_topic)
        LinearLayout linear_edt_topic_input_topic;
        @Bind(R.id.linear_selector_comment_back)
        LinearLayout linear_selector_comment_back;
        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @Bind(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @Bind(R.id.icon_iv_voice)
        ImageView iconVoice;
        @Bind(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @Bind(R.id.audioProgressBar)
        ProgressBar audioProgressBar;

        // Reassigned from iconVoice's drawable before every start or stop, so each call works on
        // whatever drawable the icon currently holds.
        AnimationDrawable animationDrawable;
        // Delayed task that hides the first-show tips; kept in a field so hideFirstTips can cancel
        // it once it has run.
        Runnable runnable;

        private SharedPreferences mSharedPreferences;

        private String URL = "http://player.alicdn.com/video/aliyunmedia.mp4";
        // Suffix under getFilesDir() used for both the WebView database path and its application
        // cache path.
        private static final String APP_CACHE_DIRNAME = "/webcache";

        // True once the synthesizer has begun a sentence (onSpeakBegin). ttsPlayController uses it
        // to choose between pause or resume and a fresh start. It is cleared by TTSCancel and at
        // the end of every onCompleted.
        private boolean isReadyStartPlay = false;
        // False while loadArticalContentForTTs runs and true once it returns, so speech controls
        // do nothing until the page has finished loading at least once.
        private boolean isReadyTTS;
        private int newsID;
        private NewsDetailPresenter presenter;
        private SubmitColumnsPresenterlml submitColunmsPresenterlml;

        // Posts the label change to the UI thread because the synthesizer listener and page bridge
        // callbacks can arrive on other threads; the text is final so the runnable can capture it.
        private void setTTSBtnText(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        // Configures mTts before speaking. Setting "params" to null first clears any values left
        // from an earlier configuration. The cloud engine takes voice, speed, pitch and volume
        // from the "tts_setting" preferences, each of the last three defaulting to "50" and the
        // voice to the current voicer; the local engine gets an empty voice name. The stream type
        // defaults to "3", audio focus is requested, and output is also saved as a wav file under
        // external storage. mSharedPreferences must be assigned first, as initView does.
        private void setTTSParam() {
            mTts.setParameter("params", null);
            if (mEngineType.equals("cloud")) {
                mTts.setParameter("engine_type", "cloud");
                voicer = mSharedPreferences.getString("voice_name_preference", voicer);
                Loger.i(TAG_LOG, TAG_LOG + "-voicer:" + voicer);
                mTts.setParameter("voice_name", voicer);
                mTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
                mTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
                mTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
            } else {
                mTts.setParameter("engine_type", "local");
                mTts.setParameter("voice_name", "");
            }
            mTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
            mTts.setParameter("request_audio_focus", "true");
            mTts.setParameter("audio_format", "wav");
            mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }

        // Starts the load timer: records the start time, raises flag and spawns a MyThread that
        // ticks until pause() lowers it. onCreate calls this and onPageFinished calls pause, so
        // the log shows how long the article took to appear.
        public void start() {
            start = System.currentTimeMillis();
            flag = true;
            new Thread(new MyThread()).start();
            Log.e("NewsDetailTime", "开始计算时间");
        }

        // Lowers flag; MyThread notices after its current 100 ms sleep and exits. onDestroy also
        // calls it so the ticking thread stops even when the page never finished loading.
        public void pause() {
            flag = false;
            Log.e("NewsDetailTime", "开始计算结束时间");
        }

        private long start;
        private long end;
        private Handler handler = new Handler();
        // volatile so the MyThread worker sees the main thread's write to flag without any
        // locking.
        private volatile boolean flag = false;
        private ArrayList<HashMap<String, String>> relatedArticles = new ArrayList<HashMap<String, String>>();
        private HashMap<String, String> curNewsDetailInfo;

        // Ticker loop: every 100 ms while flag is true it sends what=1 to handler1, which computes
        // and logs the elapsed time on the main thread. An InterruptedException is printed and the
        // loop carries on.
        public class MyThread implements Runnable {
            @Override
            public void run() {
                while (flag) {
                    try {
                        Thread.sleep(100);
                        Message msg = handler1.obtainMessage();
                        msg.what = 1;
                        handler1.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // Created while the activity is constructed on the main thread, so handleMessage runs
        // there. It ignores msg.what and sets end to the milliseconds since start before logging
        // it through toTime.
        private Handler handler1 = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                end = System.currentTimeMillis() - start;
                Log.e("NewsDetailTime", toTime(end));
            }
        };

        // Formats milliseconds as minutes, seconds and tenths. Example: 125340 ms gives tenths
        // 340/100 = 3 and 125 whole seconds, so minute 2, second 5 and "02:05:3". Minutes wrap at
        // 60, so exactly one hour prints "00:00:0".
        private String toTime(long ms) {
            long millisecond = ms % 1000 / 100;
            long secondTime = ms / 1000;
            long minuteTime = secondTime / 60;
            long second = secondTime % 60;
            long minute = minuteTime % 60;
            return String.format("%02d:%02d:%01d", minute, second, millisecond);
        }

        // Starts the load timer right after the base onCreate; onPageFinished stops it once the
        // template has rendered.
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            start();
        }



        // Speaks the sentence at currentIndexP, skipping blank entries by incrementing and
        // recursing, so each blank in a row costs one stack frame. Past the end it only shows the
        // "nothing to play" toast. Example: list ["a。", " ", "b。"] with currentIndexP 1 skips " "
        // and speaks "b。", leaving currentIndexP at 2.
        private void getNextTTSText() {
            if (currentIndexP <= contentParagraphListSingle.size() - 1) {
                currentTTSContent = contentParagraphListSingle.get(currentIndexP);
                if (currentTTSContent != null && StringUtils.isBlank(currentTTSContent.trim())) {
                    currentIndexP++;
                    getNextTTSText();
                } else {
                    Loger.i(TAG_LOG, TAG_LOG + "-TTS-Play-Text:" + currentTTSContent);
                    TTSPlay(currentTTSContent);
                }
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        // Html.fromHtml strips any tags before the text is spoken. startSpeaking returns 0 when
        // the request was accepted, and only then is the sentence highlighted in the page. Without
        // a synthesizer (speech disabled in resources) a failure toast appears instead.
        private void TTSPlay(String text) {
            if (mTts != null) {
                int code = mTts.startSpeaking(Html.fromHtml(text).toString(), mTtsListener);
                if (code == 0) {
                    changeWebViewFontColorBg();
                }
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        // Stops speech and resets every sentence and paragraph cursor to 1 so the next start
        // begins again from index 1. Highlight spans are stripped from the page first. Called when
        // real audio takes over and when the voice bar is closed in speech mode.
        private void TTSCancel() {
            isReadyStartPlay = false;
            currentIndexP = 1;
            currentIndexPTemp = 1;
            indexP = 1;
            indexPSingle = 1;
            clearWebViewFontColorBg();
            if (mTts != null) {
                mTts.stopSpeaking();
                ttsIsPlay = false;
                setTTSBtnText(getResources().getString(R.string.detail_playing));
            }
        }

        // Pauses without losing position; ttsIsPlay is also set here because the button label must
        // change even if the engine's own pause callback arrives later.
        private void TTSPause() {
            if (mTts != null) {
                mTts.pauseSpeaking();
                ttsIsPlay = false;
                setTTSBtnText(getResources().getString(R.string.detail_going));
            }
        }

        // Resumes from the paused position and flips ttsIsPlay and the label back to the playing
        // state.
        private void TTSResume() {
            if (mTts != null) {
                mTts.resumeSpeaking();
                ttsIsPlay = true;
                setTTSBtnText(getResources().getString(R.string.detail_pause));
            }
        }

        // Value handed over by the page's subscribeColumns bridge call just before
        // selectorSubscribeName runs.
        public String subscribeEndDeta = "";
        private boolean isPrise = false;
        private int countPraise = 0;
        private int countComment = 0;
        // 1 hides the comment button and count. Taken first from the launch extras and later
        // overwritten by the article response in refreshView.
        private int discussClosed = 0;
        // Set when onReceivedError shows the error layout and cleared when the user taps that
        // layout to retry.
        private boolean isError = false;
        private String newsUrl;
        private boolean hadCache = false;
        // True after an in-place navigation to an http(s) link carrying xky_newpage=0. While true,
        // loadHtmlActiveAlertDialog skips posting the user's login info into that page.
        // refreshView resets it whenever the article template is loaded again.
        private boolean isExternalPageShown = false;
        private String articleVersion = "";
        private String contentUrl;
        private String leftImageUrl;
        private String newsAbstract;
        private String newsTitles;
        private int contentSize;

        // Distances between the two fingers when the second finger lands and when one lifts;
        // dispatchTouchEvent compares them to detect a pinch.
        private double downLenght = 0;
        private double upLenght = 0;
        // Labels and page codes for the four font sizes, indexed together. The chosen index 0 to 3
        // is stored as text under "detailFontSize" in mCache, with 1 as the default.
        private String[] allFontSizeDes = {"小", "中", "大", "超大"};
        private String[] allFontSize = {"sm", "md", "lg", "hg"};
        private int isactive = 0;
        private String audioUrl;
        private NewsDetailResponse newsDetailResponse;
        private String placeholderImage;
        // Starts true, so the first play/pause tap while audio mode is active sends a pause event.
        private boolean isAudioPlaying = true;
        private InputStream inputStream;
        private String placeholderImageLoading;
        private InputStream inputStreamLoading;
        private String imgTag;
        private NewsSimpleDetail newsSimpleDetail;
        private String name = "";
        // True when the voice bar drives AudioService audio and false when it drives
        // text-to-speech. updateThread polls the player only while true, and the bar's buttons
        // branch on it.
        private boolean isAudioOrVoice;

        @Override
        protected boolean ActivityIsBackUp() {
            return false;
        }

        @Override
        protected String ActivityTitle() {
            return null;
        }

        @Override
        public void leftMoveEvent() {

        }

        // A rightward swipe closes the screen; leftMoveEvent does nothing.
        @Override
        public void rightMoveEvent() {
            finish();
        }

        @Override
        protected boolean toggleOverridePendingTransitionStart() {
            return false;
        }

        @Override
        protected boolean toggleOverridePendingTransitionFinish() {
            return false;
        }

        @Override
        public void setContentView(int layoutResID) {
            super.setContentView(layoutResID);
        }

        // Injects a script that gathers the innerText of every <p>, joins them with "&&" and hands
        // the result to the tts_text bridge (SendTTSText.getTTSText). Platforms before KITKAT lack
        // evaluateJavascript, so a javascript: URL is loaded there instead. The text comes back
        // later through the bridge, not as a return value. A paragraph that itself contains "&&"
        // is later split in two.
        private void js2JavaDocument() {
            String js =
                    "function doGetTTSText(){\n" +
                            "var pTextArr = new Array();\n" +
                            "var paras = document.getElementsByTagName('p');" +
                            "for (var i=0;i< paras.length;i++){" +
                            "var pText = paras[i].innerText;" +
                            "if(pText != null){" +
                            "pTextArr.push(pText);" +
                            "}" +
                            "}\n" +
                            "var wer = pTextArr.join('&&');\n" +
                            "tts_text.getTTSText(wer)\n" +
                            "}doGetTTSText()";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.loadUrl("javascript:" + js);
            } else {
                mWebView.evaluateJavascript(js, null);
            }
        }

        // Polls AudioService.mediaPlayer every 100 ms while audio is the active voice source and
        // copies its position into audioProgressBar. The loop stops rescheduling itself as soon as
        // the URL or player is null or isAudioOrVoice is false, and onDestroy removes any pending
        // post. Reading the position can throw when the player is in an unsuitable state; that is
        // only logged and polling continues.
        Handler handlerAudio = new Handler();
        Runnable updateThread = new Runnable() {
            public void run() {
                if (AudioService.curAudioUrl != null && AudioService.mediaPlayer != null && isAudioOrVoice) {
                    try {
                        audioDuration = AudioService.mediaPlayer.getCurrentPosition();
                        audioProgressBar.setProgress(audioDuration);
                    } catch (Exception e) {
                        try {
                            Loger.e("updateThread", "updateThread");
                        } catch (Exception e1) {
                            Loger.e("seekBar1", "error");
                            return;
                        }
                    }
                    try {
                        handlerAudio.postDelayed(updateThread, 100);
                    } catch (Exception e) {
                        Loger.e("seekBar1", "error");
                    }
                }
            }
        };

        // Builds the screen. An intent carrying "aid" is routed at once through
        // onClickArticleTitle, which opens the matching screen and finishes this one for known
        // types. After that it adjusts the toolbar views, starts NewsDetailService, registers with
        // EventBus (unregistered in onDestroy) and creates and configures the WebView with its
        // clients and the tts_text bridge. Finally it sets up the synthesizer when speech is
        // enabled and prepares the video player.
        @Override
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        protected void initView() {
            // Stores the uid in the outer class's static field so the collect buttons can send it
            // without reading the preferences again.
            SharedPreferences sp = this.getSharedPreferences("login", 0);
            NewsDetailService.uid = sp.getInt("userUid", 0);
            Intent intent = getIntent();
            String type = intent.getStringExtra("type");
            String title = intent.getStringExtra("title");
            String aid = intent.getStringExtra("aid");
            String oid = intent.getStringExtra("oid");
            String articleUrl = intent.getStringExtra("articleUrl");
            // Without "aid" nothing is routed. Otherwise the map uses the keys onClickArticleTitle
            // and ActivityUtils read, with aid stored as both fileID and specialId and oid as
            // linkID.
            if (aid == null) {
            } else {
                Log.e("appNewsDetail", type + "  title" + title + "  " + aid);
                curNewsDetailInfo = new HashMap<String, String>();
                curNewsDetailInfo.put("fileID", aid);
                curNewsDetailInfo.put("linkID", oid);
                curNewsDetailInfo.put("articleType", type);
                curNewsDetailInfo.put("title", title);
                curNewsDetailInfo.put("specialId", aid);
                curNewsDetailInfo.put("articleUrl", articleUrl);

                onClickArticleTitle(curNewsDetailInfo);
            }
            mToolBarView = findViewById(R.id.toolbar_top);
            img_back.setVisibility(View.GONE);
            img_btn_detail_share.setVisibility(View.GONE);
            relative_comment_see_selector.setVisibility(View.GONE);
            linear_edt_topic_input_topic.setVisibility(View.VISIBLE);
            linear_comment_viewer.setVisibility(View.VISIBLE);
            img_right_submit.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load("")
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.ic_title_share)
                    .into(img_right_submit);
            mClosePlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.stop();
                        mAliyunVodPlayerView.setVisibility(View.GONE);
                        mClosePlayer.setVisibility(View.GONE);
                    }
                }
            });
            img_right_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("分享按钮","aa");
                    UmengShareUtils.getInstance().setPlatform(null);
                    shareShow();
                }
            });
            //启动服务
            startService(new Intent(this, NewsDetailService.class));
            // discussClosed still holds the launch-extras value here; refreshView applies the same
            // rule again once the response supplies its own value.
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);

                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // Speech controls are enabled only when the isShowSpeechTSS resource is exactly "1";
            // otherwise mTts is never created and every speech method does nothing or shows a
            // toast.
            String isShowSpeechTSSStr = mContext.getString(R.string.isShowSpeechTSS);
            if (!StringUtils.isBlank(isShowSpeechTSSStr) && isShowSpeechTSSStr.equals("1")) {
                isShowSpeechTSS = true;
            } else {
                isShowSpeechTSS = false;
            }
            layoutVoice.setVisibility(View.GONE);
            // 注册
            EventBus.getDefault().register(this);
            // Scroll bars are turned off on the WebView and, when present, on its X5 extension,
            // which keeps its own setting.
            mWebView = new WebView(mContext);
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (null != mWebView.getX5WebViewExtension()) {
                mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
            mWebView.setOnTouchListener(this);
            // Maps screen density to a default zoom: 120 dpi gives CLOSE, 240 dpi gives FAR, and
            // 160 dpi or any other value gives MEDIUM. Example: a 480 dpi screen falls to the
            // default branch and keeps MEDIUM.
            int screenDensity = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (screenDensity) {
                default:
                    break;
                case 120:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case 160:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case 240:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;

            }
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            // From API 16 on, scripts in pages loaded from file: URLs may not read other file:
            // URLs or reach other origins; the article template itself is loaded with a file: base
            // URL.
            if (Build.VERSION.SDK_INT >= 16) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            // Of the cache modes set in this method, LOAD_CACHE_ELSE_NETWORK, set here and again
            // below, replaces the LOAD_NO_CACHE set earlier and is the one in force.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            /**web页面的一些设置*/
            // setCacheMode 设置缓存模式
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // setDomStorageEnabled 开启DOM storage API功能
            mWebView.getSettings().setDomStorageEnabled(true);
            // setDatabaseEnabled 开启database storage API功能
            mWebView.getSettings().setDatabaseEnabled(true);
            // 设置数据库缓存路径
            String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
            Log.i("cachePath", cacheDirPath);
            mWebView.getSettings().setDatabasePath(cacheDirPath);
            // 设置Application Caches 缓存目录
            mWebView.getSettings().setAppCachePath(cacheDirPath);
            // setAppCacheEnabled 开启Application Caches功能
            mWebView.getSettings().setAppCacheEnabled(true);
            // Pages and servers see the default user agent with " xkyApp" appended.
            String ua = mWebView.getSettings().getUserAgentString();
            mWebView.getSettings().setUserAgentString(ua + " xkyApp");
            Loger.i(TAG_LOG, TAG_LOG + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Log.i("databasepath", mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setScrollContainer(false);
            mWebView.setHorizontalScrollBarEnabled(false);

            // setMixedContentMode exists only from API 21, so older versions keep their default
            // mixed-content behaviour.
            if(Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(0);
            }

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);

            // Any download the page starts is handed to the system as an ACTION_VIEW intent for
            // the URL, so another app performs it.
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    //下载东西
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            // When loading reaches 100 %, reapplies the saved font size: the cached index is
            // clamped to the last entry, and when nothing is cached "md" (index 1) is applied and
            // saved. Example: a cached "7" becomes index 3 and "hg".
            mWebView.setWebChromeClient(new WebViewCustomChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        Loger.i(TAG_LOG, TAG_LOG + "-onProgressChanged-");
                        String currentFontIndex = mCache.getAsString("detailFontSize");
                        Loger.e("init data ", "" + currentFontIndex);
                        if (StringUtils.isNotNull(currentFontIndex)) {
                            int index=Integer.parseInt(currentFontIndex);
                            if (index >=allFontSize.length){
                                index= allFontSize.length-1;
                            }
                            changeDefaultFontSize(allFontSize[index]);
                        } else {
                            changeDefaultFontSize(allFontSize[1]);
                            mCache.put("detailFontSize","1");
                        }
                    }

                }
            });
            mWebView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {

                    Loger.i(TAG_LOG, TAG_LOG + "-onReceivedError-errorCode:" + errorCode);
                    Loger.i(TAG_LOG, TAG_LOG + "-onReceivedError-description:" + description);
                    Loger.i(TAG_LOG, TAG_LOG + "-onReceivedError-failingUrl:" + failingUrl);
                    // Any error code other than -1 marks the screen as failed, hides the WebView
                    // and article layout and shows the retry layout; -1 goes to the default
                    // handling and the page stays visible.
                    if (errorCode != -1) {
                        isError = true;
                        layoutError.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);
                    } else {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Any certificate error cancels that load instead of proceeding.
                    sslErrorHandler.cancel();
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                    Log.e("123", "shouldInterceptRequest------");
                    WebResourceResponse webResourceResponse = super.shouldInterceptRequest(webView, webResourceRequest);
                    return webResourceResponse;
                }

                // Runs when a page in the WebView has loaded, including later in-place
                // navigations. It reveals the article and bottom bar, stops the load timer, sends
                // the show analytics and asks the page for its text for speech. It schedules the
                // first-show tips to hide after 2 s and restores the voice bar when AudioService
                // already holds a URL. Finally it starts downloading images and calls the page's
                // video sizing.
                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.e("123", "onpagefinished------");
                    super.onPageFinished(view, url);
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    showContentLayout(true);
                    setLoading(false);
                    pause();
                    mWebView.setVisibility(View.VISIBLE);
                    Loger.i(TAG_LOG, TAG_LOG + "-onPageFinished-url-" + url);
                    commitDataShowAnalysis(columnFullName, columnID+"");
                    loadArticalContentForTTs();
                    // Same cache condition as the tips inflation in initView, so layout_firsttips
                    // exists whenever this timer is scheduled.
                    if (!"1".equals(mCache.getAsString("1"))) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(runnable, 2000);
                    }

                    // Restores the voice bar when AudioService already has audio loaded: it
                    // animates the icon and tells the page the playback state. The page counts as
                    // the current item only when its title matches AudioService.curArticleTitle,
                    // ignoring case; otherwise the duration sent is "0".
                    if(AudioService.curAudioUrl!=null&&!"".equalsIgnoreCase(AudioService.curAudioUrl)){
                        Loger.e("layoutVoice visible", "onPageFinished" + AudioService.curAudioUrl + "A");
                        isAudioOrVoice = true;
                        layoutVoice.setVisibility(View.VISIBLE);
                        animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                        animationDrawable.start();
                        AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                        audioDurationEvent.flag = 1;

                        if (newsTitles!=null&&newsTitles.equalsIgnoreCase(AudioService.curArticleTitle)) {
                            audioDurationEvent.isCurPlaying = true;
                            audioDurationEvent.duration = AudioService.audioDurationStr;
                        } else {
                            audioDurationEvent.isCurPlaying = false;
                            audioDurationEvent.duration = "0";
                        }

                        loadHtmlAudioTime(audioDurationEvent);

                        // Title preference: the audio title from AudioService's response when
                        // present and non-blank, else the service's current article title.
                        if (AudioService.newsDetailResponse != null) {
                            if (!StringUtils.isBlank(AudioService.newsDetailResponse.音频标题)) {
                                voiceArticleTitle.setText(AudioService.newsDetailResponse.音频标题);
                            } else {
                                voiceArticleTitle.setText(AudioService.curArticleTitle);
                            }
                        } else {
                            voiceArticleTitle.setText(AudioService.curArticleTitle);
                        }

                        // The progress maximum is the player's total duration in milliseconds, and
                        // polling starts immediately; a player that cannot report its duration is
                        // only logged.
                        if(AudioService.mediaPlayer != null){
                            try {
                                isAudioOrVoice=true;
                                int audioMaxDuration = AudioService.mediaPlayer.getDuration();
                                Loger.e("audioMaxDuration",""+audioMaxDuration);
                                audioProgressBar.setMax(audioMaxDuration);
                                handlerAudio.post( updateThread );
                            } catch (Exception e) {
                                Loger.e("onPageFinished: ","error");
                                e.printStackTrace();
                            }
                        }
                    }

                    getArticleImage();
                    setAllVideoWidth();
                    JSONObject jsonObject = new JSONObject();
                    String shareUrl = webUrl + "/news.html?aid=" + newsID;
                    Log.e("123", "统计的url为............" + shareUrl);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Loger.e(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url.toString());

                if (url.contains("videoplay://")) {
                    //播放视频
                    String videoURL = url.substring("videoplay://".length());
                    String videoFinalURL = Uri.decode(videoURL); //解码成正常的视频地址
                    Log.e("123","截取后的视频地址为====="+videoFinalURL);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    mClosePlayer.setVisibility(View.VISIBLE);
                    AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    alsb.setSource(videoFinalURL);
                     AliyunLocalSource mLocalSource = alsb.build();

                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.setLocalSource(mLocalSource);
                    }
                } else if (url.contains("image") && url.contains("index")) {
                    //点图片，打开图片浏览器
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    String[] index = url.split("=");
                    if (index != null && index.length >= 2) {
                        String imgurl = index[1];
                        Intent intent = new Intent();
                        EventBus.getDefault().postSticky(new DetailMessageEvent(newsID, columnID, false, newsTitles, Integer.parseInt(imgurl), null));
                        intent.setClass(mContext, ImageViewActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (url.contains("startvoice://")) {
                    //开始播放音频

                    //先判断悬浮窗权限
                    if (voiceBean != null) {
                        final boolean isPermission = FloatPermissionManager.getInstance().applyFloatWindow(NewsDetailActivity.this.mContext);
                        Log.e("123","isPermission=============="+isPermission);
                        if (isPermission) {
                            Log.e("123","走这里了-----------showPopupWindow+setBean");
                            ReaderApplication.playerView.showPopupWindow();
                            ReaderApplication.playerView.setBean(voiceBean);
                        } else {
                            Toast.makeText(NewsDetailActivity.this.mContext, "请在系统权限界面打开悬浮窗权限", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(NewsDetailActivity.this.mContext, "无播放内容,请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                } else if (url.contains("pausevoice://")) {
                    //暂停音频时不做处理
                } else if (url.contains("share://wechatmoments")) {
                    Log.e("shareAPP", "朋友圈");
                    UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    shareShow();
                } else if (url.contains("share://wechat")) {
                    Log.e("shareAPP", "微信");
                    UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.WEIXIN);
                    shareShow();
                } else if (url.contains("share://sinaweibo")) {
                    Log.e("shareAPP", "微博");
                    UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.SINA);
                    shareShow();
                } else if (url.contains("share://more")) {
                    Log.e("shareAPP", "更多");
                    UmengShareUtils.getInstance().setPlatform(null);
                    shareShow();
                } else if (url.contains("video") && url.contains("url=")) {
                    //播放视频
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    String[] videoTAG = url.split("=", 2);
                    if (videoTAG != null && videoTAG.length >= 2) {
                        String videoURL = videoTAG[1];
                        Loger.e("video", videoURL);
                        videoURL = videoURL.substring(Math.max(0, videoURL.indexOf("http")));
                        Loger.e("video", videoURL);
                        try {
                            boolean bType = TbsVideo.canUseTbsPlayer(mContext);
                            if (bType) {
                                TbsVideo.openVideo(mContext, videoURL);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, VideoViewActivity.class);
                                intent.putExtra("url", videoURL);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoViewActivity.class);
                            intent.putExtra("url", videoURL);
                            startActivity(intent);
                        }
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {
                    if (!readApp.isLogins) {
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                    loadHtmlActiveAlertDialog();

                } else if (url.startsWith("openarticle://")) {
                    Log.e("openarticleUrl", url);
                    articleID = url.replace("openarticle://", "");
                    Log.e("openarticleUrlID", articleID);
                    updataPrise(new com.calnovex.cms.subscription.model.CallBackListener() {
                        @Override
                        public void onStart(Object result) {

                        }

                        @Override
                        public void onSuccess(Object result) {
                            if (result != null) {
                                String jsonResult = result.toString();
                                Log.e("jsonResult----", jsonResult.toString());
                                Gson gson = new Gson();
                                NewsDetailBean newsDetailBean = gson.fromJson(jsonResult, NewsDetailBean.class);
                                int articleType = newsDetailBean.getArticleType();
                                Log.e("articleType", String.valueOf(articleType));

                                if (newsDetailBean != null) {

                                    curNewsDetailInfo = new HashMap<String, String>();
                                    curNewsDetailInfo.put("countPraise", newsDetailBean.getCountPraise() + "");
                                    curNewsDetailInfo.put("fileID", newsDetailBean.getFileID() + "");
                                    curNewsDetailInfo.put("title", newsDetailBean.getTitle() + "");
                                    curNewsDetailInfo.put("abstract", newsDetailBean.getAbstractX() + "");
                                    curNewsDetailInfo.put("version", newsDetailBean.getVersion() + "");
                                    curNewsDetailInfo.put("articleUrl", newsDetailBean.getArticleUrl());
                                    curNewsDetailInfo.put("linkID",String.valueOf( newsDetailBean.getLinkID()));
                                    if (newsDetailBean != null) {
                                        curNewsDetailInfo.put("articleType", articleType + "");
                                    }
                                }
                                onClickArticleTitle(curNewsDetailInfo);
                            }
                        }

                        @Override
                        public void onFail(Object result) {
                            Log.e("jsonResult----", result.toString().toString());
                        }
                    }, Integer.parseInt(articleID));

                } else if (url.contains("downfile")) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    String[] downfile = url.split("http:");
                    if (downfile != null && downfile.length >= 2) {
                        Loger.e("downfile", "downfile：" + downfile[1]);

                        try {
                            Uri uri = Uri.parse("http:" + downfile[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        } catch (Exception e) {
                        }
                    } else {
                        String[] downfiles = url.split("https:");
                        if (downfiles != null && downfiles.length >= 2) {
                            Loger.e("downfile", "downfile：" + downfiles[1]);
                            try {
                                Uri uri = Uri.parse("https:" + downfiles[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (url.contains("clientplayvoice")) {
                    //点击播放语音 此处拿音频标题

                    animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                    animationDrawable.start();
                    if (!StringUtils.isBlank(newsDetailResponse.音频标题)) {
                        voiceArticleTitle.setText(newsDetailResponse.音频标题);
                    } else {
                        voiceArticleTitle.setText(newsTitles);
                    }
                    isAudioOrVoice = false;
                    Loger.e("clientplayvoice", "clientplayvoice");
                    try {
                        audioProgressBar.setMax(0);
                    } catch (Exception e) {
                    }

                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layoutVoice.setVisibility(View.VISIBLE);
                        }
                    });

                    if (!ttsIsPlay) {
                        if(AudioService.isServiceWork(mContext)){
                            AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
                            audioServiceMessageEvent.isKill = true;
                            EventBus.getDefault().postSticky(audioServiceMessageEvent);
                        }
                        isReadyStartPlay = false;
                        ttsPlayController();
                    }
                    layoutVoice.setVisibility(View.VISIBLE);

                } else if (url.contains("clientplayaudio")) {
                    if(audioUrl != null && audioUrl.equals(AudioService.curAudioUrl)){
                        isSameVideo = !isSameVideo;
                        if (isSameVideo) {
                            animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animationDrawable.stop();
                            isAudioPlaying = false;
                            AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
                            audioServiceMessageEvent.isStop = true;
                            EventBus.getDefault().postSticky(audioServiceMessageEvent);

                            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                            audioDurationEvent.flag = 1;
                            audioDurationEvent.isCurPlaying = false;

                            if (newsTitles!=null&&!newsTitles.equalsIgnoreCase(AudioService.curArticleTitle)) {
                                audioDurationEvent.duration = "0";
                            } else {
                                audioDurationEvent.duration = AudioService.audioDurationStr;
                            }
                            loadHtmlAudioTime(audioDurationEvent);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {

                            animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animationDrawable.start();
                            isAudioPlaying = true;
                            AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
                            audioServiceMessageEvent.isPlaying = true;
                            EventBus.getDefault().postSticky(audioServiceMessageEvent);

                            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                            audioDurationEvent.flag = 1;

                            if (newsTitles!=null&&!newsTitles.equalsIgnoreCase(AudioService.curArticleTitle)) {
                                audioDurationEvent.isCurPlaying = false;
                                audioDurationEvent.duration = "0";
                            } else {
                                audioDurationEvent.isCurPlaying = true;
                                audioDurationEvent.duration = AudioService.audioDurationStr;
                            }

                            loadHtmlAudioTime(audioDurationEvent);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                        Loger.e("====isSameVideo2=====", isSameVideo + "");
                    }else{
                        //点击播放音频
                        animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                        animationDrawable.start();
                        isAudioOrVoice = true;
                        layoutVoice.setVisibility(View.VISIBLE);
                        audioProgressBar.setProgress(0);
                        if (newsDetailResponse != null) {
                            if (!StringUtils.isBlank(newsDetailResponse.音频标题)) {
                                voiceArticleTitle.setText(newsDetailResponse.音频标题);
                            } else {
                                voiceArticleTitle.setText(newsTitles);
                            }
                        } else {
                            voiceArticleTitle.setText(newsTitles);
                        }

                        isBind = true;
                        TTSCancel();
                        String audioUrl = newsDetailResponse.音频文件;
                        Loger.e("imgTran", "load start");
                        if(audioUrl!=null) {
                            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                            audioDurationEvent.flag = 1;
                            audioDurationEvent.isCurPlaying = true;
                            loadHtmlAudioTime(audioDurationEvent);
                        }
                        Loger.e("imgTran", "load start");
                        if (ViewUtil.isFastDoubleClick()) {
                            ToastUtils.showShort(NewsDetailActivity.this, getResources().getString(R.string.quick_click_tips));
                        } else {
                            if (audioUrl != null && audioUrl.length() > 0 && !"null".equalsIgnoreCase(audioUrl)) {
                                AudioService.curAudioUrl = audioUrl;
                                Intent intent = new Intent();
                                intent.setClass(NewsDetailActivity.this, AudioService.class);
                                if(!AudioService.isServiceWork(mContext)){
                                    startService(intent);
                                }
                                AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
                                audioServiceMessageEvent.audioUrl = audioUrl;
                                audioServiceMessageEvent.isDetailClick = true;
                                audioServiceMessageEvent.newsDetailResponse = newsDetailResponse;
                                EventBus.getDefault().postSticky(audioServiceMessageEvent);
                            }
                            handlerAudio.post(updateThread);
                        }
                    }

                } else if (url.contains("showCommentPage")) {

                    gotoCommentActivity(false);

                } else {
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    HashMap<String, String> mapUrl = StringUtils.getUrlParamsMap(url);
                    Loger.i(TAG_LOG, TAG_LOG + "-0000000-");
                    if (url.contains("news_detail")) {
                        Loger.i(TAG_LOG, TAG_LOG + "-1111111-");
                        if (!StringUtils.isBlank(mapUrl.get("aid"))) {
                            newsID = MapUtils.getInteger(mapUrl, "aid");
                        } else if (!StringUtils.isBlank(mapUrl.get("newsid"))) {

                            try {
                                String newsIDSid = MapUtils.getString(mapUrl, "newsid");
                                String[] newsIDSids = newsIDSid.split("_");
                                newsID = Integer.valueOf(newsIDSids[0]);
                            } catch (Exception e) {
                                newsID = 0;
                            }
                        }


                        presenter.contentUrl = "";
                        presenter.newsID = newsID;
                        if (presenter.newsID != 0) {
                            Loger.i(TAG_LOG, TAG_LOG + "-newsID-" + newsID);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
                            bundle.putInt("news_id", newsID);
                            bundle.putInt("column_id", columnID);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (url.contains("adv_detail")) {
                        // openAdvDetailActivity reads the id, image and title from instance
                        // fields, so the ad's values are swapped in for the call and this
                        // article's values restored right after.
                        int articleNewsID = newsID;
                        String articleImageUrl = leftImageUrl;
                        String articleTitle = newsTitles;
                        newsID = MapUtils.getInteger(mapUrl, "aid");
                        leftImageUrl = MapUtils.getString(mapUrl, "imgUrl");
                        newsTitles = MapUtils.getString(mapUrl, "title");
                        openAdvDetailActivity();
                        newsID = articleNewsID;
                        leftImageUrl = articleImageUrl;
                        newsTitles = articleTitle;
                    } else if (url.contains("xkyapp://appShare?")) {
                    } else {
                        Loger.i(TAG_LOG, TAG_LOG + "-2222222-");
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            if (url.contains("xky_newpage=0")) {
                                isExternalPageShown = true;
                                mWebView.loadUrl(url);
                            } else {
                                Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                                Intent intent = new Intent(NewsDetailActivity.this, LinkWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("title", newsTitles);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
                    return true;
                }
            });
            // The tips ViewStub is inflated until they have been dismissed once; tapping them, or
            // the 2 s timer from onPageFinished, stores "1" under key "1" in mCache.
            if (!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();
                layout_firsttips = findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }

            /**
             * 语音播放初始化
             */
            mSharedPreferences = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voicer = getResources().getString(R.string.tts_voice_name);
            if (isShowSpeechTSS) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
                setTTSParam();
            }
            // Registers SendTTSText under the name "tts_text", which the injected scripts and the
            // image onclick handlers built in refreshView call.
            mWebView.addJavascriptInterface(new SendTTSText(), "tts_text");

            // The WebView joins the layout only after all settings, clients and the bridge are in
            // place.
            flNewsDetailWebViewContaner.addView(mWebView);

            //初始化AliyunVodPlayerView
            initAliyunPlayerView();

        }

        // Video setup: keeps the screen on, disables the playing cache (arguments given as 3600
        // seconds and 300 MB), blue theme, no looping and autoplay on. onPrepared also calls
        // start; the remaining listeners are empty. The URL stored in PlayParameter is not handed
        // to the player here.
        private void initAliyunPlayerView() {
            //保持屏幕常亮
            mAliyunVodPlayerView.setKeepScreenOn(true);
            //设置播放地址
            PlayParameter.PLAY_PARAM_URL = URL;
            // 设置存储大小和路径。
            String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
            mAliyunVodPlayerView.setPlayingCache(false, cachePath, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
            //设置主题(蓝色主题)
            mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);

            //循环播放
            mAliyunVodPlayerView.setCirclePlay(false);

            //自动播放
            mAliyunVodPlayerView.setAutoPlay(true);

            //播放器监听
            mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.start();
                    }
                }
            });
            mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                }
            });
            mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int errorCode, int errorEvent, String message) {
                }
            });
            mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                }
            });
            mAliyunVodPlayerView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                }
            });

            mAliyunVodPlayerView.setOnStoppedListener(new IAliyunVodPlayer.OnStoppedListener() {
                @Override
                public void onStopped() {

                }
            });

            mAliyunVodPlayerView.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
                @Override
                public void onChangeQualitySuccess(String finalQality) {
                }

                @Override
                public void onChangeQualityFail(int code, String msg) {
                }
            });
            mAliyunVodPlayerView.setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
                @Override
                public void orientationChange(boolean from, AliyunScreenMode currentMode) {

                }
            });

            mAliyunVodPlayerView.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
                @Override
                public void showMore() {
                }

            });
        }

        // Compares Build.DEVICE, and for two entries also Build.MANUFACTURER, against a fixed
        // list, ignoring case. On a match, updatePlayerViewMode leaves the window flags and
        // immersive system UI untouched in landscape.
        protected boolean isStrangePhone() {
            boolean strange = "mx5".equalsIgnoreCase(Build.DEVICE)
                    || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                    || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                    || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                    || "hermes".equalsIgnoreCase(Build.DEVICE)
                    || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                    || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
            VcPlayerLog.e("lfj1115 ", " Build.Device = "+Build.DEVICE+" , isStrange = "+ strange);
            return strange;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            updatePlayerViewMode();
        }

        // Portrait shows the toolbar and bottom bar, clears fullscreen and sizes the player at
        // full width with a 16:9 height; a 1080 px wide screen gives 1080*9/16 = 607.5, cast down
        // to 607. Landscape hides both bars, goes fullscreen and immersive unless isStrangePhone
        // matches, and lets the player fill its parent. The cast requires the player's parent to
        // be a LinearLayout, and other orientations change nothing.
        private void updatePlayerViewMode() {
            if (mAliyunVodPlayerView != null) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mToolBarView.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    //设置view的布局，宽高之类
                    LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                    aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mToolBarView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    if(!isStrangePhone()){
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                    LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    aliVcVideoViewLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                }
            }
        }

        // Methods marked @JavascriptInterface are called by page scripts on a WebView background
        // thread, which is why getTTSText hops to the UI thread before touching the shared lists.
        public class SendTTSText {
            @JavascriptInterface
            public void getTTSText(String contentText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.i(TAG_LOG, TAG_LOG + "-get Js TTS Text-" + contentText);
                        //针对段句和单句的拆分
                        String regEx = "[;。？！\\?!]";
                        Pattern p = Pattern.compile(regEx);
                        String[] strTTSArray = contentText.split("&&");
                        contentParagraphListSingle.clear();
                        contentParagraphMap.clear();
                        for (int i = 0; i < strTTSArray.length; i++) {
                            String strtts = strTTSArray[i];
                            Matcher m = p.matcher(strtts);
                            String[] strTTSArraySingle = p.split(strtts);
                            if (strTTSArraySingle.length > 0) {
                                for (int count = 0; count < strTTSArraySingle.length; count++) {
                                    if (m.find()) {
                                        strTTSArraySingle[count] = strTTSArraySingle[count] + m.group();
                                    }
                                }
                            }
                            for (int j = 0; j < strTTSArraySingle.length; j++) {
                                String strttsSingle = null;
                                if (strTTSArraySingle[j] != null) {
                                    strttsSingle = strTTSArraySingle[j].trim();
                                }
                                if (strttsSingle != null && !StringUtils.isBlank(strttsSingle.trim())) {
                                    Loger.i(TAG_LOG, TAG_LOG + "-strttsSingle:" + strttsSingle);
                                    TTSContentBean ttsContentBean = new TTSContentBean(i + "", strttsSingle);
                                    contentParagraphListSingle.add(strttsSingle);
                                    contentParagraphMap.add(ttsContentBean);
                                }
                            }
                            Loger.i(TAG_LOG, TAG_LOG + "-strtts:" + strtts);
                            contentParagraphList.add(strtts);
                        }
                    }

                });
            }

            @JavascriptInterface
            public void didTappedImage(int currentClickIndex, String contentText) {
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                EventBus.getDefault().postSticky(new DetailMessageEvent(newsID, columnID, false, newsTitles, currentClickIndex, null));
                intent.setClass(mContext, ImageViewActivity.class);
                mContext.startActivity(intent);
            }

            @JavascriptInterface
            public void didTappedImage(String text) {
                ToastUtils.showLong(NewsDetailActivity.this, text);
            }

            @JavascriptInterface
            public void subscribeColumns(String subscribeEndDeta) {
                NewsDetailActivity.this.subscribeEndDeta = subscribeEndDeta;
                selectorSubscribeName();

            }

            @JavascriptInterface
            public void selectorColumnStyle() {
                if (newsDetailResponse.columnStyle == null && TextUtils.equals("", newsDetailResponse.columnStyle)) {

                } else {
                    if (TextUtils.equals("2", newsDetailResponse.columnStyle)) {
                        //跳转栏目详情列表
                        Intent intent = new Intent(NewsDetailActivity.this, AllColumnDetailsListActivity.class);
                        intent.putExtra("title", columnFullName);
                        intent.putExtra("SubscribeColumnID", "" + newsDetailResponse.columnID);
                        intent.putExtra("bigImgUrl", newsDetailResponse.images != null && newsDetailResponse.images.size() > 0 ? newsDetailResponse.images.get(0).imgUrl : "");
                        intent.putExtra("titleIcon", newsDetailResponse.articleUrl);
                        startActivity(intent);
                    }
                }
            }
        }

        // Hides the speech toolbar in both branches. With speech enabled it asks the page for its
        // paragraph text and also splits the response content into contentParagraphList with
        // getArticleParagraph. isReadyTTS is false during the call and true after it, even though
        // the page's answer arrives later through the bridge.
        private void loadArticalContentForTTs() {
            isReadyTTS = false;
            if (mTts != null && isShowSpeechTSS) {
                llDetailTTS.setVisibility(View.GONE);
                js2JavaDocument();
                if (newsDetailResponse != null && newsDetailResponse.content != null && !newsDetailResponse.content.equalsIgnoreCase("null")) {
                    contentParagraphList = StringUtils.getArticleParagraph(Html.fromHtml(newsDetailResponse.content).toString(), null);
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            isReadyTTS = true;
        }

        // Highlights the sentence being spoken. Starting at indexPSingle it finds the bean whose
        // sentence equals currentTTSContent and takes its paragraph index, then from indexP finds
        // the first paragraph containing the sentence and records the character range. Example:
        // paragraph "Hello. Bye." and sentence "Bye." give start 7 and end 11. indexP and
        // indexPSingle are saved so the next search resumes there. With no match, start and end
        // stay 0 and the last paragraph index is reused.
        private void changeWebViewFontColorBg() {
            int start = 0;
            int end = 0;
            int isBreak = 0;
            for (int i = indexPSingle; i < contentParagraphListSingle.size(); i++) {
                TTSContentBean currentPStrMap = contentParagraphMap.get(i);
                String currentPStr = null;
                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTTSContent);
                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + currentPStrMap.getIndexP() + ",content:" + currentPStrMap.getContentPSingle());
                String indexPStr = null;
                if (currentTTSContent != null && currentPStrMap != null) {
                    if (currentPStrMap.getContentPSingle().equals(currentTTSContent.trim())) {
                        indexPStr = currentPStrMap.getIndexP();
                    } else {
                        indexPStr = "";
                    }
                }
                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-indexPStr:" + indexPStr);

                if (!StringUtils.isBlank(indexPStr)) {
                    if (contentParagraphList != null) {
                        for (int j = indexP; j < contentParagraphList.size(); j++) {
                            if (contentParagraphList.get(j) != null) {
                                currentPStr = contentParagraphList.get(j).trim();
                            }
                            if (!StringUtils.isBlank(currentPStr) && currentPStr.indexOf(currentTTSContent) != -1 && isBreak == 0) {
                                currentIndexPTemp = Integer.valueOf(indexPStr);
                                Loger.i(TAG_LOG,TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-after:"+currentIndexPTemp+",currentIndexP:"+currentIndexP);
                                Loger.i(TAG_LOG,TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:"+currentPStr);
                                Loger.i(TAG_LOG,TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:"+currentTTSContent);
                                start = currentPStr.indexOf(currentTTSContent);
                                if (currentTTSContent != null) {
                                    end = start + currentTTSContent.length();
                                }
                                indexP = j;
                                indexPSingle = i;
                                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                isBreak = 1;
                                break;
                            }
                        }
                    }
                }
                if (isBreak == 1) {
                    break;
                }
            }
            Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            // Wraps the recorded range of <p> number currentIndexPTemp in a span with id
            // speakingSpan; text.replace in the script changes only the first place that substring
            // occurs in the paragraph.
            String jsColor = "function doChangeTTSText(){\n" +
                    "                            var textEle = document.getElementsByTagName('p')[" + currentIndexPTemp + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<span id=\\\"speakingSpan\\\" style = \\\"background:#8ef6ea;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</span>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);}\n" +
                    "                            doChangeTTSText()";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.loadUrl("javascript:" + jsColor);
            } else {
                mWebView.evaluateJavascript(jsColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            }
            webViewAutoScroll();
        }

        // Depends on the page providing a jQuery-style $ with animate and on a speakingSpan
        // element; it scrolls over 1000 ms so the span ends up 30 px below the top.
        private void webViewAutoScroll() {
            String jsAutoScroll = "function webviewAutoScroll(){\n" +
                    "                    $('html, body').animate({\n" +
                    "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                    "                     },1000);\n" +
                    "                     }\n" +
                    "                     webviewAutoScroll()";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.loadUrl("javascript:" + jsAutoScroll);
            } else {
                mWebView.evaluateJavascript(jsAutoScroll, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",webViewAutoScroll:" + value);
                    }
                });
            }
        }

        // Strips every <span> opening and closing tag inside the element with id doc-content-div,
        // leaving the text, which removes speakingSpan along with any other spans in the article
        // body.
        private void clearWebViewFontColorBg() {
            String jsClearColor = "function doClearTTSText(){\n" +
                    "var contentElement = document.getElementById('doc-content-div');\n" +
                    "var contentHTML = contentElement.innerHTML;\n" +
                    "contentElement.innerHTML = contentHTML.replace(/<\\/?span[^>]*>/gi,'')" +
                    "};\n" +
                    "doClearTTSText()";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.loadUrl("javascript:" + jsClearColor);
            } else {
                mWebView.evaluateJavascript(jsClearColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            }
        }

        // From API 21 on, clears translucent bar flags, lets the layout extend under the status
        // bar and paints that bar with theme_color_other; older versions are left alone.
        @SuppressLint("ResourceAsColor")
        private void initWindows() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.theme_color_other));
            }
        }

        // Fetches article JSON for the id with Retrofit and reports it through callBackListener;
        // onStart runs synchronously first. A successful non-empty body is cached under
        // "WeMediabeService" and under that key plus the id before onSuccess. A failed request,
        // unsuccessful response or empty body falls back to the per-id cache entry, and onFail("")
        // is called only when that is empty too. Retrofit delivers these callbacks on the main
        // thread on Android by default, so they may touch views.
        public retrofit2.Call updataPrise(final com.calnovex.cms.subscription.model.CallBackListener callBackListener, int aid) {
            callBackListener.onStart("");
            boolean isLoadLocal = false;
            String SubmitGetColumnsJson = "";
            if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                if (callBackListener != null) {
                    isLoadLocal = true;
                    callBackListener.onSuccess(SubmitGetColumnsJson);
                }
            }
            final boolean finalIsLoadLocal = isLoadLocal;
            final retrofit2.Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getNewsDetailUrl(aid));
            call.enqueue(new retrofit2.Callback() {
                @Override
                public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                    if (response != null && response.isSuccessful()) {
                        if (response.body() != null && response.body().toString() != null) {
                            if (callBackListener != null && !finalIsLoadLocal) {
                                mCache.put("WeMediabeService", response.body().toString());
                                mCache.put("WeMediabeService" + aid, response.body().toString());
                                callBackListener.onSuccess(response.body().toString());
                                Log.e("newsDetail", response.body().toString());
                            }
                        } else {
                            if (callBackListener != null && !finalIsLoadLocal) {
                                String SubmitGetColumnsJson = mCache.getAsString("WeMediabeService" + aid);
                                if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                                    callBackListener.onSuccess(SubmitGetColumnsJson);
                                } else {
                                    callBackListener.onFail("");
                                }
                            }
                        }
                    } else {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            String SubmitGetColumnsJson = mCache.getAsString("WeMediabeService" + aid);
                            if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                                callBackListener.onSuccess(SubmitGetColumnsJson);
                            } else {
                                callBackListener.onFail("");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        String SubmitGetColumnsJson = mCache.getAsString("WeMediabeService" + aid);
                        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                            callBackListener.onSuccess(SubmitGetColumnsJson);
                        } else {
                            callBackListener.onFail("");
                        }
                    }
                }
            });
            return call;
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showError(String msg) {
            // Any error from the subscribe presenter shows the subscribe-failed toast, whatever
            // msg says.
            ToastUtils.showLong(this, "订阅失败");
        }

        @Override
        public void showException(String msg) {

        }

        @Override
        public void showNetError() {

        }

        // Result of a subscribe or unsubscribe: always posts a column-refresh event. When the
        // server message matches exactly and the call succeeded, it records the new state in
        // mCache under PER_EPAPER_SELECTOR plus the column name and calls subscribeSuccess or
        // cancleSubscribe in the page. refreshView later reads that cache entry into name.
        @Override
        public void loadCommentData(SubmitColumnsBean submitArticles) {
            EventBus.getDefault().post(new MessageEvent.refreshColumnsMessageEvent("UpdateColumnsRefresh"));
            if (submitArticles != null) {
                if (TextUtils.equals("订阅成功", submitArticles.getMsg()) && submitArticles.isSuccess()) {
                    mCache.put("PER_EPAPER_SELECTOR" + newsDetailResponse.fullColumn, "已订阅");
                    String baseJS = "javascript:subscribeSuccess()";
                    if (mWebView != null) {
                        mWebView.loadUrl(baseJS);
                    }
                } else if (TextUtils.equals("取消订阅成功", submitArticles.getMsg()) && submitArticles.isSuccess()) {
                    mCache.put("PER_EPAPER_SELECTOR" + newsDetailResponse.fullColumn, "订阅");
                    String baseJS = "javascript:cancleSubscribe()";
                    if (mWebView != null) {
                        mWebView.loadUrl(baseJS);
                    }
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {

        }

        @Override
        public void onFail(Object result) {

        }

        // For each image a pool thread downloads the original through Glide, whose get() blocks
        // that pool thread. Then, on the UI thread, it calls the page's replaceContentImage with
        // "replaceimage", the URL, "~" and the local file path; refreshView set each <img> id to
        // the same URL. Failed downloads are skipped silently, leaving the placeholder.
        private void getArticleImage() {
            final ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();
            if (newsDetailResponse != null && newsDetailResponse.images != null && newsDetailResponse.images.size() > 0) {
                for (final NewsDetailResponse.ImagesBean imagesBean : newsDetailResponse.images) {
                    try {
                        threadPoolManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final String url = imagesBean.imgUrl;
                                    final File imageFile = Glide.with(ReaderApplication.getInstace())
                                            .load(url)
                                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final String sendData = "replaceimage" + url + "~" + imageFile.getAbsolutePath();
                                            if (mWebView != null) {
                                                mWebView.loadUrl("javascript:replaceContentImage('" + sendData + "');");
                                            }
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Builds and loads the article page from the response JSON. It updates counts and comment
        // visibility, turns image placeholders into <img> tags and appends one random ad. The
        // article.html template comes from the downloaded folder when "newsTemplateDown" is "true"
        // and from assets otherwise; "haha" becomes the body and "<%% titleTime %%>" the JSON
        // without content. The base URL points at the same folder so relative paths in the
        // template resolve. A null result is ignored.
        @Override
        public void refreshView(Object result) {
            if (result == null) {
                return;
            }
            String isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
            String path = FileUtils.getFile(ReaderApplication.getInstace(), "FounderReader" + File.separator + "localClientTemplate", FileUtils.getStorePlace()).getAbsolutePath();
            Log.i("path---", path);
            newsDetailResponse = NewsDetailResponse.objectFromData(result.toString());
            countPraise = newsDetailResponse.countPraise;
            // A missing or empty count shows 0; a non-numeric value leaves countComment at its
            // previous value.
            if (newsDetailResponse.countDiscuss == null || TextUtils.equals("", newsDetailResponse.countDiscuss)) {
                countComment = 0;
            } else {
                try {
                    countComment = Integer.valueOf(newsDetailResponse.countDiscuss);
                } catch (Exception e) {

                }
            }
            discussClosed = newsDetailResponse.discussClosed;
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }

            praiseNumTV.setText("" + countPraise);

            commentNumTV.setText("" + countComment);

            String newstime = newsDetailResponse.publishTime;

            // Keeps the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" value becomes "yyyy-MM-dd
            // HH:mm"; shorter values stay as they are.
            if (newstime != null && newstime.length() >= 16) {
                newstime = newstime.substring(0, 16);
            }

            String newsSource = "";
            if (newsDetailResponse.source != null) {
                newsSource = newsDetailResponse.source.toString();
            }
            if (newsSource != null && newsSource.length() > 0) {
                newsSource += " ";
            } else if ("null".equals(newsSource)) {
            }

            String newsHtml = "";
            // Cached subscribe state for this column; a non-empty value makes
            // selectorSubscribeName send an unsubscribe.
            name = mCache.getAsString("PER_EPAPER_SELECTOR" + newsDetailResponse.fullColumn);

            // The template receives the article fields without content. Backslashes are doubled
            // and newlines dropped so the JSON can sit inside a quoted script string: the two
            // characters \n inside the JSON text become \\n, and after the script parses its
            // string the JSON still holds the escape.
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result.toString());
            jsonObject.remove("content");
            String jsonString = jsonObject.toJSONString();
            Log.i("jsonString", jsonString);
            String replaceJson = jsonString.replace("\\", "\\\\").replace("\n", "");
            Log.i("replaceJson",replaceJson);
            Integer fileID = jsonObject.getInteger("fileID");
            Integer siteID = jsonObject.getInteger("siteID");
            Log.e("123","fileID========="+fileID);
            Log.e("123","siteID========="+siteID);

            String tempNewstext = newsDetailResponse.content;
            try {
                // Each image's placeholder text in the content becomes an <img>. Its onclick calls
                // tts_text.didTappedImage with the image's position and URL, its src is the
                // loading picture from the downloaded template ("true") or assets, and its id is
                // the image URL. An exception, for example from null content, stops the loop but
                // keeps the replacements already made.
                if (newsDetailResponse.images != null && newsDetailResponse.images.size() > 0) {
                    for (int i = 0; i < newsDetailResponse.images.size(); i++) {
                        NewsDetailResponse.ImagesBean imagesBean = newsDetailResponse.images.get(i);
                        if (isTemplateDown != null && !TextUtils.equals("", isTemplateDown)) {
                            if (TextUtils.equals("true", isTemplateDown)) {
                                placeholderImage = "file:///" + path + "/www/images/loading.png";
                            } else {
                                placeholderImageLoading = "file:///android_asset/www/images/loading.png";
                            }
                        } else {
                            placeholderImageLoading = "file:///android_asset/www/images/loading.png";
                        }
                        String placeholderString = imagesBean.placeholder;
                        String imgUrl = imagesBean.imgUrl;
                        if (isTemplateDown != null && !TextUtils.equals("", isTemplateDown)) {
                            if (TextUtils.equals("true", isTemplateDown)) {
                                imgTag = "<img onclick='tts_text.didTappedImage(" + i + ", \"" + imgUrl + "\");' src='" + placeholderImage + "' id='" + imgUrl + "' width=100%' />";
                            } else {
                                imgTag = "<img onclick='tts_text.didTappedImage(" + i + ", \"" + imgUrl + "\");' src='" + placeholderImageLoading + "' id='" + imgUrl + "' width=100%' />";
                            }
                        } else {
                            imgTag = "<img onclick='tts_text.didTappedImage(" + i + ", \"" + imgUrl + "\");' src='" + placeholderImageLoading + "' id='" + imgUrl + "' width=100%' />";
                        }
                        if (placeholderString != null && !TextUtils.equals("", placeholderString)) {
                            tempNewstext = tempNewstext.replace(placeholderString, imgTag);
                        }
                    }
                }
            } catch (Exception e) {

            }


            String advHtml = "";
            // Random.nextInt(size) makes each ad equally likely; the chosen one becomes a
            // full-width image link appended after the article body.
            if (newsDetailResponse.adv != null && newsDetailResponse.adv.size() > 0) {
                int position = 0;
                Random random = new Random();
                int i = random.nextInt(newsDetailResponse.adv.size());
                if (position > newsDetailResponse.adv.size()) {
                    position = 0;
                } else {
                    position = i;
                }
                NewsDetailResponse.AdvBean advBean = newsDetailResponse.adv.get(position);
                advHtml = "<a href=" + advBean.contentUrl + "><img src=" + advBean.imgUrl + " width='100%'; style='height:\'10%\''" + " /></a>";
            }
            newsHtml += tempNewstext;
            newsHtml += advHtml;
            String html = null;
            try {
                if (isTemplateDown != null && !TextUtils.equals("", isTemplateDown)) {
                    if (TextUtils.equals("true", isTemplateDown)) {
                        inputStream = new FileInputStream(path + "/www/html/article.html");
                        html = StreamUtils.InputStreanToString(inputStream, null);
                    } else {
                        inputStreamLoading = NewsDetailActivity.this.getAssets().open("www/html/article.html");
                        html = StreamUtils.InputStreanToString(inputStreamLoading, null);
                    }
                } else {
                    inputStreamLoading = NewsDetailActivity.this.getAssets().open("www/html/article.html");
                    html = StreamUtils.InputStreanToString(inputStreamLoading, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When the template cannot be read, html stays null and nothing is loaded, so the
            // loading indicator stays up.
            if (html != null) {
                String indexHtml = html.replace("haha", newsHtml).replace("<%% titleTime %%>",replaceJson);
                isExternalPageShown = false;
                if (isTemplateDown != null && !TextUtils.equals("", isTemplateDown)) {
                    if (TextUtils.equals("true", isTemplateDown)) {
                        mWebView.loadDataWithBaseURL("file:///" + path + "/www/html/article.html", filterHtml(indexHtml), "text/html","utf-8",null);
                    } else {
                        mWebView.loadDataWithBaseURL("file:///android_asset/www/html/article.html", filterHtml(indexHtml), "text/html","utf-8",null);
                    }
                } else {
                    mWebView.loadDataWithBaseURL("file:///android_asset/www/html/article.html", filterHtml(indexHtml), "text/html","utf-8",null);
                }
            }
        }

        // Removes paragraphs that hold only &nbsp; before the page is loaded.
        private String filterHtml(String html) {
            return html.replace("<p>&nbsp;</p>", "").replace("<p>&nbsp;</p>", " style=\"text-indent: 2em;\"");
        }

        // Fetches the article's statistics, calling onStart synchronously first. A successful
        // non-empty body goes to onSuccess as text; an unsuccessful response or a network failure
        // calls onFail(""). A successful but empty body calls neither, so the caller hears
        // nothing.
        public retrofit2.Call getArticleStat(final String aid, final CallBackListener callBackListener) {
            if (callBackListener != null) {
                callBackListener.onStart();
            }
            retrofit2.Call call = ApiMemberCenter.getInstance().getMyComments(ApiMemberCenter.getInstance().getArticleStatCountUrl(aid));
            call.enqueue(new retrofit2.Callback() {

                @Override
                public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                    if (response != null && response.isSuccessful()) {

                        if (response.body() != null && !response.body().toString().equals("")) {
                            if (callBackListener != null) {
                                callBackListener.onSuccess(response.body().toString());
                                Log.e("新闻详情评论数", response.body().toString());
                            }
                        }

                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("");
                            // 失败的响应没有 body
                            Log.e("新闻详情评论数", "" + response);
                        }
                    }

                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                        Log.e("新闻详情评论数", t.toString());
                    }
                }
            });
            return call;
        }

        // Presenter callback: when statistics arrive, both on-screen counters are overwritten with
        // the server values.
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            if (articalStatCountBean != null) {
                commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            }
        }

        @Override
        public void onItemClick(View view) {

        }

        // Needs account, which RefereshColumnAll can fill after login. With an account it sends an
        // unsubscribe when name is non-empty and a subscribe otherwise, for this column and user.
        // Without one it shows the login-required toast and opens login.
        public void selectorSubscribeName() {
            if (account != null) {
                if (!TextUtils.equals("", name) && name != null) {
                    loadSubmitColunmsDate("" + newsDetailResponse.columnID, "" + account.getUid(), "cancel");
                } else {
                    loadSubmitColunmsDate("" + newsDetailResponse.columnID, "" + account.getUid(), "");
                }
            } else {
                ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                NewLogin();
            }
        }

        // Sticky, so a login completed on another screen is delivered as soon as this screen
        // registers; account is replaced only by redirect events that carry one.
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void RefereshColumnAll(MessageEvent.RefereshColumns event) {
            if (event.isRedirect && event.isSuccess != null) {
                account = event.isSuccess;
            }
        }

        // Hands the article title and column id to the login screen under the NewsLoginSubscribe
        // keys.
        private void NewLogin() {
            Intent intent = new Intent();
            intent.putExtra("NewsLoginSubscribe", newsTitles);
            intent.putExtra("NewsLoginSubscribeColumnID", columnID);
            intent.setClass(mContext, NewLoginActivity.class);
            startActivity(intent);
        }

        // The presenter is built on the first call only, so cid, uid and cancel reach its
        // constructor once; every call then runs start().
        public void loadSubmitColunmsDate(String cid, String uid, String cancel) {
            if (submitColunmsPresenterlml == null) {
                submitColunmsPresenterlml = new SubmitColumnsPresenterlml(cid, uid, cancel, this);
            }
            submitColunmsPresenterlml.start();
        }

        // Posts the toast to the UI thread so the presenter may call this from any thread.
        @Override
        public void showToast(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(mContext, msg);
                }
            });
        }

        // With guest commenting enabled, CommentActivity opens directly. Otherwise a signed-in
        // user with uType above 0, no mobile number and isMustBingPhone set to "1" is sent to bind
        // a phone first. Other signed-in users get CommentActivity and signed-out users the login
        // screen. isInput reaches only CommentActivity.
        public void gotoCommentActivity(boolean isInput) {
            Intent commentIntentViewer = new Intent();
            if (getResources().getBoolean(R.bool.is_guest_comment)) {//游客评论
                commentIntentViewer.setClass(mContext, CommentActivity.class);
                Bundle bundleVier = new Bundle();
                bundleVier.putBoolean("isInput", isInput);
                bundleVier.putInt("newsid", newsID);
                bundleVier.putString("topic", newsTitles);
                bundleVier.putInt("sourceType", 0);
                bundleVier.putInt("articleType", 0);
                bundleVier.putString("columnFullName", columnFullName);
                commentIntentViewer.putExtras(bundleVier);
            } else if (readApp.isLogins) {
                if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    commentIntentViewer.putExtras(bundle);
                    commentIntentViewer.setClass(mContext, NewRegisterActivity2.class);
                    ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg)); //请绑定手机号
                } else {
                    commentIntentViewer.setClass(mContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", isInput);
                    bundleVier.putInt("newsid", newsID);
                    bundleVier.putString("topic", newsTitles);
                    bundleVier.putInt("sourceType", 0);
                    bundleVier.putInt("articleType", 0);
                    bundleVier.putString("columnFullName", columnFullName);
                    commentIntentViewer.putExtras(bundleVier);
                }
            } else {
                commentIntentViewer.setClass(mContext, NewLoginActivity.class);
                ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
            }
            startActivity(commentIntentViewer);
        }

        // Collecting saves locally, and the buttons and toast follow whether that worked; the
        // collect analytics event is sent either way. Uncollecting deletes the local record, calls
        // showCollectBtn(!isSuccess) so the collect button returns only on success, and shows the
        // cancel toast regardless.
        public void collectOperator(boolean isCollect) {
            if (isCollect) {
                boolean isSuccess = CollectProviderManager.getInstance().saveNews(newsTitles, leftImageUrl, "" + newsID, "63", newsUrl);
                showCollectBtn(isSuccess);
                ToastUtils.showShort(mContext, isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                DataAnalysisService.getInstance();
                DataAnalysisService.ArticalCollectedEvent(columnFullName, "" + newsID);
            } else {
                boolean isSuccess = CollectProviderManager.getInstance().deleteNews("" + newsID);
                showCollectBtn(!isSuccess);
                ToastUtils.showShort(mContext, getResources().getString(R.string.collect_cancle));
            }
        }

        // isShow true means the article is collected: the cancel button shows and the collect
        // button hides.
        public void showCollectBtn(boolean isShow) {
            collectBtn.setVisibility(!isShow ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(!isShow ? View.GONE : View.VISIBLE);
        }

        // Praise cannot be withdrawn here. A praise saves locally, shows the success toast,
        // increments countPraise, posts a praise event with eventType "2" and pushes the new count
        // into the page; false only shows the already-praised toast.
        public void priseOperator(boolean isPrises) {
            if (isPrises) {
                isPrise = PriseProviderManager.getInstance().saveNews("" + newsID);
                showPriseBtn(isPrise);
                ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
                praiseNumTV.setText("" + ++countPraise);
                BaseService.getInstance().simplePostRequestNoHead(
                        getPriseUrl(),
                        getPriseMap("" + newsID, "2"),
                        null);
                updatePraiseCount(countPraise);
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.had_prise));
            }
        }

        public void showPriseBtn(boolean isShow) {
            praiseBtn.setVisibility(!isShow ? View.VISIBLE : View.GONE);
            praiseCancleBtn.setVisibility(!isShow ? View.GONE : View.VISIBLE);
        }

        // Fetches the app config, caches it as cache_config, reads webUrl for sharing and then
        // runs checkUpdate, showing a toast when a new version exists. Parse errors are swallowed.
        // A failed or unsuccessful request shows the update-error toast.
        private void checkNewVersionUpdate() {
            retrofit2.Call call = ApiWelcome.getInstance().getWelcomAppCinfig(ApiWelcome.getInstance().getWelcomAppConfigUrl());
            call.enqueue(new retrofit2.Callback() {
                @Override
                public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                    if (response != null && response.isSuccessful()) {
                        if (response.body() != null && response.body().toString() != null) {
                            mCache.put("cache_config", response.body().toString());
                            Log.e("getConfig", response.body().toString());
                            try {
                                Gson gson = new Gson();
                                ShareBean shareBean = gson.fromJson(response.body().toString(), ShareBean.class);
                                webUrl = shareBean.getWebUrl();
                                boolean isNewVersion = checkUpdate(true);
                                if (isNewVersion) {
                                    ToastUtils.showShort(mContext, "版本更新");
                                }
                            } catch (Exception e) {
                            }
                            call.cancel();
                        }
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.setting_update_error));
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    ToastUtils.showShort(mContext, getResources().getString(R.string.setting_update_error));
                }
            });
        }

        // Shares only when the title is non-empty. The link is webUrl + "/news.html?aid=" + id, so
        // id 42 ends in "/news.html?aid=42". The platform chosen just before with setPlatform
        // decides where it goes.
        public void shareShow() {
            String shareUrl = webUrl + "/news.html?aid=" + newsID;
            if (newsTitles != null && !newsTitles.equals("") && shareUrl != null && !shareUrl.equals("")) {
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                shareInfoBean.articleTitle = newsTitles;
                shareInfoBean.articleDesc = newsAbstract;
                shareInfoBean.imageUrl = leftImageUrl;
                shareInfoBean.url = shareUrl;
                shareInfoBean.articleID = "" + newsID;
                UmengShareUtils.getInstance().shareTo(this, shareInfoBean);
            }
        }

        private void setDefaultContentSize() {
        }

        // Calls the page's zoomFont with one of the codes sm, md, lg or hg; nothing happens once
        // the WebView has been destroyed.
        private void changeDefaultFontSize(String size) {
            String baseJS = "javascript:zoomFont('" + size + "')";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS);
            }

        }

        // Pushes the praise count into the page's updatePraiseCount after a local praise.
        private void updatePraiseCount(int praiseCount) {
            String baseJS = "javascript:updatePraiseCount('" + praiseCount + "')";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS);
            }

        }

        // Pushes a read count into the page's updateReadCount when the WebView still exists.
        private void updateReadCount(int readCount) {
            String baseJS = "javascript:updateReadCount('" + readCount + "')";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS);
            }

        }

        // Runs from the 2 s timer: hides the tips, records them as shown so initView never
        // inflates them again, and drops any pending copy of the runnable.
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(runnable);
        }

        // Starts the config and statistics requests and shows the loader with the content hidden.
        // It restores collect and praise state from the local stores, awards points for the
        // article, marks it read and loads it through the presenter. A locally praised article
        // shows countPraise plus one.
        @Override
        protected void initData() {
            checkNewVersionUpdate();
            getArticleStat(String.valueOf(newsID), new com.calnovex.cms.digital.model.CallBackListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {
                    Log.e("ArticalStatCountResult", result.toString());
                    // The static fields keep the latest statistics; only the discussion count is
                    // shown, set as text directly.
                    articalStatCountBean = ArticalStatCountBean.objectFromData((String) result);
                    Log.e("ArticalStatCountBean", articalStatCountBean.toString());
                    myCountDiscuss = articalStatCountBean.getCountDiscuss();
                    myCountClick = articalStatCountBean.getCountClick();
                    myCountPraise = articalStatCountBean.getCountPraise();
                    Log.e("Num", myCountClick + "  " + myCountDiscuss + "  " + myCountPraise);
                    commentNumTV.setText(myCountDiscuss);
                }

                @Override
                public void onFail(Object result) {
                    Log.e("ArticalStatCountResult", result.toString());
                }
            });
            //加载内容
            setLoading(true);
            showContentLayout(false);
            //是否收藏
            boolean isCollect = CollectProviderManager.getInstance().selectOneNews("" + newsID);
            showCollectBtn(isCollect);
            //是否点赞
            isPrise = PriseProviderManager.getInstance().selectOneNews("" + newsID);
            showPriseBtn(isPrise);
            praiseNumTV.setText(isPrise ? "" + (countPraise + 1) : "" + countPraise);
            //评论
            if (countComment > 0) {
                commentNumTV.setText("" + countComment);
            }
            //积分
            commitJifenUserBehavior(newsID);
            //标记为已读
            markReadStatus();
            //开始加载数据
            loadData();
        }

        // Pauses the video and, if speech is actively playing, pauses it too so the speech button
        // can resume it later.
        @Override
        protected void onPause() {
            super.onPause();
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.pause();
            }
            if (isReadyStartPlay) {
                if (ttsIsPlay) {
                    TTSPause();
                }
            }
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_newdetail;
        }

        @Override
        protected void getCommentBundleExtras(Bundle extras) {

        }

        // Reads the launch extras (missing ints read as 0), starts the voice-data request for this
        // column and article, and lets a non-empty "magic_window_id" other than "null" override
        // newsID. The override comes after getVoiceData, so that request keeps the id from the
        // extras.
        @Override
        protected void getBundleExtras(Bundle extras) {
            if (extras != null) {
                columnID = extras.getInt("column_id");
                contentUrl = extras.getString("column_url");
                newsID = extras.getInt("news_id");
                newsTitles = extras.getString("news_title");
                newsAbstract = extras.getString("news_abstract");
                leftImageUrl = extras.getString("leftImageUrl");
                countPraise = extras.getInt("countPraise");
                countComment = extras.getInt("countComment");
                discussClosed = extras.getInt("discussClosed");
                articleVersion = extras.getString("article_version");
                isactive = extras.getInt("isactive");
                audioUrl = extras.getString("article_audiourl");
                columnFullName = extras.getString("columnFullName");

                Log.e("123", "columnID=================" + columnID);
                Log.e("123", "fileID=================" + newsID);
                NewsDetailService.getVoiceData(columnID, newsID);
            }
            String magicParamsID = getIntent().getStringExtra("magic_window_id");
            if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
                newsID = Integer.parseInt(magicParamsID);
            }
        }

        @Override
        protected boolean isHideNavigation() {
            return false;
        }

        // Butter Knife routes these view ids here; most cases ignore fast repeat taps through
        // ViewUtil.isFastDoubleClick.
        @OnClick({R.id.lldetail_back, R.id.img_btn_comment_publish, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
                R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.layout_error, R.id.img_btn_commont_viewer, R.id.img_left_navagation_back,
                R.id.linear_edt_topic_input_topic, R.id.tv_detail_tts_play_pause_resume, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause,
                R.id.icon_iv_voice, R.id.voice_tv_acticletitle})
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.linear_edt_topic_input_topic:
                    if (!ViewUtil.isFastDoubleClick()) {
                        CommentDialog();
                    }
                    break;
                case R.id.lldetail_back: //返回按钮
                    if (!ViewUtil.isFastDoubleClick()) {
                        finish();
                    }
                    break;
                case R.id.img_btn_comment_publish://评论按钮
                    if (!ViewUtil.isFastDoubleClick()) {
                        gotoCommentActivity(true);
                    }
                    break;

                case R.id.img_btn_commont_viewer://评论按钮
                    if (!ViewUtil.isFastDoubleClick()) {
                        gotoCommentActivity(true);
                    }

                    break;
                // Collecting and uncollecting need a signed-in account, otherwise login opens. The
                // server call carries the static uid from initView and 1 to collect or 0 to
                // uncollect, alongside the local change made by collectOperator.
                case R.id.img_btn_detail_collect://收藏按钮
                    if (readApp.isLogins&&getAccountInfo() != null) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            MemberCenterService.getInstance().collectArticle(newsID, NewsDetailService.uid, 1, NewsDetailActivity.this);
                            collectOperator(true);
                            Log.e("aaaaa", "收藏");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, NewLoginActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.img_btn_detail_collect_cancle://取消收藏按钮
                    if (readApp.isLogins&&getAccountInfo() != null) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            collectOperator(false);
                            MemberCenterService.getInstance().collectArticle(newsID, NewsDetailService.uid, 0, NewsDetailActivity.this);
                            CollectProviderManager.getInstance().deleteNews(String.valueOf(newsID));
                            Log.e("aaaaa", "取消收藏");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, NewLoginActivity.class);
                        startActivity(intent);
                    }

                    break;
                // Praising runs only while not yet praised. The cancel button calls
                // priseOperator(false), which only shows the already-praised toast.
                case R.id.img_detail_praise://点赞按钮
                    if (!ViewUtil.isFastDoubleClick()) {
                        if (!isPrise) {
                            priseOperator(true);
                        }
                    }
                    break;
                case R.id.img_detail_praise_cancle://取消点赞按钮
                    if (!ViewUtil.isFastDoubleClick()) {
                        priseOperator(false);
                    }
                    break;
                case R.id.layout_error://重新加载
                    if (!ViewUtil.isFastDoubleClick()) {
                        setLoading(true);
                        isError = false;
                        layoutError.setVisibility(View.GONE);
                        loadData();
                    }
                    break;
                case R.id.img_left_navagation_back://返回键
                    finish();
                    break;
                case R.id.tv_detail_tts_play_pause_resume: //TTS控件
                    if (!ViewUtil.isFastDoubleClick()) {
                        ttsPlayController();
                        AnimUtils.showBackBtn(layoutVoice);
                    }

                    break;
                // Close: in audio mode AudioService is told to quit and the bar hides; in speech
                // mode the bar hides and speech is cancelled.
                case R.id.voice_layout_controller: //关闭
                    if (!ViewUtil.isFastDoubleClick()) {
                        if (isAudioOrVoice) {
                            killAudioPlayService();
                            isAudioOrVoice = false;
                        } else {
                            layoutVoice.setVisibility(View.GONE);
                            TTSCancel();
                        }
                    }
                    break;
                // In audio mode play/pause toggles on isAudioPlaying, posting stop or play events
                // and updating the page and icon. In speech mode the icon animation follows the
                // coming state change once speech has started, and ttsPlayController performs the
                // pause, resume or first start. The icon case below repeats the same logic.
                case R.id.voice_layout_controller_play_pause: //播放
                    if (!ViewUtil.isFastDoubleClick()) {

                        if (isAudioOrVoice) {
                            if (isAudioPlaying) {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.stop();
                                isAudioPlaying = false;
                                AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
                                audioServiceMessageEvent.isStop = true;
                                EventBus.getDefault().postSticky(audioServiceMessageEvent);

                                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                                audioDurationEvent.flag = 1;
                                audioDurationEvent.isCurPlaying = false;
                                if (newsTitles!=null&&!newsTitles.equalsIgnoreCase(AudioService.curArticleTitle)) {
                                    audioDurationEvent.duration = "0";
                                } else {
                                    audioDurationEvent.duration = AudioService.audioDurationStr;
                                }
                                loadHtmlAudioTime(audioDurationEvent);
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.start();
                                isAudioPlaying = true;
                                AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
                                audioServiceMessageEvent.isPlaying = true;
                                EventBus.getDefault().postSticky(audioServiceMessageEvent);

                                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                                audioDurationEvent.flag = 1;

                                if (newsTitles!=null&&!newsTitles.equalsIgnoreCase(AudioService.curArticleTitle)) {
                                    audioDurationEvent.isCurPlaying = false;
                                    audioDurationEvent.duration = "0";
                                } else {
                                    audioDurationEvent.isCurPlaying = true;
                                    audioDurationEvent.duration = AudioService.audioDurationStr;
                                }

                                loadHtmlAudioTime(audioDurationEvent);
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        } else {


                            if (newsDetailResponse != null && isReadyTTS) {
                                if (isReadyStartPlay) {
                                    if (ttsIsPlay) {
                                        animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                        animationDrawable.stop();
                                    } else {
                                        animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                        animationDrawable.start();
                                    }
                                }
                            }
                            ttsPlayController();
                        }
                    }
                    break;
                case R.id.icon_iv_voice:

                    if (!ViewUtil.isFastDoubleClick()) {
                        if (isAudioOrVoice) {
                            if (isAudioPlaying) {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.stop();
                                isAudioPlaying = false;
                                AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
                                audioServiceMessageEvent.isStop = true;
                                EventBus.getDefault().postSticky(audioServiceMessageEvent);

                                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                                audioDurationEvent.flag = 1;
                                audioDurationEvent.isCurPlaying = false;
                                if (newsTitles!=null&&!newsTitles.equalsIgnoreCase(AudioService.curArticleTitle)) {
                                    audioDurationEvent.duration = "0";
                                } else {
                                    audioDurationEvent.duration = AudioService.audioDurationStr;
                                }
                                loadHtmlAudioTime(audioDurationEvent);
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.start();
                                isAudioPlaying = true;
                                AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
                                audioServiceMessageEvent.isPlaying = true;
                                EventBus.getDefault().postSticky(audioServiceMessageEvent);

                                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                                audioDurationEvent.flag = 1;

                                if (newsTitles!=null&&!newsTitles.equalsIgnoreCase(AudioService.curArticleTitle)) {
                                    audioDurationEvent.isCurPlaying = false;
                                    audioDurationEvent.duration = "0";
                                } else {
                                    audioDurationEvent.isCurPlaying = true;
                                    audioDurationEvent.duration = AudioService.audioDurationStr;
                                }

                                loadHtmlAudioTime(audioDurationEvent);
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        } else {
                            if (newsDetailResponse != null && isReadyTTS) {
                                if (isReadyStartPlay) {
                                    if (ttsIsPlay) {
                                        animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                        animationDrawable.stop();
                                    } else {
                                        animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                        animationDrawable.start();
                                    }
                                }
                            }
                            ttsPlayController();
                        }
                    }
                    break;
                // Opens the article whose audio is playing when this page's title is null or
                // differs from both nextNewsTitle and AudioService.curArticleTitle. With no map
                // yet it builds one from AudioService's response, typed "0" only when that
                // response has related items.
                case R.id.voice_tv_acticletitle:
                    if (!ViewUtil.isFastDoubleClick()) {
                        if (newsTitles==null||(!newsTitles.equalsIgnoreCase(nextNewsTitle)&&!newsTitles.equalsIgnoreCase(AudioService.curArticleTitle))) {
                            Loger.e("voiceArticleClick ", newsTitles+" : "+nextNewsTitle+" : "+AudioService.curArticleTitle);
                            if (curNewsDetailInfo == null && AudioService.newsDetailResponse != null) {
                                curNewsDetailInfo = new HashMap<String, String>();
                                curNewsDetailInfo.put("countPraise", AudioService.newsDetailResponse.countPraise + "");
                                curNewsDetailInfo.put("fileID", AudioService.newsDetailResponse.fileId + "");
                                curNewsDetailInfo.put("title", AudioService.newsDetailResponse.title + "");
                                curNewsDetailInfo.put("abstract", AudioService.newsDetailResponse.attAbstract + "");
                                curNewsDetailInfo.put("version", AudioService.newsDetailResponse.version + "");
                                curNewsDetailInfo.put("countPraise", AudioService.newsDetailResponse.countPraise + "");
                                curNewsDetailInfo.put("countPraise", AudioService.newsDetailResponse.countPraise + "");
                                curNewsDetailInfo.put("音频文件", AudioService.newsDetailResponse.音频文件 + "");
                                curNewsDetailInfo.put("voiceTitle", AudioService.newsDetailResponse.音频标题 + "");
                                if (AudioService.newsDetailResponse.getRelated() != null) {
                                    curNewsDetailInfo.put("articleType", "0");
                                }
                            }

                            onClickArticleTitle(curNewsDetailInfo);
                        }
                    }
            }
        }

        // Guest commenting, or a signed-in user who passes the phone-binding rule, gets the
        // bottom-sheet comment box set up for this article. Otherwise the phone-binding or login
        // screen opens; the intent starts only when one of those set a target class.
        private void CommentDialog() {
            if (getResources().getBoolean(R.bool.is_guest_comment)) {//游客评论
                setCommitData(0, newsID, newsTitles, mContext.getResources().getString(R.string.speak_more), 0, 0);
                showCommentComit(false);
                mMyBottomSheetDialog.show();

            } else {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewRegisterActivity2.class);

                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg)); //请绑定手机号
                    } else {

                        setCommitData(0, newsID, newsTitles, mContext.getResources().getString(R.string.speak_more), 0, 0);
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    intent.setClass(mContext, NewLoginActivity.class);
                }
                if (intent.getComponent() != null) startActivity(intent);
            }

        }

        //新闻详情相关新闻点击跳转到新闻详情
        public void onClickArticleTitle(HashMap<String, String> data) {
            String headerType = MapUtils.getString(data, "articleType");
            if (data != null) {
                int thisParentColumnId = columnID;
                String askTime = data.get(askStartTime);
                if (headerType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                    ActivityUtils.dealAsk(mContext, data);
                    finish();
                } else if (headerType.equalsIgnoreCase("0") || headerType.equalsIgnoreCase("2")) {
                    ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
                    finish();
                } else if (headerType.equalsIgnoreCase("1")) {
                    ActivityUtils.dealImageItemClick(mContext, data, thisParentColumnId);
                    finish();
                } else if (headerType.equalsIgnoreCase("4")) {
                    ActivityUtils.dealSpecial(mContext, data, false);
                    finish();
                } else if (headerType.equalsIgnoreCase("3")) {
                    ActivityUtils.dealAdItemClick(mContext, data, headerType);
                    finish();
                } else if (headerType.equalsIgnoreCase("6")) {
                    ActivityUtils.dealLive(mContext, data);
                    finish();
                } else if (headerType.equals("7")) {
                    ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
                    finish();
                } else if (headerType.equals("8")) {
                    ActivityUtils.dealAdItemClick(mContext, data, headerType);
                    finish();
                }
            }
        }

        // Hides the bar; only when AudioService is running does it post a sticky kill event and
        // mark audio as no longer playing.
        private void killAudioPlayService() {
            layoutVoice.setVisibility(View.GONE);
            if (AudioService.isServiceWork(mContext)) {
                AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
                audioServiceMessageEvent.isKill = true;
                EventBus.getDefault().postSticky(audioServiceMessageEvent);
                isAudioPlaying = false;
            }
        }

        // Like showContentLayout and setLoading below, it hops to the UI thread, so the presenter
        // may call it from any thread.
        @Override
        public void showError(boolean isShow, Throwable throwable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            });

        }

        @Override
        public void showContentLayout(boolean isShow) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void setLoading(boolean isLoading) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
            });

        }

        // Consumes every touch on the view bound to this resource id, so none reach the views
        // beneath it.
        @OnTouch(2131297992)
        public boolean onTouchEvent(View view) {
            return true;
        }

        // Single entry point for starting and toggling speech; does nothing until a response
        // exists and isReadyTTS is true. Once a sentence has begun it toggles pause and resume.
        // Otherwise it starts at sentence index 1, not 0, and shows the "nothing to play" toast
        // when the sentence list is empty.
        public void ttsPlayController() {
            if (newsDetailResponse != null && isReadyTTS) {
                if (isReadyStartPlay) {
                    if (ttsIsPlay) {//语音暂停
                        Loger.i(TAG_LOG, TAG_LOG + "--tts - pause");
                        TTSPause();
                    } else {//语音继续播放
                        Loger.i(TAG_LOG, TAG_LOG + "--tts - resume");
                        TTSResume();

                    }
                } else {//第一次播放
                    Loger.i(TAG_LOG, TAG_LOG + "--tts - start paly");
                    currentIndexP = 1;
                    if (currentIndexP <= contentParagraphListSingle.size() && contentParagraphListSingle.size() > 0) {
                        Loger.i(TAG_LOG, TAG_LOG + ",currentTTSContent:" + currentTTSContent);
                        getNextTTSText();
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.detail_nothave_playcontent));
                    }

                }
            }
        }

        // Map key for an ask article's start time, read by onClickArticleTitle.
        private String askStartTime = "提问开始时间";
        private int mPercentForBuffering = 0;
        private int mPercentForPlaying = 0;
        // "cloud" selects the cloud branch in setTTSParam; any other value uses the local engine.
        private String mEngineType = "cloud";
        // Index into contentParagraphListSingle of the sentence being spoken. It starts at 1, is
        // reset to 1 by TTSCancel and ttsPlayController, and is advanced by onCompleted.
        private int currentIndexP = 1;
        private int positionP = 0;
        private String[] mCloudVoicersEntries;
        private String[] mCloudVoicersValue;
        private boolean isShowSpeechTSS = false;
        private boolean mIsErrorPage;
        private boolean ttsIsPlay = false;
        // <p> index highlighted by changeWebViewFontColorBg; indexP and indexPSingle below are
        // where that search resumes for the next sentence.
        private int currentIndexPTemp = 1;
        private String currentTTSContent = null;
        // Paragraph texts searched for the spoken sentence. contentParagraphListSingle and
        // contentParagraphMap are parallel lists of sentences and their paragraph tags, rebuilt
        // together in getTTSText.
        private List<String> contentParagraphList = new ArrayList<>();
        private List<String> contentParagraphListSingle = new ArrayList<>();
        private List<TTSContentBean> contentParagraphMap = new ArrayList<>();
        private int indexP = 1;
        private int indexPSingle = 1;
        private int currentIndexPSingle = 0;
        private boolean isP = false;
        private int isPTime = 0;
        private int scrollHeight = 100;

        // Not sticky, so only events posted while this screen is registered push the user info
        // into the page.
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(DetailMessageEvent detailMessageEvent) {
            if (detailMessageEvent != null && detailMessageEvent.isNewDetail) {
                loadHtmlActiveAlertDialog();
            }
        }

        // Sticky, so AudioService's last duration event arrives as soon as this screen registers.
        // It sets the progress maximum and forwards a non-empty duration to the page. When the
        // event names an article it stores that title in nextNewsTitle and its map for the title
        // tap, and shows the voice bar; if that article is not this one, the page is told it is
        // not the current item.
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void getAudioDuration(AudioDurationEvent audioDurationEvent) {
            audioProgressBar.setMax(audioDurationEvent.durationInt);

            if(audioDurationEvent!=null&&audioDurationEvent.duration.length()>0){
                loadHtmlAudioTime(audioDurationEvent);
            }

            if (audioDurationEvent.curNewsDetailInfo != null) {
                nextNewsTitle = audioDurationEvent.curNewsDetailInfo.get("title");
                Loger.e("refreshView 2 nextNewsTitle ", nextNewsTitle);
                curNewsDetailInfo = audioDurationEvent.curNewsDetailInfo;

                if (newsDetailResponse != null && !StringUtils.isBlank(newsDetailResponse.音频标题)) {
                    voiceArticleTitle.setText(newsDetailResponse.音频标题);
                } else {
                    voiceArticleTitle.setText(nextNewsTitle);
                }

                layoutVoice.setVisibility(View.VISIBLE);
                Loger.e("layoutVoice visible", "getAudioDuration");

                if (newsTitles!=null&&!newsTitles.equalsIgnoreCase(nextNewsTitle)) {
                    AudioDurationEvent audioDurationEvent1 = new AudioDurationEvent();
                    audioDurationEvent1.flag = 1;
                    audioDurationEvent1.isCurPlaying = false;
                    audioDurationEvent1.duration=audioDurationEvent.duration;

                    loadHtmlAudioTime(audioDurationEvent1);
                }
            }
        }

        // Title of the article AudioService last reported; the title tap compares against it.
        String nextNewsTitle;
        // Toggle for taps on the audio already held by AudioService; false means the next tap
        // pauses.
        boolean isSameVideo = false;
        // Latest player position in milliseconds, written by updateThread.
        int audioDuration;

        // Audio-finished event: acts only when it names the URL AudioService currently holds, then
        // tells the page playback stopped at "0" and hides the bar.
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void closeCurPageAudioController(AudioMessageEvent audioMessageEvent) {
            if (audioMessageEvent != null && audioMessageEvent.isAudioCompletion && audioMessageEvent.audioUrl != null && audioMessageEvent.audioUrl.equalsIgnoreCase(AudioService.curAudioUrl)) {
                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.duration = "0";
                audioDurationEvent.flag = 1;
                audioDurationEvent.isCurPlaying = false;

                loadHtmlAudioTime(audioDurationEvent);
                layoutVoice.setVisibility(View.GONE);
            }
        }

        // Also receives the sticky events this activity posts, so a kill from killAudioPlayService
        // or clientplayvoice hides the bar and leaves audio mode here; isNext resets progress for
        // the following track.
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void closeCurPageAudioController(AudioServiceMessageEvent audioServiceMessageEvent) {
            if (audioServiceMessageEvent != null && audioServiceMessageEvent.isNext) {
                audioProgressBar.setProgress(0);
            }
            if (audioServiceMessageEvent != null && audioServiceMessageEvent.isKill) {
                layoutVoice.setVisibility(View.GONE);
                isAudioOrVoice = false;
            }
        }

        // Replaces title, image and id from the simple detail and sets the praise count through a
        // post on the view, which runs it on the UI thread. A presenter already built by loadData
        // keeps the id it was created with.
        public void setNewsSimpleDetail(final NewsSimpleDetail newsSimpleDetail) {
            this.newsSimpleDetail = newsSimpleDetail;
            if (newsSimpleDetail != null) {
                newsTitles = newsSimpleDetail.title;
                leftImageUrl = newsSimpleDetail.pic1;
                newsID = newsSimpleDetail.fileID;
                if (praiseNumTV != null) {
                    praiseNumTV.post(new Runnable() {
                        @Override
                        public void run() {
                            praiseNumTV.setText(newsSimpleDetail.countPraise + "");
                        }
                    });
                }
            }
        }


        // Builds the presenter once with the ids known at that moment and reuses it for retries
        // from the error layout; each call starts it and requests the counts that arrive in
        // getArticleStatCount.
        public void loadData() {
            if (presenter == null) {
                presenter = new NewsDetailPresenter(columnID, newsID, contentUrl, articleVersion);
                presenter.setView(this);
            }
            presenter.start();
            presenter.getArticleStatCount(String.valueOf(newsID));

        }

        // Lets the video player resume its own state when the screen returns to the foreground.
        @Override
        protected void onResume() {
            super.onResume();
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onResume();
            }
        }

        // Restarts video playback when returning to the screen after it was stopped.
        @Override
        protected void onRestart() {
            super.onRestart();
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.start();
            }
        }

        // Teardown order: stop the load timer and audio polling, destroy the video player, and
        // post a sticky AudioMessageEvent when this screen started playback (isBind) so the next
        // screen gets the playback state. It then detaches both presenters, removes the WebView
        // from its container before destroying it, stops and destroys the synthesizer, sends leave
        // analytics, unregisters from EventBus and stops NewsDetailService.
        @Override
        protected void onDestroy() {
            super.onDestroy();
            pause();
            handlerAudio.removeCallbacks(updateThread);
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;
            }
            Loger.e("newsDetailService", "newsDetailService:" + isBind);
            if (isBind) {
                AudioMessageEvent audioMessageEvent = new AudioMessageEvent();
                audioMessageEvent.isNewDetail = true;
                audioMessageEvent.isPlaying = true;
                audioMessageEvent.newsDetailResponse = newsDetailResponse;
                audioMessageEvent.aduioArticleColumnID = columnID;
                EventBus.getDefault().postSticky(audioMessageEvent);
                Loger.e("newsDetailService", "newsDetailService postSticky");
            }
            if (submitColunmsPresenterlml != null) {
                submitColunmsPresenterlml.detachView();
            }
            if (presenter != null) {
                presenter.detachView();
            }
            if (flNewsDetailWebViewContaner != null) {
                flNewsDetailWebViewContaner.removeView(mWebView);
            }
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            if (mTts != null) {
                try {
                    mTts.stopSpeaking();
                    mTts.destroy();
                } catch (Exception e) {

                }
            }
            commitDataBackAnalysis(columnFullName, columnID + "");
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, NewsDetailService.class));

        }

        @Override
        protected void onStop() {
            super.onStop();
        }


        // Only when ReadStatusHelper reports marking as enabled: posts a read event with eventType
        // "0" and records the id as read locally.
        private void markReadStatus() {
            if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                BaseService.getInstance().simplePostRequestNoHead(
                        getPriseUrl(),
                        getPriseMap("" + newsID,"0"),
                        null);
                ReadStatusHelper.newsRead(mContext, newsID);
                boolean isRead = ReadStatusHelper.isRead(mContext, newsID);
                Loger.i(TAG_LOG, TAG_LOG + "--isRead--" + isRead);
            }
        }

        private SpeechSynthesizer mTts;
        // Any non-zero init code shows the live_init_error message with the code appended.
        private InitListener mTtsInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG_LOG, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtils.showShort(mContext, getResources().getString(R.string.live_init_error) + code);
                }
            }
        };

        // Keeps ttsIsPlay, isReadyStartPlay and the button label in step with the engine; labels
        // go through setTTSBtnText, which posts to the UI thread.
        private SynthesizerListener mTtsListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                Loger.i(TAG_LOG, TAG_LOG + "--tts - start - play-mTtsListener");
                isReadyStartPlay = true;
                ttsIsPlay = true;
                setTTSBtnText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                Loger.i(TAG_LOG, TAG_LOG + "--tts - start - pause-mTtsListener");
                ttsIsPlay = false;
                setTTSBtnText(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Loger.i(TAG_LOG, TAG_LOG + "--tts - start - resume-mTtsListener");
                ttsIsPlay = true;
                setTTSBtnText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                mPercentForBuffering = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                mPercentForPlaying = percent;
                Loger.i(TAG_LOG, TAG_LOG + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            // After each sentence: clears the highlight and advances, speaking the next sentence
            // while any remain; otherwise the cursors reset and the button shows the play label.
            // An error shows the engine's description and stops advancing. isReadyStartPlay is
            // cleared in every case and set again by the next sentence's onSpeakBegin. Example:
            // with 3 sentences, finishing index 2 makes currentIndexP 3, which exceeds 2, so
            // playback ends.
            @Override
            public void onCompleted(SpeechError error) {
                if (error == null) {
                    Loger.i(TAG_LOG, TAG_LOG + ",onCompleted-currentIndexP:" + currentIndexP + " ,sum: " + (contentParagraphList.size() - 1));
                    clearWebViewFontColorBg();
                    currentIndexP++;
                    if (currentIndexP <= contentParagraphListSingle.size() - 1) {
                        getNextTTSText();
                    } else {
                        isReadyStartPlay = false;
                        ttsIsPlay = false;
                        indexP = 1;
                        indexPSingle = 1;
                        setTTSBtnText(getResources().getString(R.string.detail_playing));
                    }
                } else if (error != null) {
                    ToastUtils.showShort(mContext, error.getPlainDescription(true));
                }
                isReadyStartPlay = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }
        };
        // Default voice; initView replaces it with the tts_voice_name resource and setTTSParam may
        // replace it again from the preferences.
        private String voicer = "vixm";

        // After the normal back handling, deletes the cached article.js under
        // localClientTemplate/android in the files directory; a missing file just makes delete
        // return false.
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate/android";
            Loger.e("folderName: ", folderName + "/article.js");
            try {
                boolean isDelete = new File(folderName + "/article.js").delete();
                Loger.e("delete", "" + isDelete);
            } catch (Exception e) {
            }
            this.finish();
        }

        // Calls the page's setVideoWidth once the page has loaded.
        public void setAllVideoWidth() {
            String baseJS = "javascript:setVideoWidth()";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS);
            }

        }

        // Set when this screen starts AudioService playback, so onDestroy posts the hand-over
        // event.
        private boolean isBind = false;

        // Opens the link and ad detail screen with the current title, id and image, type "8" and
        // comments open; the adv_detail branch swaps these fields in before calling.
        private void openAdvDetailActivity() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitles);
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsID);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }

        // Returning false leaves every touch for the WebView to handle as usual.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

        // Detects a two-finger pinch without consuming it: the finger distance is measured when
        // the second finger lands and again when one lifts. Spreading by more than 100 px raises
        // the font one step and pinching by more than 100 px lowers it, within 0 to 3, saving the
        // index and toasting the size; at either end a limit toast shows instead. Example: index 1
        // and distance 200 to 350 gives +150, so index 2 and "lg".
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                //非主点按下
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ev.getPointerCount() == 2) {
                        //计算两点距离
                        downLenght = getDistance(ev);
                    }
                    break;
                //非主点抬起
                case MotionEvent.ACTION_POINTER_UP:
                    if (ev.getPointerCount() == 2) {
                        //计算两点距离
                        upLenght = getDistance(ev);
                        String currentFontIndex = "1";
                        Loger.e("ACTION_POINTER_UP", downLenght + " : " + upLenght + " :" + (upLenght - downLenght));
                        currentFontIndex = mCache.getAsString("detailFontSize");

                        if(!StringUtils.isNotNull(currentFontIndex)){
                            currentFontIndex="1";
                        }
                        int index=Integer.parseInt(currentFontIndex);
                        if (upLenght - downLenght > 100) {
                            if (index < 3) {
                                changeDefaultFontSize(allFontSize[++index]);
                                ToastUtils.showShort(this, getResources().getString(R.string.detail_cur_fontsize) + allFontSizeDes[index]);
                                mCache.put("detailFontSize", index+"");
                            } else if(index == 3){
                                ToastUtils.showShort(this, getResources().getString(R.string.detail_cur_fontsize_big));
                            }
                        } else if (upLenght - downLenght < -100) {
                            if (index > 0) {
                                changeDefaultFontSize(allFontSize[--index]);
                                ToastUtils.showShort(this, getResources().getString(R.string.detail_cur_fontsize) + allFontSizeDes[index]);
                                mCache.put("detailFontSize", index + "");
                            } else if(index==0){
                                ToastUtils.showShort(this, getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }
                        }
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        //计算两点之间距离
        private double getDistance(MotionEvent ev) {
            // Straight-line distance between pointers 0 and 1; points (0,0) and (300,400) give
            // 500.
            float x = ev.getX(0) - ev.getX(1);
            float y = ev.getY(0) - ev.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        // With a signed-in account, calls the page's clientCallHtml with the full name (empty when
        // blank), mobile number and uid. Then, unless an in-place external page is shown, it calls
        // postUserInfo with Account.getPostUserInfo built from the account and the "password"
        // value in "user_info" preferences, defaulting to "0". Without an account it does nothing.
        private void loadHtmlActiveAlertDialog() {
            final Account account = getAccountInfo();
            if(account!=null){
                Loger.e("newsdetail loadHtmlActiveAlertDialog:",  GsonUtils.object2String(account));
                final String displayName = StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName();
                final String userPhone = account.getMobile();
                final int userID = account.getUid();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.e("newsdetail runOnUiThread:", displayName+" : "+userPhone+" : "+userID);
                        mWebView.loadUrl("javascript: clientCallHtml('" + displayName + "','" + userPhone + "','" + userID + "')");
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isExternalPageShown) {
                            return;
                        }
                        SharedPreferences sharedPreferences = getSharedPreferences("user_info", 0);
                        String passwordMD5 = sharedPreferences.getString("password", "0");
                        mWebView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, passwordMD5) + "')");
                    }
                });
            }
        }

        // Serialises the event with AudioDurationEvent.objectToString and passes it to the page's
        // audioContrl, posted to the UI thread so click handlers and EventBus subscribers can all
        // call it.
        private void loadHtmlAudioTime(final AudioDurationEvent audioDurationEvent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Loger.e("loadHtmlAudioTime", "load start");
                    mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(audioDurationEvent) + "')");
                    Loger.e("loadHtmlAudioTime", "load end");
                }
            });
        }
    }


}
