/*
 * Binds the views of the template_layout_background layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and end in bind, and a
 * caller holding an already inflated root can call bind directly. bind looks up the five child
 * views in a fixed order and builds the holder only when every one is present; otherwise it throws
 * and names the first missing ID. The holder keeps no other state, and its references never change
 * after construction.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

public final class TemplateLayoutBackgroundBinding implements ViewBinding {
  /**
   * This field is private and returned only by getRoot, so the public fields hold child views
   * alone.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundEditTextView etSubTitle;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final RoundTextView tvDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundTextView tvTitle;

  private TemplateLayoutBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundEditTextView etSubTitle, @NonNull ImageView ivBgImg,
      @NonNull RoundTextView tvDay, @NonNull TextView tvTime, @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.etSubTitle = etSubTitle;
    this.ivBgImg = ivBgImg;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateLayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateLayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because only then does LayoutInflater return the layout
    // root itself, which bind needs. The parent only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.template_layout_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateLayoutBackgroundBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.etSubTitle;
      RoundEditTextView etSubTitle = rootView.findViewById(id);
      if (etSubTitle == null) {
        break missingId;
      }

      id = R.id.ivBgImg;
      ImageView ivBgImg = rootView.findViewById(id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.tvDay;
      RoundTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TemplateLayoutBackgroundBinding((ConstraintLayout) rootView, etSubTitle, ivBgImg,
          tvDay, tvTime, tvTitle);
    }
    // This line is reached only by a break, so id still holds the ID whose lookup returned null.
    // For example, a missing ivBgImg is reported as package:id/ivBgImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
