/*
 * Binds the vertical-video fragment's layout views into the fragment's fields and wires nine of
 * them to the fragment's onClick handler. Every lookup is optional, so a layout without a given id
 * leaves that field null instead of failing. Each clickable view is also kept in a field here, so
 * that unbind can detach its listener later. The constructor must run first and unbind at most
 * once: unbind clears the target and throws if it is called again.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.widget.VrVideoExtraLayout;
import com.pribevan.xsb_news.R;

/**
 * description ：竖屏
 */
public class NewsDetailVerticalVideoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and a null value marks the bindings as
     * already cleared.
     */
    private NewsDetailVerticalVideoFragment target;

    /**
     * Each clickable view is remembered so unbind can remove its listener; a field stays null when
     * its id is missing from the layout.
     */
    private View civShareView;
    private View itlBottomZanView;
    private View itlCommentView;
    private View rtvVideoContinueView;
    private View rtvDetailView;
    private View rtvVideoCommentView;
    private View itlVideoBottomZanView;
    private View itlVideoBottomCommentView;
    private View civVideoBottomShareView;

    @UiThread
    public NewsDetailVerticalVideoFragment_ViewBinding(final NewsDetailVerticalVideoFragment target, View source) {
        this.target = target;

        // The optional lookup returns null rather than throwing when the id is absent, so vp_video
        // may be null.
        target.vp_video = Utils.findOptionalViewAsType(source, R.id.vp_video, "field 'vp_video'", VideoPlayerView.class);
        // The raw lookup is kept apart from the cast so the same View object can receive the
        // listener and be stored for unbind.
        View view = source.findViewById(R.id.civ_share);
        // castView passes a null view through as null but throws if the view is not an
        // ImgTextLayout.
        target.civ_share = Utils.castView(view, R.id.civ_share, "field 'civ_share'", ImgTextLayout.class);
        // Without this guard, a layout lacking civ_share would fail on setOnClickListener.
        if (view != null) {
            civShareView = view;
            // The debouncing listener drops repeat clicks that arrive in quick succession, so a
            // double tap on share reaches target.onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.img_thumb = Utils.findOptionalViewAsType(source, R.id.img_thumb, "field 'img_thumb'", ImageView.class);
        // Plain View fields are assigned straight from findViewById with no type check and may be
        // null.
        target.ll_videoExtra = source.findViewById(R.id.ll_videoExtra);
        target.vr_layout = Utils.findOptionalViewAsType(source, R.id.vr_layout, "field 'vr_layout'", VrVideoExtraLayout.class);
        target.img_play = Utils.findOptionalViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
        view = source.findViewById(R.id.itl_bottom_zan);
        target.itl_bottom_zan = Utils.castView(view, R.id.itl_bottom_zan, "field 'itl_bottom_zan'", ImgTextLayout.class);
        if (view != null) {
            itlBottomZanView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = source.findViewById(R.id.itl_comment);
        target.itl_comment = Utils.castView(view, R.id.itl_comment, "field 'itl_comment'", ImgTextLayout.class);
        if (view != null) {
            itlCommentView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        target.rtv_messageTitle = Utils.findOptionalViewAsType(source, R.id.rtv_messageTitle, "field 'rtv_messageTitle'", TextView.class);
        target.rtv_message = Utils.findOptionalViewAsType(source, R.id.rtv_message, "field 'rtv_message'", TextView.class);
        // The same lookup, cast and guard pattern repeats for each clickable view below; every one
        // forwards to the single target.onClick, which must tell the views apart by the View
        // passed in.
        view = source.findViewById(R.id.rtv_VideoContinue);
        target.rtv_VideoContinue = Utils.castView(view, R.id.rtv_VideoContinue, "field 'rtv_VideoContinue'", TextView.class);
        if (view != null) {
            rtvVideoContinueView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        target.fl_VrVideo = Utils.findOptionalViewAsType(source, R.id.fl_VrVideo, "field 'fl_VrVideo'", FrameLayout.class);
        target.ll_zanPingLunShare = source.findViewById(R.id.ll_zanPingLunShare);
        target.ll_videoTextContent = source.findViewById(R.id.ll_videoTextContent);
        target.tv_Time = Utils.findOptionalViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
        view = source.findViewById(R.id.rtv_detail);
        target.rtv_detail = Utils.castView(view, R.id.rtv_detail, "field 'rtv_detail'", TextView.class);
        if (view != null) {
            rtvDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        // The field name differs from the layout id: lv_loading is bound from R.id.loadingView.
        target.lv_loading = Utils.findOptionalViewAsType(source, R.id.loadingView, "field 'lv_loading'", LoadingView.class);
        target.fl_Video = Utils.findOptionalViewAsType(source, R.id.fl_video, "field 'fl_Video'", FrameLayout.class);
        view = source.findViewById(R.id.rtvVideoComment);
        target.rtvVideoComment = Utils.castView(view, R.id.rtvVideoComment, "field 'rtvVideoComment'", RoundTextView.class);
        if (view != null) {
            rtvVideoCommentView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        // newsVideoBottom is a plain View; its three children below each get their own listener.
        target.newsVideoBottom = source.findViewById(R.id.newsVideoBottom);
        view = source.findViewById(R.id.itlVideoBottomZan);
        target.itlVideoBottomZan = Utils.castView(view, R.id.itlVideoBottomZan, "field 'itlVideoBottomZan'", ImgTextLayout.class);
        if (view != null) {
            itlVideoBottomZanView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = source.findViewById(R.id.itlVideoBottomComment);
        target.itlVideoBottomComment = Utils.castView(view, R.id.itlVideoBottomComment, "field 'itlVideoBottomComment'", ImgTextLayout.class);
        if (view != null) {
            itlVideoBottomCommentView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = source.findViewById(R.id.civVideoBottomShare);
        target.civVideoBottomShare = Utils.castView(view, R.id.civVideoBottomShare, "field 'civVideoBottomShare'", ImgTextLayout.class);
        if (view != null) {
            civVideoBottomShareView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailVerticalVideoFragment target = this.target;
        // Reading and nulling target first makes a second unbind fail fast instead of clearing
        // things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views that are no longer in
        // use.
        target.vp_video = null;
        target.civ_share = null;
        target.tv_title = null;
        target.img_thumb = null;
        target.ll_videoExtra = null;
        target.vr_layout = null;
        target.img_play = null;
        target.itl_bottom_zan = null;
        target.itl_comment = null;
        target.rtv_messageTitle = null;
        target.rtv_message = null;
        target.rtv_VideoContinue = null;
        target.fl_VrVideo = null;
        target.ll_zanPingLunShare = null;
        target.ll_videoTextContent = null;
        target.tv_Time = null;
        target.rtv_detail = null;
        target.lv_loading = null;
        target.fl_Video = null;
        target.rtvVideoComment = null;
        target.newsVideoBottom = null;
        target.itlVideoBottomZan = null;
        target.itlVideoBottomComment = null;
        target.civVideoBottomShare = null;

        // Removing the listener drops the anonymous class's reference to the fragment; the null
        // check covers views that were never found.
        if (civShareView != null) {
            civShareView.setOnClickListener(null);
            civShareView = null;
        }
        if (itlBottomZanView != null) {
            itlBottomZanView.setOnClickListener(null);
            itlBottomZanView = null;
        }
        if (itlCommentView != null) {
            itlCommentView.setOnClickListener(null);
            itlCommentView = null;
        }
        if (rtvVideoContinueView != null) {
            rtvVideoContinueView.setOnClickListener(null);
            rtvVideoContinueView = null;
        }
        if (rtvDetailView != null) {
            rtvDetailView.setOnClickListener(null);
            rtvDetailView = null;
        }
        if (rtvVideoCommentView != null) {
            rtvVideoCommentView.setOnClickListener(null);
            rtvVideoCommentView = null;
        }
        if (itlVideoBottomZanView != null) {
            itlVideoBottomZanView.setOnClickListener(null);
            itlVideoBottomZanView = null;
        }
        if (itlVideoBottomCommentView != null) {
            itlVideoBottomCommentView.setOnClickListener(null);
            itlVideoBottomCommentView = null;
        }
        if (civVideoBottomShareView != null) {
            civVideoBottomShareView.setOnClickListener(null);
            civVideoBottomShareView = null;
        }
    }
}
