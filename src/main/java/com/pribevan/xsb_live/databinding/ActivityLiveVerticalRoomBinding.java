/*
 * Gives typed access to the views of the activity_live_vertical_room layout, and to bindings for
 * three included sub-layouts. Callers get an instance either from inflate, which inflates the
 * layout and passes its root to bind, or by calling bind directly on a hierarchy that is already
 * inflated. bind looks up each required id under the root and casts the result to the expected
 * widget type. It then either builds the instance or throws, naming the first id it could not
 * find. Once built, every public field is final and non-null, so callers can read them without
 * null checks.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.InputView;
import com.pribevan.xsb_live.widget.MuteView;
import com.pribevan.xsb_live.widget.RadiusImageView;
import com.pribevan.xsb_live.widget.RadiusVideoPlayerView;
import com.pribevan.xsb_live.widget.SunriseInfoView;
import com.pribevan.xsb_live.widget.danmaku.engine.DanmakuView;
import com.pribevan.xsb_live.widget.likeView.LiveLikeView;

public final class ActivityLiveVerticalRoomBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the same object that was passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier draws nothing itself in a ConstraintLayout. It is still a required lookup, so its
     * id must stay in the layout or bind throws.
     */
    @NonNull
    public final Barrier barrierVideoImg;

    @NonNull
    public final ImageView bmHistory;

    @NonNull
    public final ImageView bmLike;

    @NonNull
    public final ImageView bmShare;

    @NonNull
    public final ImageView bmShoping;

    /**
     * Field names follow the layout ids, with underscores dropped and the words camel-cased:
     * danmaku_view becomes danmakuView and iv_mute_player becomes ivMutePlayer. Renaming an id in
     * the layout therefore changes both the lookup in bind and the field callers use.
     */
    @NonNull
    public final DanmakuView danmakuView;

    @NonNull
    public final FrameLayout flCountdown;

    /**
     * The three include fields hold nested binding objects, not views. Reach the views inside an
     * included layout through that binding's own fields, for example includeTop's fields rather
     * than a lookup on this root.
     */
    @NonNull
    public final ActivityLiveRoomCountdownViewBinding includeCountdown;

    @NonNull
    public final ActivityLiveRoomTabViewBinding includeTabView;

    @NonNull
    public final ActivityLiveRoomTopViewBinding includeTop;

    @NonNull
    public final ImageView ivCameraControl;

    @NonNull
    public final ImageView ivCoverImg;

    @NonNull
    public final ImageView ivDanmakuSetting;

    @NonNull
    public final ImageView ivFullScreen;

    @NonNull
    public final ImageView ivFullScreenFull;

    /**
     * ivMutePlayer and ivMutePlayerFull come from the distinct ids iv_mute_player and
     * iv_mute_player_full, so each field refers to its own view.
     */
    @NonNull
    public final MuteView ivMutePlayer;

    @NonNull
    public final MuteView ivMutePlayerFull;

    @NonNull
    public final ImageFilterView liveBg;

    @NonNull
    public final RoundTextView liveState;

    @NonNull
    public final LiveLikeView liveView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rcvCameraPosition;

    /**
     * right1, right2 and right3 are three separate BannerViewPager lookups, each with its own id,
     * and all three are required.
     */
    @NonNull
    public final BannerViewPager right1;

    @NonNull
    public final BannerViewPager right2;

    @NonNull
    public final BannerViewPager right3;

    @NonNull
    public final InputView sendMsg;

    /**
     * The Space fields are required like every other field. Removing one of these ids from the
     * layout makes bind throw, even if no caller reads the field.
     */
    @NonNull
    public final Space space3;

    @NonNull
    public final Space space4;

    @NonNull
    public final Space space5;

    @NonNull
    public final Space space6;

    /**
     * spaceFull is typed RadiusImageView. The view with id spaceFull must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final RadiusImageView spaceFull;

    @NonNull
    public final RoundTextView summaryState;

    @NonNull
    public final SunriseInfoView sunRaise;

    @NonNull
    public final RoundTextView tvLikeCount;

    @NonNull
    public final RoundTextView tvShareCount;

    @NonNull
    public final ImageView verticalCover;

    /**
     * videoPlayer and videoPlayerFull have different declared types, VideoPlayerView and
     * RadiusVideoPlayerView. The layout must use matching classes for each id.
     */
    @NonNull
    public final VideoPlayerView videoPlayer;

    @NonNull
    public final RadiusVideoPlayerView videoPlayerFull;

    @NonNull
    public final RoundTextView welcomeView;

    private ActivityLiveVerticalRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierVideoImg,
            @NonNull ImageView bmHistory, @NonNull ImageView bmLike, @NonNull ImageView bmShare,
            @NonNull ImageView bmShoping, @NonNull DanmakuView danmakuView, @NonNull FrameLayout flCountdown,
            @NonNull ActivityLiveRoomCountdownViewBinding includeCountdown,
            @NonNull ActivityLiveRoomTabViewBinding includeTabView,
            @NonNull ActivityLiveRoomTopViewBinding includeTop, @NonNull ImageView ivCameraControl,
            @NonNull ImageView ivCoverImg, @NonNull ImageView ivDanmakuSetting, @NonNull ImageView ivFullScreen,
            @NonNull ImageView ivFullScreenFull, @NonNull MuteView ivMutePlayer,
            @NonNull MuteView ivMutePlayerFull, @NonNull ImageFilterView liveBg, @NonNull RoundTextView liveState,
            @NonNull LiveLikeView liveView, @NonNull LoadingView loadingView,
            @NonNull RecyclerView rcvCameraPosition, @NonNull BannerViewPager right1,
            @NonNull BannerViewPager right2, @NonNull BannerViewPager right3, @NonNull InputView sendMsg,
            @NonNull Space space3, @NonNull Space space4, @NonNull Space space5, @NonNull Space space6,
            @NonNull RadiusImageView spaceFull, @NonNull RoundTextView summaryState,
            @NonNull SunriseInfoView sunRaise, @NonNull RoundTextView tvLikeCount,
            @NonNull RoundTextView tvShareCount, @NonNull ImageView verticalCover,
            @NonNull VideoPlayerView videoPlayer, @NonNull RadiusVideoPlayerView videoPlayerFull,
            @NonNull RoundTextView welcomeView) {
        this.rootView = rootView;
        this.barrierVideoImg = barrierVideoImg;
        this.bmHistory = bmHistory;
        this.bmLike = bmLike;
        this.bmShare = bmShare;
        this.bmShoping = bmShoping;
        this.danmakuView = danmakuView;
        this.flCountdown = flCountdown;
        this.includeCountdown = includeCountdown;
        this.includeTabView = includeTabView;
        this.includeTop = includeTop;
        this.ivCameraControl = ivCameraControl;
        this.ivCoverImg = ivCoverImg;
        this.ivDanmakuSetting = ivDanmakuSetting;
        this.ivFullScreen = ivFullScreen;
        this.ivFullScreenFull = ivFullScreenFull;
        this.ivMutePlayer = ivMutePlayer;
        this.ivMutePlayerFull = ivMutePlayerFull;
        this.liveBg = liveBg;
        this.liveState = liveState;
        this.liveView = liveView;
        this.loadingView = loadingView;
        this.rcvCameraPosition = rcvCameraPosition;
        this.right1 = right1;
        this.right2 = right2;
        this.right3 = right3;
        this.sendMsg = sendMsg;
        this.space3 = space3;
        this.space4 = space4;
        this.space5 = space5;
        this.space6 = space6;
        this.spaceFull = spaceFull;
        this.summaryState = summaryState;
        this.sunRaise = sunRaise;
        this.tvLikeCount = tvLikeCount;
        this.tvShareCount = tvShareCount;
        this.verticalCover = verticalCover;
        this.videoPlayer = videoPlayer;
        this.videoPlayerFull = videoPlayerFull;
        this.welcomeView = welcomeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, not a copy. This is the view to hand to setContentView
        // or to add to a container.
        return rootView;
    }

    @NonNull
    public static ActivityLiveVerticalRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build LayoutParams from. The root's
        // layout_ attributes are therefore not applied until the view is added to a parent
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveVerticalRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. When that flag is true, LayoutInflater.inflate
        // returns the parent instead of the inflated root, and bind needs the root itself. The
        // parent is passed only so that LayoutParams are generated from it; the attaching is done
        // below.
        View root = inflater.inflate(R.layout.activity_live_vertical_room, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw after the root has been added to parent, which leaves the inflated
        // views attached with no binding returned.
        return bind(root);
    }

    @NonNull
    public static ActivityLiveVerticalRoomBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failing one can be named in the exception.
        int id;
        // The labeled block gives one exit for every failure. Each null check breaks out to the
        // throw that follows the block. The success path returns from inside the block, so the
        // code after it runs only when a lookup failed.
        missingId: {
            // findViewById checks rootView and then its descendants, returning the first view
            // whose id matches, or null if none does.
            id = R.id.barrierVideoImg;
            // If a view with this id exists but is a different class, this cast throws
            // ClassCastException rather than the missing-view exception.
            Barrier barrierVideoImg = (Barrier) rootView.findViewById(id);
            if (barrierVideoImg == null) {
                break missingId;
            }

            id = R.id.bm_history;
            ImageView bmHistory = (ImageView) rootView.findViewById(id);
            if (bmHistory == null) {
                break missingId;
            }

            id = R.id.bm_like;
            ImageView bmLike = (ImageView) rootView.findViewById(id);
            if (bmLike == null) {
                break missingId;
            }

            id = R.id.bm_share;
            ImageView bmShare = (ImageView) rootView.findViewById(id);
            if (bmShare == null) {
                break missingId;
            }

            id = R.id.bm_shoping;
            ImageView bmShoping = (ImageView) rootView.findViewById(id);
            if (bmShoping == null) {
                break missingId;
            }

            id = R.id.danmaku_view;
            DanmakuView danmakuView = (DanmakuView) rootView.findViewById(id);
            if (danmakuView == null) {
                break missingId;
            }

            id = R.id.flCountdown;
            FrameLayout flCountdown = (FrameLayout) rootView.findViewById(id);
            if (flCountdown == null) {
                break missingId;
            }

            id = R.id.includeCountdown;
            // An include id is found as a plain View and handed to the nested binding's bind. That
            // call can throw its own missing-view exception for ids inside the included layout.
            View includeCountdown = rootView.findViewById(id);
            if (includeCountdown == null) {
                break missingId;
            }
            // Built before the remaining lookups run. A later missing id therefore still discards
            // this nested binding and throws.
            ActivityLiveRoomCountdownViewBinding binding_includeCountdown = ActivityLiveRoomCountdownViewBinding.bind(includeCountdown);

            id = R.id.includeTabView;
            View includeTabView = rootView.findViewById(id);
            if (includeTabView == null) {
                break missingId;
            }
            ActivityLiveRoomTabViewBinding binding_includeTabView = ActivityLiveRoomTabViewBinding.bind(includeTabView);

            id = R.id.includeTop;
            View includeTop = rootView.findViewById(id);
            if (includeTop == null) {
                break missingId;
            }
            ActivityLiveRoomTopViewBinding binding_includeTop = ActivityLiveRoomTopViewBinding.bind(includeTop);

            // Lookups run in this fixed order, and the order decides which id the exception names
            // when several are missing at once.
            id = R.id.iv_camera_control;
            ImageView ivCameraControl = (ImageView) rootView.findViewById(id);
            if (ivCameraControl == null) {
                break missingId;
            }

            id = R.id.ivCoverImg;
            ImageView ivCoverImg = (ImageView) rootView.findViewById(id);
            if (ivCoverImg == null) {
                break missingId;
            }

            id = R.id.iv_danmaku_setting;
            ImageView ivDanmakuSetting = (ImageView) rootView.findViewById(id);
            if (ivDanmakuSetting == null) {
                break missingId;
            }

            id = R.id.ivFullScreen;
            ImageView ivFullScreen = (ImageView) rootView.findViewById(id);
            if (ivFullScreen == null) {
                break missingId;
            }

            id = R.id.ivFullScreenFull;
            ImageView ivFullScreenFull = (ImageView) rootView.findViewById(id);
            if (ivFullScreenFull == null) {
                break missingId;
            }

            id = R.id.iv_mute_player;
            MuteView ivMutePlayer = (MuteView) rootView.findViewById(id);
            if (ivMutePlayer == null) {
                break missingId;
            }

            id = R.id.iv_mute_player_full;
            MuteView ivMutePlayerFull = (MuteView) rootView.findViewById(id);
            if (ivMutePlayerFull == null) {
                break missingId;
            }

            id = R.id.liveBg;
            ImageFilterView liveBg = (ImageFilterView) rootView.findViewById(id);
            if (liveBg == null) {
                break missingId;
            }

            id = R.id.liveState;
            RoundTextView liveState = (RoundTextView) rootView.findViewById(id);
            if (liveState == null) {
                break missingId;
            }

            id = R.id.liveView;
            LiveLikeView liveView = (LiveLikeView) rootView.findViewById(id);
            if (liveView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = (LoadingView) rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rcv_camera_position;
            RecyclerView rcvCameraPosition = (RecyclerView) rootView.findViewById(id);
            if (rcvCameraPosition == null) {
                break missingId;
            }

            id = R.id.right1;
            BannerViewPager right1 = (BannerViewPager) rootView.findViewById(id);
            if (right1 == null) {
                break missingId;
            }

            id = R.id.right2;
            BannerViewPager right2 = (BannerViewPager) rootView.findViewById(id);
            if (right2 == null) {
                break missingId;
            }

            id = R.id.right3;
            BannerViewPager right3 = (BannerViewPager) rootView.findViewById(id);
            if (right3 == null) {
                break missingId;
            }

            id = R.id.sendMsg;
            InputView sendMsg = (InputView) rootView.findViewById(id);
            if (sendMsg == null) {
                break missingId;
            }

            id = R.id.space3;
            Space space3 = (Space) rootView.findViewById(id);
            if (space3 == null) {
                break missingId;
            }

            id = R.id.space4;
            Space space4 = (Space) rootView.findViewById(id);
            if (space4 == null) {
                break missingId;
            }

            id = R.id.space5;
            Space space5 = (Space) rootView.findViewById(id);
            if (space5 == null) {
                break missingId;
            }

            id = R.id.space6;
            Space space6 = (Space) rootView.findViewById(id);
            if (space6 == null) {
                break missingId;
            }

            id = R.id.spaceFull;
            RadiusImageView spaceFull = (RadiusImageView) rootView.findViewById(id);
            if (spaceFull == null) {
                break missingId;
            }

            id = R.id.summaryState;
            RoundTextView summaryState = (RoundTextView) rootView.findViewById(id);
            if (summaryState == null) {
                break missingId;
            }

            id = R.id.sun_raise;
            SunriseInfoView sunRaise = (SunriseInfoView) rootView.findViewById(id);
            if (sunRaise == null) {
                break missingId;
            }

            id = R.id.tvLikeCount;
            RoundTextView tvLikeCount = (RoundTextView) rootView.findViewById(id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tvShareCount;
            RoundTextView tvShareCount = (RoundTextView) rootView.findViewById(id);
            if (tvShareCount == null) {
                break missingId;
            }

            id = R.id.verticalCover;
            ImageView verticalCover = (ImageView) rootView.findViewById(id);
            if (verticalCover == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            VideoPlayerView videoPlayer = (VideoPlayerView) rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.videoPlayerFull;
            RadiusVideoPlayerView videoPlayerFull = (RadiusVideoPlayerView) rootView.findViewById(id);
            if (videoPlayerFull == null) {
                break missingId;
            }

            id = R.id.welcomeView;
            RoundTextView welcomeView = (RoundTextView) rootView.findViewById(id);
            if (welcomeView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root class throws
            // ClassCastException even when every child id was found.
            return new ActivityLiveVerticalRoomBinding((ConstraintLayout) rootView, barrierVideoImg, bmHistory,
                    bmLike, bmShare, bmShoping, danmakuView, flCountdown, binding_includeCountdown,
                    binding_includeTabView, binding_includeTop, ivCameraControl, ivCoverImg, ivDanmakuSetting,
                    ivFullScreen, ivFullScreenFull, ivMutePlayer, ivMutePlayerFull, liveBg, liveState,
                    liveView, loadingView, rcvCameraPosition, right1, right2, right3, sendMsg,
                    space3, space4, space5, space6, spaceFull, summaryState, sunRaise, tvLikeCount,
                    tvShareCount, verticalCover, videoPlayer, videoPlayerFull, welcomeView);
        }
        // id still holds the last id assigned before the break. For example, if bm_history and
        // bm_like are found but bm_share is missing, the break happens with id set to
        // R.id.bm_share. getResourceName then returns a name of the form package:id/bm_share, so
        // the message reads "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException. Callers that catch this type catch every missing-view
        // failure from bind, including failures from nested bindings.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
