/*
 * Inflates or wraps the dialog_permissions_tip layout, giving typed access to its LinearLayout
 * root, two Buttons and two TextViews. Only bind calls the private constructor that fixes the
 * public fields, so a binding comes through inflate or bind and is never partly filled.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class DialogPermissionsTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The allow and deny buttons are exposed as plain Buttons; click handling is left to the code
   * that holds the binding.
   */
  @NonNull
  public final Button buttonAllow;

  @NonNull
  public final Button buttonDeny;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private DialogPermissionsTipBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAllow,
      @NonNull Button buttonDeny, @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.buttonAllow = buttonAllow;
    this.buttonDeny = buttonDeny;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionsTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left out of inflate and done by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permissions_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The id reported is the first one missing in the order button_allow, button_deny,
      // dialog_message, dialog_title.
      id = R.id.button_allow;
      Button buttonAllow = rootView.findViewById(id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.button_deny;
      Button buttonDeny = rootView.findViewById(id);
      if (buttonDeny == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogPermissionsTipBinding((LinearLayout) rootView, buttonAllow, buttonDeny,
          dialogMessage, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
