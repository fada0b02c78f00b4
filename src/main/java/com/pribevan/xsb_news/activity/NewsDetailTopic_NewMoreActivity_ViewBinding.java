/*
 * Extends the topic page binding with the collapsing toolbar, tab strip, news pager and loading
 * view of NewsDetailTopic_NewMoreActivity. The parent constructor runs first, so every view it
 * requires must also exist in this layout.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.internal.Utils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pribevan.view.LoadingView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsDetailTopic_NewMoreActivity (what ButterKnife would generate). */
public class NewsDetailTopic_NewMoreActivity_ViewBinding extends NewsDetailTopic_NewActivity_ViewBinding {
    private NewsDetailTopic_NewMoreActivity target;

    @UiThread
    public NewsDetailTopic_NewMoreActivity_ViewBinding(final NewsDetailTopic_NewMoreActivity target, View source) {
        // The parent binding also wires the back, share, collection and group-title clicks; this
        // level adds no listeners.
        super(target, source);
        this.target = target;
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
        target.vtl_vTab = Utils.findRequiredViewAsType(source, R.id.vtl_vTab, "field 'vtl_vTab'", ViewPagerTabLayout.class);
        target.mvp_news = Utils.findRequiredViewAsType(source, R.id.mvp_news, "field 'mvp_news'", ViewPager.class);
        // Only the loading view is optional; a missing lv_loading leaves the field null.
        target.lv_loading = Utils.findOptionalViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailTopic_NewMoreActivity target = this.target;
        // A second unbind throws here, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar_layout = null;
        target.vtl_vTab = null;
        target.mvp_news = null;
        target.lv_loading = null;
        // The parent unbind runs last, after this level's four fields are cleared.
        super.unbind();
    }
}
