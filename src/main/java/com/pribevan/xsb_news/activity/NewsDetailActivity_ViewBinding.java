/*
 * Binds NewsDetailActivity's fields to the views under a given root and sends taps on six views to
 * the activity's single onClick. The constructor fills each field with findOptionalViewAsType, so
 * a view missing from the layout leaves its field null instead of failing. It then fetches the
 * clickable views again as plain Views and keeps them, so unbind can detach their listeners.
 * unbind clears the fields and listeners and may run only once per binding.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsDetailActivity (what ButterKnife would generate). */
public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to reject a second call.
     */
    private NewsDetailActivity target;
    /**
     * Each view_ field holds the exact view a listener was set on, so unbind can remove those
     * listeners even after the activity's own fields are cleared.
     */
    private View view_rtv_bottom_comment;
    private View view_itl_comment;
    private View view_itl_bottom_zan;
    private View view_itl_collection;
    private View view_itl_bottom_share;
    /**
     * Looked up by the raw id 9670 rather than by an R.id constant.
     */
    private View view_9670;

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;
        // Every lookup here is optional: an id absent from source leaves the activity's field
        // null, so the activity must allow for null in any of these fields.
        target.xrv_newsDetail = Utils.findOptionalViewAsType(source, R.id.xrv_data, "field 'xrv_newsDetail'", XRecyclerView.class);
        target.lv_loading = Utils.findOptionalViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
        target.ll_bottom = Utils.findOptionalViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.itl_comment = Utils.findOptionalViewAsType(source, R.id.itl_comment, "field 'itl_comment'", ImgTextLayout.class);
        target.rtv_bottom_comment = Utils.findOptionalViewAsType(source, R.id.rtv_bottom_comment, "field 'rtv_bottom_comment'", RoundTextView.class);
        target.itl_bottom_zan = Utils.findOptionalViewAsType(source, R.id.itl_bottom_zan, "field 'itl_bottom_zan'", ImgTextLayout.class);
        target.itl_collection = Utils.findOptionalViewAsType(source, R.id.itl_collection, "field 'itl_collection'", ImgTextLayout.class);
        target.itl_bottom_share = Utils.findOptionalViewAsType(source, R.id.itl_bottom_share, "field 'itl_bottom_share'", ImgTextLayout.class);
        target.fl_content = Utils.findOptionalViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.newsDetailPlaceHolder = Utils.findOptionalViewAsType(source, R.id.newsDetailPlaceHolder, "field 'newsDetailPlaceHolder'", NewsDetailPlaceholderView.class);
        // The same view as target.rtv_bottom_comment, fetched again untyped; a listener is
        // attached only when the view exists.
        view_rtv_bottom_comment = source.findViewById(R.id.rtv_bottom_comment);
        // DebouncingOnClickListener ignores a tap that follows another too quickly, so a fast
        // double tap reaches onClick once.
        if (view_rtv_bottom_comment != null) view_rtv_bottom_comment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onClick, which must tell the views apart by the
                // View passed in, for example by its id.
                target.onClick(p0);
            }
        });
        view_itl_comment = source.findViewById(R.id.itl_comment);
        if (view_itl_comment != null) view_itl_comment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_itl_bottom_zan = source.findViewById(R.id.itl_bottom_zan);
        if (view_itl_bottom_zan != null) view_itl_bottom_zan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_itl_collection = source.findViewById(R.id.itl_collection);
        if (view_itl_collection != null) view_itl_collection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_itl_bottom_share = source.findViewById(R.id.itl_bottom_share);
        if (view_itl_bottom_share != null) view_itl_bottom_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // When no view under source has this id, findViewById returns null and no listener is set.
        view_9670 = source.findViewById(9670);
        if (view_9670 != null) view_9670.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears in a fixed order. The target reference goes first, so a second call finds null and
     * throws. Next come the fields on the activity, then each stored listener, so these views no
     * longer call back into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.xrv_newsDetail = null;
        target.lv_loading = null;
        target.ll_bottom = null;
        target.itl_comment = null;
        target.rtv_bottom_comment = null;
        target.itl_bottom_zan = null;
        target.itl_collection = null;
        target.itl_bottom_share = null;
        target.fl_content = null;
        target.newsDetailPlaceHolder = null;
        // Views that were missing at bind time are still null here and are skipped.
        if (view_rtv_bottom_comment != null) view_rtv_bottom_comment.setOnClickListener(null);
        view_rtv_bottom_comment = null;
        if (view_itl_comment != null) view_itl_comment.setOnClickListener(null);
        view_itl_comment = null;
        if (view_itl_bottom_zan != null) view_itl_bottom_zan.setOnClickListener(null);
        view_itl_bottom_zan = null;
        if (view_itl_collection != null) view_itl_collection.setOnClickListener(null);
        view_itl_collection = null;
        if (view_itl_bottom_share != null) view_itl_bottom_share.setOnClickListener(null);
        view_itl_bottom_share = null;
        if (view_9670 != null) view_9670.setOnClickListener(null);
        view_9670 = null;
    }
}
