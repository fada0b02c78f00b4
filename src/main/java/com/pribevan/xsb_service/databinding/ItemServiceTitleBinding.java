/*
 * Binds a title row: a LinearLayout root holding a RoundTextView title and two plain Views used as
 * lines. bind resolves the three children by id in the order title, view_line, view_line_Top,
 * stops at the first absent one and throws with its resource name. The inflate overloads inflate
 * item_service_title unattached, optionally add it to parent, then call bind.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_service.R;

public final class ItemServiceTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvServiceTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTop;

  private ItemServiceTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvServiceTitle, @NonNull View viewLine, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.rtvServiceTitle = rtvServiceTitle;
    this.viewLine = viewLine;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; a true attachToParent then needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.item_service_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // With all three views present the block returns, and the throw below is not reached.
    missingId: {
      id = R.id.rtv_service_title;
      RoundTextView rtvServiceTitle = rootView.findViewById(id);
      if (rtvServiceTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // This id must match the resource name exactly, including the capital T.
      id = R.id.view_line_Top;
      View viewLineTop = rootView.findViewById(id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one or
      // ClassCastException is thrown.
      return new ItemServiceTitleBinding((LinearLayout) rootView, rtvServiceTitle, viewLine,
          viewLineTop);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
