/*
 * Binds the fragment_service layout: it inflates the layout, finds seven child views by id and
 * keeps them as final fields beside the FrameLayout root. Each inflate call routes through bind,
 * which fails with a NullPointerException naming the first id it cannot find.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.widget.ServiceTabSticker;

import mandy.com.refreshlib.coreview.RefreshLayout;

public final class FragmentServiceBinding implements ViewBinding {
  /**
   * Held as a FrameLayout, so the layout root must be one; bind casts it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout appBarContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RefreshLayout refresh;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final ServiceTabSticker tabSticker;

  /**
   * Only bind creates instances, after every view was found.
   */
  private FragmentServiceBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout appBarContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull LoadingView loadingView, @NonNull RefreshLayout refresh,
      @NonNull RecyclerView rvService, @NonNull ServiceTabSticker tabSticker) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarContainer = appBarContainer;
    this.coordinator = coordinator;
    this.loadingView = loadingView;
    this.refresh = refresh;
    this.rvService = rvService;
    this.tabSticker = tabSticker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so bind always gets the
    // layout root rather than the parent. Passing attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order (app_bar, app_bar_container, coordinator, loadingView, refresh,
   * rv_service, tab_sticker), and only the first missing one is reported.
   */
  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so on a miss it still holds the failing id when the block is
      // left.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_container;
      LinearLayout appBarContainer = rootView.findViewById(id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_service;
      RecyclerView rvService = rootView.findViewById(id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.tab_sticker;
      ServiceTabSticker tabSticker = rootView.findViewById(id);
      if (tabSticker == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new FragmentServiceBinding((FrameLayout) rootView, appBar, appBarContainer,
          coordinator, loadingView, refresh, rvService, tabSticker);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
