/*
 * Binds the header title strip of the under-floor news layout. inflate builds
 * R.layout.news_fragment_news_new_with_underfloor_title, and bind looks up its two child views and
 * exposes the ConstraintLayout root itself as a third field. bind throws with the missing id's
 * resource name when either child is absent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsNewWithUnderfloorTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerUnderFloorTitleBg;

  @NonNull
  public final NewsTitleView ntvHeaderUnderFloorTitle;

  /**
   * Same object as getRoot(); bind fills it by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout ntvHeaderUnderFloorTitleParent;

  private NewsFragmentNewsNewWithUnderfloorTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerUnderFloorTitleBg,
      @NonNull NewsTitleView ntvHeaderUnderFloorTitle,
      @NonNull ConstraintLayout ntvHeaderUnderFloorTitleParent) {
    this.rootView = rootView;
    this.headerUnderFloorTitleBg = headerUnderFloorTitleBg;
    this.ntvHeaderUnderFloorTitle = ntvHeaderUnderFloorTitle;
    this.ntvHeaderUnderFloorTitleParent = ntvHeaderUnderFloorTitleParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentNewsNewWithUnderfloorTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentNewsNewWithUnderfloorTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.news_fragment_news_new_with_underfloor_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentNewsNewWithUnderfloorTitleBinding bind(@NonNull View rootView) {
    int id;
    // Only two ids are searched; the first one missing ends the block, and id still holds it for
    // the message below.
    missingId: {
      id = R.id.headerUnderFloorTitleBg;
      ImageView headerUnderFloorTitleBg = rootView.findViewById(id);
      if (headerUnderFloorTitleBg == null) {
        break missingId;
      }

      id = R.id.ntvHeaderUnderFloorTitle;
      NewsTitleView ntvHeaderUnderFloorTitle = rootView.findViewById(id);
      if (ntvHeaderUnderFloorTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      ConstraintLayout ntvHeaderUnderFloorTitleParent = (ConstraintLayout) rootView;

      return new NewsFragmentNewsNewWithUnderfloorTitleBinding((ConstraintLayout) rootView,
          headerUnderFloorTitleBg, ntvHeaderUnderFloorTitle, ntvHeaderUnderFloorTitleParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
