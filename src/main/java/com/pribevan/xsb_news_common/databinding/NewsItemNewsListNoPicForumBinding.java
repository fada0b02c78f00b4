/*
 * Wraps one inflated list-item layout and exposes its four child views as typed fields. Both
 * inflate overloads lead into bind, which looks up each child by id under the root. bind builds
 * the object only when every child is found, and otherwise throws naming the first id it could not
 * find. The fields never change after construction, and getRoot returns the same LinearLayout that
 * bind received.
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

public final class NewsItemNewsListNoPicForumBinding implements ViewBinding {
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

  private NewsItemNewsListNoPicForumBinding(@NonNull LinearLayout rootView,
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
  public static NewsItemNewsListNoPicForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListNoPicForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout params and
    // attaching happens in the next step. A true attachToParent needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.news_item_news_list_no_pic_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListNoPicForumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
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

      // The cast requires the bound root to be a LinearLayout, and any other root type throws
      // ClassCastException once all the lookups have succeeded.
      return new NewsItemNewsListNoPicForumBinding((LinearLayout) rootView, imgForumTopic,
          newsItemLayoutLinkForumLinkInclude, rtvForumTopic, vsTopTitle);
    }
    // id still holds the last value assigned before the break: if imgForumTopic is found but the
    // link include stub is not, id is R.id.news_item_layout_link_forum_link_include and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
