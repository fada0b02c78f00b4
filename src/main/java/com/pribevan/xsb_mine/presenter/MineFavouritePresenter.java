/*
 * Presenter for the user's favourites: it loads pages of 10 after lastId as request 0 and deletes
 * after a confirmation dialog as request 1. Both the dialog text and the endpoint depend on type.
 */
package com.pribevan.xsb_mine.presenter;

import android.app.Activity;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;

public class MineFavouritePresenter extends IBasePresenter<IBaseView> {

    public void getMyFavouriteList(Long lastId) {
        getHttpData(ApiUtil.api().getMyFavouriteList(new MinePageRequest(10, lastId)), 0);
    }

    public void deleteMyFavourite(Activity activity, final String id, final int type) {
        // Type 0 uses the regular confirmation text; any other value uses the forum text.
        XSBDialog.createDialog(activity,
                activity.getString(type == 0 ?
                        R.string.xsb_mine_favourite_delete_confirm :
                        R.string.xsb_mine_favourite_delete_confirm_forum),
                null,
                activity.getString(R.string.xsb_mine_cancel),
                activity.getString(R.string.xsb_mine_confirm))
                .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(XSBDialog dialog, boolean confirm) {
                        if (confirm) {
                            // Type 0 clears a regular favourite with updateFavourite(id, false);
                            // any other type calls deleteForumFavourite(id). Both come back as
                            // request 1.
                            getHttpData(type == 0 ?
                                    ApiUtil.api().updateFavourite(new MineFavouriteRequest(id, false)) :// 常规收藏的删除
                                    ApiUtil.api().deleteForumFavourite(id)// 论坛收藏的删除
                                    , 1);
                        }
                        // Dismissal runs for both buttons.
                        dialog.dismiss();
                    }
                });
    }


}
