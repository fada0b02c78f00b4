/*
 * Generated ButterKnife binder that wires the four views of the topic-discussion image screen into
 * the matching fragment fields. bind runs once the layout exists, looks each view up by its
 * resource id, casts it to the field's declared type and stores it; unbind clears the same four
 * fields. The fields are package-private, so this class can assign them from the same package.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;

import uk.co.senab.photoview.PhotoView;

public class TopicDiscussImageShowFragment$$ViewBinder<T extends TopicDiscussImageShowFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is not in the
        // layout. castView then casts the view to the field's type, so a layout with the wrong
        // widget class fails here at bind time rather than later.
        view = finder.findRequiredView(source, R.id.fl_topic_discuss_image_show, "field " +
                "'flTopicDiscussImageShow'");
        target.flTopicDiscussImageShow = finder.castView(view, R.id.fl_topic_discuss_image_show,
                "field 'flTopicDiscussImageShow'");
        view = finder.findRequiredView(source, R.id.img_topic_discuss_image_show, "field " +
                "'imgTopicDiscussImageShow'");
        target.imgTopicDiscussImageShow = finder.castView(view, R.id.img_topic_discuss_image_show,
                "field 'imgTopicDiscussImageShow'");
        view = finder.findRequiredView(source, R.id.img_topic_discuss_image_show_big, "field " +
                "'imgTopicDiscussImageShowBig'");
        target.imgTopicDiscussImageShowBig = finder.castView(view, R.id
                        .img_topic_discuss_image_show_big,
                "field 'imgTopicDiscussImageShowBig'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field " +
                "'avloadingprogressbar'");
        target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field " +
                "'avloadingprogressbar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field leaves the fragment holding no references to views that have
        // been torn down; anything touching them afterwards sees null.
        target.flTopicDiscussImageShow = null;
        target.imgTopicDiscussImageShow = null;
        target.imgTopicDiscussImageShowBig = null;
        target.avloadingprogressbar = null;
    }
}
