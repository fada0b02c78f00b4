/*
 * Binds a subtitle row whose LinearLayout root holds a RoundTextView and an indicator View, and
 * exposes both as public final fields. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and throws if any is absent, so a returned binding always has every
 * field set.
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

public final class ItemServiceSubTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvServiceSubTitle;

  @NonNull
  public final View subTitleIndicator;

  private ItemServiceSubTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvServiceSubTitle, @NonNull View subTitleIndicator) {
    this.rootView = rootView;
    this.rtvServiceSubTitle = rtvServiceSubTitle;
    this.subTitleIndicator = subTitleIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here, so parent only supplies layout params during
    // inflation. Attaching, if asked for, happens just below through addView.
    View root = inflater.inflate(R.layout.item_service_sub_title, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so callers must then pass a non-null parent or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceSubTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves id naming the first
    // missing view. For example, if rtv_service_sub_title is found but sub_title_indicator is not,
    // the message names sub_title_indicator.
    missingId: {
      id = R.id.rtv_service_sub_title;
      RoundTextView rtvServiceSubTitle = rootView.findViewById(id);
      if (rtvServiceSubTitle == null) {
        break missingId;
      }

      id = R.id.sub_title_indicator;
      View subTitleIndicator = rootView.findViewById(id);
      if (subTitleIndicator == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type raises
      // ClassCastException.
      return new ItemServiceSubTitleBinding((LinearLayout) rootView, rtvServiceSubTitle,
          subTitleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
