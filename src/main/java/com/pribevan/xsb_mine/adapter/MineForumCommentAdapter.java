/*
 * Adapter of the user's forum replies, built on xsb_mine_item_forum_comment. Deletion is left to
 * the listener, which receives the position and the bean; the adapter removes nothing itself.
 */
package com.pribevan.xsb_mine.adapter;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineForumCommentBean;

/**
 * The user's forum replies: the reply, the post it answers, when; its delete button asks to
 * remove it.
 */
public class MineForumCommentAdapter extends BaseRecyclerAdapter<MineForumCommentBean, BaseRecycleViewHolder> {
    public interface CommentDeleteListener {
        void onCommentDelete(int pos, MineForumCommentBean commentBean);
    }

    /**
     * Optional; while it is null, taps on delete are ignored.
     */
    private CommentDeleteListener deleteListener;

    public MineForumCommentAdapter() {
        super(R.layout.xsb_mine_item_forum_comment);
    }

    /**
     * Returns the adapter so the setter can be chained after the constructor.
     */
    public MineForumCommentAdapter setCommentDeleteListener(CommentDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineForumCommentBean item, int position) {
        holder.setText(R.id.tv_content, item.content);
        holder.setText(R.id.tv_title, item.post_title);
        holder.setText(R.id.tv_time, item.created_at);
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            // The position is read at tap time instead of using the bound position, because rows
            // may have moved since binding. A negative value means the holder is no longer in the
            // adapter, and the tap is dropped.
            int pos = holder.getAdapterPosition();
            if (deleteListener != null && pos >= 0) deleteListener.onCommentDelete(pos, item);
        });
    }
}
