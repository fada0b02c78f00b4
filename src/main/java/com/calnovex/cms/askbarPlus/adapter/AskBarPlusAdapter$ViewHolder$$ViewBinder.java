/*
 * A ButterKnife view binder for AskBarPlusAdapter.ViewHolder. bind finds each of the eleven row
 * views by its resource id in the source, then casts it into the holder field of the same name.
 * unbind sets those same eleven fields back to null.
 */
package com.calnovex.cms.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.view.CircleImageView;

public class AskBarPlusAdapter$ViewHolder$$ViewBinder<T extends AskBarPlusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the field when the id is not in the row layout.
        // castView does the same when the view does not match the field's type. Either way, a
        // layout change that drops or retypes a view fails at bind time instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
        target.tvAskbarAuthorName = finder.castView(view, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
        view = finder.findRequiredView(source, R.id.tv_askbar_job, "field 'tvAskbarJob'");
        target.tvAskbarJob = finder.castView(view, R.id.tv_askbar_job, "field 'tvAskbarJob'");
        view = finder.findRequiredView(source, R.id.tv_askbar_time, "field 'tvAskbarTime'");
        target.tvAskbarTime = finder.castView(view, R.id.tv_askbar_time, "field 'tvAskbarTime'");
        view = finder.findRequiredView(source, R.id.img_askbar_image, "field 'imgAskbarImage'");
        target.imgAskbarImage = finder.castView(view, R.id.img_askbar_image, "field 'imgAskbarImage'");
        view = finder.findRequiredView(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
        target.tvAskbarStatus = finder.castView(view, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
        view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft'");
        target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
        view = finder.findRequiredView(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
        target.tvAskbarTitle = finder.castView(view, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_askbar_tag, "field 'tvAskbarTag'");
        target.tvAskbarTag = finder.castView(view, R.id.tv_askbar_tag, "field 'tvAskbarTag'");
        view = finder.findRequiredView(source, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'");
        target.tvAskbarFollowCount = finder.castView(view, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'");
        view = finder.findRequiredView(source, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'");
        target.tvAskbarAskCount = finder.castView(view, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'");
        view = finder.findRequiredView(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
        target.tvAskbarAskFollow = finder.castView(view, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
    }

    @Override public void unbind(T target) {
        // After unbind the holder no longer refers to any row view, so it must be bound again
        // before use.
        target.tvAskbarAuthorName = null;
        target.tvAskbarJob = null;
        target.tvAskbarTime = null;
        target.imgAskbarImage = null;
        target.tvAskbarStatus = null;
        target.loginHeadLeft = null;
        target.tvAskbarTitle = null;
        target.tvAskbarTag = null;
        target.tvAskbarFollowCount = null;
        target.tvAskbarAskCount = null;
        target.tvAskbarAskFollow = null;
    }
}
