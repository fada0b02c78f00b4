package com.pribevan.xsb.settings.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.activity.AboutUsActivity;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb.settings.response.AboutUsCheckVersionResponse;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

public class AboutUsPresenter extends IBasePresenter<AboutUsActivity> {

    /**
     * Passed to XSBCoreApplication.doSomething to select the upgrade action. It is public and
     * non-final, so other code can change which action is triggered.
     */
    public static int SETTING_UPDATE_TYPE = 1002;


    /**
     * 检查更新
     */
    public void checkVersion(){
        BaseTask url = SettingsApplication.getApi().getAppVersionDetail();
        // Request code 1 distinguishes this response from getCopyrightInfo, which uses 0.
        getHttpData(url,1);
    }
    /**
     * 获取版权信息
     */
    public void getCopyrightInfo(){
        BaseTask url = SettingsApplication.getApi().getCopyrightInfo();
        getHttpData(url,0);
    }
    /**
     * 获取当前版本信息
     */
    public int getVersionCode(Context c) {
        // A null context, a null PackageInfo or any lookup exception all end in the same fallback
        // value, so callers cannot tell a failure from a real versionCode of 10000000.
        if (c != null) {
            try {
                PackageInfo packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    return packageInfo.versionCode;
                }
            } catch (Exception e) {
                Log.e("Update", "get version code error", e);
            }
            return 10000000;
        }
        return 10000000;
    }

    /**
     * 显示更新对话框
     */
    public void showUpdateDialog(final AboutUsCheckVersionResponse.VersionBean versionBean) {
        // The cancel button is labelled "not now" and the confirm button "upgrade now"; the body
        // comes from main_dialog_custom_update_layout.
        XSBDialog dialog = XSBDialog.create(v.getMyContext(),
                null, null, "暂不升级", "立即升级").setContentLayout(R.layout.main_dialog_custom_update_layout)
                .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(XSBDialog dialog, boolean confirm) {
                        if (confirm) {
                            // For a forced upgrade the dialog stays open and pb_update is made
                            // visible so progress can be shown in it. For an optional upgrade the
                            // dialog is dismissed and the bar is hidden.
                            if (!versionBean.force_upgraded) {
                                dialog.dismiss();
                            }
                            ProgressBar pb_update = dialog.findViewById(R.id.pb_update);
                            if (pb_update != null) {
                                pb_update.setVisibility(versionBean.force_upgraded ? View.VISIBLE : View.GONE);
                            }
                            // The tags are set before doSomething runs, so the update handler can
                            // read both the chosen version and the progress bar.
                            XSBCoreApplication.getInstance().setTag(R.id.setting_versionBean_id, versionBean);
                            XSBCoreApplication.getInstance().setTag(R.id.setting_pb_update_id, pb_update);
                            XSBCoreApplication.getInstance().doSomething(SETTING_UPDATE_TYPE);
                        } else {
                            // Declining a forced upgrade shows a toast and exits the whole app
                            // through AppManager; declining an optional one only closes the
                            // dialog.
                            if (versionBean.force_upgraded) {
                                ToastUtils.show(v.getMyContext(), "请升级后使用");
                                AppManager.getAppManager().appExit(v);
                            } else {
                                dialog.dismiss();
                            }
                        }

                    }
                }).showDialog(true);

        BaseWebView update_remark = dialog.findViewById(R.id.update_remark);
        // A forced-upgrade dialog is not cancelable, so the back key cannot be used to skip it.
        dialog.setCancelable(!versionBean.force_upgraded);

        if (update_remark != null) {
            // The remark is loaded only when it is non-empty; a null or empty remark leaves the
            // web view blank.
            if (!TextUtils.isEmpty(versionBean.remark)) {
                update_remark.loadDataWithBaseURL(versionBean.remark, null, null);
            }
        }

    }

}
