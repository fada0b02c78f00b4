/*
 * Wraps a FrameLayout-rooted view tree and exposes four of its descendants as typed final fields.
 * Both inflate overloads inflate the layout detached, add it to the parent only when asked, then
 * hand the root to bind. bind resolves every child by id and is the only caller of the private
 * constructor. An instance is therefore either fully populated or not created at all.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsLocationTabChangeChildPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rlvContent;

  @NonNull
  public final RoundTextView rtvClose;

  @NonNull
  public final View viewPopupBg;

  private NewsLocationTabChangeChildPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rlvContent,
      @NonNull RoundTextView rtvClose, @NonNull View viewPopupBg) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rlvContent = rlvContent;
    this.rtvClose = rtvClose;
    this.viewPopupBg = viewPopupBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLocationTabChangeChildPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLocationTabChangeChildPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params. If attachToParent is true and parent is null, the call to addView
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.news_location_tab_change_child_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLocationTabChangeChildPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. When a lookup returns null, the break leaves id naming
    // that first missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlvContent;
      RecyclerView rlvContent = rootView.findViewById(id);
      if (rlvContent == null) {
        break missingId;
      }

      id = R.id.rtvClose;
      RoundTextView rtvClose = rootView.findViewById(id);
      if (rtvClose == null) {
        break missingId;
      }

      id = R.id.viewPopupBg;
      View viewPopupBg = rootView.findViewById(id);
      if (viewPopupBg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view NullPointerException.
      return new NewsLocationTabChangeChildPopupBinding((FrameLayout) rootView, llContent,
          rlvContent, rtvClose, viewPopupBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
