/*
 * Binds the activity_applet_host layout to typed fields: a ConstraintLayout root and one TextView.
 * Both inflate methods end in bind, which looks the view up and throws a NullPointerException
 * naming the missing id.
 */
package com.pribevan.xsb_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_main.R;

public final class ActivityAppletHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView9;

  private ActivityAppletHostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppletHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppletHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards; passing attachToParent as
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_applet_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppletHostBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labelled block with id still set to the view that was not found, so the
    // code after it can name that id in the message.
    missingId: {
      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new ActivityAppletHostBinding((ConstraintLayout) rootView, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
