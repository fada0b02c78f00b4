/*
 * Binds the live video fragment's view fields to views in an inflated layout and clears them
 * again. The constructor first lets the parent binding for the vertical video fragment bind its
 * own fields, then looks up each live-specific view by id. Every lookup is required, so a missing
 * id fails at bind time with an exception naming the field. unbind may run only once: it nulls
 * this class's fields and then hands over to the parent's unbind.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.widget.RadiusImageView;
import com.pribevan.xsb_live.widget.RadiusVideoPlayerView;
import com.pribevan.xsb_live.widget.SunriseInfoView;
import com.pribevan.xsb_news.R;

public class NewsDetailVerticalLiveVideoFragment_ViewBinding extends NewsDetailVerticalVideoFragment_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private NewsDetailVerticalLiveVideoFragment liveVideoFragment;

  @UiThread
  public NewsDetailVerticalLiveVideoFragment_ViewBinding(NewsDetailVerticalLiveVideoFragment liveVideoFragment,
      View source) {
    // Runs first so the inherited fields are bound before the live-specific ones.
    super(liveVideoFragment, source);
    this.liveVideoFragment = liveVideoFragment;
    // These fields are typed as plain View, so no type check or cast is needed.
    liveVideoFragment.llRoot = Utils.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    liveVideoFragment.llLiveStatus = Utils.findRequiredView(source, R.id.llLiveStatus, "field 'llLiveStatus'");
    // The typed lookup also casts the found view to the given class, so a layout that switches to
    // another widget type fails here instead of at first use.
    liveVideoFragment.imgLiveStatus = Utils.findRequiredViewAsType(source, R.id.imgLiveStatus, "field 'imgLiveStatus'", ImageView.class);
    liveVideoFragment.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveStatus, "field 'tvLiveStatus'", RoundTextView.class);
    liveVideoFragment.rtvLiveTitle = Utils.findRequiredViewAsType(source, R.id.rtvLiveTitle, "field 'rtvLiveTitle'", RoundTextView.class);
    liveVideoFragment.liveBg = Utils.findRequiredViewAsType(source, R.id.liveBg, "field 'liveBg'", ImageFilterView.class);
    liveVideoFragment.videoPlayerFull = Utils.findRequiredViewAsType(source, R.id.videoPlayerFull, "field 'videoPlayerFull'", RadiusVideoPlayerView.class);
    liveVideoFragment.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoPlayerView.class);
    liveVideoFragment.ivCoverImg = Utils.findRequiredViewAsType(source, R.id.ivCoverImg, "field 'ivCoverImg'", ImageView.class);
    liveVideoFragment.verticalCover = Utils.findRequiredViewAsType(source, R.id.verticalCover, "field 'verticalCover'", ImageView.class);
    liveVideoFragment.spaceFull = Utils.findRequiredViewAsType(source, R.id.spaceFull, "field 'spaceFull'", RadiusImageView.class);
    // Here the ids use underscore names that differ from the field names; the error text names the
    // field, not the id.
    liveVideoFragment.ivCameraControl = Utils.findRequiredViewAsType(source, R.id.iv_camera_control, "field 'ivCameraControl'", ImageView.class);
    liveVideoFragment.rcvCameraPosition = Utils.findRequiredViewAsType(source, R.id.rcv_camera_position, "field 'rcvCameraPosition'", RecyclerView.class);
    liveVideoFragment.multiStationList = Utils.findRequiredViewAsType(source, R.id.multiStationList, "field 'multiStationList'", RecyclerView.class);
    liveVideoFragment.ivHiddenButton = Utils.findRequiredViewAsType(source, R.id.ivHiddenButton, "field 'ivHiddenButton'", ImageView.class);
    liveVideoFragment.sunRaise = Utils.findRequiredViewAsType(source, R.id.sun_raise, "field 'sunRaise'", SunriseInfoView.class);
    liveVideoFragment.includeTabView = Utils.findRequiredView(source, R.id.includeTabView, "field 'includeTabView'");
    liveVideoFragment.llToDetail = Utils.findRequiredView(source, R.id.llToDetail, "field 'llToDetail'");
    liveVideoFragment.flReadCountdownView = Utils.findRequiredViewAsType(source, R.id.flReadCountdownView, "field 'flReadCountdownView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailVerticalLiveVideoFragment liveVideoFragment = this.liveVideoFragment;
    // A second unbind throws instead of running twice.
    if (liveVideoFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so the check above trips on any later call.
    this.liveVideoFragment = null;

    // Nulling these drops the fragment's references to its views, so they can be freed once the
    // view is gone.
    liveVideoFragment.llRoot = null;
    liveVideoFragment.llLiveStatus = null;
    liveVideoFragment.imgLiveStatus = null;
    liveVideoFragment.tvLiveStatus = null;
    liveVideoFragment.rtvLiveTitle = null;
    liveVideoFragment.liveBg = null;
    liveVideoFragment.videoPlayerFull = null;
    liveVideoFragment.videoPlayer = null;
    liveVideoFragment.ivCoverImg = null;
    liveVideoFragment.verticalCover = null;
    liveVideoFragment.spaceFull = null;
    liveVideoFragment.ivCameraControl = null;
    liveVideoFragment.rcvCameraPosition = null;
    liveVideoFragment.multiStationList = null;
    liveVideoFragment.ivHiddenButton = null;
    liveVideoFragment.sunRaise = null;
    liveVideoFragment.includeTabView = null;
    liveVideoFragment.llToDetail = null;
    liveVideoFragment.flReadCountdownView = null;
    // Runs last, so the parent clears its own fields and applies its own once-only check.
    super.unbind();
  }
}
