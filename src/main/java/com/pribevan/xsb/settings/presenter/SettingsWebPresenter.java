package com.pribevan.xsb.settings.presenter;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.activity.SettingWebActivity;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

public class SettingsWebPresenter extends IBasePresenter<SettingWebActivity> {

    public SettingsWebPresenter() {
    }

    public void agreement() {
        // With no view or context, nothing happens: no dialog is shown and no request is sent.
        if (v != null && v.getMyContext() != null) {
            v.showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string),false);
            BaseTask url = SettingsApplication.getApi().getAgreement();
            // Request code 1 marks the agreement response.
            getHttpData(url, 1);
        }
    }

    public void copyright() {
        if (v != null && v.getMyContext() != null) {
            v.showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string),false);
            BaseTask url = SettingsApplication.getApi().getCopyrightNotice();
            getHttpData(url,2);
        }
    }

    public void getAccountLicense(){
        if (v != null && v.getMyContext() != null) {
            v.showProgressDialog(XSBCoreApplication.getInstance().getString(R.string.xsb_view_loading_string),false);
            BaseTask url = SettingsApplication.getApi().getAccountLicence();
            getHttpData(url,2);
        }
    }
}
