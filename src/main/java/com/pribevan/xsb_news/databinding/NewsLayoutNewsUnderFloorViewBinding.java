/*
 * Wraps the under-floor news layout, whose root is a ConstraintLayout, in an object that exposes
 * ten of its child views as typed, final fields. Callers either inflate the layout through one of
 * the inflate overloads or hand an already inflated view to bind. Both paths end in bind, which
 * looks up every required id in order and throws on the first one it cannot find.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

public final class NewsLayoutNewsUnderFloorViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class, so getRoot can return
   * it without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bottomToMain;

  @NonNull
  public final LinearLayout clUnderFloorContent;

  @NonNull
  public final NewsTitleView ntvTitle;

  @NonNull
  public final XRecyclerView rlvNews;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final LoadingView underFloorLoadingView;

  @NonNull
  public final View viewOver;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final BaseWebView webNews;

  private NewsLayoutNewsUnderFloorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bottomToMain, @NonNull LinearLayout clUnderFloorContent,
      @NonNull NewsTitleView ntvTitle, @NonNull XRecyclerView rlvNews,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ImageView titleBg,
      @NonNull LoadingView underFloorLoadingView, @NonNull View viewOver,
      @NonNull View viewStatusBar, @NonNull BaseWebView webNews) {
    this.rootView = rootView;
    this.bottomToMain = bottomToMain;
    this.clUnderFloorContent = clUnderFloorContent;
    this.ntvTitle = ntvTitle;
    this.rlvNews = rlvNews;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBg = titleBg;
    this.underFloorLoadingView = underFloorLoadingView;
    this.viewOver = viewOver;
    this.viewStatusBar = viewStatusBar;
    this.webNews = webNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsUnderFloorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the XML root's layout attributes get no parent to build
    // layout params from, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsUnderFloorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent's type. The
    // attach step is left to the branch below, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.news_layout_news_under_floor_view, parent, false);
    // Attaching requires a non-null parent. Passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsUnderFloorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ten lookups run in declaration order. If titleBg and webNews were both missing, only
    // titleBg would be reported, because the break at the sixth lookup skips the rest.
    missingId: {
      id = R.id.bottomToMain;
      RoundTextView bottomToMain = rootView.findViewById(id);
      if (bottomToMain == null) {
        break missingId;
      }

      id = R.id.clUnderFloorContent;
      LinearLayout clUnderFloorContent = rootView.findViewById(id);
      if (clUnderFloorContent == null) {
        break missingId;
      }

      id = R.id.ntvTitle;
      NewsTitleView ntvTitle = rootView.findViewById(id);
      if (ntvTitle == null) {
        break missingId;
      }

      id = R.id.rlvNews;
      XRecyclerView rlvNews = rootView.findViewById(id);
      if (rlvNews == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.underFloorLoadingView;
      LoadingView underFloorLoadingView = rootView.findViewById(id);
      if (underFloorLoadingView == null) {
        break missingId;
      }

      id = R.id.viewOver;
      View viewOver = rootView.findViewById(id);
      if (viewOver == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.webNews;
      BaseWebView webNews = rootView.findViewById(id);
      if (webNews == null) {
        break missingId;
      }

      // The cast runs only after all ten views were found. A root that is not a ConstraintLayout
      // can pass every lookup and still fail here with a ClassCastException rather than the
      // missing-view message.
      return new NewsLayoutNewsUnderFloorViewBinding((ConstraintLayout) rootView, bottomToMain,
          clUnderFloorContent, ntvTitle, rlvNews, smartRefreshLayout, titleBg, underFloorLoadingView,
          viewOver, viewStatusBar, webNews);
    }
    // A failed lookup ends here: the id left over from the block becomes a resource name appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
