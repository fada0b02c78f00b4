/*
 * Binds a video block for the news detail screen: a CardView root that is also exposed as
 * cvVideoContent, a picture-in-picture ImageView and a VideoPlayerView. inflate creates the layout
 * and delegates to bind. bind takes the card from the root, then looks up the two children in
 * order. A missing child produces a NullPointerException with its resource name.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_news_common.R;

public final class NewsLayoutNewsDetailVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView; bind fills both from the one root.
   */
  @NonNull
  public final CardView cvVideoContent;

  @NonNull
  public final ImageView ivPip;

  @NonNull
  public final VideoPlayerView pvPlayerView;

  private NewsLayoutNewsDetailVideoBinding(@NonNull CardView rootView,
      @NonNull CardView cvVideoContent, @NonNull ImageView ivPip,
      @NonNull VideoPlayerView pvPlayerView) {
    this.rootView = rootView;
    this.cvVideoContent = cvVideoContent;
    this.ivPip = ivPip;
    this.pvPlayerView = pvPlayerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params during inflation. It is attached below only when
    // requested, and must then be non-null.
    View root = inflater.inflate(R.layout.news_layout_news_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsDetailVideoBinding bind(@NonNull View rootView) {
    // Exits the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself, cast with no lookup and no null check, so a non-CardView root throws
      // ClassCastException before either child is searched for.
      CardView cvVideoContent = (CardView) rootView;

      id = R.id.iv_pip;
      ImageView ivPip = rootView.findViewById(id);
      if (ivPip == null) {
        break missingId;
      }

      // Reached only after iv_pip was found. If both children are missing, the error names iv_pip,
      // not pv_playerView.
      id = R.id.pv_playerView;
      VideoPlayerView pvPlayerView = rootView.findViewById(id);
      if (pvPlayerView == null) {
        break missingId;
      }

      return new NewsLayoutNewsDetailVideoBinding((CardView) rootView, cvVideoContent, ivPip,
          pvPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
