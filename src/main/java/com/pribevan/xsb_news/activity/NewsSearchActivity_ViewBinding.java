/*
 * Wires a NewsSearchActivity to its layout. It looks up each required view by id and stores it in
 * the activity's fields. Clicks on the cancel frame and the three "all" text views are routed to
 * the activity's single onClick. The binding can only succeed once the activity's layout is in
 * place, because every lookup fails when its id is absent. unbind reverses all of this exactly
 * once, clearing the activity's view fields and removing the four click listeners.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.xsb_news.R;

/**
 * Implements Unbinder so the owner can release every binding through a single unbind call.
 */
public class NewsSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here marks the bindings as already
     * released, which makes a second unbind throw.
     */
    private NewsSearchActivity target;

    /**
     * These four clickable views are kept only so that unbind can detach their listeners; the
     * activity's own fields for the same views are nulled separately.
     */
    private View viewFlCancel;
    private View viewRtvAllType;
    private View viewRtvAllChannel;
    private View viewRtvAllHistory;

    @UiThread
    public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
        // Binds against the window's decor view, so every id is searched across the whole activity
        // content rather than within a sub-view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException naming the quoted field when the id
        // is missing from source, so a layout lacking any of these views fails here at bind time
        // instead of later through a null field.
        target.ll_result = Utils.findRequiredView(source, R.id.ll_result, "field 'll_result'");
        target.rev_search = Utils.findRequiredViewAsType(source, R.id.rev_search, "field 'rev_search'", RoundEditTextView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        // For a clickable view, the raw view is found once and then cast to the field type, and
        // that same instance receives the listener. The description names both the field and the
        // method, so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.fl_cancel, "field 'fl_cancel' and method 'onClick'");
        target.fl_cancel = Utils.castView(view, R.id.fl_cancel, "field 'fl_cancel'", FrameLayout.class);
        viewFlCancel = view;
        // DebouncingOnClickListener ignores taps that arrive before its pending reset has run, so
        // a fast double tap reaches onClick once. All four clickable views share one onClick,
        // which has to tell them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
        target.searchPlaceHolder = Utils.findRequiredViewAsType(source, R.id.searchPlaceHolder, "field 'searchPlaceHolder'", NewsListPlaceholderView.class);
        target.xrv_hotSearch = Utils.findRequiredViewAsType(source, R.id.xrv_hotSearch, "field 'xrv_hotSearch'", RecyclerView.class);
        target.xrv_keyWordSearch = Utils.findRequiredViewAsType(source, R.id.xrv_keyWordSearch, "field 'xrv_keyWordSearch'", XRecyclerView.class);
        target.xrv_result = Utils.findRequiredViewAsType(source, R.id.xrv_result, "field 'xrv_result'", XRecyclerView.class);
        target.trv_empty = Utils.findRequiredViewAsType(source, R.id.trv_empty, "field 'trv_empty'", TextView.class);
        target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
        view = Utils.findRequiredView(source, R.id.rtv_allType, "field 'rtv_allType' and method 'onClick'");
        target.rtv_allType = Utils.castView(view, R.id.rtv_allType, "field 'rtv_allType'", RoundTextView.class);
        viewRtvAllType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_allChannel, "field 'rtv_allChannel' and method 'onClick'");
        target.rtv_allChannel = Utils.castView(view, R.id.rtv_allChannel, "field 'rtv_allChannel'", RoundTextView.class);
        viewRtvAllChannel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_allHistory, "field 'rtv_allHistory' and method 'onClick'");
        target.rtv_allHistory = Utils.castView(view, R.id.rtv_allHistory, "field 'rtv_allHistory'", RoundTextView.class);
        viewRtvAllHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_searchCondition = Utils.findRequiredViewAsType(source, R.id.ll_searchCondition, "field 'll_searchCondition'", RelativeLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.lvConditionLoading = Utils.findRequiredViewAsType(source, R.id.lvConditionLoading, "field 'lvConditionLoading'", LoadingView.class);
        target.newsPlaceHolder = Utils.findRequiredViewAsType(source, R.id.newsPlaceHolder, "field 'newsPlaceHolder'", NewsListPlaceholderView.class);
        target.flLoadingLayout = Utils.findRequiredView(source, R.id.flLoadingLayout, "field 'flLoadingLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsSearchActivity target = this.target;
        // A second unbind lands here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields are touched, so a later unbind is
        // rejected even if a step below throws.
        this.target = null;

        // Nulling these fields drops the activity's references to the view tree, which it would
        // otherwise keep holding after the views are gone.
        target.ll_result = null;
        target.rev_search = null;
        target.fl_content = null;
        target.fl_cancel = null;
        target.lv_loading = null;
        target.searchPlaceHolder = null;
        target.xrv_hotSearch = null;
        target.xrv_keyWordSearch = null;
        target.xrv_result = null;
        target.trv_empty = null;
        target.view_status_bar = null;
        target.rtv_allType = null;
        target.rtv_allChannel = null;
        target.rtv_allHistory = null;
        target.ll_searchCondition = null;
        target.appBar = null;
        target.lvConditionLoading = null;
        target.newsPlaceHolder = null;
        target.flLoadingLayout = null;

        // Removing the listeners matters because each anonymous listener captures target. These
        // stored views are dereferenced without a check, so this step depends on the constructor
        // having completed.
        viewFlCancel.setOnClickListener(null);
        viewFlCancel = null;
        viewRtvAllType.setOnClickListener(null);
        viewRtvAllType = null;
        viewRtvAllChannel.setOnClickListener(null);
        viewRtvAllChannel = null;
        viewRtvAllHistory.setOnClickListener(null);
        viewRtvAllHistory = null;
    }
}
