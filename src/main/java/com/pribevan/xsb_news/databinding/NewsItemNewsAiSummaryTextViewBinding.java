/*
 * Wraps the AI summary text item layout and exposes its two rounded text views as typed fields.
 * Either inflate overload builds the tree from the layout resource and passes the root to bind.
 * bind looks up both children, casts the root to LinearLayout, and returns the binding or throws
 * naming the first ID it could not find.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsItemNewsAiSummaryTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvContentText;

  @NonNull
  public final RoundTextView rtvPosition;

  private NewsItemNewsAiSummaryTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvContentText, @NonNull RoundTextView rtvPosition) {
    this.rootView = rootView;
    this.rtvContentText = rtvContentText;
    this.rtvPosition = rtvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsAiSummaryTextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent-derived layout
    // parameters until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsAiSummaryTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_news_ai_summary_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsAiSummaryTextViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int viewId;
    id: {
      viewId = R.id.rtvContentText;
      RoundTextView rtvContentText = rootView.findViewById(viewId);
      // Breaking here leaves viewId at R.id.rtvContentText, and rtvPosition is never searched. The
      // message then reads "Missing required view with ID: " followed by that ID's resource name
      // in package:id/rtvContentText form.
      if (rtvContentText == null) {
        break id;
      }

      viewId = R.id.rtvPosition;
      RoundTextView rtvPosition = rootView.findViewById(viewId);
      if (rtvPosition == null) {
        break id;
      }

      return new NewsItemNewsAiSummaryTextViewBinding((LinearLayout) rootView, rtvContentText,
          rtvPosition);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
