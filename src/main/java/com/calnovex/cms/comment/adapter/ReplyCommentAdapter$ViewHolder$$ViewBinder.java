/*
 * Binds the three text views of a reply-comment list row to the matching fields of
 * ReplyCommentAdapter.ViewHolder, and clears them again. bind must run before the holder's fields
 * are read, and unbind drops the view references the holder kept.
 */
package com.calnovex.cms.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.widget.TypefaceTextView;

public class ReplyCommentAdapter$ViewHolder$$ViewBinder<T extends ReplyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        target.textNewcommentContent = finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
        target.textNewcommentTime = finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    }

    @Override
    public void unbind(T target) {
        target.textNewcommentAuthor = null;
        target.textNewcommentContent = null;
        target.textNewcommentTime = null;
    }
}
