/*
 * Binds the read-countdown item layout. It inflates the layout, or wraps an existing view, then
 * finds the image and the round text view by id and keeps them in typed fields. Callers get a
 * binding from inflate or bind, then reach the views through those fields and through getRoot.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class ItemQkReadCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReadCountdown;

  @NonNull
  public final RoundTextView rtvReadCountdown;

  private ItemQkReadCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReadCountdown, @NonNull RoundTextView rtvReadCountdown) {
    this.rootView = rootView;
    this.ivReadCountdown = ivReadCountdown;
    this.rtvReadCountdown = rtvReadCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQkReadCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQkReadCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent still supplies the layout params, then attaches by
    // hand. Passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_qk_read_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQkReadCountdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so the exception names exactly the missing view.
    // Views are checked in field order, and the first absent one ends the search.
    missingId: {
      id = R.id.iv_read_countdown;
      ImageView ivReadCountdown = rootView.findViewById(id);
      if (ivReadCountdown == null) {
        break missingId;
      }

      id = R.id.rtv_read_countdown;
      RoundTextView rtvReadCountdown = rootView.findViewById(id);
      if (rtvReadCountdown == null) {
        break missingId;
      }

      // The root passed in must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemQkReadCountdownBinding((ConstraintLayout) rootView, ivReadCountdown,
          rtvReadCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
