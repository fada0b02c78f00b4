/*
 * Runs the settings screen: article font size, push and silent-push switches, image cache size and
 * clearing, feedback, about, update check and an optional speech-settings entry. initView
 * registers with EventBus and shows or hides the speech row; initData reads stored values from
 * SharedPreferences and the ACache store, fills the bound views and attaches the switch listeners.
 * Taps arrive at onClick, which opens dialogs or other screens and records a click statistic.
 * Cache clearing is split in two: the confirm dialog posts a SettingMessageEvent, and
 * clearCacheEvent deletes the caches off the main thread before refreshing the size label on it.
 */
package com.calnovex.cms.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.model.SettingMessageEvent;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.model.ApiWelcome;
import com.calnovex.cms.widget.TypefaceTextView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the update-check error log.
     */
    private String TAG = "SettingActivity";
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.mysetting_clear_tv)
    TypefaceTextView mysettingClearTv;
    @Bind(R.id.push_wiperswitch)
    SwitchCompat pushWiperswitch;
    @Bind(R.id.quiet_push_wiperswitch)
    SwitchCompat quiet_push_wiperswitch;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fonstsize)
    TypefaceTextView fonstsize;
    @Bind(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;
    @Bind(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;
    @Bind(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;
    @Bind(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;
    @Bind(R.id.setting_version)
    TextView settingVersion;
    @Bind(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;
    @Bind(R.id.btn_setting_update)
    RelativeLayout btnSettingUpdate;
    @Bind(R.id.setting_version_update)
    TextView settingVersionUpdate;
    @Bind(R.id.view_is_new_version)
    View viewIsNewVersion;
    @Bind(R.id.rl_setting_tts)
    RelativeLayout rlSettingTTS;

    /**
     * Opened in initData; holds the "contentViewFontSize" int read by getSetting.
     */
    protected SharedPreferences readerMsg;
    /**
     * Opened in initData; holds the "pushState" boolean read by getSetting and written by
     * savePushState.
     */
    private SharedPreferences checkStateMsg;

    /**
     * Font labels filled in initData in index order 0 to 3; onSelection maps the chosen dialog
     * position to a label through this list.
     */
    private ArrayList<String> areas = new ArrayList<String>();
    private String versionName = "";
    private boolean pushState;
    private boolean quite_pushState;
    private int contentSize = 0;
    /**
     * Human-readable size of the image cache, set by getFileSize and shown in mysettingClearTv.
     */
    private String length;
    String fontsize = "中";
    /**
     * Index 0 to 3 of the current font choice; it preselects the dialog item and is the value
     * persisted under "detailFontSize".
     */
    int nIndexParent = 0;
    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.setting_title);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        // Needed for clearCacheEvent to receive the event posted by the clear-cache dialog;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        String isShowSpeechTSSStr = mContext.getString(R.string.isShowSpeechTSS);
        // The speech-settings row appears only when the string resource is exactly "1"; blank or
        // any other value hides it.
        if(!StringUtils.isBlank(isShowSpeechTSSStr) && isShowSpeechTSSStr.equals("1")) {
            rlSettingTTS.setVisibility(View.VISIBLE);
        }
        else
            rlSettingTTS.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        readerMsg = getSharedPreferences("readerMsg", 0);
        checkStateMsg = getSharedPreferences("checkStateMsg", 0);

        // Must run before pushWiperswitch.setChecked below, because it fills pushState.
        getSetting();
        getFileSize();
        mysettingClearTv.setText(length);

        // "detailFontSize" holds the index 0 to 3 written by saveContentFontSize. A missing, empty
        // or "null" value falls back to 1, showing 中; for example "2" shows 大 and sets
        // nIndexParent to 2. A number outside 0 to 3 matches no branch, so the label keeps its
        // layout text and nIndexParent stays 0.
        String contentSizeStr = ACache.get(this).getAsString("detailFontSize");
        if (contentSizeStr!=null && !"".equalsIgnoreCase(contentSizeStr) && !"null".equalsIgnoreCase(contentSizeStr)){
            contentSize = Integer.parseInt(contentSizeStr);
        }else {
            contentSize = 1;
        }
        if (1 == contentSize) {
            fonstsize.setText("中");
            nIndexParent = 1;
        } else if(contentSize == 0) {
            fonstsize.setText("小");
            nIndexParent = 0;
        } else if(contentSize == 2){
            fonstsize.setText("大");
            nIndexParent = 2;
        } else if(contentSize == 3){
            fonstsize.setText("超大");
            nIndexParent = 3;
        }

        // The state is set before the listener is attached, so the initial value does not trigger
        // a save or a statistic.
        pushWiperswitch.setChecked(pushState);
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                savePushState(isChecked);
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.push_setting));
            }
        });

        // Silent push is stored as a string. Any value other than "true" or "false", including
        // none, counts as on and is written back as "true" so later reads agree.
        String isQuitePush = mCache.getAsString("quitepush_cache_");
        if ("true".equals(isQuitePush))
            quite_pushState = true;
        else if("false".equals(isQuitePush))
            quite_pushState = false;
        else {
            quite_pushState = true;
            mCache.put("quitepush_cache_","true");
        }
        quiet_push_wiperswitch.setChecked(quite_pushState);
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                savePushQuiteState(isChecked);
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.setting_no_voice));
            }
        });

        // If the lookup fails, versionName stays "" and the label below reads just "V".
        try {
            String pkName = this.getPackageName();
            versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onSelection indexes this list with the dialog's chosen position, so its order has to
        // line up with the items of R.array.preference_values.
        areas.add("小");
        areas.add("中");
        areas.add("大");
        areas.add("超大");
        settingVersionUpdate.setText("V"+versionName);

        // The marker is visible whenever "ignore_version" holds any non-blank value, and hidden
        // otherwise.
        String ignoreVersionCode = mCache.getAsString("ignore_version");
        viewIsNewVersion.setVisibility(StringUtils.isBlank(ignoreVersionCode)?View.GONE:View.VISIBLE);
    }


    @OnClick({R.id.btn_setting_fontsize,R.id.btn_setting_push,R.id.btn_setting_clean,R.id.btn_setting_feedback,
            R.id.btn_setting_mine,R.id.btn_setting_update,R.id.rl_setting_tts})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_setting_fontsize:
                setFontSize();
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.setting_font_size));
                break;
            case R.id.btn_setting_clean:
                clearCache();
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.setting_clear_cache1));
                break;
            case R.id.btn_setting_feedback:
                // An empty Bundle is attached, so FeedBackActivity receives no extra values.
                intent = new Intent(SettingActivity.this, FeedBackActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.voice_replay));
                break;
            case R.id.btn_setting_mine:
                // 关于我们
                Intent intent_about = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent_about);
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.member_about_us));
                break;
            case R.id.btn_setting_update:// 检测新版本
                checkNewVersionUpdate();
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.check_update));
                break;
            case R.id.rl_setting_tts: // 语音设置
                Intent intent_tts = new Intent(SettingActivity.this, TtsSettingActivity.class);
                startActivity(intent_tts);
                AnalysisColumnClickCount("setting_use","setting_use_click",getString(R.string.tts_text_setting_title));
                break;
            default:
                break;
        }
    }

    private void checkNewVersionUpdate() {
        // Fetches the app configuration; the result decides whether the new-version marker is
        // shown.
        Call call = ApiWelcome.getInstance().getWelcomAppCinfig(ApiWelcome.getInstance().getWelcomAppConfigUrl());
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().toString() != null) {
                            // The raw body string is cached under "cache_config" before
                            // checkUpdate is consulted.
                            mCache.put("cache_config", response.body().toString());
                            try {
                                // Any exception from checkUpdate is logged and shown as an error
                                // toast, and the marker keeps its previous visibility.
                                boolean isNewVersion = checkUpdate(true);
                                if (!isNewVersion) {
                                    viewIsNewVersion.setVisibility(View.GONE);
                                } else {
                                    viewIsNewVersion.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                Loger.e(TAG, "checkUpdate : " + e);
                                ToastUtils.showShort(mContext,getResources().getString(R.string.setting_update_error));
                            }
                            call.cancel();
                        }
                    }

                } else {
                    // A null or unsuccessful response shows the error toast; a successful response
                    // with a null body changes nothing.
                    ToastUtils.showShort(mContext,getResources().getString(R.string.setting_update_error));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                ToastUtils.showShort(mContext,getResources().getString(R.string.setting_update_error));
            }
        });
    }

    /**
     * 设置正文字体大小
     */
    private void setFontSize() {
        // Shows a single-choice dialog preselected at nIndexParent. A choice is saved at once, and
        // returning true accepts it. For example, choosing position 3 sets fontsize to 超大 and
        // nIndexParent to 3, and stores "3" under "detailFontSize".
        Loger.e("setFontSize : ", areas.toString() + ":" + nIndexParent + fontsize);
        new MaterialDialog.Builder(this).title(getResources().getString(R.string.setting_font_size))
                .items(R.array.preference_values)
                .itemsCallbackSingleChoice(nIndexParent, new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        nIndexParent = which;
                        fontsize = areas.get(which);
                        Loger.i(TAG_LOG, TAG_LOG + "-fontsize-" + fontsize);
                        saveSetting();
                        return true;
                    }
                })
                .positiveText(getResources().getString(R.string.base_sure))
                .show();
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        new MaterialDialog.Builder(this)
                .content(getResources().getString(R.string.setting_clear_cache))
                .negativeText(getResources().getString(R.string.cancel))
                .positiveText(getResources().getString(R.string.base_sure))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Type 1 tells clearCacheEvent to delete the caches; any other type would
                        // only refresh the size label.
                        EventBus.getDefault().post(new SettingMessageEvent(1, getResources().getString(R.string.setting_clear_cache1)));
                    }
                })
                .show();
    }

    /**
     * 获取文字信息 存储的值
     */
    private void getSetting() {
        // initData later replaces contentSize with the value from ACache. pushState defaults to
        // true when it has never been saved.
        contentSize = readerMsg.getInt("contentViewFontSize", 0);
        pushState = checkStateMsg.getBoolean("pushState", true);
        pushState = checkStateMsg.getBoolean("pushState", true);

    }

    /**
     * 缓存 文字信息
     */
    private void saveSetting() {
        // Turns the label into a multiple of fontSizeZoomRange in contentSize and updates the
        // text; an unknown label falls back to 中. The value persisted is nIndexParent, not
        // contentSize.
        TextView tv = findViewById(R.id.fonstsize);
        if ("小".equals(fontsize)) {
            contentSize = -2*NewsDetailService.NewsDetailActivity.fontSizeZoomRange;
            tv.setText("小");
        } else if ("中".equals(fontsize)) {
            contentSize = 0;
            tv.setText("中");
        } else if ("大".equals(fontsize)) {
            contentSize = 2*NewsDetailService.NewsDetailActivity.fontSizeZoomRange;
            tv.setText("大");
        } else if ("超大".equals(fontsize)) {
            contentSize = 3 * NewsDetailService.NewsDetailActivity.fontSizeZoomRange;
            tv.setText("超大");
        } else {
            contentSize = 0;
            tv.setText("中");
        }
        saveContentFontSize(nIndexParent);
    }

    /**
     * 保存字体大小
     */
    private void saveContentFontSize(int contentSize) {
        // Stored as a decimal string; initData reads it back with Integer.parseInt.
        ACache.get(this).put("detailFontSize", contentSize + "");
    }

    /**
     * 保存推送状态
     */
    protected void savePushState(boolean pushkey) {
        SharedPreferences.Editor editor = checkStateMsg.edit();
        editor.putBoolean("pushState", pushkey);
        // apply commits to memory at once and writes to disk asynchronously.
        editor.apply();
    }

    /**
     * 保存推送静音状态
     */
    protected void savePushQuiteState(boolean pushkey) {
        // The strings "true" and "false" are the exact values initData compares against.
        if (pushkey)
            mCache.put("quitepush_cache_", "true");
        else
            mCache.put("quitepush_cache_", "false");
    }

    /**
     * 获取文件大小
     */
    private void getFileSize() {
        // The reported size covers only Glide's photo cache directory, not the ACache store that
        // clearCacheEvent also clears.
        File glideCache = Glide.getPhotoCacheDir(mContext);
        long glideCacheSize = FileUtils.getFilesAndFolderSize(glideCache);
        length = FileUtils.getFileSize(glideCacheSize);
    }


    /**
     * With BACKGROUND mode, an event posted from the main thread is delivered on an EventBus
     * background thread, which Glide's clearDiskCache requires.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(SettingMessageEvent settingMessageEvent) {
        if (settingMessageEvent.type == 1) {
            Glide.get(mContext).clearDiskCache();
            mCache.clear();
        }
        // Runs for every event type; the toast and the label update go back to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(mContext,getResources().getString(R.string.setting_clear_cache_success));
                getFileSize();
                // Guards against the bound field having already been cleared to null when this
                // delayed UI work runs.
                if (mysettingClearTv != null) {
                    mysettingClearTv.setText(length);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
