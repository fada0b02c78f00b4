/*
 * Wraps the item_wemedia_group_header layout, whose root is a RelativeLayout, with typed
 * references to its three child views: contentText, header and view. The inflate overloads inflate
 * the layout and pass the root to bind. bind looks up the three IDs in order and throws on the
 * first one that is missing, reporting its resource name.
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

/**
 * A view binding for {@link View} objects, providing type-safe references to each
 * of the widgets in the View.
 */
public final class ItemWemediaGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView header;

  @NonNull
  public final View view;

  private ItemWemediaGroupHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull TextView header, @NonNull View view) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.header = header;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWemediaGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWemediaGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below rather than through the inflater, so the returned view is
    // always the header root and never the parent.
    View root = inflater.inflate(R.layout.item_wemedia_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWemediaGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view's ID. Control reaches
    // the return only when all three views are present.
    missingId: {
      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemWemediaGroupHeaderBinding((RelativeLayout) rootView, contentText, header,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
