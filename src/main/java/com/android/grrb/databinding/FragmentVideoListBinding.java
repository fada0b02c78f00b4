/*
 * Binds a list layout whose root element is itself a SmartRefreshLayout that contains a
 * RecyclerView and a TextView. The inflate methods pass the inflated root to bind. bind looks up
 * the two children by id and takes the refresh layout straight from the root, so rootView and
 * refreshLayout are the same object. A missing child raises a NullPointerException with its
 * resource name.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same instance as rootView, reachable both here and through getRoot.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textPublish;

  private FragmentVideoListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView textPublish) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.textPublish = textPublish;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand if asked, so that bind always gets
    // the SmartRefreshLayout root.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // This view is not looked up, because it is the root, so it can never be reported as
      // missing. The cast throws a ClassCastException if the layout's root is not a
      // SmartRefreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.text_publish;
      TextView textPublish = rootView.findViewById(id);
      if (textPublish == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as refreshLayout.
      return new FragmentVideoListBinding((SmartRefreshLayout) rootView, recycler, refreshLayout,
          textPublish);
    }
    // By this point id holds the id whose lookup failed, either the recycler or the publish text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
