/*
 * Wraps the banner title layout: a title text, two page-number text views, and containers for page
 * and dot indicators. The inflate overloads build the tree from the layout resource and pass it to
 * bind. bind resolves five children by ID and takes the dots container from the root itself.
 * Construction happens only after every lookup succeeds; otherwise an exception names the first ID
 * not found. Because llDots is the root, it and getRoot return the same LinearLayout.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class NewsLayoutNewsBannerTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBannerPage;

  /**
   * Same object as rootView, so changes made through this field apply to the whole banner title
   * view.
   */
  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RoundTextView tvBannerPageOne;

  @NonNull
  public final RoundTextView tvBannerPageTwo;

  @NonNull
  public final AlignCornerTextView tvBannerTitle;

  private NewsLayoutNewsBannerTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBannerPage, @NonNull LinearLayout llDots,
      @NonNull LinearLayout llPoint, @NonNull RoundTextView tvBannerPageOne,
      @NonNull RoundTextView tvBannerPageTwo, @NonNull AlignCornerTextView tvBannerTitle) {
    this.rootView = rootView;
    this.llBannerPage = llBannerPage;
    this.llDots = llDots;
    this.llPoint = llPoint;
    this.tvBannerPageOne = tvBannerPageOne;
    this.tvBannerPageTwo = tvBannerPageTwo;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsBannerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsBannerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the result as this layout's root even when a parent is
    // given, which bind needs for its LinearLayout casts.
    View root = inflater.inflate(R.layout.news_layout_news_banner_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsBannerTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int viewId;
    id: {
      viewId = R.id.llBannerPage;
      LinearLayout llBannerPage = rootView.findViewById(viewId);
      if (llBannerPage == null) {
        break id;
      }
      // The dots container is the root view itself.
      LinearLayout llDots = (LinearLayout) rootView;

      // The cast above runs right after the llBannerPage lookup. A root that is not a LinearLayout
      // therefore throws ClassCastException before ll_point and the later children are checked.
      viewId = R.id.ll_point;
      LinearLayout llPoint = rootView.findViewById(viewId);
      if (llPoint == null) {
        break id;
      }

      viewId = R.id.tv_bannerPage_one;
      RoundTextView tvBannerPageOne = rootView.findViewById(viewId);
      if (tvBannerPageOne == null) {
        break id;
      }

      viewId = R.id.tv_bannerPage_two;
      RoundTextView tvBannerPageTwo = rootView.findViewById(viewId);
      if (tvBannerPageTwo == null) {
        break id;
      }

      viewId = R.id.tv_bannerTitle;
      AlignCornerTextView tvBannerTitle = rootView.findViewById(viewId);
      if (tvBannerTitle == null) {
        // Example: if every other child is present but tv_bannerTitle is absent, four lookups
        // succeed, viewId ends as R.id.tv_bannerTitle, and the message names it.
        break id;
      }

      return new NewsLayoutNewsBannerTitleBinding((LinearLayout) rootView, llBannerPage, llDots,
          llPoint, tvBannerPageOne, tvBannerPageTwo, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
