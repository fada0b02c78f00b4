/*
 * getBundle reads the column number from the arguments. initView then builds a one-page ViewPager
 * whose only page is a PhotographerFragment, given that column and a flag to show the publish
 * button.
 */
package com.android.grrb.greenhouse;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.home.adapter.HomeViewPagerAdapter;
import com.android.grrb.video.PhotographerFragment;

/**
 * 绿房标签页：栏目（"intent_cid"）的随手拍网格，带发布按钮
 */
public class GreenHouseFragment extends BaseFragment {
    private int mCid;

    public static GreenHouseFragment newInstance(Bundle args) {
        GreenHouseFragment fragment = new GreenHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_greenhouse;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // getInt returns 0 when the key is missing.
        mCid = bundle.getInt("intent_cid");
    }

    @Override
    protected void initView(View view) {
        // A new bundle is built here rather than passing this fragment's own arguments on.
        Bundle bundle = new Bundle();
        bundle.putInt("intent_cid", mCid);
        bundle.putBoolean("intent_show_publish", true);
        // The child fragment manager ties the page's lifetime to this fragment.
        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(PhotographerFragment.Companion.newInstance(bundle), "");
        ((ViewPager) view.findViewById(R.id.viewpager)).setAdapter(adapter);
    }
}
