/*
 * Gives typed access to the five named views of the news_fragment_localnumber_child_pager layout,
 * whose root is a LinearLayout. Both inflate methods create the root detached, optionally add it
 * to a parent, and hand it to bind. bind finds each view by ID in field order and builds a binding
 * only when all five are present. The first missing view raises a NullPointerException carrying
 * its resource name.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_news.R;

public final class NewsFragmentLocalnumberChildPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike flContent in the share dialog binding, this one is a child found by ID, not the root.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RoundTextView rtvNoContent;

  @NonNull
  public final ViewPagerTabLayout tbLayout;

  @NonNull
  public final ViewPager vpChildLocalNumber;

  @NonNull
  public final RecyclerView xrvData;

  private NewsFragmentLocalnumberChildPagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull RoundTextView rtvNoContent,
      @NonNull ViewPagerTabLayout tbLayout, @NonNull ViewPager vpChildLocalNumber,
      @NonNull RecyclerView xrvData) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rtvNoContent = rtvNoContent;
    this.tbLayout = tbLayout;
    this.vpChildLocalNumber = vpChildLocalNumber;
    this.xrvData = xrvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentLocalnumberChildPagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentLocalnumberChildPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_fragment_localnumber_child_pager, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentLocalnumberChildPagerBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID for the exception below.
    int id;
    // Lookups run in field order and stop at the first null. For example, if tbLayout is missing,
    // vpChildLocalNumber and xrv_data are never searched, and the message names tbLayout.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rtv_noContent;
      RoundTextView rtvNoContent = rootView.findViewById(id);
      if (rtvNoContent == null) {
        break missingId;
      }

      id = R.id.tbLayout;
      ViewPagerTabLayout tbLayout = rootView.findViewById(id);
      if (tbLayout == null) {
        break missingId;
      }

      id = R.id.vpChildLocalNumber;
      ViewPager vpChildLocalNumber = rootView.findViewById(id);
      if (vpChildLocalNumber == null) {
        break missingId;
      }

      id = R.id.xrv_data;
      RecyclerView xrvData = rootView.findViewById(id);
      if (xrvData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and runs only after all five
      // lookups succeed. A root of another class throws ClassCastException here.
      return new NewsFragmentLocalnumberChildPagerBinding((LinearLayout) rootView, flContent,
          rtvNoContent, tbLayout, vpChildLocalNumber, xrvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
