/*
 * Binds are_activity_forum_add_topic_list: a search box, a tab strip, a loading view, a content
 * list and an empty-state text, looked up by id once in the constructor; the ids and view types
 * match those used for the same kinds of view in ActivitySearchCirclesBinding.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.xsb_richEditTex.R;

/** Binding of are_activity_forum_add_topic_list.xml. */
public final class AreActivityForumAddTopicListBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.pribevan.view.RoundEditTextView retSearch;
  public final com.pribevan.view.tablayout.ViewPagerTabLayout vtlVTabHotNew;
  public final com.pribevan.view.LoadingView loadingView;
  public final com.pribevan.view.xrecyclerview.XRecyclerView xrvContent;
  public final com.pribevan.view.RoundTextView trvEmpty;

  private AreActivityForumAddTopicListBinding(View rootView) {
    // bind accepts only a view tree whose root is a LinearLayout; any other root type throws
    // ClassCastException here.
    this.rootView = (android.widget.LinearLayout) rootView;
    this.retSearch = rootView.findViewById(R.id.ret_search);
    this.vtlVTabHotNew = rootView.findViewById(R.id.vtl_vTab_hot_new);
    this.loadingView = rootView.findViewById(R.id.loading_view);
    this.xrvContent = rootView.findViewById(R.id.xrv_content);
    this.trvEmpty = rootView.findViewById(R.id.trv_empty);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static AreActivityForumAddTopicListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AreActivityForumAddTopicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root from it, while the
    // root stays detached until the next line.
    View root = inflater.inflate(R.layout.are_activity_forum_add_topic_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static AreActivityForumAddTopicListBinding bind(View rootView) {
    return new AreActivityForumAddTopicListBinding(rootView);
  }
}
