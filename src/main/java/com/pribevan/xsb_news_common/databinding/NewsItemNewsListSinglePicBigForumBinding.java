/*
 * Holds typed references to the children of one inflated list-item layout: two ImageViews, a
 * ViewStub and a RoundTextView under a LinearLayout root. A holder is built through bind, either
 * called directly on an existing view or reached from one of the inflate overloads. bind resolves
 * the four ids in a fixed order and throws for the first one it does not find, so a returned
 * holder never carries a null field.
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

public final class NewsItemNewsListSinglePicBigForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgForumTopic;

  @NonNull
  public final ImageView imgHotTag;

  /**
   * Refers to the stub itself; once the stub is inflated it removes itself from the hierarchy, and
   * this field then points at a detached view.
   */
  @NonNull
  public final ViewStub newsItemLayoutLinkForumLinkInclude;

  @NonNull
  public final RoundTextView rtvForumTopic;

  private NewsItemNewsListSinglePicBigForumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgForumTopic, @NonNull ImageView imgHotTag,
      @NonNull ViewStub newsItemLayoutLinkForumLinkInclude, @NonNull RoundTextView rtvForumTopic) {
    this.rootView = rootView;
    this.imgForumTopic = imgForumTopic;
    this.imgHotTag = imgHotTag;
    this.newsItemLayoutLinkForumLinkInclude = newsItemLayoutLinkForumLinkInclude;
    this.rtvForumTopic = rtvForumTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListSinglePicBigForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListSinglePicBigForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_news_list_single_pic_big_forum, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null; the root
      // is added at the end of parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListSinglePicBigForumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.imgForumTopic;
      ImageView imgForumTopic = rootView.findViewById(id);
      if (imgForumTopic == null) {
        break missingId;
      }

      // Checked second, so a layout lacking both imgForumTopic and imgHotTag reports only
      // imgForumTopic.
      id = R.id.imgHotTag;
      ImageView imgHotTag = rootView.findViewById(id);
      if (imgHotTag == null) {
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

      // Succeeds only if rootView is a LinearLayout; nothing checks the root's type before this
      // cast.
      return new NewsItemNewsListSinglePicBigForumBinding((LinearLayout) rootView, imgForumTopic,
          imgHotTag, newsItemLayoutLinkForumLinkInclude, rtvForumTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
