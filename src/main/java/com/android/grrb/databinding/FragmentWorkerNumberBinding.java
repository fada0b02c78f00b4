/*
 * Inflates the fragment_worker_number layout, or wraps one already inflated, and keeps typed
 * references to its LinearLayout root, a SlidingTabLayout and a ViewPager. Both inflate overloads
 * end in bind. bind looks up each child by ID once and throws as soon as one is absent, so every
 * public field is non-null once an instance exists.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentWorkerNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself into this field rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout flFragment;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentWorkerNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flFragment, @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkerNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkerNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params, and nothing is
    // attached yet; attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_worker_number, parent, false);
    // A precondition: attachToParent true with a null parent makes addView throw a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkerNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout flFragment = (LinearLayout) rootView;

    // Set just before each break; read only after the labelled block, where it holds the ID of the
    // first lookup that failed.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the return at its end skips
    // the throw when every view is found.
    missingId: {
      SlidingTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        id = R.id.viewpager;
        break missingId;
      }

      return new FragmentWorkerNumberBinding((LinearLayout) rootView, flFragment, tabLayout,
          viewpager);
    }
    // Lookups run in a fixed order, so only the first missing view is reported: if tabLayout and
    // viewpager are both absent, the message names only tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
