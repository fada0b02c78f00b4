/*
 * Binds the item_ai_keywords layout, whose root is itself the single RoundTextView. No child
 * lookup happens, so rtvKeyword and getRoot return the same object. inflate creates the view and
 * passes it to bind.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class ItemAiKeywordsBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView rtvKeyword;

  private ItemAiKeywordsBinding(@NonNull RoundTextView rootView,
      @NonNull RoundTextView rtvKeyword) {
    this.rootView = rootView;
    this.rtvKeyword = rtvKeyword;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiKeywordsBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and be stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the keyword view. A root of any other type throws ClassCastException.
    RoundTextView rtvKeyword = (RoundTextView) rootView;

    return new ItemAiKeywordsBinding((RoundTextView) rootView, rtvKeyword);
  }
}
