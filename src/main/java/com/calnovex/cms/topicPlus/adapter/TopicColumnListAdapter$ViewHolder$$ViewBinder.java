/*
 * Fills and clears the fields of a TopicColumnListAdapter.ViewHolder for a topic row. bind finds
 * each of the seven views by id in the source and casts it to its field's type. unbind nulls the
 * same seven fields.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class TopicColumnListAdapter$ViewHolder$$ViewBinder<T extends TopicColumnListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // This holder also binds topic_item_rfl, so both row layouts TopicColumnListAdapter
        // inflates must contain that id too. A missing id makes findRequiredView fail with the
        // quoted field name.
        view = finder.findRequiredView(source, R.id.topic_item_rfl, "field 'topicFramLayout'");
        target.topicFramLayout = finder.castView(view, R.id.topic_item_rfl, "field 'topicFramLayout'");
        view = finder.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
        // No cast is needed because the field is a plain View.
        target.topicView = view;
    }

    @Override
    public void unbind(T target) {
        target.topicGZtv = null;
        target.topicCYtv = null;
        target.topicGZbtn = null;
        target.topictitle = null;
        target.topicUrl = null;
        target.topicFramLayout = null;
        target.topicView = null;
    }
}
