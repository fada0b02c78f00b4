/*
 * Binds the xsb_mine_activity_mine_my_study layout, a ConstraintLayout root holding a
 * subscribe-settings button, a TabLayout and a ViewPager. Both inflate overloads end in bind,
 * which checks btn_subscribe_settings, tab_layout and view_pager in that order and passes them
 * with the root to the private constructor.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class ActivityMineMyStudyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView btnSubscribeSettings;

    /**
     * Same object that getRoot returns; bind fills it from rootView itself rather than by an ID
     * lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityMineMyStudyBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundTextView btnSubscribeSettings, @NonNull ConstraintLayout root,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnSubscribeSettings = btnSubscribeSettings;
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineMyStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineMyStudyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the returned view is the layout's root, which bind needs to
        // cast; attaching happens below when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.xsb_mine_activity_mine_my_study, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineMyStudyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.btn_subscribe_settings;
            RoundTextView btnSubscribeSettings = (RoundTextView) rootView.findViewById(id);
            if (btnSubscribeSettings == null) {
                break missingId;
            }

            // No null check or ID update: a null rootView has already failed at the first
            // findViewById, and id keeps the button's ID until tab_layout is assigned. A root that
            // is not a ConstraintLayout throws ClassCastException here, before tab_layout and
            // view_pager are looked up.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityMineMyStudyBinding((ConstraintLayout) rootView, btnSubscribeSettings, root,
                    tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
