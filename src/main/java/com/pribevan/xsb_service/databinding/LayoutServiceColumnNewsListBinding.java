/*
 * Binds a layout made of a single ServiceNoTouchableRecyclerView, which is exposed as rlvColumn
 * and also returned by getRoot. Both inflate overloads inflate layout_service_column_news_list,
 * optionally attach it to parent, then call bind. bind only null-checks and casts the root, with
 * no id lookup.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.widget.ServiceNoTouchableRecyclerView;

public final class LayoutServiceColumnNewsListBinding implements ViewBinding {
  @NonNull
  private final ServiceNoTouchableRecyclerView rootView;

  @NonNull
  public final ServiceNoTouchableRecyclerView rlvColumn;

  private LayoutServiceColumnNewsListBinding(@NonNull ServiceNoTouchableRecyclerView rootView,
      @NonNull ServiceNoTouchableRecyclerView rlvColumn) {
    this.rootView = rootView;
    this.rlvColumn = rlvColumn;
  }

  @Override
  @NonNull
  public ServiceNoTouchableRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceColumnNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceColumnNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_service_column_news_list, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceColumnNewsListBinding bind(@NonNull View rootView) {
    // The guard is needed because casting null succeeds, which would otherwise build a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ServiceNoTouchableRecyclerView or a subclass of it; otherwise the cast
    // throws ClassCastException.
    ServiceNoTouchableRecyclerView rlvColumn = (ServiceNoTouchableRecyclerView) rootView;

    return new LayoutServiceColumnNewsListBinding((ServiceNoTouchableRecyclerView) rootView,
        rlvColumn);
  }
}
