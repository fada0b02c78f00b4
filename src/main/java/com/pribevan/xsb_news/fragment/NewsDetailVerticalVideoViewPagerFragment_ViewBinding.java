/*
 * Extends the NewsTabFragment binding. The super constructor binds the base fields first; this
 * class then binds the vertical-video pager, the "more" text, the loading view, the back view and
 * the refresh layout, and sends back-view clicks to target.onClick. unbind clears this class's
 * fields and click listener before delegating to super.unbind.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MultipleViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsDetailVerticalVideoViewPagerFragment (what ButterKnife would generate). */
public class NewsDetailVerticalVideoViewPagerFragment_ViewBinding extends NewsTabFragment_ViewBinding {
    private NewsDetailVerticalVideoViewPagerFragment target;
    private View view_img_back;

    @UiThread
    public NewsDetailVerticalVideoViewPagerFragment_ViewBinding(final NewsDetailVerticalVideoViewPagerFragment target, View source) {
        // super runs first, so the base-class fields are bound before these.
        super(target, source);
        this.target = target;
        target.vvp_video = Utils.findRequiredViewAsType(source, R.id.vvp_video, "field 'vvp_video'", MultipleViewPager.class);
        target.lv_more = Utils.findRequiredViewAsType(source, R.id.lv_more, "field 'lv_more'", RoundTextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
        // img_back is bound as a plain View, with no type check.
        target.img_back = Utils.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SwipeRefreshLayout.class);
        // Looked up again without the required check so that unbind can later remove the listener;
        // findRequiredView above has already thrown if the view is missing.
        view_img_back = source.findViewById(R.id.img_back);
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        if (view_img_back != null) view_img_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailVerticalVideoViewPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vvp_video = null;
        target.lv_more = null;
        target.loadingView = null;
        target.img_back = null;
        target.srl_layout = null;
        // Removing the listener drops the reference its anonymous class holds to target.
        if (view_img_back != null) view_img_back.setOnClickListener(null);
        view_img_back = null;
        super.unbind();
    }
}
