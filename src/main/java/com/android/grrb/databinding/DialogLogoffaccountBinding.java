/*
 * Inflates or wraps the dialog_logoffaccount layout into a binding with a LinearLayout root, two
 * TextViews and a JustifyTextView. The ids text_1, text_2 and text_content match those bound by
 * DialogCleanCacheBinding, but here text_content must be a JustifyTextView.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.JustifyTextView;

public final class DialogLogoffaccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * findViewById is generic, so a text_content view of another class reaches the assignment in
   * bind unchecked and fails there with ClassCastException.
   */
  @NonNull
  public final JustifyTextView textContent;

  private DialogLogoffaccountBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull JustifyTextView textContent) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoffaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoffaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_logoffaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoffaccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_content;
      JustifyTextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      // The root type is checked only here, after all children are found.
      return new DialogLogoffaccountBinding((LinearLayout) rootView, text1, text2, textContent);
    }
    // Reached only by a break; getResourceName turns the saved id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
