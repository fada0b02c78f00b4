/*
 * Gives typed access to six views of the news_fragment_localnumber_pager layout, rooted at a
 * LinearLayout. inflate creates the root without attaching it, adds it to the parent only on
 * request, and passes it to bind. bind resolves each ID in field order and constructs the binding
 * only when every view exists; otherwise it throws a NullPointerException naming the first missing
 * ID. The tbLayout and vpChildLocalNumber IDs are the same R.id constants the child pager binding
 * uses, and each binding searches only its own root's subtree.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_news.R;

public final class NewsFragmentLocalnumberPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChildFragment;

  @NonNull
  public final FrameLayout flTitleImg;

  @NonNull
  public final ImageView imgBg;

  /**
   * Named as it stands but typed and looked up as a ConstraintLayout, so the view with this ID
   * must be a ConstraintLayout or the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llChildFragment;

  @NonNull
  public final ViewPagerTabLayout tbLayout;

  @NonNull
  public final ViewPager vpChildLocalNumber;

  private NewsFragmentLocalnumberPagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChildFragment, @NonNull FrameLayout flTitleImg,
      @NonNull ImageView imgBg, @NonNull ConstraintLayout llChildFragment,
      @NonNull ViewPagerTabLayout tbLayout, @NonNull ViewPager vpChildLocalNumber) {
    this.rootView = rootView;
    this.flChildFragment = flChildFragment;
    this.flTitleImg = flTitleImg;
    this.imgBg = imgBg;
    this.llChildFragment = llChildFragment;
    this.tbLayout = tbLayout;
    this.vpChildLocalNumber = vpChildLocalNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentLocalnumberPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentLocalnumberPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the new root rather than the parent. Attaching,
    // when requested, is done by the addView below.
    View root = inflater.inflate(R.layout.news_fragment_localnumber_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentLocalnumberPagerBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID for the exception below.
    int id;
    // Each step records the ID before its lookup, so a break leaves id pointing at the missing
    // view. For example, if img_bg is absent, the message names img_bg, and the lookups from
    // llChildFragment onward are skipped.
    missingId: {
      id = R.id.flChildFragment;
      FrameLayout flChildFragment = rootView.findViewById(id);
      if (flChildFragment == null) {
        break missingId;
      }

      id = R.id.fl_titleImg;
      FrameLayout flTitleImg = rootView.findViewById(id);
      if (flTitleImg == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.llChildFragment;
      ConstraintLayout llChildFragment = rootView.findViewById(id);
      if (llChildFragment == null) {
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

      // The LinearLayout cast runs only after all six views are found, so a wrongly typed root is
      // reported only when no view is missing.
      return new NewsFragmentLocalnumberPagerBinding((LinearLayout) rootView, flChildFragment,
          flTitleImg, imgBg, llChildFragment, tbLayout, vpChildLocalNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
