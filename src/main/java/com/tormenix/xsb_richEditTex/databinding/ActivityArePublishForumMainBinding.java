/*
 * Gives typed access to the views of the activity_are_publish_forum_main layout: inflate builds
 * the view tree and hands it to bind, whose constructor looks up the image, list and text views by
 * id once and keeps them in final fields.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/** Binding of activity_are_publish_forum_main.xml. */
public final class ActivityArePublishForumMainBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.ImageView imgBg;
  public final androidx.recyclerview.widget.RecyclerView rlvPublish;
  public final android.widget.ImageView imgClose;
  public final android.widget.TextView moreTopic;

  private ActivityArePublishForumMainBinding(View rootView) {
    // The tree's root must be a FrameLayout; any other root passed to bind throws
    // ClassCastException.
    this.rootView = (android.widget.FrameLayout) rootView;
    this.imgBg = rootView.findViewById(R.id.imgBg);
    this.rlvPublish = rootView.findViewById(R.id.rlvPublish);
    this.imgClose = rootView.findViewById(R.id.imgClose);
    this.moreTopic = rootView.findViewById(R.id.moreTopic);
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityArePublishForumMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityArePublishForumMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is done separately, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_are_publish_forum_main, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ActivityArePublishForumMainBinding bind(View rootView) {
    return new ActivityArePublishForumMainBinding(rootView);
  }
}
