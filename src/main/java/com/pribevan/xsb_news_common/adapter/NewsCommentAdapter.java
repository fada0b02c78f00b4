/*
 * setViewData fills each row with the static bindComment, then adds the long press. One listener,
 * set with setOnCommentLongClickListener, serves both gestures: bindComment installs it as the
 * like view's click listener, and the long press calls its onLongClick. The long press reads the
 * field when it happens, but the like view keeps the listener it was bound with until the row is
 * bound again.
 */
package com.pribevan.xsb_news_common.adapter;

import android.text.TextUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * The comments under an article: the writer's picture and name, the time, the text (with the
 * comment it answers) and the likes. A tap on the like goes to the page's click listener with the
 * comment as the view's tag; a long press to its long-press listener.
 */
public class NewsCommentAdapter extends BaseRecyclerAdapter<NewsCommentBean, BaseRecycleViewHolder> {
    private NewsCommentHeaderViewHolder.OnSaySomethingClickListener onCommentLongClickListener;

    public NewsCommentAdapter(int layoutId) {
        super(layoutId);
    }

    public void setOnCommentLongClickListener(NewsCommentHeaderViewHolder.OnSaySomethingClickListener listener) {
        onCommentLongClickListener = listener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsCommentBean comment, int position) {
        // A null item is skipped, so the row keeps the views of its previous binding.
        if (comment == null) return;
        bindComment(holder, comment, onCommentLongClickListener);
        holder.itemView.setOnLongClickListener(v -> {
            if (onCommentLongClickListener != null) onCommentLongClickListener.onLongClick(v, comment, position);
            // Returns true only when a listener exists, so without one the press is not consumed.
            return onCommentLongClickListener != null;
        });
    }

    /**
     * Fills a comment row.
     */
    public static void bindComment(BaseRecycleViewHolder holder, NewsCommentBean comment, View.OnClickListener zanListener) {
        // Views are looked up and null-checked, so layouts lacking the picture, reply or like view
        // still bind.
        ImageView header = holder.getView(R.id.civ_header);
        if (header != null) GlideAppUtils.disCirclePlay(comment.portrait_url, header, R.drawable.news_comment_header_default);
        holder.setText(R.id.tv_name, TextUtils.isEmpty(comment.nick_name) ? "网友" : comment.nick_name);
        holder.setText(R.id.tv_time, comment.created_at > 0 ? NewsCommonUtils.displayTimeByMS(comment.created_at) : "");
        holder.setText(R.id.tv_content, comment.content);
        TextView reply = holder.getView(R.id.tv_reply);
        if (reply != null) {
            boolean hasParent = !TextUtils.isEmpty(comment.parent_content);
            reply.setVisibility(hasParent ? View.VISIBLE : View.GONE);
            // Shown only when parent_content is non-empty, as the parent name, a full-width colon
            // and the parent text.
            if (hasParent) reply.setText(comment.parent_nick_name + "：" + comment.parent_content);
        }
        TextView zan = holder.getView(R.id.itl_zan);
        if (zan != null) {
            zan.setText(comment.like_count > 0 ? String.valueOf(comment.like_count) : "赞");
            zan.setSelected(comment.liked);
            // The comment rides on the view's tag under xsb_view_tag_item so the click listener
            // can tell which comment was tapped.
            zan.setTag(R.id.xsb_view_tag_item, comment);
            zan.setOnClickListener(zanListener);
        }
    }
}
