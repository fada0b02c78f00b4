/*
 * Binds the fragment_sub_wish layout: a LinearLayout root holding a loading view, a top
 * RelativeLayout, a selector widget and a recycler list. The inflate overloads build the tree and
 * call bind. bind checks the four children in order and constructs the binding only when all are
 * present. A missing child ends in a NullPointerException that names its resource.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.CommentSelector;
import com.pribevan.xsb_live.R;

public final class FragmentSubWishBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlTopSelector;

  @NonNull
  public final CommentSelector wishSelector;

  @NonNull
  public final XRecyclerView xrvWish;

  private FragmentSubWishBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlTopSelector, @NonNull CommentSelector wishSelector,
      @NonNull XRecyclerView xrvWish) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rlTopSelector = rlTopSelector;
    this.wishSelector = wishSelector;
    this.xrvWish = xrvWish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, and added to parent only when asked. Parent must then
   * be non-null.
   */
  @NonNull
  public static FragmentSubWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubWishBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing id. With both loading_view and xrv_wish absent, only
    // loading_view is reported.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_top_selector;
      RelativeLayout rlTopSelector = (RelativeLayout) rootView.findViewById(id);
      if (rlTopSelector == null) {
        break missingId;
      }

      // The cast accepts any view that is a CommentSelector or a subclass. A different type under
      // wish_selector throws ClassCastException.
      id = R.id.wish_selector;
      CommentSelector wishSelector = (CommentSelector) rootView.findViewById(id);
      if (wishSelector == null) {
        break missingId;
      }

      id = R.id.xrv_wish;
      XRecyclerView xrvWish = (XRecyclerView) rootView.findViewById(id);
      if (xrvWish == null) {
        break missingId;
      }

      // Runs only after all four views were found. The root must be a LinearLayout or the cast
      // throws.
      return new FragmentSubWishBinding((LinearLayout) rootView, loadingView, rlTopSelector,
          wishSelector, xrvWish);
    }
    // id still holds the failed lookup's value, so the message names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
