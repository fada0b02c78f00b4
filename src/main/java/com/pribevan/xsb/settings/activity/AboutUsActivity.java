package com.pribevan.xsb.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.presenter.AboutUsPresenter;
import com.pribevan.xsb.settings.response.AboutUsCheckVersionResponse;
import com.pribevan.xsb.settings.response.CopyRightInfoResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

/**
 * About us: the app, its version and copyright holder; checks for a newer version, and opens the
 * agreement, privacy policy and copyright notice.
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> {
    private TextView tvCopyright;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.settings_activity_about_us);
        setTitleView(findViewById(R.id.titleView));
    }

    @Override
    public void initView(AboutUsPresenter presenter) {
        tvCopyright = findViewById(R.id.tv_copyright);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.settings_version, getAppVersionName()));
        findViewById(R.id.item_check_version).setOnClickListener(v -> {
            showProgressDialog(getString(R.string.xsb_view_loading_string), false);
            presenter.checkVersion();
        });
        findViewById(R.id.item_agreement).setOnClickListener(v -> SettingWebActivity.start(this, SettingWebActivity.LOAD_AGREEMENT));
        findViewById(R.id.item_privacy).setOnClickListener(v -> SettingWebActivity.start(this, SettingWebActivity.LOAD_PRIVACY));
        findViewById(R.id.item_copyright).setOnClickListener(v -> SettingWebActivity.start(this, SettingWebActivity.LOAD_COPYRIGHT));
        presenter.getCopyrightInfo();
    }

    private String getAppVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            // On failure the version line shows the format with an empty name.
            return "";
        }
    }

    @MvpNetResult(netRequestCode = 0)
    public void onCopyrightInfo(CopyRightInfoResponse response) {
        if (response != null) tvCopyright.setText(response.copyright_info);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onVersion(AboutUsCheckVersionResponse response) {
        disMissProgress();
        AboutUsCheckVersionResponse.VersionBean latest = response == null ? null : response.latest;
        // Example: latest code 120 against installed 118 shows the update dialog; 118 or lower, a
        // missing latest or a null answer shows a toast saying this is the latest version.
        if (latest != null && latest.version_code > presenter.getVersionCode(this)) presenter.showUpdateDialog(latest);
        else ToastUtils.show(this, getString(R.string.settings_latest_version));
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onVersionFailed(String msg, int code) {
        disMissProgress();
        ToastUtils.show(this, msg);
    }
}
