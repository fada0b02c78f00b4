/*
 * Gives typed access to the 21 required views of the news_activity_voice_album layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each id under the root in turn and constructs the binding through its private constructor
 * only after every lookup has returned a view. The first id that finds nothing stops the lookups
 * and is reported by name in a NullPointerException, so a returned binding has no null field.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.widget.NewsVoiceAlbumPagerView;
import com.pribevan.xsb_news.R;

/**
 * Only bind creates instances, so holding one means every field below pointed at a real view of
 * the declared class when it was made.
 */
public final class NewsActivityVoiceAlbumBinding implements ViewBinding {
    /**
     * Top view of the layout, reached only through getRoot, which returns it as ConstraintLayout;
     * it is the same object bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CircleImageView civImg;
    @NonNull
    public final ConstraintLayout clScrollContent;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final FrameLayout flIllustration;
    /**
     * Declared as MyViewPager, while vpContent below is a plain ViewPager, so each id accepts only
     * its own class or a subclass of it.
     */
    @NonNull
    public final MyViewPager headIllustration;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgShare;
    /**
     * Typed by the class bind asks for under ll_content, NewsVoiceAlbumPagerView, and not by its
     * prefix; llTitle likewise is fetched as ConstraintLayout.
     */
    @NonNull
    public final NewsVoiceAlbumPagerView llContent;
    @NonNull
    public final LinearLayout llHandle;
    @NonNull
    public final ConstraintLayout llTitle;
    @NonNull
    public final LoadingView lvLoading;
    @NonNull
    public final NewsDetailPlaceholderView newsDetailPlaceHolder;
    @NonNull
    public final RoundTextView rtvCollection;
    @NonNull
    public final RoundTextView rtvIntroduction;
    @NonNull
    public final RoundTextView rtvName;
    @NonNull
    public final RoundTextView rtvPlayNum;
    @NonNull
    public final RoundTextView rtvTitle;
    @NonNull
    public final ScrollView slScroll;
    /**
     * Plain View, so any view class under viewChangeView passes bind, and callers need a cast for
     * anything beyond View methods.
     */
    @NonNull
    public final View viewChangeView;
    @NonNull
    public final ViewPager vpContent;
    @NonNull
    public final ViewPagerTabLayout vtlVTab;

