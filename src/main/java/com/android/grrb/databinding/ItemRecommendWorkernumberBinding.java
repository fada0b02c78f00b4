/*
 * Binds the item_recommend_workernumber layout: a RelativeLayout root holding a CircleImageView
 * icon and a name TextView, with the root also exposed as the field relative. The inflate
 * overloads inflate the layout and give the root to bind, which finds the two children by id and
 * throws, naming the first one that is missing.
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

/**
 * Binding for R.layout.item_recommend_workernumber. Its CircleImageView is the
 * vellavio.android.com.depends.widget class, not com.android.grrb.widget, so media_icon must be
 * declared as that class or a subclass.
 */
public final class ItemRecommendWorkernumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView mediaIcon;

  @NonNull
  public final TextView mediaName;

  @NonNull
  public final RelativeLayout relative;

  private ItemRecommendWorkernumberBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView mediaIcon, @NonNull TextView mediaName,
      @NonNull RelativeLayout relative) {
    this.rootView = rootView;
    this.mediaIcon = mediaIcon;
    this.mediaName = mediaName;
    this.relative = relative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendWorkernumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendWorkernumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching later keeps the root as the object
    // given to bind.
    View root = inflater.inflate(R.layout.item_recommend_workernumber, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendWorkernumberBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // If media_icon resolves but media_name does not, id is R.id.media_name at the break, so the
    // message names media_name.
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

      // The root cast is the last step before construction, so a root that is not a RelativeLayout
      // throws ClassCastException only after both lookups succeed.
      RelativeLayout relative = (RelativeLayout) rootView;

      return new ItemRecommendWorkernumberBinding((RelativeLayout) rootView, mediaIcon, mediaName,
          relative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
