package com.calnovex.cms.comment.view;

import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.welcome.view.base.BaseView;

import java.util.List;

/**
 * 评论View
 */

public interface CommentView extends BaseView {

    //热门评论
    void getHotCommentsData(List<NewsComment.ListEntity> data);

    //普通评论
    void getNomalCommentsData(List<NewsComment.ListEntity> data);

    //是否有更多评论
    void setHasMoretData(boolean flag,String commentNum);

}
