/*
 * Connects the invite-code web page activity to its layout. bind looks up each required view in
 * the source by resource id and casts it into the matching field of the target. For clickable
 * views it also installs a debouncing listener that forwards every click to the target's single
 * onClick, which dispatches on the view id. unbind clears the same fields afterwards. bind must
 * run after the layout is inflated, because every lookup is required and fails with its
 * description string when the id is missing.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

/**
 * Generic over the activity or a subclass so one binder fills the fields declared on
 * HomeInviteCodeWebViewActivity. Several of those fields have no access modifier, so the binder
 * has to sit in the same package to assign them.
 */
public class HomeInviteCodeWebViewActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.HomeInviteCodeWebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are searched for in source, and target is the object whose fields and
   * onClick are wired up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object
      source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned.
    View view;
    // The description string is used only in the error raised when the id is absent from the
    // layout; it names both the field and the click method bound to this id.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and " +
        "method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // Every listener here calls the same target.onClick. A new clickable view therefore also needs
    // a matching case in that switch, or its clicks fall into the default branch and do nothing.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views without a click binding only get the lookup and the cast; a type mismatch between the
    // layout and the field fails in castView.
    view = finder.findRequiredView(source, R.id.fl_home_webview_activity, "field " +
        "'flHomeWebviewActivity'");
    target.flHomeWebviewActivity = finder.castView(view, R.id.fl_home_webview_activity, "field " +
        "'flHomeWebviewActivity'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field " +
        "'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field " +
        "'contentInitProgressbar'");
    // The praise and cancel-praise buttons are two separate views, and the activity's showPriseBtn
    // makes exactly one of them visible at a time.
    view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method " +
        "'onClick'");
    target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field " +
        "'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field " +
        "'praiseCancleBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The count labels get no listener; their text is set by the activity from the extras and from
    // server replies.
    view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and " +
        "method 'onClick'");
    target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field " +
        "'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field " +
        "'collectCancleBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The whole error layout is clickable, so a tap anywhere on it reaches the retry case in
    // onClick.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method " +
        "'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.content_botom, "field 'content_botom'");
    target.content_botom = finder.castView(view, R.id.content_botom, "field 'content_botom'");
    view = finder.findRequiredView(source, R.id.home_service_activity_toobar, "field " +
        "'home_service_activity_toobar'");
    target.home_service_activity_toobar = finder.castView(view, R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'");
    view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
    target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and " +
        "method 'onClick'");
    target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // These two bottom bars are stored as plain View with no cast, since the activity only toggles
    // their visibility.
    view = finder.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
    target.llDetailBottom = view;
    view = finder.findRequiredView(source, R.id.layout_ask_plus_detail_bottom, "field " +
        "'layoutAskPlusDetailBottom'");
    target.layoutAskPlusDetailBottom = view;
    view = finder.findRequiredView(source, R.id.img_askplus_detail_back, "field " +
        "'imgAskPlusDetailBack' and method 'onClick'");
    target.imgAskPlusDetailBack = finder.castView(view, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_askplus_detail_comment, "field " +
        "'editAskPlusDetailComment'");
    target.editAskPlusDetailComment = finder.castView(view, R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'");
    view = finder.findRequiredView(source, R.id.img_askplus_detail_share, "field " +
        "'imgAskPlusDetailShare' and method 'onClick'");
    target.imgAskPlusDetailShare = finder.castView(view, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_askplus_detail_commit_comment, "field " +
        "'imgAskPlusDetailCommitComment' and method 'onClick'");
    target.imgAskPlusDetailCommitComment = finder.castView(view, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The last three ids are bound for clicks only: they get a listener but no field, so the
    // activity cannot reach these views directly and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the nineteen fields that bind assigned, in the same order. The listeners stay
   * attached to the views, and the three click-only views are not touched.
   */
  @Override public void unbind(T target) {
    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.layoutError = null;
    target.content_botom = null;
    target.home_service_activity_toobar = null;
    target.commentNumTV = null;
    target.commontBtn = null;
    target.llDetailBottom = null;
    target.layoutAskPlusDetailBottom = null;
    target.imgAskPlusDetailBack = null;
    target.editAskPlusDetailComment = null;
    target.imgAskPlusDetailShare = null;
    target.imgAskPlusDetailCommitComment = null;
  }
}
