/*
 * Only reshapes the inherited pager: side padding with clipping off lets neighbouring pages show,
 * and a page transformer shrinks them.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The banner that shows a part of the pages beside the current one (carousel_style 3).
 */
public class NewsBannerViewPager2ThreePageViewHolder extends NewsBannerViewPager2ViewHolder {
    NewsBannerViewPager2ThreePageViewHolder(View view, int viewType) {
        super(view, viewType);
        // 30 dp per side; at density 3 that is 90 px.
        int side = (int) (view.getResources().getDisplayMetrics().density * 30);
        View pages = mBinding.mlbBanner.getViewPager2().getChildAt(0);
        if (pages instanceof RecyclerView) {
            pages.setPadding(side, 0, side, 0);
            ((RecyclerView) pages).setClipToPadding(false);
        }
        // One offscreen page on each side keeps the peeking neighbours laid out.
        mBinding.mlbBanner.getViewPager2().setOffscreenPageLimit(1);
        // Height falls linearly to 0.9 one page away and stays there, so position 0.5 gives 0.95.
        mBinding.mlbBanner.getViewPager2().setPageTransformer((page, position) -> page.setScaleY(1f - Math.min(1f, Math.abs(position)) * 0.1f));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) view.setLayoutParams(lp);
    }
}
