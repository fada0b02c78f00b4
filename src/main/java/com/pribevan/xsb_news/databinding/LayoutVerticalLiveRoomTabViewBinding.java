/*
 * Binds the layout_vertical_live_room_tab_view layout, a ConstraintLayout root with a required
 * ImageView and RecyclerView. includeTabView is not looked up: it is the root itself, so it and
 * getRoot return the same object. inflate creates the layout and passes it to bind. bind finds
 * ivHiddenButton and then multiStationList, and throws a NullPointerException naming the first
 * missing id.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.R;

public final class LayoutVerticalLiveRoomTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout includeTabView;

  @NonNull
  public final ImageView ivHiddenButton;

  @NonNull
  public final RecyclerView multiStationList;

  private LayoutVerticalLiveRoomTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout includeTabView, @NonNull ImageView ivHiddenButton,
      @NonNull RecyclerView multiStationList) {
    this.rootView = rootView;
    this.includeTabView = includeTabView;
    this.ivHiddenButton = ivHiddenButton;
    this.multiStationList = multiStationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalLiveRoomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalLiveRoomTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vertical_live_room_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalLiveRoomTabViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the exception message names whichever of the two children
    // was not found.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before either child id is checked.
      ConstraintLayout includeTabView = (ConstraintLayout) rootView;

      id = R.id.ivHiddenButton;
      ImageView ivHiddenButton = rootView.findViewById(id);
      if (ivHiddenButton == null) {
        break missingId;
      }

      id = R.id.multiStationList;
      RecyclerView multiStationList = rootView.findViewById(id);
      if (multiStationList == null) {
        break missingId;
      }

      return new LayoutVerticalLiveRoomTabViewBinding((ConstraintLayout) rootView, includeTabView,
          ivHiddenButton, multiStationList);
    }
    // For example, when ivHiddenButton is found but multiStationList is not, the message ends with
    // the full resource name of multiStationList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
