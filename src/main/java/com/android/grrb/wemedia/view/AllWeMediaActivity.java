/*
 * Shows every media catalog as a tab, each with a MediaPagerAdapter page of type CATALOG_MEDIA.
 * initData reads the media id and catalog id from the intent. initNet fetches the catalog list,
 * builds one page per catalog and selects the tab whose catalog id equals the requested one, or
 * the first tab when none matches. The pager and tabs are filled only when the request succeeds;
 * on failure a toast shows the error and no tabs appear.
 */
package com.android.grrb.wemedia.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.ActivityAddFollowBinding;
import com.android.grrb.network.HttpService;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.workenum.adapter.MediaPagerAdapter;
import com.android.grrb.workenum.bean.AllWeMediaCatalogBean;

/**
 * 全部工人号：每个分类一页，列出分类下的媒体号，可关注；打开时停在 "intent_catalog_id" 的分类（没有时为第一个）。
 */
public class AllWeMediaActivity extends BaseActivity {
    private ActivityAddFollowBinding binding;
    /**
     * Passed unchanged to every page; 0 when the intent has no such extra.
     */
    private int mMediaID;
    /**
     * Chooses the starting tab; it is 0 when absent, which selects the first tab unless some
     * catalog has id 0.
     */
    private int mCatalogID;

    @Override
    public View getBindContentView() {
        binding = ActivityAddFollowBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Intent intent) {
        mMediaID = intent.getIntExtra("intent_media_id", 0);
        mCatalogID = intent.getIntExtra("intent_catalog_id", 0);
    }

    @Override
    protected String initTitle() {
        return "全部工人号";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initNet() {
        HttpService.request(HttpService.getInstance().getApi().getAllWeMediaCatalog(), new RequestCallback<AllWeMediaCatalogBean>() {
            @Override
            public void onSuccess(AllWeMediaCatalogBean data) {
                MediaPagerAdapter adapter = new MediaPagerAdapter();
                int current = 0;
                for (AllWeMediaCatalogBean.ListBean catalog : data.getList()) {
                    if (catalog.getCatalogID() == mCatalogID) {
                        // The index is read before addPage, so getCount is the position the new
                        // page will take. For catalog ids 7, 3, 9 and mCatalogID 3, current
                        // becomes 1. If ids repeat, the last match wins.
                        current = adapter.getCount();
                    }
                    adapter.addPage(new MediaPagerAdapter.Page(AllWeMediaActivity.this, MediaPagerAdapter.CATALOG_MEDIA,
                            catalog.getCatalogID(), mMediaID), catalog.getName());
                }
                binding.viewpager.setAdapter(adapter);
                // The adapter is set first, then the tab layout is linked to the pager, then the
                // tab is selected, because the tab layout works from the pager's pages.
                binding.tablayout.setViewPager(binding.viewpager);
                binding.tablayout.setCurrentTab(current);
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(AllWeMediaActivity.this, errorMsg);
            }
        });
    }
}
