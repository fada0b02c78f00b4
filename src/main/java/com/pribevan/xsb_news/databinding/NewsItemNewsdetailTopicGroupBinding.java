/*
 * Wraps the topic group tab item layout, a FrameLayout holding a single rounded text tab. Both
 * inflate overloads read the layout resource and delegate to bind. bind finds the tab view and
 * either builds the binding or throws with the tab's resource name.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsItemNewsdetailTopicGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundTextView tvTab;

  private NewsItemNewsdetailTopicGroupBinding(@NonNull FrameLayout rootView,
      @NonNull RoundTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsdetailTopicGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsdetailTopicGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_newsdetail_topic_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsdetailTopicGroupBinding bind(@NonNull View rootView) {
    // The tab text view is required; a missing one is reported by name.
    int viewId;
    // Declared outside the labeled block so the value found inside is still in scope for the
    // constructor call after it.
    RoundTextView tvTab;
    id: {
      viewId = R.id.tv_tab;
      tvTab = rootView.findViewById(viewId);
      // Success breaks out of the block, the reverse of the multi-view bindings. The throw below
      // is therefore reached only when the tab is absent.
      if (tvTab != null) {
        break id;
      }
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NewsItemNewsdetailTopicGroupBinding((FrameLayout) rootView, tvTab);
  }
}
