/*
 * Binds a subtitle item whose root FrameLayout is exposed both privately as rootView and publicly
 * as flSubTitle, plus a RoundTextView child found by id. bind casts the root first, then looks up
 * rtv_sub_title and throws NullPointerException with its resource name if it is absent.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_service.R;

public final class ItemSubTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSubTitle;

  @NonNull
  public final RoundTextView rtvSubTitle;

  private ItemSubTitleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSubTitle,
      @NonNull RoundTextView rtvSubTitle) {
    this.rootView = rootView;
    this.flSubTitle = flSubTitle;
    this.rtvSubTitle = rtvSubTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_title, parent, false);
    // A true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flSubTitle is the root itself, taken by cast rather than lookup. A non-FrameLayout root
      // throws ClassCastException before any id check, and a null root fails at the findViewById
      // call below.
      FrameLayout flSubTitle = (FrameLayout) rootView;

      // Only one id is checked, so whenever the block breaks, id holds rtv_sub_title.
      id = R.id.rtv_sub_title;
      RoundTextView rtvSubTitle = rootView.findViewById(id);
      if (rtvSubTitle == null) {
        break missingId;
      }

      // Both FrameLayout arguments are the same object.
      return new ItemSubTitleBinding((FrameLayout) rootView, flSubTitle, rtvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
