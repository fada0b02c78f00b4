/*
 * Connects NewsDetailsActivity's toolbar, stub and video fields to their views and clears them
 * again on unbind. The parent binding handles fields inherited from the base activity before these
 * are assigned.
 */
package com.android.grrb.home.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.android.grrb.R;
import com.android.grrb.base.WebAndCommentBaseActivity_ViewBinding;

public class NewsDetailsActivity_ViewBinding extends WebAndCommentBaseActivity_ViewBinding {
  private NewsDetailsActivity target;

  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Searches the activity's whole window decor view for the bound IDs.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with a message naming the field if the ID is missing from the source view
    // or has the wrong type.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageView.class);
    target.mImageA = Utils.findRequiredViewAsType(source, R.id.image_a, "field 'mImageA'", ImageView.class);
    target.mLinearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'mLinearSearch'", LinearLayout.class);
    target.mImageDate = Utils.findRequiredViewAsType(source, R.id.image_date, "field 'mImageDate'", ImageView.class);
    target.mImageCamera = Utils.findRequiredViewAsType(source, R.id.image_camera, "field 'mImageCamera'", ImageView.class);
    target.mImageOk = Utils.findRequiredViewAsType(source, R.id.image_ok, "field 'mImageOk'", ImageView.class);
    target.mLayoutFirstShow = Utils.findRequiredViewAsType(source, R.id.layout_firstshow, "field 'mLayoutFirstShow'", ViewStub.class);
    target.mFrameVideo = Utils.findRequiredViewAsType(source, R.id.frame_video, "field 'mFrameVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mImageA = null;
    target.mLinearSearch = null;
    target.mImageDate = null;
    target.mImageCamera = null;
    target.mImageOk = null;
    target.mLayoutFirstShow = null;
    target.mFrameVideo = null;

    // The parent's own bindings are released after this class's fields are cleared.
    super.unbind();
  }
}
