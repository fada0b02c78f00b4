/*
 * Shows the logged-in user's subscriptions as two fixed pages, one for followed accounts and one
 * for their latest articles. Without account info it opens login and finishes before building
 * anything. The class is marked @BindEventBus, and its subscriber method reloads both pages on the
 * main thread when a ReLoadMysubscribeWeMedia event arrives.
 */
package com.android.grrb.wemedia.view;

import android.os.Bundle;
import android.view.View;

import com.android.grrb.ActivityUtils;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.ActivityAddFollowBinding;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.workenum.adapter.MediaPagerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订阅：我关注的工人号（可取消关注）和它们的稿件两页；在别处关注或取消关注后刷新。
 */
@BindEventBus
public class WeMediaSubScribeActivity extends BaseActivity {
    private ActivityAddFollowBinding binding;
    /**
     * Stays null when the user was not logged in, which reLoadList checks for.
     */
    private MediaPagerAdapter mAdapter;

    @Override
    public View getBindContentView() {
        binding = ActivityAddFollowBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String initTitle() {
        return "我的订阅";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getAccountInfo() == null) {
            ActivityUtils.routeLoginActivity(this);
            finish();
            // Returning here keeps the pages from being built for an activity that is already
            // finishing.
            return;
        }
        mAdapter = new MediaPagerAdapter();
        // These pages take no catalog or media id, so both arguments are 0.
        mAdapter.addPage(new MediaPagerAdapter.Page(this, MediaPagerAdapter.MY_MEDIA, 0, 0), "关注的工人号");
        mAdapter.addPage(new MediaPagerAdapter.Page(this, MediaPagerAdapter.MY_ARTICLES, 0, 0), "最新稿件");
        binding.viewpager.setAdapter(mAdapter);
        binding.tablayout.setViewPager(binding.viewpager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadList(MessageEvent.ReLoadMysubscribeWeMedia event) {
        // An event can arrive before the adapter exists, for example while the activity is
        // finishing after the login redirect.
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // Every page reloads through load(true), whichever tab is currently shown.
                mAdapter.getPage(i).load(true);
            }
        }
    }
}
