/*
 * Binds layout_danmaku_top_view, a ConstraintLayout root holding a BarrageView and a Guideline.
 * inflate builds the tree and hands its root to bind. bind looks up barrage and then guideline,
 * and constructs the binding only when both exist.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.barragephoto.ui.BarrageView;

public final class LayoutDanmakuTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarrageView barrage;

  @NonNull
  public final Guideline guideline;

  private LayoutDanmakuTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrageView barrage, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.barrage = barrage;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmakuTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmakuTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. A parent, if given, only shapes
    // layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_danmaku_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmakuTopViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // If both views are missing, only barrage is reported, because its lookup comes first.
    missingId: {
      id = R.id.barrage;
      BarrageView barrage = rootView.findViewById(R.id.barrage);
      if (barrage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The Guideline is found by id like any
      // other view, so it must carry the guideline id in the layout.
      return new LayoutDanmakuTopViewBinding((ConstraintLayout) rootView, barrage, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
