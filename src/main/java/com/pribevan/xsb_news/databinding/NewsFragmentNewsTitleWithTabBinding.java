/*
 * Binds the views of the news_fragment_news_title_with_tab layout to typed fields. inflate builds
 * the view tree, optionally adds it to a parent, and passes it to bind. bind looks up the banner
 * image, the view pager and the parent view by id, and builds the holder only when all three are
 * present. The root must be a ConstraintLayout, because bind casts it before construction.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsTitleWithTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBannerBg;

    @NonNull
    public final ViewPager newsTitleTabViewPagerNews;

    @NonNull
    public final View newsTitleViewParent;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private NewsFragmentNewsTitleWithTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgBannerBg, @NonNull ViewPager newsTitleTabViewPagerNews,
            @NonNull View newsTitleViewParent) {
        this.rootView = rootView;
        this.imgBannerBg = imgBannerBg;
        this.newsTitleTabViewPagerNews = newsTitleTabViewPagerNews;
        this.newsTitleViewParent = newsTitleViewParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsFragmentNewsTitleWithTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root, so
        // the caller must supply them when it attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsFragmentNewsTitleWithTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only shapes the layout params
        // and the addView below does the attaching. parent must therefore be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.news_fragment_news_title_with_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsFragmentNewsTitleWithTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so if both the pager and the parent view are absent, the
            // exception names newsTitleTabViewPagerNews.
            id = R.id.imgBannerBg;
            ImageView imgBannerBg = rootView.findViewById(id);
            if (imgBannerBg == null) {
                break missingId;
            }

            id = R.id.newsTitleTabViewPagerNews;
            ViewPager newsTitleTabViewPagerNews = rootView.findViewById(id);
            if (newsTitleTabViewPagerNews == null) {
                break missingId;
            }

            id = R.id.newsTitleView_parent;
            View newsTitleViewParent = rootView.findViewById(id);
            if (newsTitleViewParent == null) {
                break missingId;
            }

            return new NewsFragmentNewsTitleWithTabBinding((ConstraintLayout) rootView, imgBannerBg,
                    newsTitleTabViewPagerNews, newsTitleViewParent);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
