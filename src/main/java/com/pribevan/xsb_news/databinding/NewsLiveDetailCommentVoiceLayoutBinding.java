/*
 * Binds news_live_detail_comment_voice_layout: a LinearLayout root holding a
 * VoiceCommentRecordView, the title text, the start frame and its image, and the cancel-send
 * image. bind looks up the five views in a fixed order and stops at the first absent one, throwing
 * with that view's resource name. Only when all five are found is the binding built. inflate
 * creates the layout unattached, passes it through bind, and adds it to parent afterwards when
 * asked.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.widget.VoiceCommentRecordView;

/**
 * Binding of layout news_live_detail_comment_voice_layout (what the build generates from it).
 */
public final class NewsLiveDetailCommentVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VoiceCommentRecordView vVcv;

  @NonNull
  public final TextView tvVoiceTitle;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ImageView imgCancelSend;

  /**
   * Private; every argument is non-null because bind checks each lookup before calling this.
   */
  private NewsLiveDetailCommentVoiceLayoutBinding(@NonNull LinearLayout rootView, @NonNull VoiceCommentRecordView vVcv, @NonNull TextView tvVoiceTitle, @NonNull FrameLayout flStart, @NonNull ImageView imgStart, @NonNull ImageView imgCancelSend) {
    this.rootView = rootView;
    this.vVcv = vVcv;
    this.tvVoiceTitle = tvVoiceTitle;
    this.flStart = flStart;
    this.imgStart = imgStart;
    this.imgCancelSend = imgCancelSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLiveDetailCommentVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLiveDetailCommentVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so parent supplies only layout params.
    View root = inflater.inflate(R.layout.news_live_detail_comment_voice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLiveDetailCommentVoiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view. For
    // example, if imgStart is absent, vVcv, tvVoiceTitle and flStart are found, id ends as
    // R.id.imgStart, and imgCancelSend is never looked up.
    missingId: {
      id = R.id.vVcv;
      VoiceCommentRecordView vVcv = rootView.findViewById(id);
      if (vVcv == null) {
        break missingId;
      }

      id = R.id.tvVoiceTitle;
      TextView tvVoiceTitle = rootView.findViewById(id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.flStart;
      FrameLayout flStart = rootView.findViewById(id);
      if (flStart == null) {
        break missingId;
      }

      id = R.id.imgStart;
      ImageView imgStart = rootView.findViewById(id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.imgCancelSend;
      ImageView imgCancelSend = rootView.findViewById(id);
      if (imgCancelSend == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the root is not a LinearLayout.
      return new NewsLiveDetailCommentVoiceLayoutBinding((LinearLayout) rootView, vVcv, tvVoiceTitle, flStart, imgStart, imgCancelSend);
    }
    // Runs only after a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
