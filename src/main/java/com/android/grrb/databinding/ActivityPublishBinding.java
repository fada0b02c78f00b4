/*
 * Binds the activity_publish layout and exposes two text inputs, a SelfadaptionImageView, close
 * and column-select rows, picture and video rows, a RecyclerView and five text views. inflate
 * builds the tree and calls bind. bind checks thirteen ids in field order and reports the first
 * absent one by its resource name; otherwise it wraps them together with the LinearLayout root. No
 * include is present, so every field is a direct view found by findViewById.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.SelfadaptionImageView;

public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editTitle;

  /**
   * Typed as SelfadaptionImageView, so the layout must declare a view of that class under
   * image_upload_video; otherwise the generic findViewById assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final SelfadaptionImageView imageUploadVideo;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final RelativeLayout layoutSelectColumn;

  @NonNull
  public final LinearLayout linearPic;

  @NonNull
  public final LinearLayout linearVideo;

  /**
   * No adapter or layout manager is set here; the binding only hands back the RecyclerView found
   * in the layout.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textCommit;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textTakePic;

  @NonNull
  public final TextView textTakeVideo;

  @NonNull
  public final TextView title;

  private ActivityPublishBinding(@NonNull LinearLayout rootView, @NonNull EditText editContent,
      @NonNull EditText editTitle, @NonNull SelfadaptionImageView imageUploadVideo,
      @NonNull RelativeLayout layoutClose, @NonNull RelativeLayout layoutSelectColumn,
      @NonNull LinearLayout linearPic, @NonNull LinearLayout linearVideo,
      @NonNull RecyclerView recycler, @NonNull TextView textCommit, @NonNull TextView textSelect,
      @NonNull TextView textTakePic, @NonNull TextView textTakeVideo, @NonNull TextView title) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.imageUploadVideo = imageUploadVideo;
    this.layoutClose = layoutClose;
    this.layoutSelectColumn = layoutSelectColumn;
    this.linearPic = linearPic;
    this.linearVideo = linearVideo;
    this.recycler = recycler;
    this.textCommit = textCommit;
    this.textSelect = textSelect;
    this.textTakePic = textTakePic;
    this.textTakeVideo = textTakeVideo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here affects only the root's layout params; the false flag leaves any attaching
    // to the addView call below.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    // findViewById searches the root and all its descendants, so these ids may sit at any depth;
    // the first null ends the block, so a layout lacking text_select but holding text_take_pic
    // stops at text_select and never looks up the later ids.
    missingId: {
      EditText editContent = rootView.findViewById(R.id.edit_content);
      if (editContent == null) {
        id = R.id.edit_content;
        break missingId;
      }
      EditText editTitle = rootView.findViewById(R.id.edit_title);
      if (editTitle == null) {
        id = R.id.edit_title;
        break missingId;
      }
      SelfadaptionImageView imageUploadVideo = rootView.findViewById(R.id.image_upload_video);
      if (imageUploadVideo == null) {
        id = R.id.image_upload_video;
        break missingId;
      }
      RelativeLayout layoutClose = rootView.findViewById(R.id.layout_close);
      if (layoutClose == null) {
        id = R.id.layout_close;
        break missingId;
      }
      RelativeLayout layoutSelectColumn = rootView.findViewById(R.id.layout_select_column);
      if (layoutSelectColumn == null) {
        id = R.id.layout_select_column;
        break missingId;
      }
      LinearLayout linearPic = rootView.findViewById(R.id.linear_pic);
      if (linearPic == null) {
        id = R.id.linear_pic;
        break missingId;
      }
      LinearLayout linearVideo = rootView.findViewById(R.id.linear_video);
      if (linearVideo == null) {
        id = R.id.linear_video;
        break missingId;
      }
      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }
      TextView textCommit = rootView.findViewById(R.id.text_commit);
      if (textCommit == null) {
        id = R.id.text_commit;
        break missingId;
      }
      TextView textSelect = rootView.findViewById(R.id.text_select);
      if (textSelect == null) {
        id = R.id.text_select;
        break missingId;
      }
      TextView textTakePic = rootView.findViewById(R.id.text_take_pic);
      if (textTakePic == null) {
        id = R.id.text_take_pic;
        break missingId;
      }
      TextView textTakeVideo = rootView.findViewById(R.id.text_take_video);
      if (textTakeVideo == null) {
        id = R.id.text_take_video;
        break missingId;
      }
      // This is the last lookup; once it passes, all thirteen views are non-null, which matches
      // the NonNull parameters of the constructor.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The cast to LinearLayout comes after every lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      return new ActivityPublishBinding((LinearLayout) rootView, editContent, editTitle,
          imageUploadVideo, layoutClose, layoutSelectColumn, linearPic, linearVideo, recycler,
          textCommit, textSelect, textTakePic, textTakeVideo, title);
    }
    // getResourceName gives the package:type/entry form, e.g. com.android.grrb:id/text_select,
    // which is appended after the fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
