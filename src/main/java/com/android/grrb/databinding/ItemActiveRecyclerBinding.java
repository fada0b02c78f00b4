/*
 * Binds the item_active_recycler layout: a RelativeLayout root with a SelfadaptionImageView and
 * two TextViews for state and title. inflate(inflater) passes a null parent and no attach. The
 * three-argument form inflates and then calls bind. bind finds each child in order and throws a
 * NullPointerException that names the first missing ID.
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
import com.android.grrb.widget.SelfadaptionImageView;

public final class ItemActiveRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom SelfadaptionImageView; a view of another class under image_content makes
   * bind throw a ClassCastException.
   */
  @NonNull
  public final SelfadaptionImageView imageContent;

  @NonNull
  public final TextView textState;

  @NonNull
  public final TextView textTitle;

  private ItemActiveRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull SelfadaptionImageView imageContent, @NonNull TextView textState,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageContent = imageContent;
    this.textState = textState;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes only the layout params; the false flag stops the inflater from adding the
    // view.
    View root = inflater.inflate(R.layout.item_active_recycler, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as image_content, text_state, then text_title, and a failure at one skips the
    // rest, so only the earliest missing ID is reported.
    missingId: {
      SelfadaptionImageView imageContent = rootView.findViewById(R.id.image_content);
      if (imageContent == null) {
        id = R.id.image_content;
        break missingId;
      }

      TextView textState = rootView.findViewById(R.id.text_state);
      if (textState == null) {
        id = R.id.text_state;
        break missingId;
      }

      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a root of the wrong type
      // would raise a ClassCastException.
      return new ItemActiveRecyclerBinding((RelativeLayout) rootView, imageContent, textState,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
