/*
 * Binds a list-item layout built from two framed image areas, a title row, two rounded text views
 * and three ViewStubs, plus a nested binding for the vs_PlaceNumber subtree. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind resolves nine ids in order.
 * At the sixth id it builds the nested binding from the view it found before going on, so that
 * binding exists before the three remaining stubs are checked.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsItemNewsListVoiceAlbumSmallSinglePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLeftImg;

  @NonNull
  public final FrameLayout flRightImg;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RoundTextView rtvIssue;

  @NonNull
  public final RoundTextView rtvRemarks;

  /**
   * Holds a nested binding rather than a view, and the children of that subtree are reached
   * through it.
   */
  @NonNull
  public final NewsLayoutPlaceNumberHeaderLayoutBinding vsPlaceNumber;

  @NonNull
  public final ViewStub vsTopTitle;

  @NonNull
  public final ViewStub vsbLeft;

  @NonNull
  public final ViewStub vsbRight;

  private NewsItemNewsListVoiceAlbumSmallSinglePicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLeftImg, @NonNull FrameLayout flRightImg,
      @NonNull LinearLayout llTitle, @NonNull RoundTextView rtvIssue,
      @NonNull RoundTextView rtvRemarks,
      @NonNull NewsLayoutPlaceNumberHeaderLayoutBinding vsPlaceNumber,
      @NonNull ViewStub vsTopTitle, @NonNull ViewStub vsbLeft, @NonNull ViewStub vsbRight) {
    this.rootView = rootView;
    this.flLeftImg = flLeftImg;
    this.flRightImg = flRightImg;
    this.llTitle = llTitle;
    this.rtvIssue = rtvIssue;
    this.rtvRemarks = rtvRemarks;
    this.vsPlaceNumber = vsPlaceNumber;
    this.vsTopTitle = vsTopTitle;
    this.vsbLeft = vsbLeft;
    this.vsbRight = vsbRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListVoiceAlbumSmallSinglePicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListVoiceAlbumSmallSinglePicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching, when asked for, is done by
    // addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.news_item_news_list_voice_album_small_single_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListVoiceAlbumSmallSinglePicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.flLeftImg;
      FrameLayout flLeftImg = rootView.findViewById(id);
      if (flLeftImg == null) {
        break missingId;
      }

      id = R.id.flRightImg;
      FrameLayout flRightImg = rootView.findViewById(id);
      if (flRightImg == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rtv_issue;
      RoundTextView rtvIssue = rootView.findViewById(id);
      if (rtvIssue == null) {
        break missingId;
      }

      id = R.id.rtv_remarks;
      RoundTextView rtvRemarks = rootView.findViewById(id);
      if (rtvRemarks == null) {
        break missingId;
      }

      // Looked up as a plain View and passed on as the root of the nested binding.
      id = R.id.vs_PlaceNumber;
      View vsPlaceNumber = rootView.findViewById(id);
      if (vsPlaceNumber == null) {
        break missingId;
      }
      // Called before the remaining lookups, so a failure inside the nested bind surfaces before a
      // missing vs_topTitle, vsb_left or vsb_right would be reported; nothing here catches an
      // exception thrown there, so it leaves this method as is.
      NewsLayoutPlaceNumberHeaderLayoutBinding binding_vsPlaceNumber = NewsLayoutPlaceNumberHeaderLayoutBinding.bind(vsPlaceNumber);

      id = R.id.vs_topTitle;
      ViewStub vsTopTitle = rootView.findViewById(id);
      if (vsTopTitle == null) {
        break missingId;
      }

      id = R.id.vsb_left;
      ViewStub vsbLeft = rootView.findViewById(id);
      if (vsbLeft == null) {
        break missingId;
      }

      id = R.id.vsb_right;
      ViewStub vsbRight = rootView.findViewById(id);
      if (vsbRight == null) {
        break missingId;
      }

      // The argument order must match the constructor: the nested binding goes in the
      // vsPlaceNumber position, not the raw view found for it.
      return new NewsItemNewsListVoiceAlbumSmallSinglePicBinding((LinearLayout) rootView, flLeftImg,
          flRightImg, llTitle, rtvIssue, rtvRemarks, binding_vsPlaceNumber, vsTopTitle, vsbLeft,
          vsbRight);
    }
    // For example, a layout that lacks ll_title but has everything before it leaves id at
    // R.id.ll_title, and the message names that entry; the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
