/*
 * Binds the news_activity_news_detail layout to typed references for its FrameLayout root and
 * seven child views. Both inflate overloads end in bind, which finds each view by ID and passes
 * them to the private constructor, so a binding exists only when every view was found. Callers
 * inflate a new layout or bind an existing root, then read the public final fields and show
 * getRoot().
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final NewsDetailPlaceholderView newsDetailPlaceHolder;

  @NonNull
  public final FrameLayout pipContainer;

  @NonNull
  public final RoundTextView rtvVideoTitle;

  @NonNull
  public final XRecyclerView xrvData;

  @NonNull
  public final TitleView xsbViewTitle;

  private NewsActivityNewsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LoadingView lvLoading,
      @NonNull NewsDetailPlaceholderView newsDetailPlaceHolder,
      @NonNull FrameLayout pipContainer, @NonNull RoundTextView rtvVideoTitle,
      @NonNull XRecyclerView xrvData, @NonNull TitleView xsbViewTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.lvLoading = lvLoading;
    this.newsDetailPlaceHolder = newsDetailPlaceHolder;
    this.pipContainer = pipContainer;
    this.rtvVideoTitle = rtvVideoTitle;
    this.xrvData = xrvData;
    this.xsbViewTitle = xsbViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done by hand below so that bind receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.news_activity_news_detail, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block with id still set to the ID that failed, which the code after
    // the block reports.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.newsDetailPlaceHolder;
      NewsDetailPlaceholderView newsDetailPlaceHolder = rootView.findViewById(id);
      if (newsDetailPlaceHolder == null) {
        break missingId;
      }

      id = R.id.pip_container;
      FrameLayout pipContainer = rootView.findViewById(id);
      if (pipContainer == null) {
        break missingId;
      }

      id = R.id.rtv_video_title;
      RoundTextView rtvVideoTitle = rootView.findViewById(id);
      if (rtvVideoTitle == null) {
        break missingId;
      }

      id = R.id.xrv_data;
      XRecyclerView xrvData = rootView.findViewById(id);
      if (xrvData == null) {
        break missingId;
      }

      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException once all
      // seven lookups have passed.
      return new NewsActivityNewsDetailBinding((FrameLayout) rootView, flContent, lvLoading,
          newsDetailPlaceHolder, pipContainer, rtvVideoTitle, xrvData, xsbViewTitle);
    }
    // Reached only by a break; if, say, both lv_loading and xrv_data are absent, the lv_loading
    // check breaks first, so only its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
