/*
 * Binds the news_activity_news_detail_live layout to typed references for its FrameLayout root and
 * 24 child views. The two inflate methods inflate the layout and pass its root to bind. Bind finds
 * each child by ID in a fixed order and builds the instance through the private constructor only
 * once all 24 are found. A missing view stops the search and raises an exception naming that
 * view's ID, so no partly filled binding can exist. After creation the fields are final, and
 * getRoot() returns the view to attach or set as content.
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

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.widget.ChristmasView;
import com.pribevan.xsb_news_common.widget.marqee.MarqueeTextView;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civBack;

  @NonNull
  public final CircleImageView civOpenLive;

  @NonNull
  public final CircleImageView civShare;

  @NonNull
  public final CircleImageView civTitleImg;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flLive;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final LinearLayout llLiveStatus;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MyViewPager mvpContent;

  @NonNull
  public final NewsDetailPlaceholderView newsDetailPlaceHolder;

  @NonNull
  public final RecyclerView rcvAlbum;

  @NonNull
  public final RoundTextView rtvCountText;

  @NonNull
  public final RoundTextView rtvCountTimeText;

  @NonNull
  public final RoundTextView rtvCurrentTittle;

  @NonNull
  public final MarqueeTextView rtvMarquee;

  /**
   * Typed as plain View, so any view class carrying view_status_bar satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final MyViewPager vpViewpager;

  @NonNull
  public final VideoPlayerView vplLive;

  @NonNull
  public final ViewPagerTabLayout vtbTabLayout;

  @NonNull
  public final ChristmasView zanView;

  /**
   * Called only from bind, with arguments in the same order as the lookups there. Several
   * parameters share a type, such as the four CircleImageView values or the two MyViewPager
   * values, so a swapped argument would still compile; the order must be kept in step with the
   * field list.
   */
  private NewsActivityNewsDetailLiveBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civBack, @NonNull CircleImageView civOpenLive,
      @NonNull CircleImageView civShare, @NonNull CircleImageView civTitleImg,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flLive, @NonNull FrameLayout flVideo,
      @NonNull LinearLayout llLiveStatus, @NonNull LinearLayout llOpen,
      @NonNull LinearLayout llPoint, @NonNull LinearLayout llVideo, @NonNull LoadingView loadingView,
      @NonNull MyViewPager mvpContent, @NonNull NewsDetailPlaceholderView newsDetailPlaceHolder,
      @NonNull RecyclerView rcvAlbum, @NonNull RoundTextView rtvCountText,
      @NonNull RoundTextView rtvCountTimeText, @NonNull RoundTextView rtvCurrentTittle,
      @NonNull MarqueeTextView rtvMarquee, @NonNull View viewStatusBar,
      @NonNull MyViewPager vpViewpager, @NonNull VideoPlayerView vplLive,
      @NonNull ViewPagerTabLayout vtbTabLayout, @NonNull ChristmasView zanView) {
    this.rootView = rootView;
    this.civBack = civBack;
    this.civOpenLive = civOpenLive;
    this.civShare = civShare;
    this.civTitleImg = civTitleImg;
    this.flContent = flContent;
    this.flLive = flLive;
    this.flVideo = flVideo;
    this.llLiveStatus = llLiveStatus;
    this.llOpen = llOpen;
    this.llPoint = llPoint;
    this.llVideo = llVideo;
    this.loadingView = loadingView;
    this.mvpContent = mvpContent;
    this.newsDetailPlaceHolder = newsDetailPlaceHolder;
    this.rcvAlbum = rcvAlbum;
    this.rtvCountText = rtvCountText;
    this.rtvCountTimeText = rtvCountTimeText;
    this.rtvCurrentTittle = rtvCurrentTittle;
    this.rtvMarquee = rtvMarquee;
    this.viewStatusBar = viewStatusBar;
    this.vpViewpager = vpViewpager;
    this.vplLive = vplLive;
    this.vtbTabLayout = vtbTabLayout;
    this.zanView = zanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root gets no parent-built
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityNewsDetailLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself; with attachToRoot
    // true, inflate would return the parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.news_activity_news_detail_live, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityNewsDetailLiveBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the constructor call at the block's end, leaving id at the last ID tried,
    // which is the one whose view was missing.
    missingId: {
      id = R.id.civ_back;
      // findViewById searches rootView and its descendants; a view found under this ID but of
      // another class throws ClassCastException at this assignment rather than the missing-view
      // exception below.
      CircleImageView civBack = rootView.findViewById(id);
      if (civBack == null) {
        break missingId;
      }

      id = R.id.civ_openLive;
      CircleImageView civOpenLive = rootView.findViewById(id);
      if (civOpenLive == null) {
        break missingId;
      }

      id = R.id.civ_share;
      CircleImageView civShare = rootView.findViewById(id);
      if (civShare == null) {
        break missingId;
      }

      id = R.id.civ_titleImg;
      CircleImageView civTitleImg = rootView.findViewById(id);
      if (civTitleImg == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_live;
      FrameLayout flLive = rootView.findViewById(id);
      if (flLive == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.ll_liveStatus;
      LinearLayout llLiveStatus = rootView.findViewById(id);
      if (llLiveStatus == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = rootView.findViewById(id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = rootView.findViewById(id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mvp_content;
      MyViewPager mvpContent = rootView.findViewById(id);
      if (mvpContent == null) {
        break missingId;
      }

      // R.id.newsDetailPlaceHolder and R.id.fl_content are also looked up by the other detail
      // bindings; each search is limited to the root passed in, so each binding finds the view
      // inside its own layout.
      id = R.id.newsDetailPlaceHolder;
      NewsDetailPlaceholderView newsDetailPlaceHolder = rootView.findViewById(id);
      if (newsDetailPlaceHolder == null) {
        break missingId;
      }

      id = R.id.rcv_album;
      RecyclerView rcvAlbum = rootView.findViewById(id);
      if (rcvAlbum == null) {
        break missingId;
      }

      id = R.id.rtv_countText;
      RoundTextView rtvCountText = rootView.findViewById(id);
      if (rtvCountText == null) {
        break missingId;
      }

      id = R.id.rtv_countTimeText;
      RoundTextView rtvCountTimeText = rootView.findViewById(id);
      if (rtvCountTimeText == null) {
        break missingId;
      }

      id = R.id.rtv_currentTittle;
      RoundTextView rtvCurrentTittle = rootView.findViewById(id);
      if (rtvCurrentTittle == null) {
        break missingId;
      }

      id = R.id.rtv_marquee;
      MarqueeTextView rtvMarquee = rootView.findViewById(id);
      if (rtvMarquee == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // mvp_content and vp_viewpager are separate IDs that both resolve to MyViewPager, so the two
      // fields refer to different views.
      id = R.id.vp_viewpager;
      MyViewPager vpViewpager = rootView.findViewById(id);
      if (vpViewpager == null) {
        break missingId;
      }

      id = R.id.vpl_Live;
      VideoPlayerView vplLive = rootView.findViewById(id);
      if (vplLive == null) {
        break missingId;
      }

      id = R.id.vtb_tabLayout;
      ViewPagerTabLayout vtbTabLayout = rootView.findViewById(id);
      if (vtbTabLayout == null) {
        break missingId;
      }

      id = R.id.zan_view;
      ChristmasView zanView = rootView.findViewById(id);
      if (zanView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; it runs only after all 24 lookups
      // succeed, so a wrong root type with a missing child reports the missing child instead.
      return new NewsActivityNewsDetailLiveBinding((FrameLayout) rootView, civBack, civOpenLive,
          civShare, civTitleImg, flContent, flLive, flVideo, llLiveStatus, llOpen, llPoint, llVideo,
          loadingView, mvpContent, newsDetailPlaceHolder, rcvAlbum, rtvCountText, rtvCountTimeText,
          rtvCurrentTittle, rtvMarquee, viewStatusBar, vpViewpager, vplLive, vtbTabLayout, zanView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, if llOpen and zanView were both absent, only ll_open would be named because its
    // check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
