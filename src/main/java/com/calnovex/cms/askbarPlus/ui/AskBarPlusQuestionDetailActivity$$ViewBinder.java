/*
 * Connects the twelve views of the question detail layout to the matching fields of the activity
 * when bind runs, and releases them when unbind runs. Each lookup goes through the ButterKnife
 * Finder, which resolves the ID against the source and then casts the view to the field's declared
 * type. The field types here must therefore agree with both the activity's declarations and the
 * view classes in the layout.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

public class AskBarPlusQuestionDetailActivity$$ViewBinder<T extends AskBarPlusQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each ID is looked up once and assigned to its own field, and no pair depends on another.
     * Every lookup is required, so a layout without one of these IDs makes binding fail at once
     * instead of leaving a null field. The quoted field description is the text used in that
     * failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
        target.imgAskbarPlusDetailTopImg = (ImageView) finder.castView(view, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
        view = finder.findRequiredView(source, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");
        target.tvAskbarPlusTitle = (TextView) finder.castView(view, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetailBack'");
        target.lldetailBack = (LinearLayout) finder.castView(view, R.id.lldetail_back, "field 'lldetailBack'");
        view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
        target.edtAskbarPlusInputComment = (TextView) finder.castView(view, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        target.imgBtnDetailShare = (ImageButton) finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        view = finder.findRequiredView(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
        target.llBtnDetailShare = (LinearLayout) finder.castView(view, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
        // The cast target is the third-party loading indicator class, so the view with this ID in
        // the layout has to be that widget or a subclass of it, otherwise castView fails.
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
        target.avLoadingIndicatorView = (AVLoadingIndicatorView) finder.castView(view, R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
        view = finder.findRequiredView(source, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
        target.lvAskbarQuestionComment = (ListViewOfNews) finder.castView(view, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
        view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
        target.edtAskbarPlusInputAsk = (TypefaceTextViewInCircle) finder.castView(view, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
        view = finder.findRequiredView(source, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
        target.llAskbarPlusDetailBottom = (LinearLayout) finder.castView(view, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
        view = finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'");
        target.contentBotom = (LinearLayout) finder.castView(view, R.id.content_botom, "field 'contentBotom'");
    }

    /**
     * Nulls the same twelve fields that bind filled, so the activity holds no view references
     * after unbind and any of these fields read later is null.
     */
    @Override public void unbind(T target) {
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskbarPlusTitle = null;
        target.imgBack = null;
        target.lldetailBack = null;
        target.edtAskbarPlusInputComment = null;
        target.imgBtnDetailShare = null;
        target.llBtnDetailShare = null;
        target.avLoadingIndicatorView = null;
        target.lvAskbarQuestionComment = null;
        target.edtAskbarPlusInputAsk = null;
        target.llAskbarPlusDetailBottom = null;
        target.contentBotom = null;
    }
}
