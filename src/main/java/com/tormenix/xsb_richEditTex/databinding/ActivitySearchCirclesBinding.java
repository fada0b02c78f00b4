/*
 * Binds the activity_search_circles layout: a search box, a recent-circles label and list, a
 * title, a tab strip, a loading view, a result list and an empty-state text, each found by id once
 * when bind runs and held in a final field.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/** Binding of activity_search_circles.xml. */
public final class ActivitySearchCirclesBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.pribevan.view.RoundEditTextView retSearch;
  public final android.widget.TextView tvRecentUsedCircles;
  public final androidx.recyclerview.widget.RecyclerView rvRecentUsedCircles;
  public final android.widget.TextView tvSearchTitle;
  public final com.pribevan.view.tablayout.ViewPagerTabLayout vtlVTabHotNew;
  public final com.pribevan.view.LoadingView loadingView;
  public final com.pribevan.view.xrecyclerview.XRecyclerView xrvContent;
  public final com.pribevan.view.RoundTextView trvEmpty;

  private ActivitySearchCirclesBinding(View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException before any lookup.
    this.rootView = (android.widget.LinearLayout) rootView;
    // None of these lookups is checked, so a field whose id is absent from this tree holds null.
    this.retSearch = rootView.findViewById(R.id.ret_search);
    this.tvRecentUsedCircles = rootView.findViewById(R.id.tv_recent_used_circles);
    this.rvRecentUsedCircles = rootView.findViewById(R.id.rv_recent_used_circles);
    this.tvSearchTitle = rootView.findViewById(R.id.tv_search_title);
    this.vtlVTabHotNew = rootView.findViewById(R.id.vtl_vTab_hot_new);
    this.loadingView = rootView.findViewById(R.id.loading_view);
    this.xrvContent = rootView.findViewById(R.id.xrv_content);
    this.trvEmpty = rootView.findViewById(R.id.trv_empty);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySearchCirclesBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against
    // and drops them, and the root is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivitySearchCirclesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_circles, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ActivitySearchCirclesBinding bind(View rootView) {
    return new ActivitySearchCirclesBinding(rootView);
  }
}
