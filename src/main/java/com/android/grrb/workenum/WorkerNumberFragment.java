/*
 * Shows the worker-number screen as a tab pager over one shared MediaPagerAdapter. initView binds
 * the layout and adds the follow page first, so that page is always at index 0. initNet then
 * appends one page per catalog returned by the server and attaches the adapter to the pager and
 * the tab strip. It does this on failure as well. When a page changes a follow, the posted event
 * makes this fragment reload the follow page.
 */
package com.android.grrb.workenum;

import android.os.Bundle;
import android.view.View;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.databinding.FragmentWorkerNumberBinding;
import com.android.grrb.network.HttpService;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.workenum.adapter.MediaPagerAdapter;
import com.android.grrb.workenum.bean.AllWeMediaCatalogBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工人号页：“关注”（我关注的工人号的稿件）加每个分类一页（分类下的工人号和最新稿件）；关注变化后刷新。
 */
@BindEventBus
public class WorkerNumberFragment extends BaseFragment {
    private FragmentWorkerNumberBinding binding;
    private final MediaPagerAdapter mAdapter = new MediaPagerAdapter();

    public static WorkerNumberFragment newInstance(Bundle args) {
        WorkerNumberFragment fragment = new WorkerNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_worker_number;
    }

    @Override
    protected void initView(View view) {
        // binding is only set here; show() skips attaching the adapter while it is still null.
        binding = FragmentWorkerNumberBinding.bind(view);
        mAdapter.addPage(new MediaPagerAdapter.Page(mActivity, MediaPagerAdapter.MY_ARTICLES, 0, 0), "关注");
    }

    @Override
    protected void initNet() {
        HttpService.request(HttpService.getInstance().getApi().getAllWeMediaCatalog(), new RequestCallback<AllWeMediaCatalogBean>() {
            @Override
            public void onSuccess(AllWeMediaCatalogBean data) {
                for (AllWeMediaCatalogBean.ListBean catalog : data.getList()) {
                    mAdapter.addPage(new MediaPagerAdapter.Page(mActivity, MediaPagerAdapter.CATALOG_TOP, catalog.getCatalogID(), 0),
                            catalog.getName());
                }
                show();
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure the pager still gets the adapter, holding only the follow page.
                show();
            }
        });
    }

    private void show() {
        if (binding != null) {
            binding.viewpager.setAdapter(mAdapter);
            binding.tabLayout.setViewPager(binding.viewpager);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadList(MessageEvent.ReLoadMysubscribeWeMedia event) {
        // Index 0 is the follow page added in initView, so it reloads from the start after any
        // follow or unfollow.
        mAdapter.getPage(0).load(true);
    }
}
