/*
 * Gives typed access to the views of the news_layout_news_list_zan layout, so callers do not
 * repeat id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child by id and throws if one is absent. The resulting object holds
 * only final references taken once at bind time.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

/**
 * Every field is set once by the private constructor, and only bind calls that constructor.
 */
public final class NewsLayoutNewsListZanBinding implements ViewBinding {
  /**
   * Reached through getRoot. It is the same object as llZan.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civPlayVoice;

  /**
   * Not found by id: bind casts the root view itself to fill this field, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llZan;

  @NonNull
  public final RoundTextView rtvChannel;

  @NonNull
  public final RoundTextView rtvCollection;

  @NonNull
  public final RoundTextView rtvCommentNum;

  @NonNull
  public final RoundTextView rtvDifanghao;

  @NonNull
  public final RoundTextView rtvReadNum;

  @NonNull
  public final RoundTextView rtvShare;

  @NonNull
  public final RoundTextView rtvTime;

  @NonNull
  public final RoundTextView rtvZanNum;

  private NewsLayoutNewsListZanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civPlayVoice, @NonNull ConstraintLayout llZan,
      @NonNull RoundTextView rtvChannel, @NonNull RoundTextView rtvCollection,
      @NonNull RoundTextView rtvCommentNum, @NonNull RoundTextView rtvDifanghao,
      @NonNull RoundTextView rtvReadNum, @NonNull RoundTextView rtvShare,
      @NonNull RoundTextView rtvTime, @NonNull RoundTextView rtvZanNum) {
    this.rootView = rootView;
    this.civPlayVoice = civPlayVoice;
    this.llZan = llZan;
    this.rtvChannel = rtvChannel;
    this.rtvCollection = rtvCollection;
    this.rtvCommentNum = rtvCommentNum;
    this.rtvDifanghao = rtvDifanghao;
    this.rtvReadNum = rtvReadNum;
    this.rtvShare = rtvShare;
    this.rtvTime = rtvTime;
    this.rtvZanNum = rtvZanNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsListZanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the XML root are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsListZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // attachment to the explicit addView. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.news_layout_news_list_zan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsListZanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view in this order. For example, if civ_playVoice is found but rtv_channel is not, the block
    // exits there and later ids are never checked.
    missingId: {
      id = R.id.civ_playVoice;
      CircleImageView civPlayVoice = rootView.findViewById(id);
      if (civPlayVoice == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. It throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout llZan = (ConstraintLayout) rootView;

      id = R.id.rtv_channel;
      RoundTextView rtvChannel = rootView.findViewById(id);
      if (rtvChannel == null) {
        break missingId;
      }

      id = R.id.rtv_Collection;
      RoundTextView rtvCollection = rootView.findViewById(id);
      if (rtvCollection == null) {
        break missingId;
      }

      id = R.id.rtv_commentNum;
      RoundTextView rtvCommentNum = rootView.findViewById(id);
      if (rtvCommentNum == null) {
        break missingId;
      }

      id = R.id.rtv_difanghao;
      RoundTextView rtvDifanghao = rootView.findViewById(id);
      if (rtvDifanghao == null) {
        break missingId;
      }

      id = R.id.rtv_readNum;
      RoundTextView rtvReadNum = rootView.findViewById(id);
      if (rtvReadNum == null) {
        break missingId;
      }

      id = R.id.rtv_Share;
      RoundTextView rtvShare = rootView.findViewById(id);
      if (rtvShare == null) {
        break missingId;
      }

      id = R.id.rtv_time;
      RoundTextView rtvTime = rootView.findViewById(id);
      if (rtvTime == null) {
        break missingId;
      }

      id = R.id.rtv_zanNum;
      RoundTextView rtvZanNum = rootView.findViewById(id);
      if (rtvZanNum == null) {
        break missingId;
      }

      return new NewsLayoutNewsListZanBinding((ConstraintLayout) rootView, civPlayVoice, llZan,
          rtvChannel, rtvCollection, rtvCommentNum, rtvDifanghao, rtvReadNum, rtvShare, rtvTime,
          rtvZanNum);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The method
    // throws instead of returning null, which keeps its @NonNull contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
