/*
 * Binds the ask-bar question sheet's views onto AskBarBaseActivity.ViewHolder. bind finds each
 * required view by id in source, casts it to the field's type and assigns it. It also wires the
 * left button, the title text and the right button to the holder's onClick. unbind nulls every
 * bound field but leaves the click listeners on the views.
 */
package com.calnovex.cms.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class AskBarBaseActivity$ViewHolder$$ViewBinder<T extends AskBarBaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description in its message when the layout
        // lacks the id, so each of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout_askbar_question, "field 'bottomSheetDialogLayoutAskbarQuestion'");
        target.bottomSheetDialogLayoutAskbarQuestion = finder.castView(view, R.id.bottom_sheet_dialog_layout_askbar_question, "field 'bottomSheetDialogLayoutAskbarQuestion'");
        view = finder.findRequiredView(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
        target.tvAskbarTitle = finder.castView(view, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
        // The description names both the field and the onClick method because this view serves as
        // both.
        view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
        // The debouncing listener ignores a click that arrives right after one it has just
        // handled, which guards against a quick double tap triggering two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title text goes to the same onClick as the two buttons; the holder decides by view
        // id what to do.
        view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
        target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
        target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are bound as fields only, with no click handling.
        view = finder.findRequiredView(source, R.id.CommentHeader, "field 'CommentHeader'");
        target.CommentHeader = finder.castView(view, R.id.CommentHeader, "field 'CommentHeader'");
        view = finder.findRequiredView(source, R.id.set_comment_textview, "field 'setCommentTextview'");
        target.setCommentTextview = finder.castView(view, R.id.set_comment_textview, "field 'setCommentTextview'");
        view = finder.findRequiredView(source, R.id.set_comment_edittext, "field 'setCommentEdittext'");
        target.setCommentEdittext = finder.castView(view, R.id.set_comment_edittext, "field 'setCommentEdittext'");
        view = finder.findRequiredView(source, R.id.linear_comment_textview, "field 'linearCommentTextview'");
        target.linearCommentTextview = finder.castView(view, R.id.linear_comment_textview, "field 'linearCommentTextview'");
        view = finder.findRequiredView(source, R.id.comment_bottom, "field 'commentBottom'");
        target.commentBottom = finder.castView(view, R.id.comment_bottom, "field 'commentBottom'");
        view = finder.findRequiredView(source, R.id.edit_askbar_question_content, "field 'editAskbarQuestionContent'");
        target.editAskbarQuestionContent = finder.castView(view, R.id.edit_askbar_question_content, "field 'editAskbarQuestionContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears each of the eleven fields set in bind.
        target.bottomSheetDialogLayoutAskbarQuestion = null;
        target.tvAskbarTitle = null;
        target.commentBtnLeft = null;
        target.commentTitleText = null;
        target.commentBtnRight = null;
        target.CommentHeader = null;
        target.setCommentTextview = null;
        target.setCommentEdittext = null;
        target.linearCommentTextview = null;
        target.commentBottom = null;
        target.editAskbarQuestionContent = null;
    }
}
