/*
 * Binds the activity_push_code layout: a RelativeLayout root holding a code input, an included
 * toolbar and a text view. inflate creates the tree and passes it to bind. bind finds edit_code,
 * then the toolbar include, then text_true, and throws with the first missing view's resource
 * name.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityPushCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView textTrue;

  private ActivityPushCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText editCode,
      @NonNull ToolbarBinding layoutToolbar, @NonNull TextView textTrue) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.layoutToolbar = layoutToolbar;
    this.textTrue = textTrue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushCodeBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      EditText editCode = rootView.findViewById(R.id.edit_code);
      if (editCode == null) {
        id = R.id.edit_code;
        break missingId;
      }
      View layoutToolbar = rootView.findViewById(R.id.layout_toolbar);
      if (layoutToolbar == null) {
        id = R.id.layout_toolbar;
        break missingId;
      }
      // The include's root is wrapped in a ToolbarBinding right away, before text_true is checked,
      // so a missing text_true still fails after the toolbar has been bound.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      TextView textTrue = rootView.findViewById(R.id.text_true);
      if (textTrue == null) {
        id = R.id.text_true;
        break missingId;
      }
      // The root is cast to RelativeLayout only at this point, after all three lookups have
      // succeeded.
      return new ActivityPushCodeBinding((RelativeLayout) rootView, editCode,
          binding_layoutToolbar, textTrue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
