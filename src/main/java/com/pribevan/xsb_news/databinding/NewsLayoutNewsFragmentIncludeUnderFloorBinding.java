/*
 * Wraps the under-floor section of the news fragment, a FrameLayout holding ten required children.
 * One of those children is an included layout with its own binding. The inflate overloads build
 * the tree from the layout resource and hand it to bind, which resolves the children in a fixed
 * order. For the included view, bind passes the found view to that layout's binding and stores the
 * resulting binding object rather than the view. Any child not found ends the lookups and throws
 * an exception naming its ID.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.widget.NoTouchableRecyclerView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.MyLoopBanner;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class NewsLayoutNewsFragmentIncludeUnderFloorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flBigBg;

  @NonNull
  public final FrameLayout flViewPagerParent;

  @NonNull
  public final NoTouchableRecyclerView headerUnderFloorView;

  @NonNull
  public final ImageView imgUnderFloorBg;

  @NonNull
  public final ImageView imgUnderFloorHeaderImg;

  /**
   * Typed as RadioGroup, so the layout's view with this ID must be a RadioGroup or a subclass.
   * Otherwise the assignment of findViewById's result in bind fails with ClassCastException, as it
   * does for flBigBg and ConstraintLayout.
   */
  @NonNull
  public final RadioGroup llViewPagerIndex;

  /**
   * Holds the nested binding of the included float view rather than the view itself.
   */
  @NonNull
  public final NewsIncludeUnderfloorFloatViewBinding newsUnderFloorFloatView;

  @NonNull
  public final NestedRecyclerView rlvUnderFloorHeaderTopRecommend;

  @NonNull
  public final NewsTitleView underHeaderTitle;

  @NonNull
  public final MyLoopBanner vpBigBgViewPager;

  private NewsLayoutNewsFragmentIncludeUnderFloorBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flBigBg, @NonNull FrameLayout flViewPagerParent,
      @NonNull NoTouchableRecyclerView headerUnderFloorView, @NonNull ImageView imgUnderFloorBg,
      @NonNull ImageView imgUnderFloorHeaderImg, @NonNull RadioGroup llViewPagerIndex,
      @NonNull NewsIncludeUnderfloorFloatViewBinding newsUnderFloorFloatView,
      @NonNull NestedRecyclerView rlvUnderFloorHeaderTopRecommend,
      @NonNull NewsTitleView underHeaderTitle, @NonNull MyLoopBanner vpBigBgViewPager) {
    this.rootView = rootView;
    this.flBigBg = flBigBg;
    this.flViewPagerParent = flViewPagerParent;
    this.headerUnderFloorView = headerUnderFloorView;
    this.imgUnderFloorBg = imgUnderFloorBg;
    this.imgUnderFloorHeaderImg = imgUnderFloorHeaderImg;
    this.llViewPagerIndex = llViewPagerIndex;
    this.newsUnderFloorFloatView = newsUnderFloorFloatView;
    this.rlvUnderFloorHeaderTopRecommend = rlvUnderFloorHeaderTopRecommend;
    this.underHeaderTitle = underHeaderTitle;
    this.vpBigBgViewPager = vpBigBgViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsFragmentIncludeUnderFloorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsFragmentIncludeUnderFloorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. Adding is done below, so the returned root is
    // always this layout's FrameLayout, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.news_layout_news_fragment_include_under_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsFragmentIncludeUnderFloorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int viewId;
    id: {
      viewId = R.id.flBigBg;
      ConstraintLayout flBigBg = rootView.findViewById(viewId);
      if (flBigBg == null) {
        break id;
      }

      viewId = R.id.flViewPagerParent;
      FrameLayout flViewPagerParent = rootView.findViewById(viewId);
      if (flViewPagerParent == null) {
        break id;
      }

      viewId = R.id.headerUnderFloorView;
      NoTouchableRecyclerView headerUnderFloorView = rootView.findViewById(viewId);
      if (headerUnderFloorView == null) {
        break id;
      }

      viewId = R.id.imgUnderFloorBg;
      ImageView imgUnderFloorBg = rootView.findViewById(viewId);
      if (imgUnderFloorBg == null) {
        break id;
      }

      viewId = R.id.imgUnderFloorHeaderImg;
      ImageView imgUnderFloorHeaderImg = rootView.findViewById(viewId);
      if (imgUnderFloorHeaderImg == null) {
        break id;
      }

      viewId = R.id.llViewPagerIndex;
      RadioGroup llViewPagerIndex = rootView.findViewById(viewId);
      if (llViewPagerIndex == null) {
        break id;
      }

      // The float view is an included layout with its own binding.
      viewId = R.id.newsUnderFloorFloatView;
      // Looked up as a plain View because the nested binding's bind takes a View and does its own
      // typing.
      View newsUnderFloorFloatView = rootView.findViewById(viewId);
      if (newsUnderFloorFloatView == null) {
        break id;
      }
      // Runs before the last three lookups. If one of those fails afterwards, this nested binding
      // is created and then dropped along with the exception.
      NewsIncludeUnderfloorFloatViewBinding binding_newsUnderFloorFloatView = NewsIncludeUnderfloorFloatViewBinding.bind(newsUnderFloorFloatView);

      viewId = R.id.rlvUnderFloorHeaderTopRecommend;
      NestedRecyclerView rlvUnderFloorHeaderTopRecommend = rootView.findViewById(viewId);
      if (rlvUnderFloorHeaderTopRecommend == null) {
        break id;
      }

      viewId = R.id.underHeaderTitle;
      NewsTitleView underHeaderTitle = rootView.findViewById(viewId);
      if (underHeaderTitle == null) {
        break id;
      }

      viewId = R.id.vpBigBgViewPager;
      MyLoopBanner vpBigBgViewPager = rootView.findViewById(viewId);
      if (vpBigBgViewPager == null) {
        // Example: if only vpBigBgViewPager is absent, the other nine children, including the
        // float view, are found first. The break then leaves viewId at R.id.vpBigBgViewPager and
        // the message names it.
        break id;
      }

      return new NewsLayoutNewsFragmentIncludeUnderFloorBinding((FrameLayout) rootView, flBigBg,
          flViewPagerParent, headerUnderFloorView, imgUnderFloorBg, imgUnderFloorHeaderImg,
          llViewPagerIndex, binding_newsUnderFloorFloatView, rlvUnderFloorHeaderTopRecommend,
          underHeaderTitle, vpBigBgViewPager);
    }
    // Reached only by a break, with viewId naming the failed child. The FrameLayout cast in the
    // return above is never attempted on this path.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
