/*
 * Binds the views of the news_activity_localnumber_list layout. inflate builds the layout and
 * passes its root to bind, which finds the title bar, two tab-background view stubs, the pager and
 * the loading view by id and keeps them in final fields. The root must be a LinearLayout and all
 * five views must exist, or bind throws.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.R;

/**
 * Binding of layout news_activity_localnumber_list (what the build generates from it).
 */
public final class NewsActivityLocalnumberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView xsbViewTitle;

  @NonNull
  public final ViewStub vsTabImgBg;

  @NonNull
  public final ViewStub vsTabNoImgBg;

  @NonNull
  public final ViewPager mvpNews;

  @NonNull
  public final LoadingView lvLoading;

  private NewsActivityLocalnumberListBinding(@NonNull LinearLayout rootView, @NonNull TitleView xsbViewTitle, @NonNull ViewStub vsTabImgBg, @NonNull ViewStub vsTabNoImgBg, @NonNull ViewPager mvpNews, @NonNull LoadingView lvLoading) {
    this.rootView = rootView;
    this.xsbViewTitle = xsbViewTitle;
    this.vsTabImgBg = vsTabImgBg;
    this.vsTabNoImgBg = vsTabNoImgBg;
    this.mvpNews = mvpNews;
    this.lvLoading = lvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityLocalnumberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityLocalnumberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attaching is asked
    // for, addView does it next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.news_activity_localnumber_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityLocalnumberListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a break out of this block leaves id naming
    // the first view that is missing. Views are checked in field order, and the first one missing
    // skips the rest.
    missingId: {
      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      id = R.id.vs_tab_img_bg;
      ViewStub vsTabImgBg = rootView.findViewById(id);
      if (vsTabImgBg == null) {
        break missingId;
      }

      id = R.id.vs_tab_no_img_bg;
      ViewStub vsTabNoImgBg = rootView.findViewById(id);
      if (vsTabNoImgBg == null) {
        break missingId;
      }

      id = R.id.mvp_news;
      ViewPager mvpNews = rootView.findViewById(id);
      if (mvpNews == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      return new NewsActivityLocalnumberListBinding((LinearLayout) rootView, xsbViewTitle, vsTabImgBg, vsTabNoImgBg, mvpNews, lvLoading);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
