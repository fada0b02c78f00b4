/*
 * Wraps a FrameLayout root and one BannerViewPager found by id. inflate creates the tree, and bind
 * resolves the pager or throws a NullPointerException with the missing id's resource name.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binds R.layout.layout_recommend_banner, the floating recommend banner.
 */
public final class LayoutRecommendBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The Object type argument is unchecked because generics are erased at runtime. findViewById
     * returns the pager without checking the item type its adapter uses.
     */
    @NonNull
    public final BannerViewPager<Object> bannerRecommend;

    private LayoutRecommendBannerBinding(@NonNull FrameLayout rootView, @NonNull BannerViewPager<Object> bannerRecommend) {
        this.rootView = rootView;
        this.bannerRecommend = bannerRecommend;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecommendBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but the view is attached only when attachToParent is
        // true. That case needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_recommend_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecommendBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner_recommend;
            BannerViewPager<Object> bannerRecommend = rootView.findViewById(id);
            if (bannerRecommend == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a FrameLayout.
            return new LayoutRecommendBannerBinding((FrameLayout) rootView, bannerRecommend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