    /**
     * Called only from bind with arguments in this exact order. Several neighbours share a type,
     * such as the five RoundTextView parameters and the two ImageView ones, so a swapped pair
     * would compile yet bind the wrong views.
     */
    private NewsActivityVoiceAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civImg,
            @NonNull ConstraintLayout clScrollContent, @NonNull FrameLayout flContent,
            @NonNull FrameLayout flIllustration, @NonNull MyViewPager headIllustration,
            @NonNull ImageView imgBack, @NonNull ImageView imgShare,
            @NonNull NewsVoiceAlbumPagerView llContent, @NonNull LinearLayout llHandle,
            @NonNull ConstraintLayout llTitle, @NonNull LoadingView lvLoading,
            @NonNull NewsDetailPlaceholderView newsDetailPlaceHolder, @NonNull RoundTextView rtvCollection,
            @NonNull RoundTextView rtvIntroduction, @NonNull RoundTextView rtvName,
            @NonNull RoundTextView rtvPlayNum, @NonNull RoundTextView rtvTitle, @NonNull ScrollView slScroll,
            @NonNull View viewChangeView, @NonNull ViewPager vpContent,
            @NonNull ViewPagerTabLayout vtlVTab) {
        this.rootView = rootView;
        this.civImg = civImg;
        this.clScrollContent = clScrollContent;
        this.flContent = flContent;
        this.flIllustration = flIllustration;
        this.headIllustration = headIllustration;
        this.imgBack = imgBack;
        this.imgShare = imgShare;
        this.llContent = llContent;
        this.llHandle = llHandle;
        this.llTitle = llTitle;
        this.lvLoading = lvLoading;
        this.newsDetailPlaceHolder = newsDetailPlaceHolder;
        this.rtvCollection = rtvCollection;
        this.rtvIntroduction = rtvIntroduction;
        this.rtvName = rtvName;
        this.rtvPlayNum = rtvPlayNum;
        this.rtvTitle = rtvTitle;
        this.slScroll = slScroll;
        this.viewChangeView = viewChangeView;
        this.vpContent = vpContent;
        this.vtlVTab = vtlVTab;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, matching the cast
     * done in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from its XML
     * layout_ attributes until it is added to a container.
     */
    @NonNull
    public static NewsActivityVoiceAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent as true requires a non-null parent, since parent.addView is called on it. A
     * parent given with false only shapes the root's layout params.
     */
    @NonNull
    public static NewsActivityVoiceAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the returned view is the layout root, which bind casts; attaching
        // with true would make inflate return the parent.
        View root = inflater.inflate(R.layout.news_activity_voice_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated tree whose top view is this layout's ConstraintLayout.
     * findViewById searches rootView and all of its descendants, so nesting depth does not matter.
     */
    @NonNull
    public static NewsActivityVoiceAlbumBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Lookups run in field order. When several views are missing, only the first in that order
        // is reported. With both img_back and img_share absent, id stays R.id.img_back.
        missingId: {
            id = R.id.civ_img;
            CircleImageView civImg = rootView.findViewById(id);
            if (civImg == null) {
                break missingId;
            }

            id = R.id.cl_scrollContent;
            ConstraintLayout clScrollContent = rootView.findViewById(id);
            if (clScrollContent == null) {
                break missingId;
            }

            // R.id.fl_content is the same constant the search binding looks up, because ids share
            // one R class. Each binding searches only under its own root, so the shared id does
            // not clash.
            id = R.id.fl_content;
            FrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.fl_illustration;
            FrameLayout flIllustration = rootView.findViewById(id);
            if (flIllustration == null) {
                break missingId;
            }

            id = R.id.head_illustration;
            MyViewPager headIllustration = rootView.findViewById(id);
            if (headIllustration == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_share;
            ImageView imgShare = rootView.findViewById(id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.ll_content;
            NewsVoiceAlbumPagerView llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_handle;
            LinearLayout llHandle = rootView.findViewById(id);
            if (llHandle == null) {
                break missingId;
            }

            id = R.id.ll_title;
            ConstraintLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.lv_loading;
            LoadingView lvLoading = rootView.findViewById(id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.newsDetailPlaceHolder;
            NewsDetailPlaceholderView newsDetailPlaceHolder = rootView.findViewById(id);
            if (newsDetailPlaceHolder == null) {
                break missingId;
            }

            id = R.id.rtv_collection;
            RoundTextView rtvCollection = rootView.findViewById(id);
            if (rtvCollection == null) {
                break missingId;
            }

            id = R.id.rtv_introduction;
            RoundTextView rtvIntroduction = rootView.findViewById(id);
            if (rtvIntroduction == null) {
                break missingId;
            }

            id = R.id.rtv_name;
            RoundTextView rtvName = rootView.findViewById(id);
            if (rtvName == null) {
                break missingId;
            }

            id = R.id.rtv_playNum;
            RoundTextView rtvPlayNum = rootView.findViewById(id);
            if (rtvPlayNum == null) {
                break missingId;
            }

            id = R.id.rtv_title;
            RoundTextView rtvTitle = rootView.findViewById(id);
            if (rtvTitle == null) {
                break missingId;
            }

            id = R.id.sl_scroll;
            ScrollView slScroll = rootView.findViewById(id);
            if (slScroll == null) {
                break missingId;
            }

            id = R.id.viewChangeView;
            View viewChangeView = rootView.findViewById(id);
            if (viewChangeView == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager vpContent = rootView.findViewById(id);
            if (vpContent == null) {
                break missingId;
            }

            id = R.id.vtl_vTab;
            ViewPagerTabLayout vtlVTab = rootView.findViewById(id);
            if (vtlVTab == null) {
                break missingId;
            }

            // Runs only after all 21 lookups succeed. A root that is not a ConstraintLayout throws
            // ClassCastException here, even though every child view was found.
            return new NewsActivityVoiceAlbumBinding((ConstraintLayout) rootView, civImg, clScrollContent,
                    flContent, flIllustration, headIllustration, imgBack, imgShare, llContent, llHandle, llTitle,
                    lvLoading, newsDetailPlaceHolder, rtvCollection, rtvIntroduction, rtvName, rtvPlayNum, rtvTitle,
                    slScroll, viewChangeView, vpContent, vtlVTab);
        }
        // getResourceName gives the id as package:type/entry, so a missing share image produces a
        // message ending in id/img_share and not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
