/*
 * Settings screen backed by ACache. Each switch reads its saved string on open and stores
 * String.valueOf of its new state when toggled, and the push and quiet-hours switches also call
 * PushAgent. The font size is stored as an index into FONT_SIZE_NAMES and clamped when read back.
 * Cache size and clearing walk the internal and external cache directories recursively and skip
 * folders named ACache, so stored settings and login survive a clean. The version row compares the
 * configured Android version with this build's version code to flag an update.
 */
package com.android.grrb.usercenter.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.BuildConfig;
import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.DialogSelectFontsizeBinding;
import com.android.grrb.databinding.FragmentSettingBinding;
import com.android.grrb.utils.DialogHelper;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.bumptech.glide.Glide;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import vellavio.android.com.depends.bean.AppConfig;
import vellavio.android.com.depends.cache.ACache;
import vellavio.android.com.depends.constants.AppConstants;
import vellavio.android.com.depends.utils.BrightnessUtils;

/**
 * 设置：个人资料入口、推送开关、本地新闻不定位、夜间免打扰、稿件字号（ACache "detailFontSize"，详情页读取）、
 * 夜间模式（ACache "nightmode_cache"）、清除缓存、协议与隐私、检查更新。
 */
public class SettingActivity extends BaseActivity {
    /**
     * 稿件字号档位，下标即存入 "detailFontSize" 的值
     */
    static final String[] FONT_SIZE_NAMES = {"小", "标准", "大", "特大"};
    private static final String KEY_CACHE_PUSH = "push_cache";
    private FragmentSettingBinding binding;
    private ACache mCache;
    private Dialog mFontDialog;
    private Dialog mCleanDialog;

    @Override
    public View getBindContentView() {
        binding = FragmentSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String initTitle() {
        return "设置";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCache = ACache.get(this);
        binding.btnSettingMine.setOnClickListener(v -> {
            if (getAccountInfo() == null) {
                ActivityUtils.routeLoginActivity(this);
            } else {
                ActivityUtils.routeUserInfoActivity(this);
            }
        });

        // Push defaults to on: only a stored "false" unchecks it, so a missing key shows it
        // checked, while the other switches need a stored "true".
        binding.pushWiperswitch.setChecked(!"false".equals(mCache.getAsString(KEY_CACHE_PUSH)));
        binding.pushWiperswitch.setOnCheckedChangeListener((v, checked) -> {
            // Saved before the PushAgent call, so the stored choice holds whatever the callbacks
            // report; both callbacks ignore their result.
            mCache.put(KEY_CACHE_PUSH, String.valueOf(checked));
            IUmengCallback callback = new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            };
            if (checked) {
                PushAgent.getInstance(this).enable(callback);
            } else {
                PushAgent.getInstance(this).disable(callback);
            }
        });
        binding.homePushWiperswitch.setChecked("true".equals(mCache.getAsString(AppConstants.home.KEY_CACHE_HOME_PUSH)));
        binding.homePushWiperswitch.setOnCheckedChangeListener((v, checked) ->
                mCache.put(AppConstants.home.KEY_CACHE_HOME_PUSH, String.valueOf(checked)));
        binding.quietPushWiperswitch.setChecked("true".equals(mCache.getAsString(AppConstants.home.KEY_CACHE_QUITE_PUSH)));
        binding.quietPushWiperswitch.setOnCheckedChangeListener((v, checked) -> {
            mCache.put(AppConstants.home.KEY_CACHE_QUITE_PUSH, String.valueOf(checked));
            if (checked) {
                // Quiet hours run from 23:00 to 07:00; turning the switch off sets all four values
                // to zero.
                PushAgent.getInstance(this).setNoDisturbMode(23, 0, 7, 0);
            } else {
                PushAgent.getInstance(this).setNoDisturbMode(0, 0, 0, 0);
            }
        });

        showFontSize();
        binding.layoutFontsize.setOnClickListener(v -> showFontSizeDialog());

        // parseBoolean reads null or any text other than "true" (ignoring case) as false, so night
        // mode starts off.
        binding.switchNightMode.setChecked(Boolean.parseBoolean(mCache.getAsString(AppConstants.home.KEY_CACHE_NIGHTMODE)));
        binding.switchNightMode.setOnCheckedChangeListener((v, checked) -> {
            mCache.put(AppConstants.home.KEY_CACHE_NIGHTMODE, String.valueOf(checked));
            // Passes 0.5 to BrightnessUtils when night mode is on and 1 when it is off.
            BrightnessUtils.setBackgroundAlpha(this, checked ? 0.5f : 1f);
        });

        showCacheSize();
        binding.layoutClean.setOnClickListener(v -> showCleanDialog());

        binding.layoutProtocol.setOnClickListener(v -> ActivityUtils.routeLinkWebviewActivity(this, "https://web.app.example/protocol.html"));
        binding.layoutPrivacy.setOnClickListener(v -> ActivityUtils.routeLinkWebviewActivity(this, "https://web.app.example/privacy.html"));

        binding.settingVersion.setText("V" + BuildConfig.VERSION_NAME);
        AppConfig config = getConfigInfo();
        boolean hasNew = false;
        try {
            // A configured version of 25 against build version code 24 shows the new-version mark.
            // A null config, a missing version or non-numeric text hides it, because parseInt of
            // null also throws NumberFormatException.
            hasNew = config != null && Integer.parseInt(config.getAndroidVer()) > BuildConfig.VERSION_CODE;
        } catch (NumberFormatException ignored) {
            // 版本号不是整数时按没有新版本显示
        }
        binding.viewIsNewVersion.setVisibility(hasNew ? View.VISIBLE : View.GONE);
        binding.layoutUpdate.setOnClickListener(v -> checkVersion());
    }

