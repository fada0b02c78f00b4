/*
 * Binds the base_detail_bottom layout, a bar built from images, layouts and two count text views.
 * inflate passes its root to bind, which looks up twelve children by ID in a fixed order and
 * reuses the root itself for one more field. The binding is created only when every lookup
 * succeeds; the first one that returns null ends the search and leads to a NullPointerException
 * naming that ID. All fields are final and set once in the constructor.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

/**
 * Entry point into the Views for a layout.
 */
public final class BaseDetailBottomBinding implements ViewBinding {
  /**
   * The RelativeLayout root; getRoot returns it, and bind also stores the same object in
   * layoutDetailBottom.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameCollect;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgCollectCancel;

  @NonNull
  public final ImageView imgPraise;

  @NonNull
  public final ImageView imgPraiseCancle;

  @NonNull
  public final LinearLayout layoutBack;

  /**
   * The same object as rootView; bind casts the root into this field instead of searching for it,
   * so no missing-ID check applies to it.
   */
  @NonNull
  public final RelativeLayout layoutDetailBottom;

  @NonNull
  public final RelativeLayout linearComment;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final RelativeLayout linearGreat;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvDetailPraiseNum;

  /**
   * Takes every resolved view in the order bind finds them; only bind calls it.
   */
  private BaseDetailBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameCollect, @NonNull ImageView imgBack,
      @NonNull ImageView imgCollect, @NonNull ImageView imgCollectCancel,
      @NonNull ImageView imgPraise, @NonNull ImageView imgPraiseCancle,
      @NonNull LinearLayout layoutBack, @NonNull RelativeLayout layoutDetailBottom,
      @NonNull RelativeLayout linearComment, @NonNull LinearLayout linearEdit,
      @NonNull RelativeLayout linearGreat, @NonNull LinearLayout linearShare,
      @NonNull TextView tvCommentNum, @NonNull TextView tvDetailPraiseNum) {
    this.rootView = rootView;
    this.frameCollect = frameCollect;
    this.imgBack = imgBack;
    this.imgCollect = imgCollect;
    this.imgCollectCancel = imgCollectCancel;
    this.imgPraise = imgPraise;
    this.imgPraiseCancle = imgPraiseCancle;
    this.layoutBack = layoutBack;
    this.layoutDetailBottom = layoutDetailBottom;
    this.linearComment = linearComment;
    this.linearEdit = linearEdit;
    this.linearGreat = linearGreat;
    this.linearShare = linearShare;
    this.tvCommentNum = tvCommentNum;
    this.tvDetailPraiseNum = tvDetailPraiseNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root, which bind
    // requires. If the caller asks to attach, the parent is joined afterwards and must be
    // non-null.
    View root = inflater.inflate(R.layout.base_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records its ID in id before it searches. A null result breaks out of missingId, and
   * the code below turns that last ID into the error. The lookups run from frame_collect through
   * tv_detail_praise_num, and the first missing one wins.
   */
  @NonNull
  public static BaseDetailBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_collect;
      FrameLayout frameCollect = rootView.findViewById(id);
      if (frameCollect == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_collect_cancel;
      ImageView imgCollectCancel = rootView.findViewById(id);
      if (imgCollectCancel == null) {
        break missingId;
      }

      id = R.id.img_praise;
      ImageView imgPraise = rootView.findViewById(id);
      if (imgPraise == null) {
        break missingId;
      }

      id = R.id.img_praise_cancle;
      ImageView imgPraiseCancle = rootView.findViewById(id);
      if (imgPraiseCancle == null) {
        break missingId;
      }

      id = R.id.layout_back;
      LinearLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      // Takes the root directly without searching; the cast throws ClassCastException if the root
      // is not a RelativeLayout. It does not change id, so a later failure still reports the ID of
      // the next lookup.
      RelativeLayout layoutDetailBottom = (RelativeLayout) rootView;

      id = R.id.linear_comment;
      RelativeLayout linearComment = rootView.findViewById(id);
      if (linearComment == null) {
        break missingId;
      }

      id = R.id.linear_edit;
      LinearLayout linearEdit = rootView.findViewById(id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.linear_great;
      RelativeLayout linearGreat = rootView.findViewById(id);
      if (linearGreat == null) {
        break missingId;
      }

      id = R.id.linear_share;
      LinearLayout linearShare = rootView.findViewById(id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_detail_praise_num;
      TextView tvDetailPraiseNum = rootView.findViewById(id);
      if (tvDetailPraiseNum == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as layoutDetailBottom.
      return new BaseDetailBottomBinding((RelativeLayout) rootView, frameCollect, imgBack,
          imgCollect, imgCollectCancel, imgPraise, imgPraiseCancle, layoutBack, layoutDetailBottom,
          linearComment, linearEdit, linearGreat, linearShare, tvCommentNum, tvDetailPraiseNum);
    }
    // Resolves only the single ID recorded by the failed step; any later views that are also
    // missing are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
