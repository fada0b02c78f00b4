/*
 * Gives typed access to the views of the news_activity_news_search layout, so callers need no
 * findViewById calls of their own. Either inflate overload turns the layout resource into a view
 * tree and hands it to bind. bind looks up each of the 33 required child ids under that root and
 * builds the object through the private constructor only after every lookup has returned a view.
 * The first lookup that comes back null ends the search and raises a NullPointerException naming
 * that id, so a returned binding never holds a null field. The root itself must be a LinearLayout,
 * because bind casts it to that type.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.widget.ScrollTextSwitcher;
import com.pribevan.xsb_news.R;

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot without knowing this layout. The constructor is private, so every instance comes from
 * bind.
 */
public final class NewsActivityNewsSearchBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and handed out only through getRoot. bind stores the
     * very view it was given, cast to LinearLayout, so it is the same object the caller inflated
     * or passed in.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each public field below is final and set once by the constructor to a view found under
     * rootView. Its declared type is the type bind asked findViewById for, so a view of another
     * class under the same id fails inside bind with a ClassCastException, never later on access.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout flCancel;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final FrameLayout flLoadingLayout;
    @NonNull
    public final LinearLayout llResult;
    @NonNull
    public final RelativeLayout llSearchCondition;
    @NonNull
    public final LinearLayout llTopContent;
    @NonNull
    public final LoadingView lvConditionLoading;
    @NonNull
    public final LoadingView lvLoading;
    @NonNull
    public final NewsListPlaceholderView newsPlaceHolder;
    @NonNull
    public final LinearLayout rbCondition;
    @NonNull
    public final RoundTextView rbConditionAll;
    @NonNull
    public final RoundTextView rbConditionAuthor;
    @NonNull
    public final RoundTextView rbConditionAutoType;
    @NonNull
    public final RoundTextView rbConditionContent;
    @NonNull
    public final RoundTextView rbConditionTimeType;
    @NonNull
    public final RoundTextView rbConditionTitle;
    @NonNull
    public final RecyclerView rcvForumTopic;
    @NonNull
    public final RecyclerView rcvService;
    @NonNull
    public final RoundEditTextView revSearch;
    @NonNull
    public final RoundTextView rtvAllChannel;
    @NonNull
    public final RoundTextView rtvAllHistory;
    @NonNull
    public final RoundTextView rtvAllType;
    @NonNull
    public final RoundTextView rtvCancel;
    @NonNull
    public final ScrollTextSwitcher scrollTextSwitcher;
    @NonNull
    public final NewsListPlaceholderView searchPlaceHolder;
    @NonNull
    public final RoundTextView trvEmpty;
    /**
     * This field and viewStatusBar are typed as plain View, so bind accepts whatever view class
     * the layout places under these ids, and callers get only View methods without a cast.
     */
    @NonNull
    public final View viewConditionTypeLine;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final ViewPagerTabLayout vtlVTab;
    /**
     * Typed as RecyclerView, unlike the two XRecyclerView fields that follow, so only RecyclerView
     * methods are reachable on it without a cast.
     */
    @NonNull
    public final RecyclerView xrvHotSearch;
    @NonNull
    public final XRecyclerView xrvKeyWordSearch;
    @NonNull
    public final XRecyclerView xrvResult;

    private NewsActivityNewsSearchBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull FrameLayout flCancel, @NonNull FrameLayout flContent, @NonNull FrameLayout flLoadingLayout,
            @NonNull LinearLayout llResult, @NonNull RelativeLayout llSearchCondition,
            @NonNull LinearLayout llTopContent, @NonNull LoadingView lvConditionLoading,
            @NonNull LoadingView lvLoading, @NonNull NewsListPlaceholderView newsPlaceHolder,
            @NonNull LinearLayout rbCondition, @NonNull RoundTextView rbConditionAll,
            @NonNull RoundTextView rbConditionAuthor, @NonNull RoundTextView rbConditionAutoType,
            @NonNull RoundTextView rbConditionContent, @NonNull RoundTextView rbConditionTimeType,
            @NonNull RoundTextView rbConditionTitle, @NonNull RecyclerView rcvForumTopic,
            @NonNull RecyclerView rcvService, @NonNull RoundEditTextView revSearch,
            @NonNull RoundTextView rtvAllChannel, @NonNull RoundTextView rtvAllHistory,
            @NonNull RoundTextView rtvAllType, @NonNull RoundTextView rtvCancel,
            @NonNull ScrollTextSwitcher scrollTextSwitcher, @NonNull NewsListPlaceholderView searchPlaceHolder,
            @NonNull RoundTextView trvEmpty, @NonNull View viewConditionTypeLine, @NonNull View viewStatusBar,
            @NonNull ViewPagerTabLayout vtlVTab, @NonNull RecyclerView xrvHotSearch,
            @NonNull XRecyclerView xrvKeyWordSearch, @NonNull XRecyclerView xrvResult) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.flCancel = flCancel;
        this.flContent = flContent;
        this.flLoadingLayout = flLoadingLayout;
        this.llResult = llResult;
        this.llSearchCondition = llSearchCondition;
        this.llTopContent = llTopContent;
        this.lvConditionLoading = lvConditionLoading;
        this.lvLoading = lvLoading;
        this.newsPlaceHolder = newsPlaceHolder;
        this.rbCondition = rbCondition;
        this.rbConditionAll = rbConditionAll;
        this.rbConditionAuthor = rbConditionAuthor;
        this.rbConditionAutoType = rbConditionAutoType;
        this.rbConditionContent = rbConditionContent;
        this.rbConditionTimeType = rbConditionTimeType;
        this.rbConditionTitle = rbConditionTitle;
        this.rcvForumTopic = rcvForumTopic;
        this.rcvService = rcvService;
        this.revSearch = revSearch;
        this.rtvAllChannel = rtvAllChannel;
        this.rtvAllHistory = rtvAllHistory;
        this.rtvAllType = rtvAllType;
        this.rtvCancel = rtvCancel;
        this.scrollTextSwitcher = scrollTextSwitcher;
        this.searchPlaceHolder = searchPlaceHolder;
        this.trvEmpty = trvEmpty;
        this.viewConditionTypeLine = viewConditionTypeLine;
        this.viewStatusBar = viewStatusBar;
        this.vtlVTab = vtlVTab;
        this.xrvHotSearch = xrvHotSearch;
        this.xrvKeyWordSearch = xrvKeyWordSearch;
        this.xrvResult = xrvResult;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, the type bind cast the
     * root to, so callers can use LinearLayout methods on it directly.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching. With no parent, the inflater has no
     * container type from which to build layout params, so the root gets none from its XML layout_
     * attributes until something adds it to a parent.
     */
    @NonNull
    public static NewsActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates news_activity_news_search and binds it. Passing attachToParent as true needs a
     * non-null parent, because parent.addView is then called on it. With false, a given parent is
     * used only to build the root's layout params.
     */
    @NonNull
    public static NewsActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching. With true, LayoutInflater.inflate
        // would return the parent, not the layout root, and bind needs the root itself to cast and
        // to search under.
        View root = inflater.inflate(R.layout.news_activity_news_search, parent, false);
        if (attachToParent) {
            // Adding the view after inflation places it in the parent just as attaching during
            // inflation would, but root still points at the layout's own top view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree, not only one made by inflate here. rootView must be the LinearLayout
     * at the top of this layout. Each id is searched with findViewById, which checks rootView and
     * then its descendants, so a required view may sit at any depth.
     */
    @NonNull
    public static NewsActivityNewsSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Ids are checked in field order, and that order only decides which missing id gets
        // reported. If both appBar and fl_cancel are absent, the block leaves at the first check
        // with id still R.id.appBar, and only that name appears in the exception.
        missingId: {
            // Every step writes id before its lookup, so at any break id already holds the one
            // that failed, and no extra bookkeeping is needed.
            id = R.id.appBar;
            // findViewById is generic in its return type, so this assignment casts implicitly. A
            // view of another class under this id throws ClassCastException here instead of
            // breaking out to the missing-view message.
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.fl_cancel;
            FrameLayout flCancel = rootView.findViewById(id);
            if (flCancel == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.flLoadingLayout;
            FrameLayout flLoadingLayout = rootView.findViewById(id);
            if (flLoadingLayout == null) {
                break missingId;
            }

            id = R.id.ll_result;
            LinearLayout llResult = rootView.findViewById(id);
            if (llResult == null) {
                break missingId;
            }

            id = R.id.ll_searchCondition;
            RelativeLayout llSearchCondition = rootView.findViewById(id);
            if (llSearchCondition == null) {
                break missingId;
            }

            id = R.id.ll_TopContent;
            LinearLayout llTopContent = rootView.findViewById(id);
            if (llTopContent == null) {
                break missingId;
            }

            id = R.id.lvConditionLoading;
            LoadingView lvConditionLoading = rootView.findViewById(id);
            if (lvConditionLoading == null) {
                break missingId;
            }

            id = R.id.lv_loading;
            LoadingView lvLoading = rootView.findViewById(id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.newsPlaceHolder;
            NewsListPlaceholderView newsPlaceHolder = rootView.findViewById(id);
            if (newsPlaceHolder == null) {
                break missingId;
            }

            id = R.id.rbCondition;
            LinearLayout rbCondition = rootView.findViewById(id);
            if (rbCondition == null) {
                break missingId;
            }

            id = R.id.rbConditionAll;
            RoundTextView rbConditionAll = rootView.findViewById(id);
            if (rbConditionAll == null) {
                break missingId;
            }

            id = R.id.rbConditionAuthor;
            RoundTextView rbConditionAuthor = rootView.findViewById(id);
            if (rbConditionAuthor == null) {
                break missingId;
            }

            id = R.id.rbConditionAutoType;
            RoundTextView rbConditionAutoType = rootView.findViewById(id);
            if (rbConditionAutoType == null) {
                break missingId;
            }

            id = R.id.rbConditionContent;
            RoundTextView rbConditionContent = rootView.findViewById(id);
            if (rbConditionContent == null) {
                break missingId;
            }

            id = R.id.rbConditionTimeType;
            RoundTextView rbConditionTimeType = rootView.findViewById(id);
            if (rbConditionTimeType == null) {
                break missingId;
            }

            id = R.id.rbConditionTitle;
            RoundTextView rbConditionTitle = rootView.findViewById(id);
            if (rbConditionTitle == null) {
                break missingId;
            }

            id = R.id.rcv_forum_topic;
            RecyclerView rcvForumTopic = rootView.findViewById(id);
            if (rcvForumTopic == null) {
                break missingId;
            }

            id = R.id.rcv_service;
            RecyclerView rcvService = rootView.findViewById(id);
            if (rcvService == null) {
                break missingId;
            }

            id = R.id.rev_search;
            RoundEditTextView revSearch = rootView.findViewById(id);
            if (revSearch == null) {
                break missingId;
            }

            id = R.id.rtv_allChannel;
            RoundTextView rtvAllChannel = rootView.findViewById(id);
            if (rtvAllChannel == null) {
                break missingId;
            }

            id = R.id.rtv_allHistory;
            RoundTextView rtvAllHistory = rootView.findViewById(id);
            if (rtvAllHistory == null) {
                break missingId;
            }

            id = R.id.rtv_allType;
            RoundTextView rtvAllType = rootView.findViewById(id);
            if (rtvAllType == null) {
                break missingId;
            }

            id = R.id.rtv_cancel;
            RoundTextView rtvCancel = rootView.findViewById(id);
            if (rtvCancel == null) {
                break missingId;
            }

            id = R.id.scrollTextSwitcher;
            ScrollTextSwitcher scrollTextSwitcher = rootView.findViewById(id);
            if (scrollTextSwitcher == null) {
                break missingId;
            }

            id = R.id.searchPlaceHolder;
            NewsListPlaceholderView searchPlaceHolder = rootView.findViewById(id);
            if (searchPlaceHolder == null) {
                break missingId;
            }

            id = R.id.trv_empty;
            RoundTextView trvEmpty = rootView.findViewById(id);
            if (trvEmpty == null) {
                break missingId;
            }

            // Asked for as plain View, so only absence can fail this check, never the view's
            // class.
            id = R.id.viewConditionTypeLine;
            View viewConditionTypeLine = rootView.findViewById(id);
            if (viewConditionTypeLine == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            View viewStatusBar = rootView.findViewById(id);
            if (viewStatusBar == null) {
                break missingId;
            }

            id = R.id.vtl_vTab;
            ViewPagerTabLayout vtlVTab = rootView.findViewById(id);
            if (vtlVTab == null) {
                break missingId;
            }

            id = R.id.xrv_hotSearch;
            RecyclerView xrvHotSearch = rootView.findViewById(id);
            if (xrvHotSearch == null) {
                break missingId;
            }

            id = R.id.xrv_keyWordSearch;
            XRecyclerView xrvKeyWordSearch = rootView.findViewById(id);
            if (xrvKeyWordSearch == null) {
                break missingId;
            }

            // Last lookup; if it fails, id is left as R.id.xrv_result and the block exits without
            // building anything.
            id = R.id.xrv_result;
            XRecyclerView xrvResult = rootView.findViewById(id);
            if (xrvResult == null) {
                break missingId;
            }

            // Reached only when all 33 lookups succeeded. The cast requires rootView to be a
            // LinearLayout. Any other root type throws ClassCastException here, after every lookup
            // has already passed.
            return new NewsActivityNewsSearchBinding((LinearLayout) rootView, appBar, flCancel, flContent,
                    flLoadingLayout, llResult, llSearchCondition, llTopContent, lvConditionLoading, lvLoading,
                    newsPlaceHolder, rbCondition, rbConditionAll, rbConditionAuthor, rbConditionAutoType,
                    rbConditionContent, rbConditionTimeType, rbConditionTitle, rcvForumTopic, rcvService, revSearch,
                    rtvAllChannel, rtvAllHistory, rtvAllType, rtvCancel, scrollTextSwitcher, searchPlaceHolder,
                    trvEmpty, viewConditionTypeLine, viewStatusBar, vtlVTab, xrvHotSearch, xrvKeyWordSearch,
                    xrvResult);
        }
        // Turns the integer id into its resource name, which Resources.getResourceName gives in
        // package:type/entry form. An absent fl_cancel, for example, shows up as a name ending in
        // id/fl_cancel, so the message names the layout id and not a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout that lacks a required view is caught at bind time, before
        // any caller can dereference a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
