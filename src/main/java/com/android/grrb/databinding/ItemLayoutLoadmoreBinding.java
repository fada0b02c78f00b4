/*
 * Binds item_layout_loadmore, a FrameLayout root with a single text view. bind needs only
 * text_loadmore; if it is absent the call throws a NullPointerException naming it, otherwise the
 * two references are stored.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ItemLayoutLoadmoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textLoadmore;

  private ItemLayoutLoadmoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textLoadmore) {
    this.rootView = rootView;
    this.textLoadmore = textLoadmore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // that follows.
    View root = inflater.inflate(R.layout.item_layout_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutLoadmoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break and reaches the message
    // below.
    int id;
    // With a single lookup, the only way out of this block without returning is a missing
    // text_loadmore.
    missingId: {
      id = R.id.text_loadmore;
      TextView textLoadmore = (TextView) rootView.findViewById(id);
      if (textLoadmore == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type fails with
      // ClassCastException even though the text view was found.
      return new ItemLayoutLoadmoreBinding((FrameLayout) rootView, textLoadmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
