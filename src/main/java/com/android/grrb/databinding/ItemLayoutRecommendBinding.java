/*
 * Binds item_layout_recommend, a LinearLayout root holding two text views and an inner
 * LinearLayout. It has the same fields and lookup order as the environment binding minus the
 * RecyclerView: bind requires a, linearlayout and more in turn, builds the instance when all
 * exist, and otherwise throws a NullPointerException with the name of the first missing id.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ItemLayoutRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a;

  /**
   * Found by id, not aliased to the root; if the root itself carried the linearlayout id,
   * findViewById would return the root.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView more;

  private ItemLayoutRecommendBinding(@NonNull LinearLayout rootView, @NonNull TextView a,
      @NonNull LinearLayout linearlayout, @NonNull TextView more) {
    this.rootView = rootView;
    this.a = a;
    this.linearlayout = linearlayout;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; the manual attach below
    // requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRecommendBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.a;
      TextView a = (TextView) rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = (LinearLayout) rootView.findViewById(id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = (TextView) rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      // The constructor runs only after all three lookups pass; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemLayoutRecommendBinding((LinearLayout) rootView, a, linearlayout, more);
    }
    // If a exists but linearlayout does not, id holds the linearlayout id and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
