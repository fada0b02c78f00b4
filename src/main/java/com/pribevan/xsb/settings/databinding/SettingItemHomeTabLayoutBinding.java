/*
 * Typed holder for setting_item_home_tab_layout, with a FrameLayout root, an ImageView, a
 * RoundTextView and a plain View. bind finds the three children by ID and builds the holder, or
 * throws NullPointerException naming the missing ID. inflate inflates the layout first and then
 * calls bind.
 */
package com.pribevan.xsb.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.settings.R;

public final class SettingItemHomeTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RoundTextView rtvName;

  @NonNull
  public final View viewBg;

  private SettingItemHomeTabLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgIcon, @NonNull RoundTextView rtvName, @NonNull View viewBg) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.rtvName = rtvName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so bind sees the item root; when it is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.setting_item_home_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemHomeTabLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break jumps past the constructor to the error code with id still set to the ID just looked
    // up; a missing rtvName leaves id equal to R.id.rtvName.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.rtvName;
      RoundTextView rtvName = rootView.findViewById(id);
      if (rtvName == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new SettingItemHomeTabLayoutBinding((FrameLayout) rootView, imgIcon, rtvName, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
