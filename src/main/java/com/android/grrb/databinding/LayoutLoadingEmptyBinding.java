/*
 * Holds the four views of layout_loading_empty under a RelativeLayout root. The one-argument
 * inflate delegates with no parent, and the three-argument inflate builds the tree and adds it to
 * the parent when asked. Both end in bind, which finds each child by id in field order and stops
 * at the first one absent. A successful bind gives a holder whose child fields are all non-null,
 * while a failed one throws instead of returning a partial holder.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class LayoutLoadingEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView a;

  @NonNull
  public final LinearLayout linearEmptyview;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final TextView text;

  private LayoutLoadingEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView a,
      @NonNull LinearLayout linearEmptyview, @NonNull ImageView loadingView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.a = a;
    this.linearEmptyview = linearEmptyview;
    this.loadingView = loadingView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The four lookups run in declaration order. If both linear_emptyview and text were missing,
    // the message would name linear_emptyview, and text would never be searched.
    missingId: {
      id = R.id.a;
      ImageView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.linear_emptyview;
      LinearLayout linearEmptyview = rootView.findViewById(id);
      if (linearEmptyview == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than with the missing-view message.
      return new LayoutLoadingEmptyBinding((RelativeLayout) rootView, a, linearEmptyview,
          loadingView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
