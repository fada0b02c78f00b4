/*
 * Wraps one inflated item_workernum_message layout, keeping its RelativeLayout root and eight
 * views found inside it. inflate feeds bind, which looks up every ID in a fixed order and throws
 * for the first absent one. Otherwise bind passes all views to the private constructor, so each
 * field of a returned binding is non-null and assigned once.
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

import vellavio.android.com.depends.widget.CircleImageView;

public final class ItemWorkernumMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fans;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout linear;

  /**
   * Filled by its own R.id.relative lookup and null-checked like the other children, not taken
   * from the root by a cast.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView textFansnum;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSummary;

  /**
   * Private; bind is the only caller and has already checked each argument for null.
   */
  private ItemWorkernumMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView fans,
      @NonNull TextView follow, @NonNull CircleImageView image, @NonNull LinearLayout linear,
      @NonNull RelativeLayout relative, @NonNull TextView textFansnum, @NonNull TextView textName,
      @NonNull TextView textSummary) {
    this.rootView = rootView;
    this.fans = fans;
    this.follow = follow;
    this.image = image;
    this.linear = linear;
    this.relative = relative;
    this.textFansnum = textFansnum;
    this.textName = textName;
    this.textSummary = textSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkernumMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkernumMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params to the root here; attaching waits for the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_workernum_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run fans, follow, image, linear, relative, text_fansnum, text_name, text_summary, so
   * with text_fansnum and text_summary both absent the message names text_fansnum. The root is
   * cast to RelativeLayout only in the return, after all lookups succeed.
   */
  @NonNull
  public static ItemWorkernumMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.fans;
      TextView fans = rootView.findViewById(id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.text_fansnum;
      TextView textFansnum = rootView.findViewById(id);
      if (textFansnum == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = rootView.findViewById(id);
      if (textSummary == null) {
        break missingId;
      }

      return new ItemWorkernumMessageBinding((RelativeLayout) rootView, fans, follow, image, linear,
          relative, textFansnum, textName, textSummary);
    }
    // Reached only through a break, with id on the missing ID; getResourceName gives its full name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
