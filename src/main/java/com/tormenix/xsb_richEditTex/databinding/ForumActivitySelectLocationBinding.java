/*
 * Exposes typed, non-null references to the eleven required views of the
 * forum_activity_select_location layout, whose root is a LinearLayout. inflate produces the layout
 * root and passes it to bind. bind finds each child by ID in field order and throws a
 * NullPointerException naming the first one absent. An instance exists only when all lookups
 * succeed, and its fields never change after that.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

public final class ForumActivitySelectLocationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the ID img_Choose; the field name drops the underscore, so a search of the layout for
   * imgChoose will not find this view.
   */
  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final LinearLayout llNoChooseLocation;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * A separate object from searchLoadingView; the two LoadingView fields are found by different
   * IDs.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout locationLayout;

  @NonNull
  public final RoundEditTextView retSearch;

  /**
   * Typed as RecyclerView; bind casts whatever view carries this ID to that type, and
   * rlSearchLocation is a second, separate RecyclerView.
   */
  @NonNull
  public final RecyclerView rlLocation;

  @NonNull
  public final RecyclerView rlSearchLocation;

  @NonNull
  public final RoundTextView rtvCancel;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final LoadingView searchLoadingView;

  private ForumActivitySelectLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChoose, @NonNull LinearLayout llNoChooseLocation,
      @NonNull LinearLayout llSearch, @NonNull LoadingView loadingView,
      @NonNull FrameLayout locationLayout, @NonNull RoundEditTextView retSearch,
      @NonNull RecyclerView rlLocation, @NonNull RecyclerView rlSearchLocation,
      @NonNull RoundTextView rtvCancel, @NonNull FrameLayout searchLayout,
      @NonNull LoadingView searchLoadingView) {
    this.rootView = rootView;
    this.imgChoose = imgChoose;
    this.llNoChooseLocation = llNoChooseLocation;
    this.llSearch = llSearch;
    this.loadingView = loadingView;
    this.locationLayout = locationLayout;
    this.retSearch = retSearch;
    this.rlLocation = rlLocation;
    this.rlSearchLocation = rlSearchLocation;
    this.rtvCancel = rtvCancel;
    this.searchLayout = searchLayout;
    this.searchLoadingView = searchLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it; the returned
   * binding's root is the layout root either way.
   */
  @NonNull
  public static ForumActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumActivitySelectLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so if llSearch and rtvCancel are both absent, id still holds
    // R.id.llSearch after the break, since llSearch is checked first.
    missingId: {
      id = R.id.img_Choose;
      ImageView imgChoose = rootView.findViewById(id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.llNoChooseLocation;
      LinearLayout llNoChooseLocation = rootView.findViewById(id);
      if (llNoChooseLocation == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      FrameLayout locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.retSearch;
      RoundEditTextView retSearch = rootView.findViewById(id);
      if (retSearch == null) {
        break missingId;
      }

      id = R.id.rlLocation;
      RecyclerView rlLocation = rootView.findViewById(id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rlSearchLocation;
      RecyclerView rlSearchLocation = rootView.findViewById(id);
      if (rlSearchLocation == null) {
        break missingId;
      }

      id = R.id.rtvCancel;
      RoundTextView rtvCancel = rootView.findViewById(id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchLoadingView;
      LoadingView searchLoadingView = rootView.findViewById(id);
      if (searchLoadingView == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ForumActivitySelectLocationBinding((LinearLayout) rootView, imgChoose,
          llNoChooseLocation, llSearch, loadingView, locationLayout, retSearch, rlLocation,
          rlSearchLocation, rtvCancel, searchLayout, searchLoadingView);
    }
    // getResourceName turns the int into a name such as package:id/img_Choose, so for imgChoose
    // the message shows the layout's ID, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
