/*
 * Connects each view field of AskBarPlusDetailActivity to its view in a layout tree, and clears
 * those fields again. bind looks up every id through the ButterKnife Finder against the given
 * source and casts the result to the field's declared type. unbind sets the same fields to null so
 * the activity stops holding the views. The two methods must cover the same fields: a field added
 * to only one of them is either never filled or never released.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

/**
 * Generic over T so the same binder serves AskBarPlusDetailActivity and any subclass of it. It
 * writes the activity's fields directly, so those fields must be visible from this package and
 * cannot be private.
 */
public class AskBarPlusDetailActivity$$ViewBinder<T extends AskBarPlusDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the source, or its view cannot be cast to
   * the field type, the Finder fails with an error that quotes the description string, for example
   * field 'askbarPlusToolbar'. The single local view is reused for each lookup before it is stored
   * in its field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'");
    target.askbarPlusToolbar = finder.castView(view, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'");
    target.appbarLayoutAskbarPlus = finder.castView(view, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'");
    view = finder.findRequiredView(source, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'");
    target.collapsingAskbarPlus = finder.castView(view, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'");
    view = finder.findRequiredView(source, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'");
    target.rlAskBarPlusTopInfo = finder.castView(view, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'");
    view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    target.imgAskbarPlusDetailTopImg = finder.castView(view, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'");
    target.tvAskBarPlusTitle = finder.castView(view, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'");
    target.tvAskbarPlusToolbarTitle = finder.castView(view, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'");
    view = finder.findRequiredView(source, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'");
    target.roungImgAskbarPlusPhoto = finder.castView(view, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'");
    view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'");
    target.imgAskbarPlusDetailToobarTopImg = finder.castView(view, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'");
    view = finder.findRequiredView(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'");
    target.lvAskbarPlus1uestionList = finder.castView(view, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'");
    target.tvAskbarPlusFollowNum = finder.castView(view, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'");
    target.tvAskbarPlusIsFollow = finder.castView(view, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'");
    view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    target.edtAskbarPlusInputAsk = finder.castView(view, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    // llDetailBack and imgBtnDetailShare are declared as plain View, so the found view is assigned
    // without a castView step.
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'");
    target.llDetailBack = view;
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.imgBtnDetailShare = view;
  }

  /**
   * Nulls the fields in the same order bind filled them. Any later access to them through the
   * activity throws NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.askbarPlusToolbar = null;
    target.appbarLayoutAskbarPlus = null;
    target.collapsingAskbarPlus = null;
    target.rlAskBarPlusTopInfo = null;
    target.imgAskbarPlusDetailTopImg = null;
    target.tvAskBarPlusTitle = null;
    target.tvAskbarPlusToolbarTitle = null;
    target.roungImgAskbarPlusPhoto = null;
    target.imgAskbarPlusDetailToobarTopImg = null;
    target.lvAskbarPlus1uestionList = null;
    target.tvAskbarPlusFollowNum = null;
    target.tvAskbarPlusIsFollow = null;
    target.edtAskbarPlusInputAsk = null;
    target.llDetailBack = null;
    target.imgBtnDetailShare = null;
  }
}
