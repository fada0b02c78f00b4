/*
 * Binds the views of the news tab-with-pager layout to typed, final fields so callers reach them
 * without their own lookups. This layout can only be inflated into an existing parent. inflate
 * adds the layout's views to that parent and then binds against the parent, so the parent itself
 * becomes the root. bind checks each required id in a fixed order and either builds the instance
 * or throws naming the first missing view.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.widget.NoScrollViewPager_;
import com.pribevan.xsb_news.R;

public final class NewsLayoutNewsTabWithViewpagerBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received, which is why it is typed
   * as a plain View rather than a specific layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView civClose;

  @NonNull
  public final LinearLayout flInputCode;

  @NonNull
  public final CircleImageView imbEditTab;

  @NonNull
  public final LinearLayout llLocationChange;

  @NonNull
  public final LinearLayout llLocationTab;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final NoScrollViewPager_ mvpNews;

  @NonNull
  public final RoundTextView rtvChangeLocation;

  @NonNull
  public final RoundTextView rtvChangeTab;

  @NonNull
  public final RoundTextView rtvInputCode;

  /**
   * Refers to the stub placeholder itself. Inflating a ViewStub replaces it in the hierarchy, so
   * afterwards this field no longer points at the content that took its place.
   */
  @NonNull
  public final ViewStub vsSecondLocalTabFragment;

  @NonNull
  public final ViewStub vsUnreadMessageNotify;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private NewsLayoutNewsTabWithViewpagerBinding(@NonNull View rootView,
      @NonNull CircleImageView civClose, @NonNull LinearLayout flInputCode,
      @NonNull CircleImageView imbEditTab, @NonNull LinearLayout llLocationChange,
      @NonNull LinearLayout llLocationTab, @NonNull LinearLayout llTabs,
      @NonNull LoadingView lvLoading, @NonNull NoScrollViewPager_ mvpNews,
      @NonNull RoundTextView rtvChangeLocation, @NonNull RoundTextView rtvChangeTab,
      @NonNull RoundTextView rtvInputCode, @NonNull ViewStub vsSecondLocalTabFragment,
      @NonNull ViewStub vsUnreadMessageNotify) {
    this.rootView = rootView;
    this.civClose = civClose;
    this.flInputCode = flInputCode;
    this.imbEditTab = imbEditTab;
    this.llLocationChange = llLocationChange;
    this.llLocationTab = llLocationTab;
    this.llTabs = llTabs;
    this.lvLoading = lvLoading;
    this.mvpNews = mvpNews;
    this.rtvChangeLocation = rtvChangeLocation;
    this.rtvChangeTab = rtvChangeTab;
    this.rtvInputCode = rtvInputCode;
    this.vsSecondLocalTabFragment = vsSecondLocalTabFragment;
    this.vsUnreadMessageNotify = vsUnreadMessageNotify;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsTabWithViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is the only place this layout's views can go, so a null parent is rejected up
    // front with a NullPointerException named "parent" instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent directly. Its return value is not
    // needed because bind searches parent.
    inflater.inflate(R.layout.news_layout_news_tab_with_viewpager, parent);
    return bind(parent);
  }

  @NonNull
  public static NewsLayoutNewsTabWithViewpagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id still holds the one that was not
    // found. For example, if ll_tabs is absent, the first five lookups succeed, the sixth breaks
    // with id = R.id.ll_tabs, and the remaining seven are never tried.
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

      id = R.id.imb_editTab;
      CircleImageView imbEditTab = rootView.findViewById(id);
      if (imbEditTab == null) {
        break missingId;
      }

      id = R.id.llLocationChange;
      LinearLayout llLocationChange = rootView.findViewById(id);
      if (llLocationChange == null) {
        break missingId;
      }

      id = R.id.llLocationTab;
      LinearLayout llLocationTab = rootView.findViewById(id);
      if (llLocationTab == null) {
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
      NoScrollViewPager_ mvpNews = rootView.findViewById(id);
      if (mvpNews == null) {
        break missingId;
      }

      id = R.id.rtvChangeLocation;
      RoundTextView rtvChangeLocation = rootView.findViewById(id);
      if (rtvChangeLocation == null) {
        break missingId;
      }

      id = R.id.rtvChangeTab;
      RoundTextView rtvChangeTab = rootView.findViewById(id);
      if (rtvChangeTab == null) {
        break missingId;
      }

      id = R.id.rtv_inputCode;
      RoundTextView rtvInputCode = rootView.findViewById(id);
      if (rtvInputCode == null) {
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

      // Reached only when all 13 lookups returned non-null views.
      return new NewsLayoutNewsTabWithViewpagerBinding(rootView, civClose, flInputCode, imbEditTab,
          llLocationChange, llLocationTab, llTabs, lvLoading, mvpNews, rtvChangeLocation,
          rtvChangeTab, rtvInputCode, vsSecondLocalTabFragment, vsUnreadMessageNotify);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view (ending in id/ll_tabs in the example above) instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
