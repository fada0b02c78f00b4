/*
 * Holds typed references to the views of the news_header_newstab layout. Its FrameLayout root
 * contains a card, a pager, a tag text, a change-city text, an overlay view and an included dots
 * layout. inflate produces the tree and bind resolves it, returning the holder or throwing with
 * the first missing id. flBannerHeader is the only field not found by id: it is the root itself,
 * so it and getRoot return the same FrameLayout.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsHeaderNewstabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardParent;

    /**
     * Same object as rootView. bind assigns it from the root by a cast, so no id lookup backs this
     * field and it can never cause the missing-view exception.
     */
    @NonNull
    public final FrameLayout flBannerHeader;

    /**
     * Binding of the included ll_dots layout rather than the view, so its inner views are reached
     * through this object.
     */
    @NonNull
    public final NewsLayoutNewsBannerTitleBinding llDots;

    @NonNull
    public final RoundTextView rtvLocalChangeCity;

    @NonNull
    public final RoundTextView tvTag;

    @NonNull
    public final View viewZhezhao;

    @NonNull
    public final MyViewPager vpPager;

    /**
     * Private, and bind only calls it once every id lookup has succeeded.
     */
    private NewsHeaderNewstabBinding(@NonNull FrameLayout rootView, @NonNull CardView cardParent,
            @NonNull FrameLayout flBannerHeader, @NonNull NewsLayoutNewsBannerTitleBinding llDots,
            @NonNull RoundTextView rtvLocalChangeCity, @NonNull RoundTextView tvTag,
            @NonNull View viewZhezhao, @NonNull MyViewPager vpPager) {
        this.rootView = rootView;
        this.cardParent = cardParent;
        this.flBannerHeader = flBannerHeader;
        this.llDots = llDots;
        this.rtvLocalChangeCity = rtvLocalChangeCity;
        this.tvTag = tvTag;
        this.viewZhezhao = viewZhezhao;
        this.vpPager = vpPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsHeaderNewstabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsHeaderNewstabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. The addView below
        // attaches the view and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.news_header_newstab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsHeaderNewstabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checks run in the order cardParent, ll_dots, rtv_localChangeCity, tv_tag,
            // view_zhezhao, vp_pager. If cardParent is absent, the message names it even when
            // later ids are also missing.
            id = R.id.cardParent;
            CardView cardParent = rootView.findViewById(id);
            if (cardParent == null) {
                break missingId;
            }

            // The cast comes after the cardParent check. A missing card therefore gives the
            // missing-view error first, while a non-FrameLayout root with a card present fails
            // here with ClassCastException before ll_dots is searched.
            FrameLayout flBannerHeader = (FrameLayout) rootView;

            id = R.id.ll_dots;
            View llDots = rootView.findViewById(id);
            if (llDots == null) {
                break missingId;
            }
            // The include is wrapped in its own binding only after its root view has been found.
            NewsLayoutNewsBannerTitleBinding binding_llDots = NewsLayoutNewsBannerTitleBinding.bind(llDots);

            id = R.id.rtv_localChangeCity;
            RoundTextView rtvLocalChangeCity = rootView.findViewById(id);
            if (rtvLocalChangeCity == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            RoundTextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.view_zhezhao;
            View viewZhezhao = rootView.findViewById(id);
            if (viewZhezhao == null) {
                break missingId;
            }

            id = R.id.vp_pager;
            MyViewPager vpPager = rootView.findViewById(id);
            if (vpPager == null) {
                break missingId;
            }

            // rootView is cast again for the root field. The result is the same object as
            // flBannerHeader.
            return new NewsHeaderNewstabBinding((FrameLayout) rootView, cardParent,
                    flBannerHeader, binding_llDots, rtvLocalChangeCity, tvTag, viewZhezhao,
                    vpPager);
        }
        // Only a failed id lookup reaches this point. The exception carries the resource name of
        // the id that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
