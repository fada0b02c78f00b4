/*
 * Presenter for choosing an avatar: both calls first show a waiting progress dialog through the
 * view, then send request 0 for the list or request 1 to set an avatar by id. Nothing in this
 * class hides the dialog.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;

public class MineAvatarPresenter extends IBasePresenter<IBaseView> {

    public void getAvatarList() {
        v.showProgressDialog(v.getMyContext().getString(R.string.xsb_mine_waiting));
        getHttpData(ApiUtil.api().getAvatarList(), 0);
    }

    public void setAvatar(long avatarId) {
        v.showProgressDialog(v.getMyContext().getString(R.string.xsb_mine_waiting));
        getHttpData(ApiUtil.api().updateAvatar(new AvatarRequest(avatarId)), 1);
    }
}
