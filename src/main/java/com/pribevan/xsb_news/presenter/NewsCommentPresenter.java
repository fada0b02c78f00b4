package com.pribevan.xsb_news.presenter;

import android.app.Activity;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * Comment actions of the article screens.
 */
public class NewsCommentPresenter {
    /**
     * Asks and deletes one's own comment (comment/delete); the screen's handlers take request
     * code 6 with the comment.
     */
    public static void onLongClick(Activity activity, IBaseView view, NewsCommentBean comment) {
        if (activity == null || comment == null) return;
        XSBDialog.createDialog(activity, "确定删除这条评论吗？", null, "取消", "删除").setOnDialogClickListener((dialog, clickConfirm) -> {
            dialog.dismiss();
            if (clickConfirm) {
                CreateTaskFactory.createTask(view, comment, NewsApplication.getApiService().deleteComment(new DelNewsCommentRequest(comment.id)), 6);
            }
        }).show();
    }
}
