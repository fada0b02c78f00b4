/*
 * Wraps one inflated item_wemedianum_mysub layout: a RelativeLayout root with three views looked
 * up by ID, where the root is also exposed through the relative field. inflate leads to bind,
 * which throws on the first absent ID and otherwise builds the binding through the private
 * constructor.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.CircleImageView;

public final class ItemWemedianumMysubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView mediaIcon;

  @NonNull
  public final TextView mediaName;

  /**
   * Same object as the root: bind fills it from the cast root, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView textAddfollow;

  private ItemWemedianumMysubBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView mediaIcon, @NonNull TextView mediaName,
      @NonNull RelativeLayout relative, @NonNull TextView textAddfollow) {
    this.rootView = rootView;
    this.mediaIcon = mediaIcon;
    this.mediaName = mediaName;
    this.relative = relative;
    this.textAddfollow = textAddfollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWemedianumMysubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWemedianumMysubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wemedianum_mysub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWemedianumMysubBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.media_icon;
      CircleImageView mediaIcon = rootView.findViewById(id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = rootView.findViewById(id);
      if (mediaName == null) {
        break missingId;
      }

      // No lookup or null check here, so this step cannot take the missing-view path; a root that
      // is not a RelativeLayout throws ClassCastException.
      RelativeLayout relative = (RelativeLayout) rootView;

      id = R.id.text_addfollow;
      TextView textAddfollow = rootView.findViewById(id);
      if (textAddfollow == null) {
        break missingId;
      }

      return new ItemWemedianumMysubBinding((RelativeLayout) rootView, mediaIcon, mediaName,
          relative, textAddfollow);
    }
    // id holds the first of media_icon, media_name and text_addfollow that was not found, for
    // example R.id.media_name when only the icon is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
