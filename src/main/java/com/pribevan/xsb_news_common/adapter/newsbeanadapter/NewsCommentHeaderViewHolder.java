package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * The head of the comment block of an article: the comment count, "say something" and "more"; the
 * same holder with a count of -1 is the empty block.
 */
public class NewsCommentHeaderViewHolder extends NewsBeanViewHolder implements View.OnClickListener {
    private final TextView commentCount;
    private OnSaySomethingClickListener onSaySomethingClickListener;

    /**
     * The page that takes the clicks of a comment block: say something (rtv_say), more comments
     * (rtv_more), the empty block (rtv_empty), and a long press on a comment.
     */
    public interface OnSaySomethingClickListener extends View.OnClickListener {
        void onLongClick(View item, NewsCommentBean comment, int position);
    }

    NewsCommentHeaderViewHolder(View view, int viewType, long commentNum) {
        super(view, viewType);
        commentCount = view.findViewById(R.id.rtv_commentCount);
        for (int id : new int[]{R.id.rtv_say, R.id.rtv_more, R.id.rtv_empty}) {
            View v = view.findViewById(id);
            if (v != null) v.setOnClickListener(this);
        }
        updateCommentNum(commentNum);
    }

    public NewsCommentHeaderViewHolder setOnSaySomethingClickListener(OnSaySomethingClickListener listener) {
        onSaySomethingClickListener = listener;
        return this;
    }

    public void updateCommentNum(long commentNum) {
        if (commentCount != null && commentNum >= 0) commentCount.setText(String.valueOf(commentNum));
    }

    @Override
    public void onClick(View v) {
        if (onSaySomethingClickListener != null) onSaySomethingClickListener.onClick(v);
    }
}
