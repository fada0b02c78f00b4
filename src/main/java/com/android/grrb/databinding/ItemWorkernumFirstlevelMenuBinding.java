/*
 * Wraps one inflated item_workernum_firstlevel_menu layout, holding its RelativeLayout root, a
 * TextView and a plain View, all resolved once by bind after inflate.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ItemWorkernumFirstlevelMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * Typed as plain View, so bind accepts any view with this ID, whatever its class.
   */
  @NonNull
  public final View view;

  private ItemWorkernumFirstlevelMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull View view) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkernumFirstlevelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkernumFirstlevelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent true makes addView run, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_workernum_firstlevel_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkernumFirstlevelMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // content_text is checked before view, so if both are absent the exception names content_text.
    // The root must be a RelativeLayout for the cast in the return.
    missingId: {
      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemWorkernumFirstlevelMenuBinding((RelativeLayout) rootView, contentText, view);
    }
    // Reached only through a break; id is the ID that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
