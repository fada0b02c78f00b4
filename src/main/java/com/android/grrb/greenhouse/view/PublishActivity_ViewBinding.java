/*
 * Connects PublishActivity's twelve view fields to the views with the matching ids, and clears
 * them again on unbind. The activity's content view must be set before construction. Every lookup
 * goes through Utils.findRequiredViewAsType, which fails with the quoted field description when a
 * view is missing or of another type.
 */
package com.android.grrb.greenhouse.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;

/**
 * Binds PublishActivity's fields to views by id; every view is required.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind is detected.
   */
  private PublishActivity target;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    this.target = target;

    // The quoted string only feeds the failure message.
    target.mLinearPic = Utils.findRequiredViewAsType(source, R.id.linear_pic, "field 'mLinearPic'", View.class);
    target.mTextTakePic = Utils.findRequiredViewAsType(source, R.id.text_take_pic, "field 'mTextTakePic'", TextView.class);
    target.mTextTakeVideo = Utils.findRequiredViewAsType(source, R.id.text_take_video, "field 'mTextTakeVideo'", TextView.class);
    target.mLayoutVideoImageClose = Utils.findRequiredViewAsType(source, R.id.layout_close, "field 'mLayoutVideoImageClose'", View.class);
    target.mLinearVideo = Utils.findRequiredViewAsType(source, R.id.linear_video, "field 'mLinearVideo'", View.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", EditText.class);
    target.mTextCommit = Utils.findRequiredViewAsType(source, R.id.text_commit, "field 'mTextCommit'", TextView.class);
    // The layout must use the androidx RecyclerView class at this id, or the type check fails.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mImageUploadVideo = Utils.findRequiredViewAsType(source, R.id.image_upload_video, "field 'mImageUploadVideo'", ImageView.class);
    target.mTextSelect = Utils.findRequiredViewAsType(source, R.id.text_select, "field 'mTextSelect'", TextView.class);
    target.mLayoutSelectColumn = Utils.findRequiredViewAsType(source, R.id.layout_select_column, "field 'mLayoutSelectColumn'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views while the activity itself lives on.
    target.mLinearPic = null;
    target.mTextTakePic = null;
    target.mTextTakeVideo = null;
    target.mLayoutVideoImageClose = null;
    target.mLinearVideo = null;
    target.mEditContent = null;
    target.mEditTitle = null;
    target.mTextCommit = null;
    target.mRecycler = null;
    target.mImageUploadVideo = null;
    target.mTextSelect = null;
    target.mLayoutSelectColumn = null;
  }
}
