/*
 * Binds a text recommendation entry: a LinearLayout root with one RoundTextView. Both inflate
 * overloads inflate the layout and pass the root to bind. bind finds the text view by id and, if
 * it is absent, throws a NullPointerException that names the id's resource, turning a missing view
 * into an immediate, readable failure.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsItemRecommendOperationListItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvRecommendText;

  private NewsItemRecommendOperationListItemTextBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvRecommendText) {
    this.rootView = rootView;
    this.rtvRecommendText = rtvRecommendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemRecommendOperationListItemTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attachment, so the item's root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemRecommendOperationListItemTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching. parent only shapes the layout
    // params, and the conditional addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.news_item_recommend_operation_list_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemRecommendOperationListItemTextBinding bind(@NonNull View rootView) {
    // Exits the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The only lookup, so a failure always reports rtvRecommendText.
      id = R.id.rtvRecommendText;
      RoundTextView rtvRecommendText = rootView.findViewById(id);
      if (rtvRecommendText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new NewsItemRecommendOperationListItemTextBinding((LinearLayout) rootView,
          rtvRecommendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
