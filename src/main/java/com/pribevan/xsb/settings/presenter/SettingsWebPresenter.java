package com.pribevan.xsb.settings.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.activity.SettingWebActivity;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

public class SettingsWebPresenter extends IBasePresenter<SettingWebActivity> {

    public SettingsWebPresenter() {
    }

    public void agreement() {
        // Does nothing without an attached view and context, so no dialog or request is started.
        if (v != null && v.getMyContext() != null) {
            v.showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string),false);
            String url = SettingsApplication.getApi().getAgreementUrl();
            getHttpData(url, 1);
        }
    }

    public void copyright() {
        if (v != null && v.getMyContext() != null) {
            v.showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string),false);
            String url = SettingsApplication.getApi().getCopyrightUrl();
            getHttpData(url,2);
        }
    }

    public void getAccountLicense(){
        if (v != null && v.getMyContext() != null) {
            v.showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string),false);
            String url = SettingsApplication.getApi().getAccountLicenseUrl();
            getHttpData(url,2);
        }
    }
}
