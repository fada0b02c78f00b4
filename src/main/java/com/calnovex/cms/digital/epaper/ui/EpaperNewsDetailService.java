/*
 * Runs the epaper article detail screen as an activity nested inside a service whose only role is
 * to be started and stopped alongside it. The activity asks a presenter for the article. When the
 * presenter calls refreshView, the activity loads a local HTML template into the WebView. After
 * the page finishes it pulls the paragraph text out through JavaScript for read-aloud, reapplies
 * the saved font size and shows the bottom bar. Read-aloud speaks one sentence at a time,
 * highlights that sentence in the page and moves on when each sentence completes. Links clicked in
 * the page are intercepted and sent to image, video, login, ad or web screens, and pinch gestures
 * step the font size.
 */
package com.calnovex.cms.digital.epaper.ui;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.activity.VideoViewActivity;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.MapUtils;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.epaper.p.EpaperNewsDetailPresenter;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService;
import com.calnovex.cms.newsdetail.LinkWebViewActivity;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.bean.TTSContentBean;
import com.calnovex.cms.newsdetail.model.CollectProviderManager;
import com.calnovex.cms.newsdetail.model.DetailMessageEvent;
import com.calnovex.cms.newsdetail.model.PriseProviderManager;
import com.calnovex.cms.newsdetail.model.UserBehaviorService;
import com.calnovex.cms.newsdetail.v.INewsDetailView;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.StatusBarUtil;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service holds no state and does no work. onStartCommand only logs and returns
 * START_NOT_STICKY, so the system does not recreate it after killing it, and onBind returns null
 * so it cannot be bound. The activity starts it in initView and stops it in onDestroy.
 */
