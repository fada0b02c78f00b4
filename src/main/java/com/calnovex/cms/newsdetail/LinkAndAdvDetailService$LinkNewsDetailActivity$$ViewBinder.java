/*
 * Binds the detail screen's layout views to the matching fields of
 * LinkAndAdvDetailService.LinkNewsDetailActivity and sends their clicks to that activity's single
 * onClick method. bind finds each view by resource ID in the source, casts it to the field's
 * declared type and stores it. For views that take clicks, bind also installs a listener that
 * forwards the click to target.onClick, which then tells the views apart by ID. unbind clears
 * every field that bind set.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.TypefaceTextView;

/**
 * Generic over T, so the same binder serves the activity and any subclass of it. ButterKnife finds
 * this class by the target class name plus the $$ViewBinder suffix.
 */
public class LinkAndAdvDetailService$LinkNewsDetailActivity$$ViewBinder<T extends LinkAndAdvDetailService.LinkNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup, so each block must reassign it before calling
        // setOnClickListener; otherwise the listener would land on the previous view.
        View view;
        // findRequiredView throws when the ID is absent from source and puts the quoted
        // description in the message. A layout that lacks any of these IDs therefore fails here at
        // bind time, not later on first use.
        view = finder.findRequiredView(source, R.id.fl_web_view, "field 'mLayoutNewDetal'");
        // castView casts to the field's declared type. A view of another class (for example, if
        // fl_web_view were not a FrameLayout) fails here with the same description.
        target.mLayoutNewDetal = finder.castView(view, R.id.fl_web_view, "field 'mLayoutNewDetal'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'nfProgressBar'");
        target.nfProgressBar = finder.castView(view, R.id.avloadingprogressbar, "field 'nfProgressBar'");
        // The description names both a field and a method because this view is stored and also
        // wired for clicks.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // debounced listener is still pending in the same frame, so a fast double tap reaches
        // onClick once. The activity adds its own ViewUtil.isFastDoubleClick check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares target.onClick, which switches on the view ID. A new
                // clickable ID added here needs a matching case there, or the click lands in the
                // default branch and does nothing.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_praise, "field 'layoutPraise'");
        target.layoutPraise = finder.castView(view, R.id.layout_praise, "field 'layoutPraise'");
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The count text views and layout containers below are bound as fields only, with no click
        // handling.
        view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view = finder.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit'");
        target.img_right_submit = finder.castView(view, R.id.img_right_submit, "field 'img_right_submit'");
        view = finder.findRequiredView(source, R.id.linear_btn_detail_share, "field 'img_btn_detail_share'");
        target.img_btn_detail_share = finder.castView(view, R.id.linear_btn_detail_share, "field 'img_btn_detail_share'");
        view = finder.findRequiredView(source, R.id.relative_comment_see_selector, "field 'relative_comment_see_selector'");
        target.relative_comment_see_selector = finder.castView(view, R.id.relative_comment_see_selector, "field 'relative_comment_see_selector'");
        view = finder.findRequiredView(source, R.id.linear_comment_viewer, "field 'linear_comment_viewer'");
        target.linear_comment_viewer = finder.castView(view, R.id.linear_comment_viewer, "field 'linear_comment_viewer'");
        view = finder.findRequiredView(source, R.id.linear_selector_comment_back, "field 'linear_selector_comment_back'");
        target.linear_selector_comment_back = finder.castView(view, R.id.linear_selector_comment_back, "field 'linear_selector_comment_back'");
        // The input bar is both stored and clickable; its click opens the comment dialog through
        // onClick.
        view = finder.findRequiredView(source, R.id.linear_edt_topic_input_topic, "field 'linear_edt_topic_input_topic' and method 'onClick'");
        target.linear_edt_topic_input_topic = finder.castView(view, R.id.linear_edt_topic_input_topic, "field 'linear_edt_topic_input_topic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.content_botom, "field 'content_botom'");
        target.content_botom = finder.castView(view, R.id.content_botom, "field 'content_botom'");
        // img_left_navagation_back has no field; only its click is bound, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each of the fields bind assigned so the activity no longer references the views. The
     * click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutNewDetal = null;
        target.nfProgressBar = null;
        target.layoutError = null;
        target.layoutPraise = null;
        target.backBtn = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.commontBtn = null;
        target.imgBtnCommontViewer = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.layoutBottom = null;
        target.commentNumTV = null;
        target.img_back = null;
        target.img_right_submit = null;
        target.img_btn_detail_share = null;
        target.relative_comment_see_selector = null;
        target.linear_comment_viewer = null;
        target.linear_selector_comment_back = null;
        target.linear_edt_topic_input_topic = null;
        target.content_botom = null;
    }
}
