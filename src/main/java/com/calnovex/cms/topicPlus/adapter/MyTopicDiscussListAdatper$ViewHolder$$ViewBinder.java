/*
 * Connects each view field of MyTopicDiscussListAdatper.ViewHolder to the view with the matching
 * id inside one inflated row, and clears those fields again. bind looks up each id in source
 * through the Finder, casts the result to the field's declared type and assigns it to target.
 * unbind sets the same 21 fields back to null. ButterKnife.bind in ViewHolder's constructor is
 * what leads to bind, so every field is filled before getView reads it.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyTopicDiscussListAdatper$ViewHolder$$ViewBinder<T extends com.calnovex.cms.topicPlus.adapter.MyTopicDiscussListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ViewHolder. Every lookup is required, so a layout that lacks
   * any of these ids makes binding fail with an error that quotes the field name, instead of
   * leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_discuss_view, "field 'discussView'");
    // discussView is declared as a plain View, so it is assigned without the castView step the
    // other fields go through.
    target.discussView = view;
    view = finder.findRequiredView(source, R.id.topic_discuss_state_iv, "field 'discussStateIv'");
    // castView checks the found view against the field's type. If topic_discuss_state_iv were not
    // an ImageView in the layout, binding would stop here with the quoted field name.
    target.discussStateIv = finder.castView(view, R.id.topic_discuss_state_iv, "field 'discussStateIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_state_tv, "field 'discussStateTv'");
    target.discussStateTv = finder.castView(view, R.id.topic_discuss_state_tv, "field 'discussStateTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_title_tv, "field 'discussTitleTv'");
    target.discussTitleTv = finder.castView(view, R.id.topic_discuss_title_tv, "field 'discussTitleTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_content_tv, "field 'discussContentTv'");
    target.discussContentTv = finder.castView(view, R.id.topic_discuss_content_tv, "field 'discussContentTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_time_tv, "field 'discussTimeTv'");
    target.discussTimeTv = finder.castView(view, R.id.topic_discuss_time_tv, "field 'discussTimeTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_one_lay, "field 'discussOneLay'");
    target.discussOneLay = finder.castView(view, R.id.topic_discuss_one_lay, "field 'discussOneLay'");
    view = finder.findRequiredView(source, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'");
    target.discussOneUrlIv = finder.castView(view, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_two_lay, "field 'discussTwoLay'");
    target.discussTwoLay = finder.castView(view, R.id.topic_discuss_two_lay, "field 'discussTwoLay'");
    // The resource ids for the two-picture views are spelled with "tow" and must be used exactly
    // as spelled, because lookups go by the generated R.id constant.
    view = finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'");
    target.discussTwoUrlIv1 = finder.castView(view, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'");
    view = finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'");
    target.discussTwoUrlIv2 = finder.castView(view, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'");
    view = finder.findRequiredView(source, R.id.topic_discuss_three_lay, "field 'discussThreeLay'");
    target.discussThreeLay = finder.castView(view, R.id.topic_discuss_three_lay, "field 'discussThreeLay'");
    view = finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'");
    target.discussThreeUrlIv1 = finder.castView(view, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'");
    view = finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'");
    target.discussThreeUrlIv2 = finder.castView(view, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'");
    view = finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'");
    target.discussThreeUrlIv3 = finder.castView(view, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'");
    view = finder.findRequiredView(source, R.id.topic_discuss_great_iv, "field 'discussGreatIv'");
    target.discussGreatIv = finder.castView(view, R.id.topic_discuss_great_iv, "field 'discussGreatIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_great_tv, "field 'discussGreatTv'");
    target.discussGreatTv = finder.castView(view, R.id.topic_discuss_great_tv, "field 'discussGreatTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'");
    target.discussCommentIv = finder.castView(view, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'");
    target.discussCommentTv = finder.castView(view, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'");
    target.discussReasonTv = finder.castView(view, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_more_tv, "field 'discussMoreTv'");
    target.discussMoreTv = finder.castView(view, R.id.topic_discuss_more_tv, "field 'discussMoreTv'");
  }

  /**
   * Dropping every reference means the holder no longer keeps the row's views reachable. Once this
   * runs, each field reads as null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.discussView = null;
    target.discussStateIv = null;
    target.discussStateTv = null;
    target.discussTitleTv = null;
    target.discussContentTv = null;
    target.discussTimeTv = null;
    target.discussOneLay = null;
    target.discussOneUrlIv = null;
    target.discussTwoLay = null;
    target.discussTwoUrlIv1 = null;
    target.discussTwoUrlIv2 = null;
    target.discussThreeLay = null;
    target.discussThreeUrlIv1 = null;
    target.discussThreeUrlIv2 = null;
    target.discussThreeUrlIv3 = null;
    target.discussGreatIv = null;
    target.discussGreatTv = null;
    target.discussCommentIv = null;
    target.discussCommentTv = null;
    target.discussReasonTv = null;
    target.discussMoreTv = null;
  }
}
