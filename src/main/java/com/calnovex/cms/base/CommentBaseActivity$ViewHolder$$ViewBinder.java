/*
 * Connects a CommentBaseActivity.ViewHolder to its inflated sheet layout. bind looks up five views
 * by resource id and casts each into the matching holder field. It attaches click listeners to
 * four of them, and all four forward to the holder's single onClick method, which switches on the
 * view id. unbind clears the same five fields.
 */
package com.calnovex.cms.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

public class CommentBaseActivity$ViewHolder$$ViewBinder<T extends com.calnovex.cms.base.CommentBaseActivity.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the layout; the quoted text names the
		// field in that error.
		view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout,
				"field 'bottom_sheet_dialog_layout'");
		// The layout container gets no click listener; CommentBaseActivity passes it to the bottom
		// sheet builder.
		target.bottom_sheet_dialog_layout = (LinearLayout) finder.castView(view,
				R.id.bottom_sheet_dialog_layout,
				"field 'bottom_sheet_dialog_layout'");
		view = finder.findRequiredView(source, R.id.comment_btn_left,
				"field 'commentBtnLeft' and method 'onClick'");
		target.commentBtnLeft = (TypefaceTextView) finder.castView(view, R.id.comment_btn_left,
				"field 'commentBtnLeft'");
		// DebouncingOnClickListener drops clicks that arrive in quick succession before handing
		// one on to the holder's onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.comment_title_text,
				"field 'commentTitleText' and method 'onClick'");
		target.commentTitleText = (TypefaceTextView) finder.castView(view,
				R.id.comment_title_text, "field 'commentTitleText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.comment_btn_right,
				"field 'commentBtnRight' and method 'onClick'");
		target.commentBtnRight = (TypefaceTextView) finder.castView(view, R.id.comment_btn_right,
				"field 'commentBtnRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.comment_init_edit,
				"field 'commentInitEdit' and method 'onClick'");
		target.commentInitEdit = (TypefaceEditText) finder.castView(view, R.id.comment_init_edit,
				"field 'commentInitEdit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the listeners attached in bind stay on the views.
		target.bottom_sheet_dialog_layout = null;
		target.commentBtnLeft = null;
		target.commentTitleText = null;
		target.commentBtnRight = null;
		target.commentInitEdit = null;
	}
}
