/*
 * Binds the banner, figure indicator, tab strip and pager fields of ArticleListHasTabFragment to
 * views looked up by id in the given root, and sets those fields to null on unbind.
 */
package com.android.grrb.home.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhpan.bannerview.BannerViewPager;

public class ArticleListHasTabFragment_ViewBinding implements Unbinder {
    private ArticleListHasTabFragment target;

    public ArticleListHasTabFragment_ViewBinding(ArticleListHasTabFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type, so the layout and these fields must stay in step.
        target.mTopBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mTopBannerView'", BannerViewPager.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", FigureIndicatorView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ArticleListHasTabFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBannerView = null;
        target.mIndicatorView = null;
        target.mTablayout = null;
        target.mViewpager = null;
    }
}
