/*
 * Binds the item_pip_holder layout: a ConstraintLayout root with a required ImageView and
 * RoundTextView. inflate creates the layout and delegates to bind. bind finds iv_holder and then
 * rtv_holder, and throws a NullPointerException with the first missing id's resource name if
 * either is absent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class ItemPipHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHolder;

  @NonNull
  public final RoundTextView rtvHolder;

  private ItemPipHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHolder,
      @NonNull RoundTextView rtvHolder) {
    this.rootView = rootView;
    this.ivHolder = ivHolder;
    this.rtvHolder = rtvHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPipHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPipHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pip_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPipHolderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error after a break names iv_holder or rtv_holder,
    // whichever failed first.
    int id;
    missingId: {
      id = R.id.iv_holder;
      ImageView ivHolder = rootView.findViewById(id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.rtv_holder;
      RoundTextView rtvHolder = rootView.findViewById(id);
      if (rtvHolder == null) {
        break missingId;
      }

      // Reached only when both views exist. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ItemPipHolderBinding((ConstraintLayout) rootView, ivHolder, rtvHolder);
    }
    // The message carries the full resource name, with package, type and entry, rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
