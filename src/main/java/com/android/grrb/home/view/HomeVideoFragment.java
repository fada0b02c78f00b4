/*
 * Builds a tabbed video section for one column id taken from the arguments. initNet asks
 * GetColumnsPresentImp for that column. The reply fills a ViewPager with one NormalVideoFragment
 * per child column and links it to the sliding tab strip.
 */
package com.android.grrb.home.view;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.home.adapter.HomeViewPagerAdapter;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.home.bean.FirstLevelColumn;
import com.android.grrb.home.present.GetColumnsPresentImp;
import com.android.grrb.video.NormalVideoFragment;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * 视频标签页：栏目（"intent_cid"）的每个子栏目一个视频列表
 */
public class HomeVideoFragment extends BaseFragment implements RequestCallback<FirstLevelColumn> {
    private int mCid;
    /**
     * Kept from initView because onSuccess arrives later and needs the pager and tab strip. It
     * relies on initView having run first.
     */
    private View mRoot;

    public static HomeVideoFragment newInstance(Bundle args) {
        HomeVideoFragment fragment = new HomeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_video;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        mCid = bundle.getInt("intent_cid");
    }

    @Override
    protected void initView(View view) {
        mRoot = view;
        view.findViewById(R.id.back).setVisibility(View.GONE);
        view.findViewById(R.id.img_search).setOnClickListener(v -> ActivityUtils.routeSearchActivity(mActivity));
    }

    @Override
    protected void initNet() {
        new GetColumnsPresentImp().getColumns(mCid, this);
    }

    @Override
    public void onSuccess(FirstLevelColumn data) {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(getChildFragmentManager());
        List<ColumnsBean> columns = data.getColumns();
        // With no child columns, the column itself becomes the single page. That page is keyed by
        // mCid and titled with the column name, or with an empty title when the reply has no
        // column object.
        if (columns == null || columns.isEmpty()) {
            adapter.addFragment(NormalVideoFragment.newInstance(bundle(mCid)), data.getColumn() == null ? "" : data.getColumn().getColumnName());
        } else {
            for (ColumnsBean column : columns) {
                adapter.addFragment(NormalVideoFragment.newInstance(bundle(column.getColumnID())), column.getColumnName());
            }
        }
        ViewPager viewPager = mRoot.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((SlidingTabLayout) mRoot.findViewById(R.id.tablayout)).setViewPager(viewPager);
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(mActivity, errorMsg);
    }

    /**
     * Each page gets its column id under the same "intent_cid" key that this fragment reads.
     */
    private static Bundle bundle(int cid) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_cid", cid);
        return bundle;
    }
}