    private void showFontSize() {
        binding.setFonstsize.setText(FONT_SIZE_NAMES[getFontSize()]);
    }

    private int getFontSize() {
        String size = mCache.getAsString(AppConstants.detail.KEY_CACHE_DETAIL_FONTSIZE);
        try {
            // Clamps to 0..3: a stored -2 reads as 0 and 9 reads as 3. A missing or non-numeric
            // value falls back to 1, the standard size, because parseInt throws on both.
            return Math.min(Math.max(Integer.parseInt(size), 0), FONT_SIZE_NAMES.length - 1);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private void showFontSizeDialog() {
        // The view callback fills this array and the click callback reads it, so the two lambdas
        // share the dialog's four buttons through it.
        RadioButton[] buttons = new RadioButton[4];
        mFontDialog = new DialogHelper().init(this, R.style.DialogTheme)
                .setLayout(R.layout.dialog_select_fontsize, ViewGroup.LayoutParams.MATCH_PARENT, 0)
                .setGravity(Gravity.BOTTOM)
                .setView(view -> {
                    DialogSelectFontsizeBinding dialog = DialogSelectFontsizeBinding.bind(view);
                    buttons[0] = dialog.radioButton1;
                    buttons[1] = dialog.radioButton2;
                    buttons[2] = dialog.radioButton3;
                    buttons[3] = dialog.radioButton4;
                    // Pre-checks the saved size, so confirming without a change keeps it.
                    buttons[getFontSize()].setChecked(true);
                })
                .setViewClick((view, viewId) -> {
                    if (viewId != R.id.text_ok) {
                        return;
                    }
                    // The index of the checked button is what gets stored; if none is checked,
                    // nothing is written.
                    for (int i = 0; i < buttons.length; i++) {
                        if (buttons[i].isChecked()) {
                            mCache.put(AppConstants.detail.KEY_CACHE_DETAIL_FONTSIZE, String.valueOf(i));
                        }
                    }
                    showFontSize();
                    mFontDialog.dismiss();
                });
        mFontDialog.show();
    }

    /**
     * 缓存目录（不含存放登录信息和设置的 ACache 目录）和外部缓存目录的大小
     */
    private long getCacheSize() {
        // Either directory may be null, which size counts as zero bytes.
        return size(getCacheDir()) + size(getExternalCacheDir());
    }

    private long size(File file) {
        // Matches by name at any depth, so any folder called ACache, not only the cache's own, is
        // left out together with its subtree.
        if (file == null || !file.exists() || "ACache".equals(file.getName())) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null when the directory cannot be listed, and that case then counts as
        // empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                total += size(f);
            }
        }
        return total;
    }

    /**
     * Deletes depth-first so each directory is already emptied before its own delete, and skips
     * ACache subtrees by name just as size does.
     */
    private void delete(File file) {
        if (file == null || !file.exists() || "ACache".equals(file.getName())) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        // The two root cache directories are kept, so a clean leaves them in place with only their
        // contents removed.
        if (!file.equals(getCacheDir()) && !file.equals(getExternalCacheDir())) {
            file.delete();
        }
    }

    private void showCacheSize() {
        binding.textLength.setText(Formatter.formatFileSize(this, getCacheSize()));
    }

    private void showCleanDialog() {
        mCleanDialog = new DialogHelper().init(this, R.style.DialogTheme)
                .setLayout(R.layout.dialog_clean_cache, (int) (getResources().getDisplayMetrics().widthPixels * .82), 0)
                .setGravity(Gravity.CENTER)
                .setView(view -> ((TextView) view.findViewById(R.id.text_content)).setText("确定要清除缓存吗？"))
                .setViewClick((view, viewId) -> {
                    if (viewId == R.id.text_1) {
                        cleanCache();
                        mCleanDialog.dismiss();
                    } else if (viewId == R.id.text_2) {
                        mCleanDialog.dismiss();
                    }
                });
        mCleanDialog.show();
    }

    private void cleanCache() {
        // Glide's memory cache is not on disk, so it is cleared separately; clearMemory must run
        // on the main thread, which a click handler does.
        Glide.get(this).clearMemory();
        delete(getCacheDir());
        delete(getExternalCacheDir());
        // Recomputed from disk after deleting, so the label shows what is actually left, including
        // the skipped ACache folder.
        showCacheSize();
        // Lets screens that subscribe to CleanCacheEvent react to the clean.
        EventBus.getDefault().post(new MessageEvent.CleanCacheEvent());
        ToastUtils.showShort(this, "缓存已清除");
    }
}
