/*
 * Binds the item_ai_recommends layout, a ConstraintLayout root that must contain a RoundTextView
 * with id recommend_content. inflate builds the layout and passes it to bind. bind fails with a
 * NullPointerException naming that id when the view is absent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class ItemAiRecommendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView recommendContent;

  private ItemAiRecommendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView recommendContent) {
    this.rootView = rootView;
    this.recommendContent = recommendContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiRecommendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiRecommendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_recommends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiRecommendsBinding bind(@NonNull View rootView) {
    // With only one lookup, id can hold only R.id.recommend_content when the block is left early.
    int id;
    missingId: {
      id = R.id.recommend_content;
      RoundTextView recommendContent = rootView.findViewById(id);
      if (recommendContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException even though the
      // child was found.
      return new ItemAiRecommendsBinding((ConstraintLayout) rootView, recommendContent);
    }
    // The message carries the full resource name, with package, type and entry, rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
