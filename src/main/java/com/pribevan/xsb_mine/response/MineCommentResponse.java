package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.MineCommentBean;
import com.pribevan.xsb_mine.bean.MineForumCommentBean;

import java.util.List;

/**
 * A page of the user's comments: news comments (comment_list) or forum replies
 * (comment_forum_list).
 */
public class MineCommentResponse extends BaseResponse {
    public List<MineCommentBean> comment_list;
    public List<MineForumCommentBean> comment_forum_list;
    public boolean has_more;

    public List<MineForumCommentBean> getComment_forum_list() {
        return comment_forum_list;
    }

    public boolean hasMore() {
        return has_more;
    }
}
