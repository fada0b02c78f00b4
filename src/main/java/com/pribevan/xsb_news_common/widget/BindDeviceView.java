/*
 * Shows a notice bar over an activity's content. setInfo inflates the bar, puts the text in it and
 * adds it at the top of the content view. The bar is removed when tapped, which then opens url
 * through JumpUtils, or after showMillis. Each call adds a new bar.
 */
package com.pribevan.xsb_news_common.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.databinding.WidgetBindDeviceBinding;

/**
 * The "bind this device" notice an answer may carry (bind_info): a bar at the top of the screen
 * for a while; a tap opens its link.
 */
public class BindDeviceView {
    private final Activity activity;

    public BindDeviceView(Activity activity) {
        this.activity = activity;
    }

    public void setInfo(String info, String url, long showMillis) {
        // Does nothing for a null or finishing activity, so no bar is added to a screen that is
        // going away.
        if (activity == null || activity.isFinishing()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        WidgetBindDeviceBinding binding = WidgetBindDeviceBinding.inflate(LayoutInflater.from(activity), content, false);
        binding.rtvShowTextLeft.setText(info);
        View root = binding.getRoot();
        // FrameLayout params with Gravity.TOP pin the full-width bar to the top edge of the
        // content view.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(root, lp);
        root.setOnClickListener(v -> {
            content.removeView(root);
            if (url != null && !url.isEmpty()) JumpUtils.activityJump(activity, url);
        });
        // The timed removal stays scheduled even after a tap has already removed the bar.
        root.postDelayed(() -> content.removeView(root), showMillis);
    }
}
