/*
 * Presenter that submits one profile field, chosen by type, after showing a waiting dialog.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.NicknameRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;

public class MineEditPresenter extends IBasePresenter<IBaseView> {

    public void editMyInfo(int type, String content) {
        v.showProgressDialog(v.getMyContext().getString(R.string.xsb_mine_waiting));
        // Type 1 sends content as a new nickname (request 0). Types 2 and 3 both use request 1, as
        // an invitation code or as back_ref_code. Any other type shows the dialog but sends
        // nothing.
        if (type == 1) {
            getHttpData(ApiUtil.api().editNickname(new NicknameRequest(content)), 0);
        } else if (type == 2) {
            getHttpData(ApiUtil.api().submitInvitationCode(new InvitationCodeRequest(content)), 1);
        } else if (type == 3) {
            // Uses the no-arg constructor and sets only back_ref_code before calling
            // submitBackRefCode.
            InvitationCodeRequest request = new InvitationCodeRequest();
            request.back_ref_code = content;
            getHttpData(ApiUtil.api().submitBackRefCode(request), 1);
        }
    }
}
