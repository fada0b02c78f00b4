/*
 * Binds the bottom_popwindow_layout, which holds a close text, a radio group and six radio buttons
 * numbered 1 to 6, with the root also exposed as contentLinear. bind finds eight views by ID,
 * always in the same order, and takes contentLinear from the root. Any null lookup stops the
 * search and ends in a NullPointerException that names that ID. Otherwise the constructor stores
 * all ten references once.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

/**
 * Entry point into the Views for a layout.
 */
public final class BottomPopwindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final LinearLayout contentLinear;

  /**
   * Resolved separately from the buttons; bind only requires that each view exists somewhere under
   * the root, not that the buttons are children of this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * rb1 through rb6 are checked one after another in numeric order, so a layout missing both rb_3
   * and rb_5 reports rb_3.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  private BottomPopwindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeText, @NonNull LinearLayout contentLinear,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioButton rb5,
      @NonNull RadioButton rb6) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.contentLinear = contentLinear;
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the root bind receives is always the layout root.
    // When the caller asks to attach, the parent is joined by an explicit addView and must not be
    // null.
    View root = inflater.inflate(R.layout.bottom_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every failed check leaves by a break from the labeled block, and none of them returns; this
   * keeps the error path in one place after the block.
   */
  @NonNull
  public static BottomPopwindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_text;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      // Filled from the root by a cast, not by an ID search, so this step cannot send control to
      // the error path.
      LinearLayout contentLinear = (LinearLayout) rootView;

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton rb5 = rootView.findViewById(id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb_6;
      RadioButton rb6 = rootView.findViewById(id);
      if (rb6 == null) {
        break missingId;
      }

      // Reached once all eight searched views are non-null; the root then appears twice in the
      // arguments, as rootView and as contentLinear.
      return new BottomPopwindowLayoutBinding((LinearLayout) rootView, closeText, contentLinear,
          radioGroup, rb1, rb2, rb3, rb4, rb5, rb6);
    }
    // Uses whatever ID the last step stored before it broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
