/*
 * Binds the views of the news list layout with an under-floor header to typed fields. inflate
 * builds the hierarchy from R.layout.news_fragment_news_new_with_underfloor and passes its root to
 * bind. bind looks up sixteen ids below the FrameLayout root in a fixed order. It returns an
 * instance only when all of them are present, and otherwise throws with the name of the first
 * missing id. Two of the fields are ViewStub placeholders that are left uninflated here.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.widget.underFloor.NewsHeaderUnderFloorView;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsNewWithUnderfloorBinding implements ViewBinding {
  /**
   * Root FrameLayout returned by getRoot; unlike the other fields it is not found by lookup but
   * cast from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civClose;

  @NonNull
  public final LinearLayout flInputCode;

  @NonNull
  public final FrameLayout flNewsVp;

  @NonNull
  public final CircleImageView imbEditTab;

  @NonNull
  public final ImageView imgHeaderBg;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final ViewPager mvpNews;

  @NonNull
  public final AppBarLayout newHeaderAppBar;

  @NonNull
  public final NewsHeaderUnderFloorView newsHeaderUnderFloorView;

  @NonNull
  public final ConstraintLayout newsTitleViewParent;

  @NonNull
  public final NewsUnderFloorView newsUnderFloorViewId;

  @NonNull
  public final RoundTextView rtvInputCode;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Refers to the stub itself; once ViewStub.inflate() runs, the stub leaves the hierarchy while
   * this field still points at it, so later code should use the view returned by inflate.
   */
  @NonNull
  public final ViewStub vsSecondLocalTabFragment;

  @NonNull
  public final ViewStub vsUnreadMessageNotify;

  private NewsFragmentNewsNewWithUnderfloorBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civClose, @NonNull LinearLayout flInputCode,
      @NonNull FrameLayout flNewsVp, @NonNull CircleImageView imbEditTab,
      @NonNull ImageView imgHeaderBg, @NonNull LinearLayout llTabs, @NonNull LoadingView lvLoading,
      @NonNull ViewPager mvpNews, @NonNull AppBarLayout newHeaderAppBar,
      @NonNull NewsHeaderUnderFloorView newsHeaderUnderFloorView,
      @NonNull ConstraintLayout newsTitleViewParent, @NonNull NewsUnderFloorView newsUnderFloorViewId,
      @NonNull RoundTextView rtvInputCode, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ViewStub vsSecondLocalTabFragment, @NonNull ViewStub vsUnreadMessageNotify) {
    this.rootView = rootView;
    this.civClose = civClose;
    this.flInputCode = flInputCode;
    this.flNewsVp = flNewsVp;
    this.imbEditTab = imbEditTab;
    this.imgHeaderBg = imgHeaderBg;
    this.llTabs = llTabs;
    this.lvLoading = lvLoading;
    this.mvpNews = mvpNews;
    this.newHeaderAppBar = newHeaderAppBar;
    this.newsHeaderUnderFloorView = newsHeaderUnderFloorView;
    this.newsTitleViewParent = newsTitleViewParent;
    this.newsUnderFloorViewId = newsUnderFloorViewId;
    this.rtvInputCode = rtvInputCode;
    this.smartRefreshLayout = smartRefreshLayout;
    this.vsSecondLocalTabFragment = vsSecondLocalTabFragment;
    this.vsUnreadMessageNotify = vsUnreadMessageNotify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentNewsNewWithUnderfloorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentNewsNewWithUnderfloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params only; attachment is done
    // explicitly below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_fragment_news_new_with_underfloor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentNewsNewWithUnderfloorBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it names the lookup that failed.
    int id;
    // A missing view breaks to the throw after this block, and the lookups after it are not
    // attempted.
    missingId: {
      id = R.id.civ_close;
      CircleImageView civClose = rootView.findViewById(id);
      if (civClose == null) {
        break missingId;
      }

      id = R.id.fl_inputCode;
      LinearLayout flInputCode = rootView.findViewById(id);
      if (flInputCode == null) {
        break missingId;
      }

      id = R.id.flNewsVp;
      FrameLayout flNewsVp = rootView.findViewById(id);
      if (flNewsVp == null) {
        break missingId;
      }

      id = R.id.imb_editTab;
      CircleImageView imbEditTab = rootView.findViewById(id);
      if (imbEditTab == null) {
        break missingId;
      }

      id = R.id.img_headerBg;
      ImageView imgHeaderBg = rootView.findViewById(id);
      if (imgHeaderBg == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.mvp_news;
      ViewPager mvpNews = rootView.findViewById(id);
      if (mvpNews == null) {
        break missingId;
      }

      id = R.id.newHeaderAppBar;
      AppBarLayout newHeaderAppBar = rootView.findViewById(id);
      if (newHeaderAppBar == null) {
        break missingId;
      }

      id = R.id.newsHeaderUnderFloorView;
      NewsHeaderUnderFloorView newsHeaderUnderFloorView = rootView.findViewById(id);
      if (newsHeaderUnderFloorView == null) {
        break missingId;
      }

      id = R.id.newsTitleView_parent;
      ConstraintLayout newsTitleViewParent = rootView.findViewById(id);
      if (newsTitleViewParent == null) {
        break missingId;
      }

      id = R.id.news_underFloorView_id;
      NewsUnderFloorView newsUnderFloorViewId = rootView.findViewById(id);
      if (newsUnderFloorViewId == null) {
        break missingId;
      }

      id = R.id.rtv_inputCode;
      RoundTextView rtvInputCode = rootView.findViewById(id);
      if (rtvInputCode == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vs_secondLocalTabFragment;
      ViewStub vsSecondLocalTabFragment = rootView.findViewById(id);
      if (vsSecondLocalTabFragment == null) {
        break missingId;
      }

      id = R.id.vs_unread_message_notify;
      ViewStub vsUnreadMessageNotify = rootView.findViewById(id);
      if (vsUnreadMessageNotify == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout throws ClassCastException if bind receives a view of
      // another type.
      return new NewsFragmentNewsNewWithUnderfloorBinding((FrameLayout) rootView, civClose,
          flInputCode, flNewsVp, imbEditTab, imgHeaderBg, llTabs, lvLoading, mvpNews,
          newHeaderAppBar, newsHeaderUnderFloorView, newsTitleViewParent, newsUnderFloorViewId,
          rtvInputCode, smartRefreshLayout, vsSecondLocalTabFragment, vsUnreadMessageNotify);
    }
    // Example: with no view for R.id.mvp_news, the break leaves id equal to that constant,
    // getResourceName returns a name ending in id/mvp_news, and the message reads "Missing
    // required view with ID: " plus that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
