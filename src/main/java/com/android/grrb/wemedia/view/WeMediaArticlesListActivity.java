/*
 * Shows every media catalog as a tab, each with a MediaPagerAdapter page of type CATALOG_TOP. The
 * base toolbar is hidden, and the layout's own back and search buttons are wired in initView.
 * initNet fetches the catalog list and builds one page per catalog. It compares the intent's
 * "intent_media_id" value with the catalog ids to choose the starting tab and passes the same
 * value to every page. On failure it only shows a toast.
 */
package com.android.grrb.wemedia.view;

import android.content.Intent;
import android.view.View;

import com.android.grrb.ActivityUtils;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.ActivityWorkernumlistBinding;
import com.android.grrb.network.HttpService;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.workenum.adapter.MediaPagerAdapter;
import com.android.grrb.workenum.bean.AllWeMediaCatalogBean;

/**
 * 工人号：每个分类一页，列出分类下的工人号和各自最新的稿件，中间一行推荐；打开时停在
 * "intent_media_id"（首页工人号入口的值）对应的分类。
 */
public class WeMediaArticlesListActivity extends BaseActivity {
    private ActivityWorkernumlistBinding binding;
    /**
     * Although read from "intent_media_id", this value is matched against catalog ids; it is 0
     * when absent.
     */
    private int mMediaType;

    @Override
    public View getBindContentView() {
        binding = ActivityWorkernumlistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Intent intent) {
        mMediaType = intent.getIntExtra("intent_media_id", 0);
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initView(android.os.Bundle savedInstanceState) {
        // The toolbar is hidden, so this back button is the in-layout way out.
        binding.back.setOnClickListener(v -> finish());
        binding.imgSearch.setOnClickListener(v -> ActivityUtils.routeSearchActivity(this));
    }

    @Override
    protected void initNet() {
        HttpService.request(HttpService.getInstance().getApi().getAllWeMediaCatalog(), new RequestCallback<AllWeMediaCatalogBean>() {
            @Override
            public void onSuccess(AllWeMediaCatalogBean data) {
                MediaPagerAdapter adapter = new MediaPagerAdapter();
                int current = 0;
                for (AllWeMediaCatalogBean.ListBean catalog : data.getList()) {
                    if (catalog.getCatalogID() == mMediaType) {
                        // The position is read before the page is added: for ids 4, 8 and a value
                        // of 8, current is 1. When nothing matches, the first tab stays selected.
                        current = adapter.getCount();
                    }
                    // Every page receives the same value that chose the tab as its last argument.
                    adapter.addPage(new MediaPagerAdapter.Page(WeMediaArticlesListActivity.this, MediaPagerAdapter.CATALOG_TOP,
                            catalog.getCatalogID(), mMediaType), catalog.getName());
                }
                binding.viewpager.setAdapter(adapter);
                binding.tablayout.setViewPager(binding.viewpager);
                binding.tablayout.setCurrentTab(current);
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(WeMediaArticlesListActivity.this, errorMsg);
            }
        });
    }
}
