/*
 * Binds the item_ai_message layout: a LinearLayout root holding three RoundTextViews, for hints, a
 * check-more control and the normal answer. inflate creates the layout and hands it to bind. bind
 * finds the three children by id in that order and builds the binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class ItemAiMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvAiHints;

  @NonNull
  public final RoundTextView rtvCheckMore;

  @NonNull
  public final RoundTextView tvNormalAnswer;

  private ItemAiMessageBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView rtvAiHints,
      @NonNull RoundTextView rtvCheckMore, @NonNull RoundTextView tvNormalAnswer) {
    this.rootView = rootView;
    this.rtvAiHints = rtvAiHints;
    this.rtvCheckMore = rtvCheckMore;
    this.tvNormalAnswer = tvNormalAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMessageBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the exception message after a break names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.rtv_ai_hints;
      RoundTextView rtvAiHints = rootView.findViewById(id);
      if (rtvAiHints == null) {
        break missingId;
      }

      id = R.id.rtv_check_more;
      RoundTextView rtvCheckMore = rootView.findViewById(id);
      if (rtvCheckMore == null) {
        break missingId;
      }

      id = R.id.tv_normal_answer;
      RoundTextView tvNormalAnswer = rootView.findViewById(id);
      if (tvNormalAnswer == null) {
        break missingId;
      }

      // Reached only after all three views are found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemAiMessageBinding((LinearLayout) rootView, rtvAiHints, rtvCheckMore,
          tvNormalAnswer);
    }
    // For example, when rtv_ai_hints and rtv_check_more are found but tv_normal_answer is not, id
    // still holds R.id.tv_normal_answer and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
