/*
 * Binds a two-pane list layout with a LinearLayout root holding a LetterView, two RecyclerViews, a
 * NestedScrollView and a plain View. The inflate methods pass the inflated root to bind. bind
 * looks up all five children by id in order and constructs the binding only if each is found. A
 * missing child stops the lookups and raises a NullPointerException with its resource name.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.LetterView;

public final class FragmentWemediaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the library's LetterView, so the view with this id must be of that class or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final LetterView letterview;

  @NonNull
  public final RecyclerView recyclerLeft;

  @NonNull
  public final RecyclerView recyclerRight;

  /**
   * Held as a NestedScrollView, so the layout's element with this id must be one, or a subclass of
   * it.
   */
  @NonNull
  public final NestedScrollView scrollLeft;

  /**
   * Typed as plain View, so any widget class with this id satisfies bind.
   */
  @NonNull
  public final View view1;

  /**
   * Only bind calls this constructor, and only after all five lookups have returned non-null,
   * which keeps every field non-null.
   */
  private FragmentWemediaListBinding(@NonNull LinearLayout rootView,
      @NonNull LetterView letterview, @NonNull RecyclerView recyclerLeft,
      @NonNull RecyclerView recyclerRight, @NonNull NestedScrollView scrollLeft,
      @NonNull View view1) {
    this.rootView = rootView;
    this.letterview = letterview;
    this.recyclerLeft = recyclerLeft;
    this.recyclerRight = recyclerRight;
    this.scrollLeft = scrollLeft;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWemediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWemediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached separately, so bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_wemedia_list, parent, false);
    // Requesting attachment without a parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWemediaListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups follow this order: letter view, left list, right list, left scroll, then the plain
      // view. Only the first missing one is reported.
      id = R.id.letterview;
      LetterView letterview = rootView.findViewById(id);
      if (letterview == null) {
        break missingId;
      }

      id = R.id.recycler_left;
      RecyclerView recyclerLeft = rootView.findViewById(id);
      if (recyclerLeft == null) {
        break missingId;
      }

      id = R.id.recycler_right;
      RecyclerView recyclerRight = rootView.findViewById(id);
      if (recyclerRight == null) {
        break missingId;
      }

      id = R.id.scroll_left;
      NestedScrollView scrollLeft = rootView.findViewById(id);
      if (scrollLeft == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all children are found. A different root
      // class throws a ClassCastException.
      return new FragmentWemediaListBinding((LinearLayout) rootView, letterview, recyclerLeft,
          recyclerRight, scrollLeft, view1);
    }
    // Converts the failing id into its full name, for example one ending in id/recycler_right if
    // that list was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
