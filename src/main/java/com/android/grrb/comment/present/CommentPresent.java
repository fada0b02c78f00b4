/*
 * Holds no state. Each method builds a call on HttpService's shared instance and passes it, with
 * the caller's callback, to HttpService.request or requestList. A fresh instance per call
 * therefore works, which is how CommentActivity uses it.
 */
package com.android.grrb.comment.present;

import com.android.grrb.comment.bean.CommentListBean;
import com.android.grrb.comment.bean.SubmitCommentBean;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.android.grrb.welcome.callback.RequestCallback;

/**
 * 评论：最热评论、最新评论（按已加载条数翻页）和提交评论
 */
public class CommentPresent {

    public void getHotCommentList(int rootID, int type, RequestCallback<CommentListBean> callback) {
        HttpService.request(HttpService.getInstance().getHotCommentList(rootID, type), callback);
    }

    public void getCommentList(int rootID, int type, int lastFileID, int rowNumber, boolean isRefresh, RefreshLoadMoreCallback<CommentListBean> callback) {
        // requestList receives isRefresh unchanged, and CommentListBean::getList as the way to
        // take the rows out of each response.
        HttpService.requestList(HttpService.getInstance().getCommentList(rootID, type, lastFileID, rowNumber), isRefresh,
                CommentListBean::getList, callback);
    }

    /**
     * @param parentID 回复的评论号，-1 为直接评论稿件
     */
    public void submitComment(int sid, int rootID, int type, int parentID, int userID, String userName, String content,
                              RequestCallback<SubmitCommentBean> callback) {
        HttpService.request(HttpService.getInstance().postComment(sid, rootID, type, parentID, userID, userName, content), callback);
    }
}
