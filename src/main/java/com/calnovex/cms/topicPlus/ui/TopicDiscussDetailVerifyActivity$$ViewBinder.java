/*
 * Binds nine views of the discussion review screen into the activity's fields, and clears them
 * again in unbind. bind looks each view up by its resource id through the finder and casts it to
 * the field's type. The change label and the single-image view also get click listeners that
 * forward to the target's onClick. Every field set in bind is nulled in unbind.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

// Generated code from Butter Knife. Do not modify!
public class TopicDiscussDetailVerifyActivity$$ViewBinder<T extends com.calnovex.cms.topicPlus.ui.TopicDiscussDetailVerifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether source is an activity or a view. findRequiredView throws when the id
   * is absent from the layout, so every id listed here must exist in the layout the target
   * inflates. The description string only labels the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv' and method 'onClick'");
    target.detailChangeTv = finder.castView(view, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv'");
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // finished. The target receives the clicked view, and its onClick picks an action from that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'");
    target.detailStateIv = finder.castView(view, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'");
    target.detailStateTv = finder.castView(view, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'");
    target.detailTitleTv = finder.castView(view, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'");
    target.detailContentTv = finder.castView(view, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = finder.castView(view, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv'");
    // Same forwarding as for the change label, so both clickable views share the one onClick on
    // the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'");
    target.detailUrlGv = finder.castView(view, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'");
    target.detailTimeTv = finder.castView(view, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'");
    target.detailReasonTv = finder.castView(view, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'");
  }

  /**
   * Runs after bind and needs no finder. It nulls the same nine fields, so the activity keeps no
   * reference to views of a layout that has been torn down.
   */
  @Override public void unbind(T target) {
    target.detailChangeTv = null;
    target.detailStateIv = null;
    target.detailStateTv = null;
    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailUrlIv = null;
    target.detailUrlGv = null;
    target.detailTimeTv = null;
    target.detailReasonTv = null;
  }
}
