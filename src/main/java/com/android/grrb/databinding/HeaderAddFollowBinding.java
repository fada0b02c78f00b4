/*
 * Binds the header_add_follow layout: a RelativeLayout root with a content LinearLayout, a
 * TextView and a plain View. inflate builds the tree and passes it to bind. bind finds the three
 * children by ID and throws with the first missing one's resource name, so a returned binding has
 * every field set.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class HeaderAddFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView text;

  /**
   * Typed as a plain View, so any view type under R.id.view is accepted with no narrowing cast.
   */
  @NonNull
  public final View view;

  private HeaderAddFollowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView text, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.text = text;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAddFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAddFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; parent contributes only layout params.
    View root = inflater.inflate(R.layout.header_add_follow, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAddFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as content, text, then view, so if several are missing the error names the first
    // in that order.
    missingId: {
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // The RelativeLayout cast fails with a ClassCastException if the root is some other type.
      return new HeaderAddFollowBinding((RelativeLayout) rootView, content, text, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
