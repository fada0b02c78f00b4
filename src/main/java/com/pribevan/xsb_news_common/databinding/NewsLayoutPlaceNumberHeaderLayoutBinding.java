/*
 * Binds the two views of the place-number header layout. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind finds the image and the title by id and keeps them,
 * with the root, in one object; a caller may also pass an already inflated root straight to bind.
 * If either view is missing, bind throws a NullPointerException naming the first missing id, and
 * no binding is returned.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.xsb_news_common.R;

/**
 * Binding of layout news_layout_place_number_header_layout (what the build generates from it).
 */
public final class NewsLayoutPlaceNumberHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView placeNumberImgHeader;

  @NonNull
  public final TextView placeNumberTitleName;

  private NewsLayoutPlaceNumberHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView placeNumberImgHeader, @NonNull TextView placeNumberTitleName) {
    this.rootView = rootView;
    this.placeNumberImgHeader = placeNumberImgHeader;
    this.placeNumberTitleName = placeNumberTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutPlaceNumberHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutPlaceNumberHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so the parent only supplies layout params
    // and the root is added by hand below. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.news_layout_place_number_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutPlaceNumberHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // searched, so the message below names the view that was missing.
    missingId: {
      id = R.id.place_number_imgHeader;
      ImageView placeNumberImgHeader = rootView.findViewById(id);
      if (placeNumberImgHeader == null) {
        break missingId;
      }

      id = R.id.place_number_titleName;
      TextView placeNumberTitleName = rootView.findViewById(id);
      if (placeNumberTitleName == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new NewsLayoutPlaceNumberHeaderLayoutBinding((LinearLayout) rootView, placeNumberImgHeader, placeNumberTitleName);
    }
    // getResourceName turns the int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
