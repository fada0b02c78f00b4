/*
 * Binds the image viewer's container, its pager and its page counter into the activity's fields by
 * resource id, and nulls them again in unbind. None of these views gets a listener here; the
 * activity registers its own page listener on the pager.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

// Generated code from Butter Knife. Do not modify!
public class TopicDiscussImageShowActivity$$ViewBinder<T extends com.calnovex.cms.topicPlus.ui.TopicDiscussImageShowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if any of the three ids is absent from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'");
    target.flTopicDiscussImageshowContainer = finder.castView(view, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'");
    view = finder.findRequiredView(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'");
    target.vpTopicDiscussImageshow = finder.castView(view, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'");
    target.tvTopicDiscussImageShowCurrent = finder.castView(view, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'");
  }

  /**
   * Releases the three view references bound above.
   */
  @Override public void unbind(T target) {
    target.flTopicDiscussImageshowContainer = null;
    target.vpTopicDiscussImageshow = null;
    target.tvTopicDiscussImageShowCurrent = null;
  }
}
