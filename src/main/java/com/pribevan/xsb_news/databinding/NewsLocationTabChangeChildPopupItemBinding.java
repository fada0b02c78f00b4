/*
 * Binds a LinearLayout-rooted view tree whose single required child is exposed as rtvItem. The
 * inflate overloads delegate to bind, which looks the child up by id and throws if it is absent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsLocationTabChangeChildPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvItem;

  private NewsLocationTabChangeChildPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvItem) {
    this.rootView = rootView;
    this.rtvItem = rtvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLocationTabChangeChildPopupItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLocationTabChangeChildPopupItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added through addView only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.news_location_tab_change_child_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLocationTabChangeChildPopupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rtvItem;
      RoundTextView rtvItem = rootView.findViewById(id);
      if (rtvItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new NewsLocationTabChangeChildPopupItemBinding((LinearLayout) rootView, rtvItem);
    }
    // id still holds the last id looked up, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
