package com.calnovex.cms.comment.view;

import com.calnovex.cms.welcome.view.base.BaseView;

/**
 *
 * 提交评论View
 */

public interface CommitCommentView extends BaseView {

    //发送成功
    void isCommitCommentSucess(boolean isSuccess, int replyId);
}
