/*
 * Inflates or wraps the activity_image_new layout and exposes its RelativeLayout root and eleven
 * child views as final fields. The inflate methods create the tree and delegate to bind. bind
 * looks up each child by ID, builds the instance only when every lookup succeeds, and otherwise
 * throws with the resource name of the first ID not found. Callers typically keep one instance per
 * inflated tree and read the fields directly.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;

public final class ActivityImageNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to RelativeLayout, so any other root type
   * fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final ImageView imageReturn;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout rlDown;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, and only once all eleven views are non-null.
   */
  private ActivityImageNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentBottom, @NonNull ImageView imageReturn,
      @NonNull ImageView ivDown, @NonNull LinearLayout linearShare, @NonNull LinearLayout llInfo,
      @NonNull RelativeLayout rlDown, @NonNull ScrollView svScroll, @NonNull TextView tvDesc,
      @NonNull TextView tvNum, @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentBottom = contentBottom;
    this.imageReturn = imageReturn;
    this.ivDown = ivDown;
    this.linearShare = linearShare;
    this.llInfo = llInfo;
    this.rlDown = rlDown;
    this.svScroll = svScroll;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; a true attachToParent is honoured by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Safe to call on a root inflated elsewhere as long as all eleven IDs exist in its subtree,
   * since findViewById searches the root and its descendants.
   */
  @NonNull
  public static ActivityImageNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw. Checks run
    // alphabetically by ID name, so if both content_bottom and viewpager are absent,
    // content_bottom is reported.
    missingId: {
      id = R.id.content_bottom;
      LinearLayout contentBottom = rootView.findViewById(id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.image_return;
      ImageView imageReturn = rootView.findViewById(id);
      if (imageReturn == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.linear_share;
      LinearLayout linearShare = rootView.findViewById(id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rl_down;
      RelativeLayout rlDown = rootView.findViewById(id);
      if (rlDown == null) {
        break missingId;
      }

      id = R.id.sv_scroll;
      ScrollView svScroll = rootView.findViewById(id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded.
      return new ActivityImageNewBinding((RelativeLayout) rootView, contentBottom, imageReturn,
          ivDown, linearShare, llInfo, rlDown, svScroll, tvDesc, tvNum, tvTitle, viewpager);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
