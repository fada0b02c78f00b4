/*
 * Binds the views of layout_home_video to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the recycler, the bottom view and the pager by id in that order. It
 * builds the holder only when all three exist. The root must be a LinearLayout, since bind casts
 * it, and a missing child ends in a NullPointerException naming the first id not found.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.MyViewPager;

public final class LayoutHomeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final MyViewPager viewpager;

  private LayoutHomeVideoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull View viewBottom, @NonNull MyViewPager viewpager) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.viewBottom = viewBottom;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters, because attach is fixed to false in this
    // call; when the caller asks for attaching, the next lines do it with addView.
    View root = inflater.inflate(R.layout.layout_home_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MyViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new LayoutHomeVideoBinding((LinearLayout) rootView, recycler, viewBottom, viewpager);
    }
    // This is reached only through a break, so id holds the last id tried, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
