/*
 * Binds the bottom-bar views of WebAndCommentBaseActivity. The constructor finds each view in
 * source by id and stores it in the target's field; findRequiredViewAsType throws if a view is
 * missing or has another type. unbind nulls those fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.android.grrb.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;

/**
 * Binds the bottom bar of the article pages.
 */
public class WebAndCommentBaseActivity_ViewBinding implements Unbinder {
  private WebAndCommentBaseActivity target;

  @UiThread
  public WebAndCommentBaseActivity_ViewBinding(WebAndCommentBaseActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error that is thrown when a lookup fails.
    target.mLinearEdit = Utils.findRequiredViewAsType(source, R.id.linear_edit, "field 'mLinearEdit'", LinearLayout.class);
    target.mLinearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'mLinearComment'", RelativeLayout.class);
    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTextCommentNum'", TextView.class);
    target.mLinearGreat = Utils.findRequiredViewAsType(source, R.id.linear_great, "field 'mLinearGreat'", RelativeLayout.class);
    target.mTextPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'mTextPraiseNum'", TextView.class);
    target.mLinearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'mLinearShare'", LinearLayout.class);
    target.mFrameCollect = Utils.findRequiredViewAsType(source, R.id.frame_collect, "field 'mFrameCollect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAndCommentBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail instead of running twice.
    this.target = null;

    target.mLinearEdit = null;
    target.mLinearComment = null;
    target.mTextCommentNum = null;
    target.mLinearGreat = null;
    target.mTextPraiseNum = null;
    target.mLinearShare = null;
    target.mFrameCollect = null;
  }
}
