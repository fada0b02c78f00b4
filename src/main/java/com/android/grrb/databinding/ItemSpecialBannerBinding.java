/*
 * Binds the item_special_banner layout: it looks up ten child views and keeps them in public final
 * fields next to the root. The children include a banner pager, its indicator, a click area and
 * several text fields. Both inflate overloads end in bind, so a layout edited to drop one of these
 * IDs fails when the binding is created rather than on first use. bind checks the IDs in the order
 * the constructor takes them and stops at the first one that is missing.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.home.view.FigureIndicatorView;
import com.zhpan.bannerview.BannerViewPager;

public final class ItemSpecialBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final LinearLayout containers;

    @NonNull
    public final FrameLayout frameContent;

    @NonNull
    public final FigureIndicatorView indicatorView;

    @NonNull
    public final RelativeLayout relativeClick;

    @NonNull
    public final TextView textSource;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView tvNewsItemType;

    @NonNull
    public final LinearLayout view;

    private ItemSpecialBannerBinding(@NonNull LinearLayout rootView,
            @NonNull BannerViewPager bannerView, @NonNull LinearLayout containers,
            @NonNull FrameLayout frameContent, @NonNull FigureIndicatorView indicatorView,
            @NonNull RelativeLayout relativeClick, @NonNull TextView textSource,
            @NonNull TextView textTime, @NonNull TextView textTitle, @NonNull TextView tvNewsItemType,
            @NonNull LinearLayout view) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.containers = containers;
        this.frameContent = frameContent;
        this.indicatorView = indicatorView;
        this.relativeClick = relativeClick;
        this.textSource = textSource;
        this.textTime = textTime;
        this.textTitle = textTitle;
        this.tvNewsItemType = tvNewsItemType;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpecialBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_special_banner, parent, false);
        // When attachToParent is true the parent must be non-null, because it receives the new
        // root through addView; the one-argument inflate passes null and false, so it never
        // reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpecialBannerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return straight to the exception
        // code, while id still holds the ID that was not found. For example, if frame_content is
        // absent, banner_view and containers resolve, id is left at R.id.frame_content, and the
        // message names that resource.
        missingId: {
            id = R.id.banner_view;
            BannerViewPager bannerView = rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.containers;
            LinearLayout containers = rootView.findViewById(id);
            if (containers == null) {
                break missingId;
            }

            id = R.id.frame_content;
            FrameLayout frameContent = rootView.findViewById(id);
            if (frameContent == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            FigureIndicatorView indicatorView = rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.relative_click;
            RelativeLayout relativeClick = rootView.findViewById(id);
            if (relativeClick == null) {
                break missingId;
            }

            id = R.id.text_source;
            TextView textSource = rootView.findViewById(id);
            if (textSource == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = rootView.findViewById(id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tv_news_item_type;
            TextView tvNewsItemType = rootView.findViewById(id);
            if (tvNewsItemType == null) {
                break missingId;
            }

            id = R.id.view;
            LinearLayout view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The root is cast without a lookup, so passing bind a view that is not a LinearLayout
            // ends in a ClassCastException even when all ten children are present.
            return new ItemSpecialBannerBinding((LinearLayout) rootView, bannerView, containers,
                    frameContent, indicatorView, relativeClick, textSource, textTime, textTitle,
                    tvNewsItemType, view);
        }
        // getResourceName turns the numeric ID into its full resource name for the message;
        // throwing here instead of returning null keeps bind's NonNull contract.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