public class EpaperNewsDetailService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Loger.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Endpoint that priseOperator posts the praise event to.
     */
    private static String getPriseUrl() {
        String url = "http://203.0.113.10/api/event";
        return url;
    }

    /**
     * Form parameters for the praise request: the post_sid string resource, the article id, and
     * fixed type and eventType codes.
     */
    private static HashMap getPriseMap(String newsId) {
        HashMap priseMap = new HashMap();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", "2");
        return priseMap;
    }


    /**
     * A static nested class, so the system can create the activity without an outer service
     * instance. getBundleExtras lets a magic_window_id string extra override the news_id extra.
     */
    @MLinkRouter(keys = {"newaircloud7"})
    public static class EpapaerNewsDetailActivity extends BaseActivity implements INewsDetailView, View.OnTouchListener {
        // Fields marked @Bind are assigned by the ViewBinder in bind and cleared in unbind, which
        // is why none of them is private.
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.avloadingprogressbar)
        public AVLoadingIndicatorView nfProgressBar;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        //底部
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        // This stays null unless initView inflates the first-show stub. hideFirstTips dereferences
        // it, so it must only be called after that inflation. The auto-hide in onPageFinished is
        // posted only under the same cache check that controls the inflation.
        public RelativeLayout layout_firsttips;
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;

        @Bind(R.id.webview_detail)
        public WebView mWebView;
        // initData sets this to the header URL followed by the article id. The login-check link
        // appends &uid= to it once and reloads it, and it is saved with a collected article.
        private String newsUrl;
        //tts
        @Bind(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @Bind(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;

        //网页翻页声音
        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;
        @Bind(R.id.icon_iv_voice)
        ImageView iconVoice;
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        AnimationDrawable animationDrawable;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        EpaperNewsDetailPresenter presenter;


        private NewsDetailResponse newsDetailResponse;
        private int newsID;
        private int columnID;
        private String contentUrl;
        private String newsTitle;
        private String leftImageUrl;
        private ArrayList<HashMap<String, String>> relatedArticles = new ArrayList<>();
        private boolean isRelatedArticle;

        // countPraise starts from the countPraise extra. initData shows countPraise + 1 when this
        // article is already praised locally. The praise callbacks increment it when the server
        // reply gives no usable count.
        private boolean isPrise = false;
        private int countPraise = 0;
        public String articleType;
        // Only FoodArticleType and ScoreArticleType select a different template in refreshView.
        // CommonArticleType is the type stored when the article is collected.
        public final static String ActivityArticleType = "64";
        public final static String FoodArticleType = "65";
        public final static String CommonArticleType = "99";

        public final static String VoteArticleType = "69";
        public final static String ScoreArticleType = "70";
        private String articleVersion = "";

        // Appended to the app files directory to form the WebView database and app-cache path.
        private static final String APP_CACHE_DIRNAME = "/webcache";
        // Pixel distances between the two fingers, taken when the second finger goes down and when
        // one of the two lifts. Their difference drives the font-size steps in dispatchTouchEvent.
        private double downLenght = 0;
        private double upLenght = 0;
        // Parallel arrays indexed by the detailFontSize cache value, 0 to 3. The first holds the
        // label shown in toasts; the second holds the token passed to the page's zoomFont. Index 1
        // is the default.
        private String[] allFontSizeDes = {"小", "中", "大", "超大"};
        private String[] allFontSize = {"sm", "md", "lg", "hg"};
        private Handler handler = new Handler();
        Runnable runnable;
        public static int fontSizeZoomRange = 5;
        private static final int M_ZOOM_RANGE = 5;

        //tts
        private boolean isShowSpeechTSS = false;
        private boolean ttsIsPlay = false;
        // 语音合成对象
        private SpeechSynthesizer mTts;
        // 默认发音人
        private String voicer = "vixm";
        // 缓冲进度
        private int mPercentForBuffering = 0;
        // 播放进度
        private int mPercentForPlaying = 0;
        // 引擎类型：云端/本地
        private String mEngineType = "cloud";
        //语音数据
        private List<String> contentParagraphList = new ArrayList<String>();
        // contentParagraphList holds whole paragraph texts, and contentParagraphListSingle holds
        // the sentences that are spoken one by one. contentParagraphMap pairs each sentence with
        // the index of the paragraph it came from, so the same index in the single list and in the
        // map refers to the same sentence.
        private List<String> contentParagraphListSingle = new ArrayList<String>();
        private List<TTSContentBean> contentParagraphMap = new ArrayList<TTSContentBean>();
        private String currentTTSContent = null;
        // Index in contentParagraphListSingle of the sentence being spoken. Playback starts at 1,
        // so the sentence at index 0 is not spoken.
        private int currentIndexP = 1;
        // Paragraph number of the highlighted sentence. The highlight script uses it as the index
        // into the page's p elements.
        private int currentIndexPTemp = 1;
        private int currentIndexPSingle = 0;
        // Start positions for the searches in changeWebViewFontColorBg, in contentParagraphList
        // and contentParagraphListSingle. Each highlight moves them to the match it found, so
        // repeated text later in the article is matched in order. TTSCancel and the end of
        // playback reset both to 1.
        private int indexP = 1;
        private int indexPSingle = 1;
        private boolean isP = false;
        private int isPTime = 0;
        private int scrollHeight = 100;
        private int positionP = 0;


        // The tts_setting preferences, from which setTTSParam reads the voice, speed, pitch,
        // volume and stream type.
        private SharedPreferences mSharedPreferences;
        private String[] mCloudVoicersEntries;
        private String[] mCloudVoicersValue;


        private String newsAbstract = "";

        // When this is 1, refreshView hides the comment button and the comment count.
        private int discussClosed = 0;
        private int countComment = 0;

        // Set when the page asks for a login check, and cleared when the user info is posted to
        // the page.
        public boolean isLoginReturn=false;

        // Only reports a failed engine initialisation as a toast; nothing else waits on this
        // callback.
        private InitListener mTtsInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG_LOG, "InitListener init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtils.showShort(mContext, "初始化失败,错误码：" + code);
                }
            }
        };


        // Synthesizer callbacks keep ttsIsPlay and the play button label in step with the engine.
        // setTTSBtnText goes through runOnUiThread, so these callbacks can update the label from
        // any thread.
        private SynthesizerListener mTtsListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                Loger.i(TAG_LOG, TAG_LOG + "--tts - start - play-mTtsListener");
                // A true value marks a session in progress, so ttsPlayController pauses or resumes
                // instead of starting from the first sentence.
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
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                // 合成进度
                mPercentForBuffering = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // 播放进度
                mPercentForPlaying = percent;
                Loger.i(TAG_LOG, TAG_LOG + "--tts -onSpeakProgress," + "percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            // Chains the sentences. It clears the old highlight, advances currentIndexP and speaks
            // the next sentence. After the last sentence it resets the indices and puts back the
            // play label. Example: with 4 sentences, finishing index 3 makes currentIndexP 4, and
            // since 4 > 3 playback ends.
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
                } else if (null != error) {
                    ToastUtils.showShort(mContext, error.getPlainDescription(true));
                }
                // This runs even when the next sentence has just been started. isReadyStartPlay
                // becomes true again only when onSpeakBegin fires for that sentence.
                isReadyStartPlay = false;

            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };


        //计时
        private boolean flag = false;
        // Load timer. start() in onCreate records the start time and launches MyThread, which
        // posts to handler1 every 100 ms while flag is true, and handler1 logs the elapsed time.
        // pause(), called in onPageFinished and onDestroy, ends the loop, so the last log line is
        // roughly the page load time.
        private long start;
        private long end;
        private Handler handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                end = System.currentTimeMillis() - start;
                Log.e("EpapaerNewsDetailTime", toTime(end));
            }
        };

        /**
         * 开始计时 开始时间
         */
        public void start() {
            start = System.currentTimeMillis();
            flag = true;
            new Thread(new MyThread()).start();
            Log.e("EpapaerNewsDetailTime", "开始计算时间");
        }

        /**
         * 暂停
         */
        public void pause() {
            flag = false;
            Log.e("EpapaerNewsDetailTime", "开始计算结束时间");
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            start();
        }

        /**
         * 将毫秒数换算成 分:秒:十分之一秒 格式
         */
        private String toTime(long ms) {
            // Minutes wrap at 60 and hours are dropped. Example: 125430 ms gives tenths 4, total
            // seconds 125, second 5 and minute 2, formatted as 02:05:4.
            long milliSecond = ms % 1000 / 100;
            long returnValue = ms / 1000;
            long second = returnValue % 60;
            returnValue /= 60;
            long minute = returnValue % 60;
            return String.format("%02d:%02d:%01d", minute, second, milliSecond);
        }

        public class MyThread implements Runnable {
            @Override
            public void run() {
                // flag is checked once per iteration, so after pause() the thread exits within
                // about one sleep period.
                while (flag) {
                    try {
                        //每100毫秒更新一次数据
                        Thread.sleep(100);
                        Message message = handler1.obtainMessage();
                        message.what = 1;
                        handler1.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Blank sentences are skipped by advancing currentIndexP and recursing until a non-blank
        // one is found or the list runs out. Running out here only shows the no-content toast and
        // resets no state.
        private void getNextTTSText() {
            if (currentIndexP <= contentParagraphListSingle.size() - 1) {
                currentTTSContent = contentParagraphListSingle.get(currentIndexP);
                if ((currentTTSContent != null && StringUtils.isBlank(currentTTSContent.trim()))) {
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


        private void TTSPlay(String text) {
            if (mTts != null) {
                // Html.fromHtml strips the markup so tags are not read aloud. The highlight is
                // applied only when startSpeaking returns 0.
                int code = mTts.startSpeaking(Html.fromHtml(text).toString(), mTtsListener);
                if (code == 0) {
                    changeWebViewFontColorBg();
                }
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        // All sentence and search indices are reset and the highlight is cleared before the engine
        // stops. This makes the next play start at sentence 1 and search from the top of the page.
        // The button label resets only when mTts exists.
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

        private void TTSPause() {
            if (mTts != null) {
                mTts.pauseSpeaking();
                ttsIsPlay = false;
                setTTSBtnText(getResources().getString(R.string.detail_going));
            }
        }

        private void TTSResume() {
            if (mTts != null) {
                mTts.resumeSpeaking();
                ttsIsPlay = true;
                setTTSBtnText(getResources().getString(R.string.detail_pause));
            }
        }

        private void setTTSBtnText(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        // Dereferences mTts and mSharedPreferences, which initView assigns just before calling
        // this. Clearing PARAMS first drops any earlier settings. In cloud mode the stored
        // voice_name_preference overrides the voicer taken from resources, and speed, pitch and
        // volume fall back to "50".
        private void setTTSParam() {
            // 清空参数
            mTts.setParameter(SpeechConstant.PARAMS, null);
            // 根据合成引擎设置相应参数
            if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
                mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
                // 设置在线合成发音人
                voicer = mSharedPreferences.getString("voice_name_preference", voicer);
                Loger.i(TAG_LOG, TAG_LOG + "-voicer:" + voicer);
                mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
                //设置合成语速
                mTts.setParameter(SpeechConstant.SPEED, mSharedPreferences.getString("speed_preference", "50"));
                //设置合成音调
                mTts.setParameter(SpeechConstant.PITCH, mSharedPreferences.getString("pitch_preference", "50"));
                //设置合成音量
                mTts.setParameter(SpeechConstant.VOLUME, mSharedPreferences.getString("volume_preference", "50"));
            } else {
                mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
                //设置本地合成发音人为空
                mTts.setParameter(SpeechConstant.VOICE_NAME, "");

            }
            //设置播放器音频流类型
            mTts.setParameter(SpeechConstant.STREAM_TYPE, mSharedPreferences.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

            // 设置音频保存格式与路径，路径在sd卡上需WRITE_EXTERNAL_STORAGE权限
            mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }

        @Override
        protected boolean ActivityIsBackUp() {
            return false;
        }

        @Override
        protected String ActivityTitle() {
            return null;
        }

        /**
         * 向左滑动调用方法
         */
        @Override
        public void leftMoveEvent() {
            // Opens the comment list without the input box, the same as the comment viewer button
            // but with no fast-click check.
            gotoCommentActivity(false);

        }

        /**
         * 向右滑动调用方法
         */
        @Override
        public void rightMoveEvent() {
            finish();
        }

        @Override
        public void setContentView(int layoutResID) {
            super.setContentView(layoutResID);
            // The status bar tint is applied right after the layout is set, and only above API 19.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color), 255);
            }
        }

        @Override
        protected void initView() {
            startService(new Intent(this, EpaperNewsDetailService.class));
            EventBus.getDefault().register(this);
            //webview
            mWebView.setOnTouchListener(this);
            //禁止横向滚动条
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓存模式

            // 根据屏幕密度设置初始缩放
            int screenDensity = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (screenDensity) {

                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
                default:
                    break;
            }


            final WebSettings webSettings = mWebView.getSettings();
            // JavaScript must stay enabled. The template calls zoomFont and postUserInfo and the
            // tts_text bridge, and all highlighting and scrolling is done by injected scripts.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);// 设置初始加载的比例

            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);

            if (android.os.Build.VERSION.SDK_INT >= 16) {
                // the template (news_detail.html) reads article.js beside it; it reaches no other origin
                webSettings.setAllowFileAccessFromFileURLs(true);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }

            // This replaces the LOAD_NO_CACHE mode set earlier; the last call wins.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            //使用localStorage则必须打开
            mWebView.getSettings().setDatabaseEnabled(true);

            String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
            Log.i("cachePath", cacheDirPath);
            mWebView.getSettings().setDatabasePath(cacheDirPath); //设置数据数库缓存路径
            mWebView.getSettings().setAppCachePath(cacheDirPath); // 设置 Application Caches 缓存目录
            mWebView.getSettings().setAppCacheEnabled(true); //开启缓存功能
            // 原来的userAgentString
            String ua = mWebView.getSettings().getUserAgentString();
            // 设置自己的UA，取原来的UA加上一些标识符
            mWebView.getSettings().setUserAgentString(ua + " xkyApp");
            if (Build.VERSION.SDK_INT >= 21) {
                mWebView.getSettings().setMixedContentMode(0);
            }
            Log.i("databasepath", mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);

            // Each time progress reaches 100 the stored font size is applied again, so any page
            // loaded in this WebView picks up the user's size.
            mWebView.setWebChromeClient(new WebViewCustomChromeClient(this) {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        Loger.i(TAG_LOG, TAG_LOG + "-onProgressChanged-");
                        setDefaultContentSize();
                    }
                }

            });

            mWebView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext()) {
                // Stops the load timer, shows the bottom bar and the content, and starts text
                // extraction for read-aloud. Automatic image loading is turned back on if it is
                // off. If the first-show tips have not been dismissed, meaning cache key "1" is
                // not yet "1", they hide themselves after 2 seconds.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    Loger.i(TAG_LOG, TAG_LOG + "-onPageFinished-");
                    pause();

                    loadArticalContentForTTs();
                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    if (!"1".equals(mCache.getAsString("1"))) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(runnable, 2000);
                    }
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Loger.e(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-" + "url-" + url);
                    if (url.contains("image") && url.contains("index")) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            // Example: a URL ending in index=3 splits on '=', giving strs[1] =
                            // "3", so the viewer opens at picture 3. With more '=' signs, strs[1]
                            // is only the text between the first two, and a non-numeric value
                            // makes parseInt throw.
                            String[] strs = url.split("=");
                            if (strs != null && strs.length >= 2) {
                                String curIndex = strs[1];
                                Intent intent = new Intent();
                                // The article and image index reach the viewer as a sticky
                                // EventBus event, not as intent extras.
                                EventBus.getDefault().postSticky(new DetailMessageEvent(newsID, 0, false, newsTitle, Integer.parseInt(curIndex), null));
                                intent.setClass(mContext, ImageViewActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    } else if (url.contains("video") && url.contains("url=")) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            // A limit of 2 keeps any later '=' inside the video URL. The substring
                            // then starts at the first "http". If there is no "http", indexOf
                            // gives -1 and Math.max keeps the whole remainder. Example:
                            // "video?url=abchttpX=1" gives "abchttpX=1", trimmed to "httpX=1".
                            String[] strs = url.split("=", 2);
                            if (strs != null && strs.length >= 2) {
                                String s = strs[1];
                                Loger.e("video", s);
                                Loger.e("video", s.substring(Math.max(0, s.indexOf("http"))));
                                // Any exception from the embedded video player falls back to
                                // VideoViewActivity with the same URL.
                                try {
                                    if (TbsVideo.canUseTbsPlayer(mContext)) {
                                        TbsVideo.openVideo(mContext, s.substring(Math.max(0, s.indexOf("http"))));
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, VideoViewActivity.class);
                                        intent.putExtra("url", s.substring(Math.max(0, s.indexOf("http"))));
                                        startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, VideoViewActivity.class);
                                    intent.putExtra("url", s.substring(Math.max(0, s.indexOf("http"))));
                                    startActivity(intent);
                                }

                            }
                        }
                    } else if (url.contains("clientplayvoice")) {
                        // Shows the voice bar with the article title and starts its animation.
                        // Read-aloud is then started only if nothing is playing. isReadyStartPlay
                        // is cleared first so ttsPlayController takes the
                        // start-from-first-sentence path, not pause or resume.
                        voiceArticleTitle.setText(newsTitle);
                        animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                        animationDrawable.start();
                        if (!ViewUtil.isFastDoubleClick()) {
                            runOnUiThread(new Runnable() {
                                              @Override
                                              public void run() {
                                                  layoutVoice.setVisibility(View.VISIBLE);
                                              }
                                          }
                            );

                            if (!ttsIsPlay) {
                                isReadyStartPlay = false;
                                ttsPlayController();
                            }
                        }
                    } else if (url.toLowerCase().contains("checkuserlogin")) {
                        // When logged out, this opens the login screen with isdetail set. When
                        // logged in, it appends the uid to newsUrl at most once, reloads it and
                        // posts the user info to the page. isLoginReturn is set in both cases.
                        if (getAccountInfo() == null) {
                            isLoginReturn=true;
                            Intent intent = new Intent();
                            intent.setClass(EpapaerNewsDetailActivity.this, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            isLoginReturn=true;
                            Account account = getAccountInfo();
                            if (!newsUrl.contains("&uid=")) {
                                newsUrl = newsUrl + "&uid=" + account.getUid();
                            }
                            mWebView.loadUrl(newsUrl);
                            postUserInfoToHtml();
                        }
                    } else {
                        if (!ViewUtil.isFastDoubleClick()) {
                            HashMap<String, String> paramsMap = StringUtils.getUrlParamsMap(url);
                            // openAdvDetailActivity reads newsID, leftImageUrl and newsTitle from
                            // the fields. The ad's aid, imgUrl and title are swapped in for that
                            // call, and the article's own values are restored right after so later
                            // code sees the article again.
                            if (url.contains("adv_detail")) {
                                int articleNewsID = newsID;
                                String articleImageUrl = leftImageUrl;
                                String articleTitle = newsTitle;
                                newsID = MapUtils.getInteger(paramsMap, "aid");
                                leftImageUrl = MapUtils.getString(paramsMap, "imgUrl");
                                newsTitle = MapUtils.getString(paramsMap, "title");
                                openAdvDetailActivity();
                                newsID = articleNewsID;
                                leftImageUrl = articleImageUrl;
                                newsTitle = articleTitle;
                            } else if (!url.contains("xkyapp://appShare?") && ((URLUtil.isHttpUrl(url)) || (URLUtil.isHttpsUrl(url)))) {
                                // A link with xky_newpage=0 stays in this WebView. Any other http
                                // or https link opens in LinkWebViewActivity with the article
                                // title.
                                if (url.contains("xky_newpage=0")) {
                                    mWebView.loadUrl(url);
                                } else {
                                    Intent intent = new Intent(EpapaerNewsDetailActivity.this, LinkWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("title", newsTitle);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                }
                            }
                        }
                    }
                    return true;

                }

            });
            // The tips overlay is inflated until it has been dismissed once. A tap on it, or the
            // 2-second timer in onPageFinished, stores "1" under cache key "1", so later launches
            // skip it.
            if (!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();
                layout_firsttips = findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }
            //tts
            String isShowSpeechTSSStr = mContext.getString(R.string.isShowSpeechTSS);
            // Read-aloud is on only when the isShowSpeechTSS string resource is exactly "1".
            // Otherwise mTts stays null, and the TTS methods do nothing or show a toast.
            if (!StringUtils.isBlank(isShowSpeechTSSStr) && isShowSpeechTSSStr.equals("1")) {
                isShowSpeechTSS = true;
            } else {
                isShowSpeechTSS = false;
            }
            // 初始化合成对象
            mSharedPreferences = this.getSharedPreferences("tts_setting", MODE_PRIVATE);
            // The resource value replaces the field default; setTTSParam may then replace it again
            // with the stored preference.
            voicer = getResources().getString(R.string.tts_voice_name);
            if (isShowSpeechTSS) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
                setTTSParam();
            }
            // The page script from js2JavaDocument calls tts_text.getTTSText. The bridge is
            // registered even when read-aloud is off, but that script is injected only when mTts
            // exists.
            mWebView.addJavascriptInterface(new SendTTSText(), "tts_text");

        }

        // Does nothing when logged out. On the UI thread it clears isLoginReturn and posts only
        // when the current page URL is under the local template directory or starts with a
        // non-blank header URL. The posted data includes the stored "password" preference, which
        // defaults to "0".
        private void postUserInfoToHtml() {
            final Account account = getAccountInfo();
            if (account != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn=false;
                        if (mWebView == null || !isArticlePage(mWebView.getUrl())) {
                            return;
                        }
                        SharedPreferences settings = getSharedPreferences("user_info", 0);
                        String passwordMD5 = settings.getString("password", "0");
                        mWebView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, passwordMD5) + "')");
                    }
                });
            }
        }

        // Matches pages loaded from the local template directory in the files dir, or from the
        // header URL. The isBlank check stops a blank header URL from being used as a prefix.
        private boolean isArticlePage(String pageUrl) {
            if (pageUrl == null) {
                return false;
            }
            String templateDir = "file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            String headerUrl = HeaderUrlUtils.getInstance().getHeaderUrl();
            return pageUrl.startsWith(templateDir)
                    || (!StringUtils.isBlank(headerUrl) && pageUrl.startsWith(headerUrl));
        }

        // Does nothing until the response has arrived and loadArticalContentForTTs has run. During
        // a session it pauses or resumes according to ttsIsPlay; otherwise it starts again at
        // sentence index 1, which needs a non-empty sentence list. The
        // tv_detail_tts_play_pause_resume click branch repeats the same logic.
        public void ttsPlayController() {
            //tts
            if (newsDetailResponse != null && isReadyTTS) {
                if (isReadyStartPlay) {
                    if (ttsIsPlay) {
                        Loger.i(TAG_LOG, TAG_LOG + "--tts - pause");
                        TTSPause();
                    } else {
                        Loger.i(TAG_LOG, TAG_LOG + "--tts - resume");
                        TTSResume();
                    }
                } else {
                    Loger.i(TAG_LOG, TAG_LOG + "--tts - start paly");
                    currentIndexP = 1;
                    // A one-sentence list passes this check, since 1 <= 1 and the size is above 0.
                    // getNextTTSText then finds index 1 out of range and shows the no-content
                    // toast.
                    if (currentIndexP <= contentParagraphListSingle.size() && contentParagraphListSingle.size() > 0) {
                        Loger.i(TAG_LOG, TAG_LOG + ",currentTTSContent:" + currentTTSContent);
                        getNextTTSText();
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }
            }
        }

        // isReadyTTS is set true at the end of every loadArticalContentForTTs, even with
        // read-aloud off. isReadyStartPlay means a session has started and has not yet finished or
        // been cancelled.
        private boolean isReadyTTS;
        private boolean isReadyStartPlay;

        // Collects the innerText of every p element in document order, joins the texts with "&&"
        // and passes the string to SendTTSText.getTTSText. The position of each paragraph here
        // becomes the p index the highlight script uses later. A paragraph that itself contains
        // "&&" is split into extra entries.
        private void js2JavaDocument() {
            String js = "function doGetTTSText(){\n" +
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
                    "}" +
                    "doGetTTSText()";
            // evaluateJavascript is used from KitKat on; older versions run the same script
            // through a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(js, null);
            } else {
                mWebView.loadUrl("javascript:" + js);
            }
        }

        // Starts the page extraction, then replaces contentParagraphList with paragraphs parsed
        // from the response content. getTTSText also appends the page's paragraphs to this list.
        // llDetailTTS stays hidden in both branches, so read-aloud is driven from the voice icon,
        // the voice link and the play button.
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


        // Removes every opening and closing span tag inside #doc-content-div while keeping their
        // text. This undoes the highlight, and it also strips any other span the article had in
        // that element.
        private void clearWebViewFontColorBg() {
            String jsClearColor = "function doClearTTSText(){\n" + "var contentElement = document.getElementById('doc-content-div');\n" + "var contentHTML = contentElement.innerHTML;\n" + "contentElement.innerHTML = contentHTML.replace(/<\\/?span[^>]*>/gi,'')};\n" + "doClearTTSText()";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsClearColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + jsClearColor);
            }
        }

        // Finds where the spoken sentence sits. From indexPSingle it looks for the entry whose
        // text equals currentTTSContent to get its paragraph number. It then scans
        // contentParagraphList from indexP for the first paragraph containing the sentence and
        // takes the start and end offsets. Example: "Hello." inside "Say it. Hello." gives start 8
        // and end 14. With no match, start and end stay 0 and currentIndexPTemp keeps its old
        // value.
        private void changeWebViewFontColorBg() {
            int start = 0;
            int end = 0;
            int isBreak = 0;
            for (int i = indexPSingle; i < contentParagraphListSingle.size(); i++) {
                String currentPStr = null;
                TTSContentBean currentPStrMap = contentParagraphMap.get(i);
                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean" + ",currentContent:" + currentTTSContent);
                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean" + ",currentIndexP:" + currentPStrMap.getIndexP() + ",content:" + currentPStrMap.getContentPSingle());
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
                            if (!StringUtils.isBlank(currentPStr)) {
                                // isBreak keeps only the first match and stops both loops.
                                if (currentPStr.indexOf(currentTTSContent) != -1 && isBreak == 0) {
                                    currentIndexPTemp = Integer.valueOf(indexPStr);
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-after:" + currentIndexPTemp + ",currentIndexP:" + currentIndexP);
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTTSContent);
                                    start = currentPStr.indexOf(currentTTSContent);
                                    end = start + currentTTSContent.length();
                                    indexP = j;
                                    indexPSingle = i;
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                    isBreak = 1;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (isBreak == 1) {
                    break;
                }
            }
            Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            // Wraps the first occurrence of the substring in paragraph number currentIndexPTemp in
            // a span with id speakingSpan, which webViewAutoScroll targets. Setting innerHTML from
            // innerText drops any other markup in that paragraph.
            String jsColor = "function doChangeTTSText(){\n" +
                    "                            var textEle = document.getElementsByTagName('p')[" + currentIndexPTemp + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<span id=\\\"speakingSpan\\\" style = \\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</span>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);" +
                    "}\n" +
                    "                            doChangeTTSText()";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + jsColor);
            }
            webViewAutoScroll();
        }

        // Animates the page over 1000 ms so the highlighted span sits 30 px below the top. The
        // script uses the page's jQuery $ and the #speakingSpan element.
        private void webViewAutoScroll() {

            String jsAutoScroll = "function webviewAutoScroll(){\n" +
                    "                    $('html, body').animate({\n" +
                    "                     scrollTop: $('#speakingSpan').offset().top - " + 30 + "\n" +
                    "                     },1000);\n" +
                    "                     }\n" +
                    "                     webviewAutoScroll()";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsAutoScroll, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",webViewAutoScroll:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + jsAutoScroll);
            }
        }


        // Marks the tips as seen and cancels the pending auto-hide.
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(runnable);
        }

        @Override
        protected void initData() {
            // 显示loading界面
            setLoading(true);
            showContentLayout(false);
            boolean isCollect = CollectProviderManager.getInstance().selectOneNews("" + newsID);
            showCollectBtn(isCollect);
            isPrise = PriseProviderManager.getInstance().selectOneNews("" + newsID);
            showPriseBtn(isPrise);
            praiseNumTV.setText(isPrise ? "" + (countPraise + 1) : "" + countPraise);
            markReadStatus();
            UserBehaviorService.getInstance().postUserBehavior("" + newsID, "3", "0", "0");
            newsUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + newsID;
            Loger.e("newsUrl", "epaperNewsDetailService: " + newsUrl);
            loadData();
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_digital_newdetail;
        }

        @Override
        protected void getBundleExtras(Bundle extras) {
            if (extras != null) {
                newsTitle = extras.getString("news_title");
                columnID = extras.getInt("column_id");
                newsID = extras.getInt("news_id");
                leftImageUrl = extras.getString("leftImageUrl");
                newsAbstract = extras.getString("news_abstract");
                countPraise = extras.getInt("countPraise");
                contentUrl = extras.getString("column_url");
                articleVersion = extras.getString("article_version");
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


        // A stored index past the end is clamped to the largest size; for example, "7" becomes 3
        // and applies "hg". With nothing stored, index 1 is applied and saved.
        private void setDefaultContentSize() {
            Loger.i(TAG_LOG, TAG_LOG + "-onProgressChanged-");
            String currentFontIndex = mCache.getAsString("detailFontSize");
            Loger.e("init data ", "" + currentFontIndex);
            if (StringUtils.isNotNull(currentFontIndex)) {
                int index = Integer.parseInt(currentFontIndex);
                if (index >= allFontSize.length) {
                    index = allFontSize.length - 1;
                }
                changeDefaultFontSize(allFontSize[index]);
            } else {
                // 默认为中号字体
                changeDefaultFontSize(allFontSize[1]);
                mCache.put("detailFontSize", "1");
            }
        }

        // Calls the page's zoomFont with the size token. The call is skipped once onDestroy has
        // nulled mWebView.
        private void changeDefaultFontSize(String fontSize) {
            String baseJS = "javascript:zoomFont('" + fontSize + "')";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS);
            }
        }


        @OnClick({R.id.icon_iv_voice, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.layout_error, R.id.lldetail_back, R.id.tv_detail_tts_play_pause_resume, R.id.voice_layout_controller})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.icon_iv_voice:
                    // The icon animation is toggled only during an active session, just before
                    // ttsPlayController flips between pause and resume. When ttsIsPlay is true the
                    // animation stops, matching the pause that follows.
                    if (newsDetailResponse != null && isReadyTTS && isReadyStartPlay) {

                        if (ttsIsPlay) {
                            animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animationDrawable.stop();
                        } else {
                            animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animationDrawable.start();
                        }
                    }
                    ttsPlayController();
                    break;
                case R.id.img_btn_commont_viewer://评论列表
                    if (!ViewUtil.isFastDoubleClick()) {
                        gotoCommentActivity(false);
                    }
                    break;
                case R.id.img_btn_comment_publish://评论写
                    if (!ViewUtil.isFastDoubleClick()) {
                        gotoCommentActivity(true);
                    }
                    break;
                case R.id.img_detail_praise://点赞
                    if (!ViewUtil.isFastDoubleClick() && !isPrise) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle://取消点赞
                    if (!ViewUtil.isFastDoubleClick()) {
                        priseOperator(false);
                    }
                    break;
                case R.id.img_btn_detail_share://分享
                    if (!ViewUtil.isFastDoubleClick()) {
                        shareShow();
                    }
                    break;
                case R.id.img_btn_detail_collect://收藏
                    if (!ViewUtil.isFastDoubleClick()) {
                        collectOperator(true);
                    }
                    break;
                case R.id.img_btn_detail_collect_cancle://取消收藏
                    if (!ViewUtil.isFastDoubleClick()) {
                        collectOperator(false);
                        CollectProviderManager.getInstance().deleteNews(String.valueOf(newsID));
                    }
                    break;
                case R.id.layout_error:
                    if (!ViewUtil.isFastDoubleClick()) {
                        loadData();
                    }
                    break;
                case R.id.lldetail_back:
                    if (!ViewUtil.isFastDoubleClick()) {
                        finish();
                    }
                    break;
                case R.id.tv_detail_tts_play_pause_resume:
                    if (newsDetailResponse != null && isReadyTTS) {
                        if (isReadyStartPlay) {
                            if (ttsIsPlay) {
                                Loger.i(TAG_LOG, TAG_LOG + "--tts - pause");
                                TTSPause();
                            } else {
                                Loger.i(TAG_LOG, TAG_LOG + "--tts - resume");
                                TTSResume();
                            }
                        } else {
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
                    break;
                // Closing the voice bar cancels read-aloud completely and resets every index.
                case R.id.voice_layout_controller:
                    if (!ViewUtil.isFastDoubleClick()) {
                        layoutVoice.setVisibility(View.GONE);
                        TTSCancel();
                    }
                    break;
            }
        }

        // Creates the presenter once, using the ids from the intent, and reuses it when the error
        // layout is tapped to retry. Each call starts the presenter and requests the stat counts
        // for this id.
        public void loadData() {
            if (presenter == null) {
                presenter = new EpaperNewsDetailPresenter(columnID, newsID, contentUrl, articleVersion);
                presenter.setView(this);
            }
            presenter.start();
            presenter.getArticleStatCount(String.valueOf(newsID));
        }

        @Override
        public void setLoading(boolean isLoading) {
            nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean isShow, Throwable t) {
            layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean isShow) {
            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void refreshView(Object object) {
            newsDetailResponse = (NewsDetailResponse) object;
            //discussClosed评论开关
            if (newsDetailResponse != null) {
                discussClosed = newsDetailResponse.discussClosed;
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    commontBtn.setVisibility(View.VISIBLE);
                    //评论数显示
                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                        commentNumTV.setVisibility(View.VISIBLE);
                        if (newsDetailResponse.countDiscuss != null && !"null".equals(newsDetailResponse.countDiscuss) && !"0".equals(newsDetailResponse.countDiscuss)) {
                            commentNumTV.setText("" + newsDetailResponse.countDiscuss);
                        }
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                }
            }

            // Food and score types use their own template files. Every other type uses
            // news_detail.html, with query parameters for the type, the sid resource, the voice
            // flag, the network state and, when logged in, uid and uname. TEMPLATE_URL is static
            // and is read only in the posted load just below.
            String tmplate = "file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            if ((articleType != null && articleType.equals(FoodArticleType))) {
                TEMPLATE_URL = tmplate + "food_template.html";
            } else if ((articleType != null && articleType.equals(ScoreArticleType))) {
                TEMPLATE_URL = tmplate + "content_template_gift.html";
            } else {
                Account account = getAccountInfo();
                String isLoginInfo = "";
                if (account != null) {
                    isLoginInfo = "&uid=" + account.getUid() + "&uname=" + account.getNickName();
                }
                String s = NetworkUtils.isWifi(mContext) ? "WIFI" : "no";
                TEMPLATE_URL = tmplate + "news_detail.html?type="
                        + "1"
                        + "&"
                        + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                        + "&showvoice=" + mContext.getString(R.string.isShowSpeechTSS) +
                        "&netStatus=" + s
                        + isLoginInfo;
            }
            Loger.i(TAG_LOG, TAG_LOG + "-TEMPLATE_URL-" + TEMPLATE_URL);
            if (mWebView != null && !StringUtils.isBlank(TEMPLATE_URL)) {
                // Posting queues the load on the WebView's message queue instead of running it
                // inside this callback.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(TEMPLATE_URL);
                    }
                });
            }

        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            if (articalStatCountBean != null) {
                //设置评论数
                commentNumTV.setText("" + articalStatCountBean.getCountDiscuss());
                //设置点赞数
                praiseNumTV.setText("" + articalStatCountBean.getCountPraise());
            }
        }


        @Override
        public void onItemClick(View v) {

        }

        @Override
        public void showToast(String msg) {
            ToastUtils.showShort(this, msg);
        }


        // Three outcomes. When logged out it opens login. When logged in with uType above 0, no
        // mobile number and isMustBingPhone "1", it opens phone binding and shows a toast.
        // Otherwise it opens CommentActivity, where isInput picks compose or list. getAccountInfo
        // is dereferenced whenever readApp.isLogins is true.
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (readApp.isLogins) {
                if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewRegisterActivity2.class);
                    ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    intent.setClass(mContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", isInput);
                    bundleVier.putInt("newsid", newsID);
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putInt("sourceType", 3);
                    bundleVier.putInt("articleType", 0);
                    intent.putExtras(bundleVier);
                }
            } else {
                intent.setClass(mContext, NewLoginActivity.class);
            }
            startActivity(intent);
        }


        // Saving shows the cancel button only if the save succeeded, and the analytics event is
        // sent either way. Deleting shows the collect button again only if the delete succeeded,
        // and the cancelled message is always shown.
        public void collectOperator(boolean isCollect) {
            if (isCollect) {
                boolean isSuccess = CollectProviderManager.getInstance().saveNews(newsTitle, leftImageUrl, "" + newsID, CommonArticleType, newsUrl);
                showCollectBtn(isSuccess);
                ToastUtils.showShort(mContext, isSuccess ? getString(R.string.base_save_success) : getString(R.string.base_save_fail));
                DataAnalysisService.getInstance();
                DataAnalysisService.ArticalCollectedEvent(newsTitle, "" + newsID);
            } else {
                boolean isSuccess = CollectProviderManager.getInstance().deleteNews("" + newsID);
                showCollectBtn(!isSuccess);
                ToastUtils.showShort(mContext, getString(R.string.base_save_cancle));
            }
        }

        // Exactly one of the two buttons is visible; true means the article is collected.
        public void showCollectBtn(boolean isShow) {
            collectBtn.setVisibility(!isShow ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(!isShow ? View.GONE : View.VISIBLE);
        }

        // Posts the praise event. On success it records the praise locally and shows the server's
        // countPraise when the reply parses. Otherwise it increments the field and shows that. The
        // parsed count is not stored in the field. On failure it still records the praise locally,
        // increments the count and shows the success message.
        public void priseOperator(boolean isPrises) {
            if (isPrises) {
                BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap("" + newsID), new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Loger.i("AAA", "prise-onSuccess:" + result);
                        isPrise = PriseProviderManager.getInstance().saveNews("" + newsID);
                        showPriseBtn(isPrise);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));

                        if (result != null && !result.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int countPraise = jsonObject.getInt("countPraise");
                                praiseNumTV.setText("" + countPraise);
                            } catch (JSONException e) {
                                praiseNumTV.setText("" + (++countPraise));
                            }
                        } else {
                            praiseNumTV.setText("" + (++countPraise));
                        }


                    }

                    @Override
                    public void onFail(String result) {
                        Loger.i(TAG_LOG, TAG_LOG + "-dealPrise-onFail:" + result);
                        isPrise = PriseProviderManager.getInstance().saveNews("" + newsID);
                        showPriseBtn(isPrise);
                        praiseNumTV.setText("" + (++countPraise));
                        ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
                    }
                });
            } else {
                ToastUtils.showShort(mContext, getString(R.string.comment_dianzan_des));
            }
        }


        // Exactly one of the two buttons is visible; true means the article is praised.
        public void showPriseBtn(boolean isShow) {
            praiseBtn.setVisibility(!isShow ? View.VISIBLE : View.GONE);
            praiseCancleBtn.setVisibility(!isShow ? View.GONE : View.VISIBLE);
        }


        // Shares the header URL plus the id. An empty abstract is replaced with a default sentence
        // built from string resources and the app name, and that sentence stays in newsAbstract.
        public void shareShow() {
            Loger.e("EpaperDetailShareShow", newsTitle + newsUrl);
            String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + newsID;
            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
            }
            ShareAndBusnessUtils.getInstance(this).setBusnessParames("", "" + newsID, "0", "3");
            ShareAndBusnessUtils.getInstance(this).showShare(newsAbstract, newsTitle, "", leftImageUrl, shareUrl, mWebView);
        }


        private static String TEMPLATE_URL = "";//模版地址

        // Records the article as read only when read-status marking is enabled.
        private void markReadStatus() {
            if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                ReadStatusHelper.newsRead(mContext, newsID);
            }
        }

        // EventBus.register throws for a class with no @Subscribe method, so this empty handler
        // keeps the registration in initView from failing.
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(final DetailMessageEvent detailMessageEvent) {

        }


        // Reads the current field values, which the adv_detail branch points at the ad for this
        // call. article_type "8" and discussClosed 1 are fixed.
        private void openAdvDetailActivity() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", "8");
            bundle.putInt("news_id", newsID);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 1);
            intent.putExtras(bundle);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            pause();
            if (presenter != null) {
                presenter.detachView();
            }
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            if (mTts != null) {
                mTts.stopSpeaking();
                mTts.destroy();
            }
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, EpaperNewsDetailService.class));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }


        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            return false;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ev.getPointerCount() == 2) {
                        downLenght = getDistance(ev);
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    if (ev.getPointerCount() == 2) {
                        upLenght = getDistance(ev);
                        Loger.e("ACTION_POINTER_UP", downLenght + " : " + upLenght + " :" + (upLenght - downLenght));
                        String currentFontIndex = mCache.getAsString("detailFontSize");
                        if (!StringUtils.isNotNull(currentFontIndex)) {
                            currentFontIndex = "1";
                        }
                        int index = Integer.parseInt(currentFontIndex);

                        if (upLenght - downLenght > 100) {
                            if (index < allFontSize.length - 1) {
                                changeDefaultFontSize(allFontSize[index + 1]);
                                ToastUtils.showShort(this, getString(R.string.base_font_size) + allFontSizeDes[index + 1]);
                                mCache.put("detailFontSize", "" + (index + 1));
                            } else if (index == allFontSize.length - 1) {
                                ToastUtils.showShort(this, getString(R.string.base_font_big));
                            }
                        } else if (upLenght - downLenght < -100) {
                            if (index > 0) {
                                changeDefaultFontSize(allFontSize[index - 1]);
                                ToastUtils.showShort(this, getString(R.string.base_font_size) + allFontSizeDes[index - 1]);
                                mCache.put("detailFontSize", "" + (index - 1));
                            } else if (index == 0) {
                                ToastUtils.showShort(this, R.string.base_font_small);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        // Straight-line distance between pointers 0 and 1. The callers check for two pointers
        // before calling it.
        private double getDistance(MotionEvent event) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return Math.sqrt(dx * dx + dy * dy);// 两点的距离
        }

        // JavaScript bridge exposed as tts_text. getTTSText is called on a WebView bridge thread,
        // so its work is moved to the UI thread, where the TTS lists are read.
        public class SendTTSText {
            @JavascriptInterface
            public void getTTSText(final String ttsText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.i(TAG_LOG, TAG_LOG + "-get Js TTS Text-" + ttsText);
                        String regEx = "[;。？！?!]";
                        Pattern p = Pattern.compile(regEx);
                        // Each "&&"-separated paragraph i is split into sentences at ; 。 ？ ！ ? and
                        // !, and the matched marks are appended back in order. Non-blank trimmed
                        // sentences go into contentParagraphListSingle with a TTSContentBean
                        // holding i. Example: "A。B？" gives "A。" and "B？", both with paragraph
                        // index 0.
                        String[] strTTSArray = ttsText.split("&&");
                        // Only the sentence lists are cleared here; contentParagraphList is only
                        // appended to.
                        contentParagraphListSingle.clear();
                        contentParagraphMap.clear();
                        for (int i = 0; i < strTTSArray.length; i++) {
                            String strtts = strTTSArray[i];
                            Matcher m = p.matcher(strtts);
                            String[] strTTSArraySingle = p.split(strtts);
                            if (strTTSArraySingle.length > 0) {
                                for (int count = 0; count < strTTSArraySingle.length; count++) {
                                    if (m.find()) {
                                        strTTSArraySingle[count] += m.group();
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
                                    TTSContentBean ttsContentBean = new TTSContentBean("" + i, strttsSingle);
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
        }
    }
}
