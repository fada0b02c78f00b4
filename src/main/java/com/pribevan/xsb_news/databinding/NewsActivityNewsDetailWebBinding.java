/*
 * Gives typed access to the views of the news_activity_news_detail_web layout, whose root is a
 * LinearLayout. inflate inflates the layout unattached, optionally adds it to a parent, and passes
 * the root to bind, which finds seven views by id and uses the root itself as the eighth. When
 * every lookup is non-null, it builds the binding through the private constructor; otherwise it
 * throws, naming the first missing id.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseWebView bwvNewsTab;

  @NonNull
  public final FrameLayout flContentWeb;

  @NonNull
  public final FrameLayout flWebParent;

  @NonNull
  public final LinearLayout llWebContent;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final NewsDetailPlaceholderView newsDetailPlaceHolder;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RoundTextView tvWebError;

  /**
   * Takes the root twice, as rootView and as llWebContent; when called from bind, both are the
   * same object.
   */
  private NewsActivityNewsDetailWebBinding(@NonNull LinearLayout rootView,
      @NonNull BaseWebView bwvNewsTab, @NonNull FrameLayout flContentWeb,
      @NonNull FrameLayout flWebParent, @NonNull LinearLayout llWebContent,
      @NonNull LoadingView lvLoading, @NonNull NewsDetailPlaceholderView newsDetailPlaceHolder,
      @NonNull ProgressBar pbLoad, @NonNull RoundTextView tvWebError) {
    this.rootView = rootView;
    this.bwvNewsTab = bwvNewsTab;
    this.flContentWeb = flContentWeb;
    this.flWebParent = flWebParent;
    this.llWebContent = llWebContent;
    this.lvLoading = lvLoading;
    this.newsDetailPlaceHolder = newsDetailPlaceHolder;
    this.pbLoad = pbLoad;
    this.tvWebError = tvWebError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityNewsDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.news_activity_news_detail_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityNewsDetailWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out past the return, so the throw below sees id set to the lookup
    // that failed.
    missingId: {
      id = R.id.bwv_news_tab;
      BaseWebView bwvNewsTab = rootView.findViewById(id);
      if (bwvNewsTab == null) {
        break missingId;
      }

      id = R.id.fl_content_web;
      FrameLayout flContentWeb = rootView.findViewById(id);
      if (flContentWeb == null) {
        break missingId;
      }

      id = R.id.flWebParent;
      FrameLayout flWebParent = rootView.findViewById(id);
      if (flWebParent == null) {
        break missingId;
      }

      // llWebContent is the root view itself, taken without an id lookup or null check, so getRoot
      // and llWebContent return the same object; a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout llWebContent = (LinearLayout) rootView;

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

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_webError;
      RoundTextView tvWebError = rootView.findViewById(id);
      if (tvWebError == null) {
        break missingId;
      }

      // Casts the root to LinearLayout a second time; the cast for llWebContent has already thrown
      // for any other root type, so this one always succeeds here.
      return new NewsActivityNewsDetailWebBinding((LinearLayout) rootView, bwvNewsTab, flContentWeb,
          flWebParent, llWebContent, lvLoading, newsDetailPlaceHolder, pbLoad, tvWebError);
    }
    // Builds a readable name for the failing id, e.g. a layout lacking tv_webError reports the
    // resource name of R.id.tv_webError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
