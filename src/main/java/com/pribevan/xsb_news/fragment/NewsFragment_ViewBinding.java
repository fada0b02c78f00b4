/*
 * Looks up the news fragment's views in an inflated layout, stores them in the fragment's fields,
 * and sets those fields back to null on unbind. The constructor must run on the inflated view
 * before the fragment uses the fields, and unbind may run only once per binding.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.view.LoadingView;
import com.pribevan.widget.underFloor.NewsHeaderUnderFloorView;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binds the views and clicks of NewsFragment (what ButterKnife would generate). */
public class NewsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value to detect a second call.
     */
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        this.target = target;
        // Optional lookups leave the field null when the id is absent from this layout, so the
        // fragment has to null-check these fields.
        target.ll_tabs = Utils.findOptionalViewAsType(source, R.id.ll_tabs, "field 'll_tabs'", LinearLayout.class);
        target.lv_loading = Utils.findOptionalViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
        // This plain lookup does no type check; a missing view also leaves the field null.
        target.imb_editTab = source.findViewById(R.id.imb_editTab);
        target.mvp_news = Utils.findOptionalViewAsType(source, R.id.mvp_news, "field 'mvp_news'", ViewPager.class);
        target.smartRefreshLayout = Utils.findOptionalViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.newHeaderAppBar = Utils.findOptionalViewAsType(source, R.id.newHeaderAppBar, "field 'newHeaderAppBar'", AppBarLayout.class);
        target.img_headerBg = Utils.findOptionalViewAsType(source, R.id.img_headerBg, "field 'img_headerBg'", ImageView.class);
        target.newsHeaderUnderFloorView = Utils.findOptionalViewAsType(source, R.id.newsHeaderUnderFloorView, "field 'newsHeaderUnderFloorView'", NewsHeaderUnderFloorView.class);
        // The id name differs from the field name; a change to either must keep this pairing.
        target.underFloorView = Utils.findOptionalViewAsType(source, R.id.news_underFloorView_id, "field 'underFloorView'", NewsUnderFloorView.class);
        target.fl_inputCode = source.findViewById(R.id.fl_inputCode);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a repeated call fails at the check
        // above.
        this.target = null;
        target.ll_tabs = null;
        target.lv_loading = null;
        target.imb_editTab = null;
        target.mvp_news = null;
        target.smartRefreshLayout = null;
        target.newHeaderAppBar = null;
        target.img_headerBg = null;
        target.newsHeaderUnderFloorView = null;
        target.underFloorView = null;
        target.fl_inputCode = null;
    }
}
