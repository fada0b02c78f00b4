/*
 * Binds the views of the vertical live-video detail layout to typed fields, so callers reach them
 * without repeated lookups. A caller gets an instance either through inflate, which builds the
 * hierarchy from R.layout.news_fragment_news_detail_vertical_live_video and then delegates to
 * bind, or by calling bind directly on a hierarchy inflated elsewhere. bind resolves every
 * required id once and wraps the included tab view in its own nested binding. It then either
 * returns a fully populated instance or throws, naming the first id it could not find. Instances
 * hold only references and do not change the views.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.widget.RadiusImageView;
import com.pribevan.xsb_live.widget.RadiusVideoPlayerView;
import com.pribevan.xsb_live.widget.SunriseInfoView;
import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsDetailVerticalLiveVideoBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; the same object is also exposed as llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierVideoImg;

  @NonNull
  public final FrameLayout flReadCountdownView;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView imgLiveStatus;

  /**
   * Held as a nested binding rather than a View because the tab view comes from an included
   * layout; its own fields give access to the views inside it.
   */
  @NonNull
  public final LayoutVerticalLiveRoomTabViewBinding includeTabView;

  @NonNull
  public final ImageView ivCameraControl;

  @NonNull
  public final ImageView ivCoverImg;

  @NonNull
  public final ImageFilterView liveBg;

  @NonNull
  public final LinearLayout llLiveStatus;

  /**
   * Never looked up by id: bind fills it by casting the root, so llRoot and getRoot() are the same
   * object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llToDetail;

  @NonNull
  public final LinearLayout llVideoTextContent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvCameraPosition;

  @NonNull
  public final RoundTextView rtvLiveTitle;

  @NonNull
  public final RadiusImageView spaceFull;

  @NonNull
  public final SunriseInfoView sunRaise;

  @NonNull
  public final Guideline toDetailGuide;

  @NonNull
  public final RoundTextView tvLiveStatus;

  @NonNull
  public final ImageView verticalCover;

  @NonNull
  public final VideoPlayerView videoPlayer;

  @NonNull
  public final RadiusVideoPlayerView videoPlayerFull;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself just stores references and checks nothing.
   */
  private NewsFragmentNewsDetailVerticalLiveVideoBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierVideoImg, @NonNull FrameLayout flReadCountdownView,
      @NonNull Guideline guide, @NonNull ImageView imgLiveStatus,
      @NonNull LayoutVerticalLiveRoomTabViewBinding includeTabView,
      @NonNull ImageView ivCameraControl, @NonNull ImageView ivCoverImg,
      @NonNull ImageFilterView liveBg, @NonNull LinearLayout llLiveStatus,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llToDetail,
      @NonNull LinearLayout llVideoTextContent, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rcvCameraPosition, @NonNull RoundTextView rtvLiveTitle,
      @NonNull RadiusImageView spaceFull, @NonNull SunriseInfoView sunRaise,
      @NonNull Guideline toDetailGuide, @NonNull RoundTextView tvLiveStatus,
      @NonNull ImageView verticalCover, @NonNull VideoPlayerView videoPlayer,
      @NonNull RadiusVideoPlayerView videoPlayerFull) {
    this.rootView = rootView;
    this.barrierVideoImg = barrierVideoImg;
    this.flReadCountdownView = flReadCountdownView;
    this.guide = guide;
    this.imgLiveStatus = imgLiveStatus;
    this.includeTabView = includeTabView;
    this.ivCameraControl = ivCameraControl;
    this.ivCoverImg = ivCoverImg;
    this.liveBg = liveBg;
    this.llLiveStatus = llLiveStatus;
    this.llRoot = llRoot;
    this.llToDetail = llToDetail;
    this.llVideoTextContent = llVideoTextContent;
    this.loadingView = loadingView;
    this.rcvCameraPosition = rcvCameraPosition;
    this.rtvLiveTitle = rtvLiveTitle;
    this.spaceFull = spaceFull;
    this.sunRaise = sunRaise;
    this.toDetailGuide = toDetailGuide;
    this.tvLiveStatus = tvLiveStatus;
    this.verticalCover = verticalCover;
    this.videoPlayer = videoPlayer;
    this.videoPlayerFull = videoPlayerFull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static NewsFragmentNewsDetailVerticalLiveVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentNewsDetailVerticalLiveVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // for the root; attachment happens next through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.news_fragment_news_detail_vertical_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root LinearLayout, because it is cast both at the llRoot step
   * and for the constructor, and a root of another type throws ClassCastException there.
   */
  @NonNull
  public static NewsFragmentNewsDetailVerticalLiveVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed, which the error message turns into a resource name.
    int id;
    // Each failed lookup breaks out of this block instead of returning, which skips the
    // constructor and falls through to the shared throw below; the first missing id in order ends
    // the search.
    missingId: {
      id = R.id.barrierVideoImg;
      Barrier barrierVideoImg = rootView.findViewById(id);
      if (barrierVideoImg == null) {
        break missingId;
      }

      id = R.id.flReadCountdownView;
      FrameLayout flReadCountdownView = rootView.findViewById(id);
      if (flReadCountdownView == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.imgLiveStatus;
      ImageView imgLiveStatus = rootView.findViewById(id);
      if (imgLiveStatus == null) {
        break missingId;
      }

      id = R.id.includeTabView;
      // Looked up as a plain View, because the included layout's root carries this id; the views
      // inside it are resolved by the nested binding's bind.
      View includeTabView = rootView.findViewById(id);
      if (includeTabView == null) {
        break missingId;
      }
      LayoutVerticalLiveRoomTabViewBinding binding_includeTabView = LayoutVerticalLiveRoomTabViewBinding.bind(includeTabView);

      id = R.id.iv_camera_control;
      ImageView ivCameraControl = rootView.findViewById(id);
      if (ivCameraControl == null) {
        break missingId;
      }

      id = R.id.ivCoverImg;
      ImageView ivCoverImg = rootView.findViewById(id);
      if (ivCoverImg == null) {
        break missingId;
      }

      id = R.id.liveBg;
      ImageFilterView liveBg = rootView.findViewById(id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.llLiveStatus;
      LinearLayout llLiveStatus = rootView.findViewById(id);
      if (llLiveStatus == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself fills the llRoot role, so only a cast is
      // needed.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llToDetail;
      LinearLayout llToDetail = rootView.findViewById(id);
      if (llToDetail == null) {
        break missingId;
      }

      id = R.id.ll_videoTextContent;
      LinearLayout llVideoTextContent = rootView.findViewById(id);
      if (llVideoTextContent == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_camera_position;
      RecyclerView rcvCameraPosition = rootView.findViewById(id);
      if (rcvCameraPosition == null) {
        break missingId;
      }

      id = R.id.rtvLiveTitle;
      RoundTextView rtvLiveTitle = rootView.findViewById(id);
      if (rtvLiveTitle == null) {
        break missingId;
      }

      id = R.id.spaceFull;
      RadiusImageView spaceFull = rootView.findViewById(id);
      if (spaceFull == null) {
        break missingId;
      }

      id = R.id.sun_raise;
      SunriseInfoView sunRaise = rootView.findViewById(id);
      if (sunRaise == null) {
        break missingId;
      }

      id = R.id.toDetailGuide;
      Guideline toDetailGuide = rootView.findViewById(id);
      if (toDetailGuide == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      RoundTextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.verticalCover;
      ImageView verticalCover = rootView.findViewById(id);
      if (verticalCover == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerFull;
      RadiusVideoPlayerView videoPlayerFull = rootView.findViewById(id);
      if (videoPlayerFull == null) {
        break missingId;
      }

      return new NewsFragmentNewsDetailVerticalLiveVideoBinding((LinearLayout) rootView,
          barrierVideoImg, flReadCountdownView, guide, imgLiveStatus, binding_includeTabView,
          ivCameraControl, ivCoverImg, liveBg, llLiveStatus, llRoot, llToDetail, llVideoTextContent,
          loadingView, rcvCameraPosition, rtvLiveTitle, spaceFull, sunRaise, toDetailGuide,
          tvLiveStatus, verticalCover, videoPlayer, videoPlayerFull);
    }
    // Example: if llToDetail is absent, id still equals R.id.llToDetail here, getResourceName
    // yields a name of the form package:id/llToDetail, and the message reads "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
