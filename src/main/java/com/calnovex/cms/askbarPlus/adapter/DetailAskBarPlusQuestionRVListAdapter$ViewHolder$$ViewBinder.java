/*
 * Connects each field of the question list's ViewHolder to its view in the row layout, and later
 * drops those references. bind looks up every id in the source view through the ButterKnife
 * finder, casts the view to the field's declared type and stores it on the target. unbind nulls
 * the same fields. The holder's constructor calls ButterKnife.bind, so all of these fields are set
 * before the adapter touches them.
 */
package com.calnovex.cms.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.ExpandableTextView;

public class DetailAskBarPlusQuestionRVListAdapter$ViewHolder$$ViewBinder<T extends com.calnovex.cms.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, binding stops
   * with an error whose message uses the quoted field text. The order of the pairs does not
   * matter, because each pair touches only its own field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_askbar_plus_ask_face, "field 'imgAskbarPlusAskFace'");
    // castView checks the found view against the field's type and reports the id and field name
    // when the view has a different class.
    target.imgAskbarPlusAskFace = finder.<NewUIRoundImageView>castView(view, R.id.img_askbar_plus_ask_face, "field 'imgAskbarPlusAskFace'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_ask_name, "field 'tvAskbarPlusAskName'");
    target.tvAskbarPlusAskName = finder.<TextView>castView(view, R.id.tv_askbar_plus_ask_name, "field 'tvAskbarPlusAskName'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_ask_date, "field 'tvAskbarPlusAskDate'");
    target.tvAskbarPlusAskDate = finder.<TextView>castView(view, R.id.tv_askbar_plus_ask_date, "field 'tvAskbarPlusAskDate'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_ask_content, "field 'tvAskbarPlusAskContent'");
    target.tvAskbarPlusAskContent = finder.<ExpandableTextView>castView(view, R.id.tv_askbar_plus_ask_content, "field 'tvAskbarPlusAskContent'");
    view = finder.findRequiredView(source, R.id.img_askbar_plus_answer_face, "field 'imgAskbarPlusAnswerFace'");
    target.imgAskbarPlusAnswerFace = finder.<NewUIRoundImageView>castView(view, R.id.img_askbar_plus_answer_face, "field 'imgAskbarPlusAnswerFace'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_answer_name, "field 'tvAskbarPlusAnswerName'");
    target.tvAskbarPlusAnswerName = finder.<TextView>castView(view, R.id.tv_askbar_plus_answer_name, "field 'tvAskbarPlusAnswerName'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_answer_date, "field 'tvAskbarPlusAnswerDate'");
    target.tvAskbarPlusAnswerDate = finder.<TextView>castView(view, R.id.tv_askbar_plus_answer_date, "field 'tvAskbarPlusAnswerDate'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_answer_content, "field 'tvAskbarPlusAnswerContent'");
    target.tvAskbarPlusAnswerContent = finder.<ExpandableTextView>castView(view, R.id.tv_askbar_plus_answer_content, "field 'tvAskbarPlusAnswerContent'");
    // The answer block and the divider are declared as plain View fields, so they are stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.ll_askbar_plus_answer, "field 'llAskbarPlusAnswer'");
    target.llAskbarPlusAnswer = view;
    view = finder.findRequiredView(source, R.id.view_askbar_plus_line, "field 'viewAskbarPlusLine'");
    target.viewAskbarPlusLine = view;
    view = finder.findRequiredView(source, R.id.ll_askbar_plus_answer_great, "field 'llAskbarPlusAnswerGreat'");
    target.llAskbarPlusAnswerGreat = finder.<LinearLayout>castView(view, R.id.ll_askbar_plus_answer_great, "field 'llAskbarPlusAnswerGreat'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_answer_great_count, "field 'tvAskbarPlusAnswerGreatCount'");
    target.tvAskbarPlusAnswerGreatCount = finder.<TextView>castView(view, R.id.tv_askbar_plus_answer_great_count, "field 'tvAskbarPlusAnswerGreatCount'");
    view = finder.findRequiredView(source, R.id.tv_askbar_anwser_dianzan_1, "field 'tvAskbarAnwserDianzan1'");
    target.tvAskbarAnwserDianzan1 = finder.<TextView>castView(view, R.id.tv_askbar_anwser_dianzan_1, "field 'tvAskbarAnwserDianzan1'");
    view = finder.findRequiredView(source, R.id.img_askbar_anwser_great_image, "field 'imgAskbarAnwserGreatImage'");
    target.imgAskbarAnwserGreatImage = finder.<ImageView>castView(view, R.id.img_askbar_anwser_great_image, "field 'imgAskbarAnwserGreatImage'");
    view = finder.findRequiredView(source, R.id.img_askbar_anwser_cancel_image, "field 'imgAskbarAnwserCancelImage'");
    target.imgAskbarAnwserCancelImage = finder.<ImageView>castView(view, R.id.img_askbar_anwser_cancel_image, "field 'imgAskbarAnwserCancelImage'");
  }

  /**
   * Clears every field that bind sets, so the holder no longer keeps the row's views reachable.
   * The target must be bound again before its fields are used.
   */
  @Override public void unbind(T target) {
    target.imgAskbarPlusAskFace = null;
    target.tvAskbarPlusAskName = null;
    target.tvAskbarPlusAskDate = null;
    target.tvAskbarPlusAskContent = null;
    target.imgAskbarPlusAnswerFace = null;
    target.tvAskbarPlusAnswerName = null;
    target.tvAskbarPlusAnswerDate = null;
    target.tvAskbarPlusAnswerContent = null;
    target.llAskbarPlusAnswer = null;
    target.viewAskbarPlusLine = null;
    target.llAskbarPlusAnswerGreat = null;
    target.tvAskbarPlusAnswerGreatCount = null;
    target.tvAskbarAnwserDianzan1 = null;
    target.imgAskbarAnwserGreatImage = null;
    target.imgAskbarAnwserCancelImage = null;
  }
}
