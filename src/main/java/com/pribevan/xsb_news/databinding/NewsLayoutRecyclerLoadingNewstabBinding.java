/*
 * Holds typed references to ten views of the recycler-loading news tab layout, whose root is a
 * FrameLayout. inflate builds the view tree detached from any parent and then, if asked, adds it.
 * bind then finds each required view under the root and either constructs the binding or throws
 * naming the first missing id. Several ids here, such as lv_loading and mvp_news, also appear in
 * other layouts, but each lookup stays within the root it is given, so they do not collide.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.widget.NoScrollViewPager_;
import com.pribevan.xsb_news.R;

public final class NewsLayoutRecyclerLoadingNewstabBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so it is the very view that was searched and is what getRoot
   * returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRecylerView;

  @NonNull
  public final LinearLayout flTab;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final NoScrollViewPager_ mvpNews;

  @NonNull
  public final NewsListPlaceholderView npvPlaceHolder;

  @NonNull
  public final RoundTextView rtvRefreshSize;

  /**
   * The three ViewStub fields are the stubs themselves. Each still has to be inflated before the
   * layout it stands for exists in the tree.
   */
  @NonNull
  public final ViewStub vsHomeTabFragment;

  @NonNull
  public final ViewStub vsSecondTabFragment;

  @NonNull
  public final ViewStub vsWeb;

  @NonNull
  public final XRecyclerView xrvData;

  private NewsLayoutRecyclerLoadingNewstabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRecylerView, @NonNull LinearLayout flTab,
      @NonNull LoadingView lvLoading, @NonNull NoScrollViewPager_ mvpNews,
      @NonNull NewsListPlaceholderView npvPlaceHolder, @NonNull RoundTextView rtvRefreshSize,
      @NonNull ViewStub vsHomeTabFragment, @NonNull ViewStub vsSecondTabFragment,
      @NonNull ViewStub vsWeb, @NonNull XRecyclerView xrvData) {
    this.rootView = rootView;
    this.flRecylerView = flRecylerView;
    this.flTab = flTab;
    this.lvLoading = lvLoading;
    this.mvpNews = mvpNews;
    this.npvPlaceHolder = npvPlaceHolder;
    this.rtvRefreshSize = rtvRefreshSize;
    this.vsHomeTabFragment = vsHomeTabFragment;
    this.vsSecondTabFragment = vsSecondTabFragment;
    this.vsWeb = vsWeb;
    this.xrvData = xrvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutRecyclerLoadingNewstabBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, which leaves the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutRecyclerLoadingNewstabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is done separately so that bind
    // always receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.news_layout_recycler_loading_newstab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutRecyclerLoadingNewstabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for the error. If both npv_placeHolder and xrv_data are absent, the fifth
    // lookup breaks first, so the message names npv_placeHolder.
    missingId: {
      id = R.id.fl_recylerView;
      FrameLayout flRecylerView = rootView.findViewById(id);
      if (flRecylerView == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      LinearLayout flTab = rootView.findViewById(id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.mvp_news;
      NoScrollViewPager_ mvpNews = rootView.findViewById(id);
      if (mvpNews == null) {
        break missingId;
      }

      id = R.id.npv_placeHolder;
      NewsListPlaceholderView npvPlaceHolder = rootView.findViewById(id);
      if (npvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.rtvRefreshSize;
      RoundTextView rtvRefreshSize = rootView.findViewById(id);
      if (rtvRefreshSize == null) {
        break missingId;
      }

      id = R.id.vs_homeTabFragment;
      ViewStub vsHomeTabFragment = rootView.findViewById(id);
      if (vsHomeTabFragment == null) {
        break missingId;
      }

      id = R.id.vs_secondTabFragment;
      ViewStub vsSecondTabFragment = rootView.findViewById(id);
      if (vsSecondTabFragment == null) {
        break missingId;
      }

      id = R.id.vs_web;
      ViewStub vsWeb = rootView.findViewById(id);
      if (vsWeb == null) {
        break missingId;
      }

      id = R.id.xrv_data;
      XRecyclerView xrvData = rootView.findViewById(id);
      if (xrvData == null) {
        break missingId;
      }

      // A rootView that is not a FrameLayout fails this cast with a ClassCastException even though
      // every lookup succeeded.
      return new NewsLayoutRecyclerLoadingNewstabBinding((FrameLayout) rootView, flRecylerView, flTab,
          lvLoading, mvpNews, npvPlaceHolder, rtvRefreshSize, vsHomeTabFragment, vsSecondTabFragment,
          vsWeb, xrvData);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
