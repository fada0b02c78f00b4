/*
 * Wires the views of a news detail screen to a NewsDetailService.NewsDetailActivity instance. bind
 * looks up each view by resource id in the given source, casts it to the matching target field's
 * type and stores it, and attaches listeners that forward clicks and one touch to the target's
 * handlers. unbind later clears the stored view fields. Callers must run bind before the target
 * reads any of these fields, and after unbind they read null. unbind does not remove the listeners
 * set during bind.
 */
package com.calnovex.cms.newsdetail;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class NewsDetailService$NewsDetailActivity$$ViewBinder<T extends NewsDetailService.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * The finder decides how source is searched, so source is whatever that finder expects. Every
	 * lookup is required: if an id is absent, findRequiredView throws with the quoted description,
	 * and bind stops there. Fields assigned earlier in this method stay set and all later ones
	 * stay untouched.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
		// castView converts to the field's declared type and reports a mismatch using the
		// description. Changing a view class in the layout without changing the field fails here
		// at bind time, not later at first use.
		target.mLayoutNewDetal = finder.castView(view, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
		view = finder.findRequiredView(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'");
		target.flNewsDetailWebViewContaner = finder.castView(view, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'");
		view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'nfProgressBar'");
		target.nfProgressBar = finder.castView(view, R.id.avloadingprogressbar, "field 'nfProgressBar'");
		// The description names both the field and the handler because this one view feeds both.
		// The listener goes onto the same view just stored in layoutError.
		view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
		target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
		// A debouncing listener drops a click that arrives while an earlier debounced click is
		// still being handled, so a rapid double tap calls onClick once. In Butter Knife that gate
		// is shared by every such listener, so a tap on one wired view briefly blocks taps on the
		// others as well.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				// Every wired view calls this single onClick, so the handler must tell the sources
				// apart from the view passed as p0.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
		target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
		target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
		target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
		target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
		target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
		target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
		target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The praise and comment counters are only stored and get no listener here.
		view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
		target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
		view = finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'commentNumTV'");
		target.commentNumTV = finder.castView(view, R.id.tv_detailed_comment_num, "field 'commentNumTV'");
		view = finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'");
		target.voiceArticleTitle = finder.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
		target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
		view = finder.findRequiredView(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
		target.firtshowTipsLayout = finder.castView(view, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
		view = finder.findRequiredView(source, R.id.ll_detail_tts, "field 'llDetailTTS'");
		target.llDetailTTS = finder.castView(view, R.id.ll_detail_tts, "field 'llDetailTTS'");
		view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
		target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
		view = finder.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
		target.iconVoice = finder.castView(view, R.id.icon_iv_voice, "field 'iconVoice'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
		target.tvDetailTTSPlayPauseResume = finder.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// voiceBtnPlayPause is only stored. The separate id voice_layout_controller_play_pause is
		// the one wired to onClick further down.
		view = finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
		target.voiceBtnPlayPause = finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
		view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
		target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
		view = finder.findRequiredView(source, R.id.player, "field 'mAliyunVodPlayerView'");
		target.mAliyunVodPlayerView = finder.castView(view, R.id.player, "field 'mAliyunVodPlayerView'");
		view = finder.findRequiredView(source, R.id.tv_closeplayer, "field 'mClosePlayer'");
		target.mClosePlayer = finder.castView(view, R.id.tv_closeplayer, "field 'mClosePlayer'");
		// There is no castView here. The lookup result is stored as is, which compiles only
		// because mBottomView is declared as View or a supertype of it.
		view = finder.findRequiredView(source, R.id.content_bottom, "field 'mBottomView'");
		target.mBottomView = view;
		view = finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'");
		target.audioProgressBar = finder.castView(view, R.id.audioProgressBar, "field 'audioProgressBar'");
		view = finder.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit'");
		target.img_right_submit = finder.castView(view, R.id.img_right_submit, "field 'img_right_submit'");
		// The field and id names differ. castView goes by the field's declared type, so the view
		// the layout holds at linear_btn_detail_share must be assignable to it or bind throws.
		view = finder.findRequiredView(source, R.id.linear_btn_detail_share, "field 'img_btn_detail_share'");
		target.img_btn_detail_share = finder.castView(view, R.id.linear_btn_detail_share, "field 'img_btn_detail_share'");
		view = finder.findRequiredView(source, R.id.relative_comment_see_selector, "field 'relative_comment_see_selector'");
		target.relative_comment_see_selector = finder.castView(view, R.id.relative_comment_see_selector, "field 'relative_comment_see_selector'");
		view = finder.findRequiredView(source, R.id.linear_comment_viewer, "field 'linear_comment_viewer'");
		target.linear_comment_viewer = finder.castView(view, R.id.linear_comment_viewer, "field 'linear_comment_viewer'");
		view = finder.findRequiredView(source, R.id.linear_selector_comment_back, "field 'linear_selector_comment_back'");
		target.linear_selector_comment_back = finder.castView(view, R.id.linear_selector_comment_back, "field 'linear_selector_comment_back'");
		view = finder.findRequiredView(source, R.id.linear_edt_topic_input_topic, "field 'linear_edt_topic_input_topic' and method 'onClick'");
		target.linear_edt_topic_input_topic = finder.castView(view, R.id.linear_edt_topic_input_topic, "field 'linear_edt_topic_input_topic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// From here on, views are looked up only to attach listeners and are not stored. unbind
		// has nothing to clear for them, and the target reaches them only through the view handed
		// to its handler.
		view = finder.findRequiredView(source, R.id.img_left_navagation_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// This view gets a touch listener rather than a click listener and is not debounced, so
		// each touch event on it reaches the target.
		view = finder.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View p0, MotionEvent p1) {
				// Only the view reaches onTouchEvent, and p1 is not passed on. The boolean result
				// goes back to Android: true consumes the event, false lets the view's own
				// handling continue.
				return target.onTouchEvent(p0);
			}
		});
	}

	/**
	 * Clears each field bind assigned, in the same order, so the target stops referencing these
	 * views. The listeners remain on the views and still hold the captured target. A view that
	 * outlives unbind can therefore still call onClick or onTouchEvent, which will then see null
	 * fields.
	 */
	@Override public void unbind(T target) {
		target.mLayoutNewDetal = null;
		target.flNewsDetailWebViewContaner = null;
		target.nfProgressBar = null;
		target.layoutError = null;
		target.backBtn = null;
		target.collectBtn = null;
		target.collectCancleBtn = null;
		target.commontBtn = null;
		target.imgBtnCommontViewer = null;
		target.praiseBtn = null;
		target.praiseCancleBtn = null;
		target.praiseNumTV = null;
		target.commentNumTV = null;
		target.voiceArticleTitle = null;
		target.layoutBottom = null;
		target.firtshowTipsLayout = null;
		target.llDetailTTS = null;
		target.layoutVoice = null;
		target.iconVoice = null;
		target.tvDetailTTSPlayPauseResume = null;
		target.voiceBtnPlayPause = null;
		target.img_back = null;
		target.mAliyunVodPlayerView = null;
		target.mClosePlayer = null;
		target.mBottomView = null;
		target.audioProgressBar = null;
		target.img_right_submit = null;
		target.img_btn_detail_share = null;
		target.relative_comment_see_selector = null;
		target.linear_comment_viewer = null;
		target.linear_selector_comment_back = null;
		// The listener-only views at the end of bind have no fields, so this is the last field to
		// clear. Any field added to bind needs a matching line here.
		target.linear_edt_topic_input_topic = null;
	}
}
