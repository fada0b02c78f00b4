/*
 * Presenter for the user's comments: it loads pages of 20 after lastId as request 0 and likes a
 * comment as request 1. Deletion shows a confirmation dialog and sends request 2 only if the user
 * confirms; type picks which of two endpoints is called.
 */
package com.pribevan.xsb_mine.presenter;

import android.app.Activity;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;

public class MineCommentPresenter extends IBasePresenter<IBaseView> {


    public void getMyCommentList(Long lastId) {
        getHttpData(ApiUtil.api().getMyCommentList(new MinePageRequest(20, lastId)), 0);
    }

    public void zan(String commentId) {
        getHttpData(ApiUtil.api().zanComment(new ZanCommentRequest(commentId)), 1);
    }

    public void delete(Activity activity, boolean isPush, String commentId, int type) {
        // When isPush is false the method returns at once, so no dialog appears and nothing is
        // deleted.
        if (!isPush) return;
        XSBDialog.createDialog(activity,
                activity.getString(R.string.xsb_mine_comment_delete_confirm),
                null,
                activity.getString(R.string.xsb_mine_cancel),
                activity.getString(R.string.xsb_mine_confirm))
                .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(XSBDialog dialog, boolean confirm) {
                        if (confirm) {
                            // Type 0 puts the id in through the constructor and calls
                            // deleteComment; every other type sets it with setId and calls
                            // deleteCommentById.
                            if (type == 0)
                                getHttpData(ApiUtil.api().deleteComment(new DeleteCommentRequest(commentId)), 2);
                            else
                                getHttpData(ApiUtil.api().deleteCommentById(new DeleteCommentRequest().setId(commentId)), 2);
                        }
                        // Runs whether or not the user confirmed, so cancel only closes the
                        // dialog.
                        dialog.dismiss();
                    }
                });
    }
}
