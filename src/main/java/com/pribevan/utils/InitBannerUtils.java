package com.pribevan.utils;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.view.MyViewPager;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsBeanBanner;

import java.util.List;

/**
 * Sets up the banner pager of a news list header: its height follows the banner ratio of the
 * screen width, and it shows only when there are banners.
 */
public class InitBannerUtils {
    public static void initViewPager(View rootHeaderView, List<NewsBeanBanner> banners, MyViewPager viewPager) {
        if (viewPager == null) return;
        boolean empty = banners == null || banners.isEmpty();
        viewPager.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) return;
        int width = DensityUtil.getScreenWidth(viewPager.getContext()) - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        float ratio = viewPager.getResources().getFraction(R.fraction.news_banner_item_ratio, 1, 1);
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        if (lp != null) {
            lp.height = (int) (width * ratio);
            viewPager.setLayoutParams(lp);
        }
    }
}
