/*
 * Binds the topic page's views into NewsDetailTopic_NewActivity's fields and routes four clickable
 * views to its onClick, on top of what NewsDetailActivity_ViewBinding binds. The constructor runs
 * the parent binding first, then fills this level's fields. unbind reverses that: it clears this
 * level's fields and listeners before calling the parent's unbind. Each instance binds one target
 * once and may be unbound only once.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.widget.NewsTopicGroupRecyclerView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsDetailTopic_NewActivity (what ButterKnife would generate). */
public class NewsDetailTopic_NewActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
    /**
     * This level's own reference to the bound activity. It is nulled by unbind, which is how a
     * second unbind is detected.
     */
    private NewsDetailTopic_NewActivity target;
    /**
     * The views holding click listeners, kept so unbind can remove them. Each stays null when its
     * id is absent from the layout.
     */
    private View view_civ_back;
    private View view_img_share;
    private View view_img_collection;
    private View view_ll_groupTitle;

    @UiThread
    public NewsDetailTopic_NewActivity_ViewBinding(final NewsDetailTopic_NewActivity target, View source) {
        // The parent binding runs first, so its fields are set before this level's.
        super(target, source);
        this.target = target;
        // Optional lookups leave the field null when the layout lacks the id. The required lookups
        // below throw instead, so those seven ids must exist in every layout bound here.
        target.tv_groupName = Utils.findOptionalViewAsType(source, R.id.tv_groupName, "field 'tv_groupName'", TextView.class);
        // Plain findViewById has no type check and no error; the field is null when the id is
        // absent.
        target.ll_groupTitle = source.findViewById(R.id.ll_groupTitle);
        target.llTopicGroup = source.findViewById(R.id.ll_topicGroup);
        target.rtvOpenTopic = Utils.findOptionalViewAsType(source, R.id.rtv_openTopic, "field 'rtvOpenTopic'", RoundTextView.class);
        target.xrv_newsList = Utils.findOptionalViewAsType(source, R.id.xrVideoRecyclerView, "field 'xrv_newsList'", XRecyclerView.class);
        target.rcv_group = Utils.findOptionalViewAsType(source, R.id.rcv_group, "field 'rcv_group'", NewsTopicGroupRecyclerView.class);
        target.npvPlaceHolder = Utils.findOptionalViewAsType(source, R.id.npvPlaceHolder, "field 'npvPlaceHolder'", NewsListPlaceholderView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.rtv_topic_title = Utils.findRequiredViewAsType(source, R.id.rtv_topic_title, "field 'rtv_topic_title'", TextView.class);
        target.rtv_topic_summary = Utils.findRequiredViewAsType(source, R.id.rtv_topic_summary, "field 'rtv_topic_summary'", TextView.class);
        target.civ_figureImg = Utils.findRequiredViewAsType(source, R.id.civ_figureImg, "field 'civ_figureImg'", ImageView.class);
        target.civ_back = Utils.findRequiredViewAsType(source, R.id.civ_back, "field 'civ_back'", ImageView.class);
        target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
        target.img_collection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'img_collection'", ImageView.class);
        // The listener targets are looked up again as plain views, and each listener is set only
        // when its view exists.
        view_civ_back = source.findViewById(R.id.civ_back);
        // A debounced listener drops a repeat tap that arrives before it re-enables. Every tap
        // that passes goes to target.onClick, which must tell these views apart by id.
        if (view_civ_back != null) view_civ_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_img_share = source.findViewById(R.id.img_share);
        if (view_img_share != null) view_img_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_img_collection = source.findViewById(R.id.img_collection);
        if (view_img_collection != null) view_img_collection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_groupTitle is looked up without a requirement, so this listener may not be set.
        view_ll_groupTitle = source.findViewById(R.id.ll_groupTitle);
        if (view_ll_groupTitle != null) view_ll_groupTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailTopic_NewActivity target = this.target;
        // A second unbind fails fast here instead of clearing fields of an activity no longer
        // tracked.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so any later call is caught by the check above.
        this.target = null;
        target.tv_groupName = null;
        target.ll_groupTitle = null;
        target.llTopicGroup = null;
        target.rtvOpenTopic = null;
        target.xrv_newsList = null;
        target.rcv_group = null;
        target.npvPlaceHolder = null;
        target.appBar = null;
        target.toolBar = null;
        target.rtv_topic_title = null;
        target.rtv_topic_summary = null;
        target.civ_figureImg = null;
        target.civ_back = null;
        target.img_share = null;
        target.img_collection = null;
        // The listeners are removed so these views no longer hold the anonymous listeners, which
        // reference the activity.
        if (view_civ_back != null) view_civ_back.setOnClickListener(null);
        view_civ_back = null;
        if (view_img_share != null) view_img_share.setOnClickListener(null);
        view_img_share = null;
        if (view_img_collection != null) view_img_collection.setOnClickListener(null);
        view_img_collection = null;
        if (view_ll_groupTitle != null) view_ll_groupTitle.setOnClickListener(null);
        view_ll_groupTitle = null;
        // The parent unbind runs last and clears the fields it bound.
        super.unbind();
    }
}
