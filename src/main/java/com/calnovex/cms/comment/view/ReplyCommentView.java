/*
 * A LinearLayout that inflates a list layout into itself and shows reply comments through a
 * ReplyCommentAdapter. The adapter is made once at construction, and later data arrives through
 * setReplyData.
 */
package com.calnovex.cms.comment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.comment.adapter.ReplyCommentAdapter;
import com.calnovex.cms.comment.bean.Comment;
import com.calnovex.cms.widget.MyListView;

import java.util.ArrayList;

/**
 * 自定义回复的评论
 */

public class ReplyCommentView extends LinearLayout {
    private View view;
    private ReplyCommentAdapter replyCommentAdapter;
    private ArrayList<Comment> mCommentData  = new ArrayList<>();

    @Bind(R.id.reply_comment_list)
    MyListView replyCommentList;

    public ReplyCommentView(Context context,String userId) {
        super(context);
        initLayoutInfo(context,userId);
    }

    private void initLayoutInfo(Context context,String userId) {
        // Inflating with this as root attaches the layout and returns this, so the
        // ButterKnife.bind below fills this view's own replyCommentList field.
        view = LayoutInflater.from(context).inflate(R.layout.reply_comment_list, this);
        ButterKnife.bind(view);
        replyCommentAdapter = new ReplyCommentAdapter(context,mCommentData,userId);
        // Must follow the bind, since replyCommentList is null until then.
        replyCommentList.setAdapter(replyCommentAdapter);
    }

    public void setReplyData(ArrayList<Comment> commentData){
        this.mCommentData  = commentData;
        replyCommentAdapter.setData(mCommentData);
    }
}
