/*
 * Gives typed access to the four child views of the tab layout, all under one ConstraintLayout
 * root. inflate builds the view tree from the layout and passes it to bind. bind looks up each
 * required id in turn. It either returns the binding or throws a NullPointerException naming the
 * first id it could not find. bind also accepts a view inflated elsewhere, so both paths run the
 * same check.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pribevan.xsb_live.R;

/**
 * Binds R.layout.activity_live_room_tab_view, the tabs under the player and the camera list.
 */
public final class ActivityLiveRoomTabViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHiddenButton;

    @NonNull
    public final RecyclerView multiStationList;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityLiveRoomTabViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHiddenButton, @NonNull RecyclerView multiStationList, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivHiddenButton = ivHiddenButton;
        this.multiStationList = multiStationList;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the root's layout_ attributes until the view is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false builds layout params from the parent's type but
        // leaves adding to the step below. attachToParent true with a null parent fails with a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_live_room_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomTabViewBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves the missing id in it. If tab_layout
        // is absent, the first two lookups pass and id becomes R.id.tab_layout. The message is
        // then "Missing required view with ID: " plus that resource's full name.
        missingId: {
            id = R.id.iv_hidden_button;
            ImageView ivHiddenButton = rootView.findViewById(id);
            if (ivHiddenButton == null) {
                break missingId;
            }

            id = R.id.multi_station_list;
            RecyclerView multiStationList = rootView.findViewById(id);
            if (multiStationList == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // This cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new ActivityLiveRoomTabViewBinding((ConstraintLayout) rootView, ivHiddenButton, multiStationList, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
