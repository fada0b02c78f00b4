/*
 * Holds typed references to the child views of the toolbar layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through inflate, which then calls
 * bind, or pass an already inflated view straight to bind. bind looks up each required view by id
 * in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Only when every lookup succeeds does bind call the private constructor, and getRoot then
 * exposes the root as a RelativeLayout.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ToolbarBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView imageDate;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imageOk;

  @NonNull
  public final ImageView imageVoice;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final RelativeLayout layoutRelative;

  @NonNull
  public final LinearLayout layoutTextButton;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final RelativeLayout relativeStatusbar;

  @NonNull
  public final TextView textAppname;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final TextView textSubscrib;

  @NonNull
  public final TextView textUnsubscrib;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbarView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null. The
   * references are stored as given and share the views with the hierarchy.
   */
  private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageA,
      @NonNull ImageView imageBack, @NonNull ImageView imageCamera, @NonNull ImageView imageDate,
      @NonNull ImageView imageMore, @NonNull ImageView imageOk, @NonNull ImageView imageVoice,
      @NonNull LinearLayout layoutOther, @NonNull RelativeLayout layoutRelative,
      @NonNull LinearLayout layoutTextButton, @NonNull RelativeLayout layoutToolbar,
      @NonNull LinearLayout linearSearch, @NonNull RelativeLayout relativeStatusbar,
      @NonNull TextView textAppname, @NonNull TextView textEdit, @NonNull TextView textSubscrib,
      @NonNull TextView textUnsubscrib, @NonNull TextView titleText, @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
    this.imageA = imageA;
    this.imageBack = imageBack;
    this.imageCamera = imageCamera;
    this.imageDate = imageDate;
    this.imageMore = imageMore;
    this.imageOk = imageOk;
    this.imageVoice = imageVoice;
    this.layoutOther = layoutOther;
    this.layoutRelative = layoutRelative;
    this.layoutTextButton = layoutTextButton;
    this.layoutToolbar = layoutToolbar;
    this.linearSearch = linearSearch;
    this.relativeStatusbar = relativeStatusbar;
    this.textAppname = textAppname;
    this.textEdit = textEdit;
    this.textSubscrib = textSubscrib;
    this.textUnsubscrib = textUnsubscrib;
    this.titleText = titleText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while a
    // non-null parent still supplies matching layout params, so bind always receives the toolbar
    // root.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. The labeled block lets any failed lookup
   * jump to the error path while id still holds the failing id, and the lookup order decides which
   * id is reported when several are absent. Example: if image_a and image_back are found but
   * image_camera is not, the break leaves id at R.id.image_camera, and the exception names that
   * resource.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_a;
      ImageView imageA = rootView.findViewById(id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_camera;
      ImageView imageCamera = rootView.findViewById(id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.image_date;
      ImageView imageDate = rootView.findViewById(id);
      if (imageDate == null) {
        break missingId;
      }

      id = R.id.image_more;
      ImageView imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.image_ok;
      ImageView imageOk = rootView.findViewById(id);
      if (imageOk == null) {
        break missingId;
      }

      id = R.id.image_voice;
      ImageView imageVoice = rootView.findViewById(id);
      if (imageVoice == null) {
        break missingId;
      }

      id = R.id.layout_other;
      LinearLayout layoutOther = rootView.findViewById(id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layout_relative;
      RelativeLayout layoutRelative = rootView.findViewById(id);
      if (layoutRelative == null) {
        break missingId;
      }

      id = R.id.layout_text_button;
      LinearLayout layoutTextButton = rootView.findViewById(id);
      if (layoutTextButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, before the
      // remaining lookups run.
      RelativeLayout layoutToolbar = (RelativeLayout) rootView;

      id = R.id.linear_search;
      LinearLayout linearSearch = rootView.findViewById(id);
      if (linearSearch == null) {
        break missingId;
      }

      id = R.id.relative_statusbar;
      RelativeLayout relativeStatusbar = rootView.findViewById(id);
      if (relativeStatusbar == null) {
        break missingId;
      }

      id = R.id.text_appname;
      TextView textAppname = rootView.findViewById(id);
      if (textAppname == null) {
        break missingId;
      }

      id = R.id.text_edit;
      TextView textEdit = rootView.findViewById(id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.text_subscrib;
      TextView textSubscrib = rootView.findViewById(id);
      if (textSubscrib == null) {
        break missingId;
      }

      id = R.id.text_unsubscrib;
      TextView textUnsubscrib = rootView.findViewById(id);
      if (textUnsubscrib == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      Toolbar toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      return new ToolbarBinding((RelativeLayout) rootView, imageA, imageBack, imageCamera,
          imageDate, imageMore, imageOk, imageVoice, layoutOther, layoutRelative, layoutTextButton,
          layoutToolbar, linearSearch, relativeStatusbar, textAppname, textEdit, textSubscrib,
          textUnsubscrib, titleText, toolbarView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // the method throws instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
