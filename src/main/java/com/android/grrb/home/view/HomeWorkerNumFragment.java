/*
 * Shows a horizontal row of media accounts and, below it, the page for the selected account inside
 * a frame layout. initNet requests the recommended accounts for the current user. A non-empty
 * reply replaces the row's data and selects the first entry, and tapping another entry selects
 * that one. setFragment swaps pages by hiding every child fragment and showing the one for the
 * media ID, creating and caching it the first time.
 */
package com.android.grrb.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.helper.AccountHelper;
import com.android.grrb.home.adapter.WorkerNumWeMediaNumAdapter;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.wemedia.present.RecommendWeMediaPresent;
import com.android.grrb.workenum.bean.MediaListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeWorkerNumFragment extends BaseFragment {
    @BindView(R.id.recycler_wemedia)
    RecyclerView mWeMediaRecycler;
    @BindView(R.id.framelayout_workernum)
    FrameLayout mFrameLayout;
    /**
     * Child pages keyed by media ID; once a page is added it stays in the fragment manager and is
     * only hidden or shown after that.
     */
    private HashMap<Integer, HomeWorkerNumChildFragment> fragmentCache = new HashMap<>();
    private WorkerNumWeMediaNumAdapter mMediaAdapter;
    /**
     * Backing list for the row; initNet refills this same object with clear and addAll and then
     * notifies the adapter, instead of setting a new list.
     */
    private List<MediaListBean.ListBean> mMediaData = new ArrayList<>();

    public static HomeWorkerNumFragment newInstance(Bundle b){
        HomeWorkerNumFragment homeWorkerNumFragment = new HomeWorkerNumFragment();
        homeWorkerNumFragment.setArguments(b);
        return homeWorkerNumFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home_workernum;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mMediaAdapter = new WorkerNumWeMediaNumAdapter(R.layout.item_wemedianum_mysub,(bean,position)->{
            // Tapping the entry that is already selected returns early, so its page is not
            // re-shown.
            if (position == mMediaAdapter.getSelectPosition())return;
            mMediaAdapter.setSelectPostion(position);
            mMediaAdapter.notifyDataSetChanged();
            setFragment(mMediaData.get(position));
        });
        mWeMediaRecycler.setAdapter(mMediaAdapter);
        mMediaAdapter.setNewInstance(mMediaData);


        LinearLayoutManager cmanager = new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false);
        cmanager.setSmoothScrollbarEnabled(true);
        // The row sizes itself to its items, scrolls horizontally and does not take part in nested
        // scrolling or take focus.
        cmanager.setAutoMeasureEnabled(true);
        mWeMediaRecycler.setLayoutManager(cmanager);
        mWeMediaRecycler.setNestedScrollingEnabled(false);
        mWeMediaRecycler.setHasFixedSize(true);
        mWeMediaRecycler.setFocusable(false);

    }

    @Override
    protected void initNet() {
        super.initNet();
        RecommendWeMediaPresent.getRecommendWeMedia(null,AccountHelper.get().mUid,AccountHelper.get().mUserdesign, new RequestCallback<MediaListBean>() {
            @Override
            public void onSuccess(MediaListBean mediaListBean) {
                List<MediaListBean.ListBean> list = mediaListBean.getList();
                if (isAdded()&&list!=null&&list.size()>0){
                    mMediaData.clear();
                    mMediaData.addAll(list);
                    mMediaAdapter.notifyDataSetChanged();
                    // Each non-empty response resets the selection to the first item and shows its
                    // page. An empty or failed response keeps the current content, and a reply that
                    // comes after the fragment has left its activity is dropped.
                    mMediaAdapter.setSelectPostion(0);
                    setFragment(list.get(0));
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    private void setFragment(MediaListBean.ListBean listBean) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Every child is hidden first, so only the page shown below is visible, while the others
        // keep their state.
        for (Fragment fragment :getChildFragmentManager().getFragments()){
            fragmentTransaction.hide(fragment);
        }

        // The cache key is the media ID, so two entries with the same ID share one page; the
        // fragment tag is the media name.
        HomeWorkerNumChildFragment homeWorkerNumChildFragment = fragmentCache.get(listBean.getMediaID());
        if (homeWorkerNumChildFragment == null){
            Bundle bundle = new Bundle();
            bundle.putInt("mediaID", listBean.getMediaID());
            homeWorkerNumChildFragment = HomeWorkerNumChildFragment.Companion.get(bundle);
            fragmentTransaction.add(R.id.framelayout_workernum,homeWorkerNumChildFragment,listBean.getMediaName());
            fragmentCache.put(listBean.getMediaID(),homeWorkerNumChildFragment);
        }


        fragmentTransaction.show(homeWorkerNumChildFragment);
        // commitAllowingStateLoss lets the swap go through even after the fragment's state is
        // saved, although a swap made then can be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
