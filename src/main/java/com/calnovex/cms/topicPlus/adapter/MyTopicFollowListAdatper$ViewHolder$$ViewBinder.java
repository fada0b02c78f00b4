/*
 * Fills the fields of a MyTopicFollowListAdatper.ViewHolder from a row view and clears them again.
 * bind looks up each of the six views by id in the source, casts it to its field's type and stores
 * it. unbind sets the same six fields back to null. ButterKnife.bind in the holder's constructor
 * reaches bind.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyTopicFollowListAdatper$ViewHolder$$ViewBinder<T extends MyTopicFollowListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so every one of
        // these ids must exist in both row layouts the adapter inflates.
        view = finder.findRequiredView(source, R.id.topic_item_tv_gz, "field 'topicGZtv'");
        target.topicGZtv = finder.castView(view, R.id.topic_item_tv_gz, "field 'topicGZtv'");
        view = finder.findRequiredView(source, R.id.topic_item_tv_cy, "field 'topicCYtv'");
        target.topicCYtv = finder.castView(view, R.id.topic_item_tv_cy, "field 'topicCYtv'");
        view = finder.findRequiredView(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
        target.topicGZbtn = finder.castView(view, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
        view = finder.findRequiredView(source, R.id.topic_item_tv_title, "field 'topictitle'");
        target.topictitle = finder.castView(view, R.id.topic_item_tv_title, "field 'topictitle'");
        view = finder.findRequiredView(source, R.id.topic_item_iv, "field 'topicUrl'");
        target.topicUrl = finder.castView(view, R.id.topic_item_iv, "field 'topicUrl'");
        view = finder.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
        // Stored without a cast because the field is a plain View.
        target.topicView = view;
    }

    @Override
    public void unbind(T target) {
        target.topicGZtv = null;
        target.topicCYtv = null;
        target.topicGZbtn = null;
        target.topictitle = null;
        target.topicUrl = null;
        target.topicView = null;
    }
}
