/*
 * Supplies banners to a ViewPager as pages. With two or more banners it reports 10000 times their
 * count, and each page maps back to a banner by position modulo the real count. instantiateItem
 * inflates the given layout, loads the banner picture with a placeholder and sets a tap that opens
 * the banner url. It adds the view to the container and returns the view itself as the page key,
 * which isViewFromObject and destroyItem depend on. getRealCount gives the true count to the
 * indicator.
 */
package com.pribevan.xsb_service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.BannerBean;
import com.pribevan.xsb_service.databinding.ItemBannerBinding;
import com.pribevan.xsb_service.widget.BannerIndicatorLayout;
import com.selrovel.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of the service page, looping (10000 pages round the real ones); a tap opens the
 * banner's link.
 */
public class BannerAdapter extends PagerAdapter implements BannerIndicatorLayout.RealCount {
    private final List<BannerBean> data;
    private final int layoutId;

    public BannerAdapter(List<BannerBean> data, int layoutId) {
        // A null list becomes an empty list. Any other list is kept by reference, and getData
        // returns that same list.
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    public List<BannerBean> getData() {
        return data;
    }

    @Override
    public int getRealCount() {
        return data.size();
    }

    @Override
    public int getCount() {
        // For example, 3 banners give 30000 pages; one banner gives a single page that does not
        // loop, and none gives 0.
        return data.size() > 1 ? data.size() * 10000 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // For example, page 7 with 3 banners shows banner 7 % 3 = 1, the second one. When data is
        // empty the count is 0, so this is not reached.
        BannerBean bean = data.get(position % data.size());
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        // The layout passed as layoutId must contain the views ItemBannerBinding looks up;
        // otherwise bind throws.
        ItemBannerBinding binding = ItemBannerBinding.bind(view);
        GlideApp.with(view).load(bean.pic_url).placeholder(R.drawable.service_icon_default).into(binding.civBannerImage);
        view.setOnClickListener(v -> JumpUtils.activityJump(v.getContext(), bean.url));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
