/*
 * Binds the views of one forum list item laid out under a LinearLayout, pairing an image, a
 * rounded text view and two ViewStubs with public final fields. inflate builds the view tree from
 * its layout resource and hands the root to bind, and bind can also be called on a root inflated
 * elsewhere. The fields are set once in the private constructor, and bind fails at once with the
 * resource name of the first id it cannot find.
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

public final class NewsItemNewsListSinglePicForumBinding implements ViewBinding {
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

  private NewsItemNewsListSinglePicForumBinding(@NonNull LinearLayout rootView,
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
  public static NewsItemNewsListSinglePicForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, which leaves the caller to add getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListSinglePicForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here lets the root take layout params from parent and
    // keeps addView under this method's control.
    View root = inflater.inflate(R.layout.news_item_news_list_single_pic_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListSinglePicForumBinding bind(@NonNull View rootView) {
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

      // The stub can be found by this id only while it is still in the hierarchy; once it has been
      // inflated, the lookup returns whatever view now carries this id, if any.
      id = R.id.vs_topTitle;
      ViewStub vsTopTitle = rootView.findViewById(id);
      if (vsTopTitle == null) {
        break missingId;
      }

      return new NewsItemNewsListSinglePicForumBinding((LinearLayout) rootView, imgForumTopic,
          newsItemLayoutLinkForumLinkInclude, rtvForumTopic, vsTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
