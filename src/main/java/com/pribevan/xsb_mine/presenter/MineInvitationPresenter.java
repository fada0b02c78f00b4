/*
 * Adds three requests to PhotoPickerPresenter, numbered 10 for the invitation switch, 11 for
 * function switches and 12 for account details.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.xsb_mine.utils.ApiUtil;

public class MineInvitationPresenter extends PhotoPickerPresenter {

    public void getFunctionSwitchers() {
        getHttpData(ApiUtil.api().getFunctionSwitchers(), 11);
    }

    public void getInvitationSwitch() {
        getHttpData(ApiUtil.api().getInvitationSwitch(), 10);
    }

    /**
     * 获取用户信息
     * */
    public void getMyAccountDetails() {
        getHttpData(ApiUtil.api().getMyAccountDetails(), 12);
    }
}
