/*
 * Binds forum_publish_middle: eleven child views, from llSelectCircles to ivShowVoteDelete, are
 * looked up by id once in the constructor and held in final fields. Nothing is validated, so a
 * field whose id the tree lacks is null.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/** Binding of forum_publish_middle.xml. */
public final class ForumPublishMiddleBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is kept as a plain View, so bind accepts a tree with
   * any root type and getRoot returns View.
   */
  private final android.view.View rootView;
  public final android.widget.LinearLayout llSelectCircles;
  public final android.widget.ImageView ivSelectedCircles;
  public final android.widget.TextView tvSelectedCircles;
  public final android.widget.ImageView ivCirclesDelete;
  public final android.widget.LinearLayout llSelectTopic;
  public final androidx.recyclerview.widget.RecyclerView rvRecommend;
  public final com.pribevan.view.RoundTextView rtvLocation;
  public final android.widget.LinearLayout llSelectedVote;
  public final androidx.constraintlayout.widget.ConstraintLayout clShowVote;
  public final android.widget.TextView tvShowVote;
  public final android.widget.ImageView ivShowVoteDelete;

  private ForumPublishMiddleBinding(View rootView) {
    this.rootView = rootView;
    // The ids mix camelCase, such as llSelectCircles, with snake_case, such as
    // iv_selected_circles; each must match the layout exactly or its field comes back null.
    this.llSelectCircles = rootView.findViewById(R.id.llSelectCircles);
    this.ivSelectedCircles = rootView.findViewById(R.id.iv_selected_circles);
    this.tvSelectedCircles = rootView.findViewById(R.id.tv_selected_circles);
    this.ivCirclesDelete = rootView.findViewById(R.id.iv_circles_delete);
    this.llSelectTopic = rootView.findViewById(R.id.llSelectTopic);
    this.rvRecommend = rootView.findViewById(R.id.rv_recommend);
    this.rtvLocation = rootView.findViewById(R.id.rtv_location);
    this.llSelectedVote = rootView.findViewById(R.id.llSelectedVote);
    this.clShowVote = rootView.findViewById(R.id.clShowVote);
    this.tvShowVote = rootView.findViewById(R.id.tv_show_vote);
    this.ivShowVoteDelete = rootView.findViewById(R.id.ivShowVoteDelete);
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }

  public static ForumPublishMiddleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ForumPublishMiddleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attaching happens on the next
    // line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_publish_middle, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ForumPublishMiddleBinding bind(View rootView) {
    return new ForumPublishMiddleBinding(rootView);
  }
}
