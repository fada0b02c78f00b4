/*
 * Gives typed access to four child views of the layout
 * news_item_news_list_single_pic_left_pic_forum, which has a LinearLayout root. The flow runs from
 * inflate to bind to the private constructor, and each step narrows the input until every field is
 * known to be non-null. getRoot returns the root that was bound, for use as the item view.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsItemNewsListSinglePicLeftPicForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgForumTopic;

  @NonNull
  public final ViewStub newsItemLayoutLinkForumLinkInclude;

  @NonNull
  public final RoundTextView rtvForumTopic;

  @NonNull
  public final ViewStub vsTopTitle;

  /**
   * Only bind calls this, after every lookup has returned a view, and that is what backs the
   * NonNull marks on the fields.
   */
  private NewsItemNewsListSinglePicLeftPicForumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgForumTopic, @NonNull ViewStub newsItemLayoutLinkForumLinkInclude,
      @NonNull RoundTextView rtvForumTopic, @NonNull ViewStub vsTopTitle) {
    this.rootView = rootView;
    this.imgForumTopic = imgForumTopic;
    this.newsItemLayoutLinkForumLinkInclude = newsItemLayoutLinkForumLinkInclude;
    this.rtvForumTopic = rtvForumTopic;
    this.vsTopTitle = vsTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListSinglePicLeftPicForumBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListSinglePicLeftPicForumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater ignores the layout params declared on the root element, so
    // passing the eventual container here keeps them even when attachToParent is false.
    View root = inflater.inflate(R.layout.news_item_news_list_single_pic_left_pic_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListSinglePicLeftPicForumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in declaration order, and a view missing from the tree stops the search, so
    // later ids are not checked.
    missingId: {
      id = R.id.imgForumTopic;
      ImageView imgForumTopic = rootView.findViewById(id);
      if (imgForumTopic == null) {
        break missingId;
      }

      id = R.id.news_item_layout_link_forum_link_include;
      ViewStub newsItemLayoutLinkForumLinkInclude = rootView.findViewById(id);
      if (newsItemLayoutLinkForumLinkInclude == null) {
        break missingId;
      }

      id = R.id.rtv_forumTopic;
      RoundTextView rtvForumTopic = rootView.findViewById(id);
      if (rtvForumTopic == null) {
        break missingId;
      }

      id = R.id.vs_topTitle;
      ViewStub vsTopTitle = rootView.findViewById(id);
      if (vsTopTitle == null) {
        break missingId;
      }

      return new NewsItemNewsListSinglePicLeftPicForumBinding((LinearLayout) rootView, imgForumTopic,
          newsItemLayoutLinkForumLinkInclude, rtvForumTopic, vsTopTitle);
    }
    // getResourceName gives the full resource name, for example package:id/vs_topTitle when the
    // top-title stub is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
