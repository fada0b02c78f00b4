/*
 * Gives typed access to the views of the news_activity_news_detail_topic_new layout. Either
 * inflate overload inflates that layout without attaching it, adds it to the parent only when
 * asked, and hands the root to bind; bind can also be called on a root inflated elsewhere. bind
 * looks up sixteen views by id in a fixed order. It then either passes all of them to the private
 * constructor or throws, naming the first id it could not find. The resulting object holds only
 * final references, so every public field is non-null once it exists.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.widget.NewsTopicGroupRecyclerView;
import com.pribevan.xsb_news.R;

/**
 * Built only through bind, because the constructor is private, so the null checks there are the
 * only way the fields get their values.
 */
public final class NewsActivityNewsDetailTopicNewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it to LinearLayout, so a root of another
   * type fails with ClassCastException after all the id lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircleImageView civBack;

  @NonNull
  public final ImageView civFigureImg;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CircleImageView imgCollection;

  @NonNull
  public final CircleImageView imgShare;

  @NonNull
  public final LinearLayout llTopicGroup;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final NewsListPlaceholderView npvPlaceHolder;

  @NonNull
  public final NewsTopicGroupRecyclerView rcvGroup;

  @NonNull
  public final RoundTextView rtvOpenTopic;

  @NonNull
  public final RoundTextView rtvTopicSummary;

  @NonNull
  public final RoundTextView rtvTopicTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final XRecyclerView xrvNewsList;

  private NewsActivityNewsDetailTopicNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CircleImageView civBack,
      @NonNull ImageView civFigureImg, @NonNull FrameLayout flContent,
      @NonNull CircleImageView imgCollection, @NonNull CircleImageView imgShare,
      @NonNull LinearLayout llTopicGroup, @NonNull LoadingView lvLoading,
      @NonNull NewsListPlaceholderView npvPlaceHolder, @NonNull NewsTopicGroupRecyclerView rcvGroup,
      @NonNull RoundTextView rtvOpenTopic, @NonNull RoundTextView rtvTopicSummary,
      @NonNull RoundTextView rtvTopicTitle, @NonNull Toolbar toolBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull XRecyclerView xrvNewsList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.civBack = civBack;
    this.civFigureImg = civFigureImg;
    this.flContent = flContent;
    this.imgCollection = imgCollection;
    this.imgShare = imgShare;
    this.llTopicGroup = llTopicGroup;
    this.lvLoading = lvLoading;
    this.npvPlaceHolder = npvPlaceHolder;
    this.rcvGroup = rcvGroup;
    this.rtvOpenTopic = rtvOpenTopic;
    this.rtvTopicSummary = rtvTopicSummary;
    this.rtvTopicTitle = rtvTopicTitle;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.xrvNewsList = xrvNewsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailTopicNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build layout
    // params from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityNewsDetailTopicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for its layout params and always false for attaching, because inflating
    // with attach set would return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.news_activity_news_detail_topic_new, parent, false);
    // Attaching needs a parent: with attachToParent true and a null parent, the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityNewsDetailTopicNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below with id still set to the id that failed.
    missingId: {
      // findViewById searches the root and its descendants; the checks run in this order, so if
      // both appBar and toolBar are missing, only appBar's id is reported.
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.civ_back;
      CircleImageView civBack = rootView.findViewById(id);
      if (civBack == null) {
        break missingId;
      }

      id = R.id.civ_figureImg;
      ImageView civFigureImg = rootView.findViewById(id);
      if (civFigureImg == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_collection;
      CircleImageView imgCollection = rootView.findViewById(id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.img_share;
      CircleImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.llTopicGroup;
      LinearLayout llTopicGroup = rootView.findViewById(id);
      if (llTopicGroup == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.npvPlaceHolder;
      NewsListPlaceholderView npvPlaceHolder = rootView.findViewById(id);
      if (npvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.rcv_group;
      NewsTopicGroupRecyclerView rcvGroup = rootView.findViewById(id);
      if (rcvGroup == null) {
        break missingId;
      }

      id = R.id.rtvOpenTopic;
      RoundTextView rtvOpenTopic = rootView.findViewById(id);
      if (rtvOpenTopic == null) {
        break missingId;
      }

      id = R.id.rtv_topic_summary;
      RoundTextView rtvTopicSummary = rootView.findViewById(id);
      if (rtvTopicSummary == null) {
        break missingId;
      }

      id = R.id.rtv_topic_title;
      RoundTextView rtvTopicTitle = rootView.findViewById(id);
      if (rtvTopicTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.xrv_newsList;
      XRecyclerView xrvNewsList = rootView.findViewById(id);
      if (xrvNewsList == null) {
        break missingId;
      }

      return new NewsActivityNewsDetailTopicNewBinding((LinearLayout) rootView, appBar, civBack,
          civFigureImg, flContent, imgCollection, imgShare, llTopicGroup, lvLoading, npvPlaceHolder,
          rcvGroup, rtvOpenTopic, rtvTopicSummary, rtvTopicTitle, toolBar, toolbarLayout,
          xrvNewsList);
    }
    // Turns the numeric id into its full resource name for the message, e.g. a missing
    // rtv_topic_title view is reported by the name of R.id.rtv_topic_title rather than by an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that drops or renames any of these ids fails
    // at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
