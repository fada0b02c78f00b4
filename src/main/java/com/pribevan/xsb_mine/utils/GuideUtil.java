package com.pribevan.xsb_mine.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribevan.xsb_mine.R;

/**
 * First-use guides laid over a screen; a tap anywhere closes one.
 */
public class GuideUtil {
    /**
     * The profile screen's guide: where the profile is edited and, when showInvitation, where the
     * invitation code is entered.
     */
    public static void MineInfoActivity_Guide(Activity activity, boolean showInvitation) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup guide = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.xsb_mine_guide_mine_info_2, decor, false);
        guide.findViewById(R.id.tv_guide_invitation).setVisibility(showInvitation ? android.view.View.VISIBLE : android.view.View.GONE);
        guide.setOnClickListener(v -> decor.removeView(guide));
        decor.addView(guide);
    }
}
