/*
 * Sends a profile change to PersonnalInfoService and reports the reply to a PersonalInfoView,
 * showing loading on start and hiding it when a result arrives. Success and failure both pass the
 * raw response string to modifyInfo, so the view must tell them apart from the text.
 */
package com.calnovex.cms.memberCenter.presenter;

import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.model.PersonnalInfoService;
import com.calnovex.cms.memberCenter.view.PersonalInfoView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

public class PersonnalInfoPrensenterImpl implements Presenter, CallBackListener<String> {
    private PersonalInfoView personalInfoView;

    public PersonnalInfoPrensenterImpl(PersonalInfoView personalInfoView) {
        this.personalInfoView = personalInfoView;
    }

    @Override
    public void initialized() {
    }


    public void modifyLoginInfo(HashMap modifyInfo) {

        // Only the key set is logged; a null map skips the log but still goes to the service.
        if (null != modifyInfo) {
            Loger.e("modifyLoginInfo",modifyInfo.keySet().toString() + "");
        }
        PersonnalInfoService.getInstance().modifyLoginInfo(modifyInfo, this);
    }

    @Override
    public void onStart() {
        personalInfoView.showLoading();
    }

    @Override
    public void onSuccess(String s) {
        // Loading is hidden before modifyInfo, and the same order holds in onFail.
        personalInfoView.hideLoading();
        personalInfoView.modifyInfo(s);

    }

    @Override
    public void onFail(String s) {
        personalInfoView.hideLoading();
        personalInfoView.modifyInfo(s);

    }
}
