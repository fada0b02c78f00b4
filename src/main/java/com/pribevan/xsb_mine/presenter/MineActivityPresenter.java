/*
 * Presenter for the user's activity list: getMyActivityList fetches pages of 10 after lastId as
 * request 0, and deleteMyActivity asks for confirmation in a dialog before sending request 1.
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

public class MineActivityPresenter extends IBasePresenter<IBaseView> {

    public void getMyActivityList(Long lastId) {
        // lastId is a Long object, so null can be passed straight through to MinePageRequest.
        getHttpData(ApiUtil.api().getMyActivityList(new MinePageRequest(10, lastId)), 0);
    }

    public void deleteMyActivity(Activity activity, final String id) {
        XSBDialog.createDialog(activity,
                activity.getString(R.string.xsb_mine_activity_delete_confirm),
                null,
                activity.getString(R.string.xsb_mine_cancel),
                activity.getString(R.string.xsb_mine_confirm))
                .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(XSBDialog dialog, boolean confirm) {
                        if (confirm) {
                            // Removal goes through updateFavourite with false for this id rather
                            // than through a separate delete call.
                            getHttpData(ApiUtil.api().updateFavourite(new MineFavouriteRequest(id, false)), 1);
                        }
                        // Dismissal runs for both buttons, so cancel just closes the dialog.
                        dialog.dismiss();
                    }
                });
    }
}
