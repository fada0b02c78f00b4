/*
 * Binds the views shared by tab fragment layouts into NewsTabFragment. Every lookup is optional
 * because each layout holds only some of these ids, and an absent id leaves its field null.
 * Subclass bindings run this constructor first and must call unbind here, as @CallSuper marks.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.xsb_news.R;

public class NewsTabFragment_ViewBinding implements Unbinder {
    private NewsTabFragment target;

    @UiThread
    public NewsTabFragment_ViewBinding(NewsTabFragment target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is not in the layout, so callers must
        // check these fields for null.
        target.vs_web = Utils.findOptionalViewAsType(source, R.id.vs_web, "field 'vs_web'", ViewStub.class);
        target.fl_recylerView = Utils.findOptionalViewAsType(source, R.id.fl_recylerView, "field 'fl_recylerView'", FrameLayout.class);
        target.rtvRefreshSize = Utils.findOptionalViewAsType(source, R.id.rtvRefreshSize, "field 'rtvRefreshSize'", RoundTextView.class);
        // The field xrv_news_tab is bound from the id xrv_data, not from an id of the same name.
        target.xrv_news_tab = Utils.findOptionalViewAsType(source, R.id.xrv_data, "field 'xrv_news_tab'", XRecyclerView.class);
        target.lv_loading = Utils.findOptionalViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
        // Plain findViewById with no type check; the field is null when the layout has no fl_tab.
        target.fl_tab = source.findViewById(R.id.fl_tab);
        target.mvp_news = Utils.findOptionalViewAsType(source, R.id.mvp_news, "field 'mvp_news'", ViewPager.class);
        target.npv_placeHolder = Utils.findOptionalViewAsType(source, R.id.npv_placeHolder, "field 'npv_placeHolder'", NewsListPlaceholderView.class);
        //预注册的viewstub
        target.vs_homeTabFragment = Utils.findOptionalViewAsType(source, R.id.vs_homeTabFragment, "field 'vs_homeTabFragment'", ViewStub.class);
        target.vs_secondTabFragment = Utils.findOptionalViewAsType(source, R.id.vs_secondTabFragment, "field 'vs_secondTabFragment'", ViewStub.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NewsTabFragment target = this.target;
        // Throws if unbind is called twice on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding counts as unbound even while its fields are being nulled.
        this.target = null;

        target.vs_web = null;
        target.fl_recylerView = null;
        target.rtvRefreshSize = null;
        target.xrv_news_tab = null;
        target.lv_loading = null;
        target.fl_tab = null;
        target.mvp_news = null;
        target.npv_placeHolder = null;
        //预注册的viewstub
        target.vs_homeTabFragment = null;
        // Both view stubs are cleared here, like the other optional views above.
        target.vs_secondTabFragment = null;

    }
}
