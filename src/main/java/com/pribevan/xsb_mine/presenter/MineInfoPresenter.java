/*
 * Presenter that loads account details (request 1) and function switches (request 2) as two
 * independent calls, with no progress dialog.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_mine.utils.ApiUtil;

public class MineInfoPresenter extends IBasePresenter<IBaseView> {

    public void getMyAccountDetails() {
        getHttpData(ApiUtil.api().getMyAccountDetails(), 1);
    }

    public void getFunctionSwitchers() {
        getHttpData(ApiUtil.api().getFunctionSwitchers(), 2);
    }


}
