/*
 * Binds the activity_search layout. inflate builds the tree, and bind looks up four required child
 * views in order: an EditText, a FrameLayout and two ImageViews. bind then stores them with the
 * LinearLayout root in final fields. An id not found in the tree ends bind with a
 * NullPointerException that names it.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ImageView imageSearch;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout framelayout, @NonNull ImageView imageError,
      @NonNull ImageView imageSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.framelayout = framelayout;
    this.imageError = imageError;
    this.imageSearch = imageSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so no container layout params, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides layout params here; attaching is done by addView below, so
    // the binding wraps the inflated root. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so the reported id is the earliest absent one among et_search,
    // framelayout, image_error and image_search.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = rootView.findViewById(id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.image_search;
      ImageView imageSearch = rootView.findViewById(id);
      if (imageSearch == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActivitySearchBinding((LinearLayout) rootView, etSearch, framelayout, imageError,
          imageSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
