/*
 * Binds a ConstraintLayout-rooted view tree and exposes five of its descendants as typed final
 * fields. Inflation always goes through bind, which looks up the children in a fixed order and
 * stops at the first one missing. A returned instance therefore never holds a null field. Callers
 * that already have the inflated view can call bind directly; it skips inflation but applies the
 * same checks.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pribevan.widget.NoTouchableRecyclerView;
import com.pribevan.xsb_news.R;

public final class ViewNewsAisummaryViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalGuide;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NoTouchableRecyclerView rcvContent;

  private ViewNewsAisummaryViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuide, @NonNull ImageView imgOpen, @NonNull ImageView imgStatus,
      @NonNull LinearLayout llContent, @NonNull NoTouchableRecyclerView rcvContent) {
    this.rootView = rootView;
    this.horizontalGuide = horizontalGuide;
    this.imgOpen = imgOpen;
    this.imgStatus = imgStatus;
    this.llContent = llContent;
    this.rcvContent = rcvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsAisummaryViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsAisummaryViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent passed as false, a non-null parent still supplies layout params.
    // Attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.view_news_aisummary_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsAisummaryViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If, for example, imgStatus is absent, id holds its id when the break runs. llContent and
    // rcvContent are then never looked up, and the exception names the imgStatus resource.
    missingId: {
      id = R.id.horizontalGuide;
      Guideline horizontalGuide = rootView.findViewById(id);
      if (horizontalGuide == null) {
        break missingId;
      }

      id = R.id.imgOpen;
      ImageView imgOpen = rootView.findViewById(id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rcvContent;
      NoTouchableRecyclerView rcvContent = rootView.findViewById(id);
      if (rcvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ViewNewsAisummaryViewLayoutBinding((ConstraintLayout) rootView, horizontalGuide,
          imgOpen, imgStatus, llContent, rcvContent);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
