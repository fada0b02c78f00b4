/*
 * Gives typed access to the views of the dialog_date_duration_selector layout: a DateTimePicker,
 * cancel and confirm text views, and a tab layout. inflate inflates the layout and passes its root
 * to bind. bind finds each required child by ID and throws a NullPointerException naming the first
 * one missing, before any binding is created.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.DateTimePicker;
import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;

public final class DialogDateDurationSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTimePicker picker;

  /**
   * The same object as rootView; bind fills it by casting the root, not by an ID lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final ViewPagerTabLayout vtlVTabDate;

  private DialogDateDurationSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimePicker picker, @NonNull ConstraintLayout root,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvConfirm,
      @NonNull ViewPagerTabLayout vtlVTabDate) {
    this.rootView = rootView;
    this.picker = picker;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.vtlVTabDate = vtlVTabDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateDurationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; inflating with attachToRoot false keeps the returned view as the layout root.
   */
  @NonNull
  public static DialogDateDurationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_duration_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateDurationSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.picker;
      DateTimePicker picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      // No lookup and no change to id here, so a failure after this point still reports the ID of
      // the child that was absent.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvCancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.vtlVTabDate;
      ViewPagerTabLayout vtlVTabDate = rootView.findViewById(id);
      if (vtlVTabDate == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public root field.
      return new DialogDateDurationSelectorBinding((ConstraintLayout) rootView, picker, root,
          tvCancel, tvConfirm, vtlVTabDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
