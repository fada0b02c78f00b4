/*
 * Shows media catalogs as a left-hand menu with one MediaPagerAdapter.Page on the right listing
 * the selected catalog's media. The catalog list is fetched once and each catalog gets a menu row.
 * The requested catalog, or the first, is chosen and a CATALOG_MEDIA page is built for it.
 * select() then colours the menu. Later taps call select(), which repoints the page only when the
 * catalog changes.
 */
package com.android.grrb.workenum.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.FragmentCategoryBinding;
import com.android.grrb.databinding.ItemWorkernumFirstlevelMenuBinding;
import com.android.grrb.network.HttpService;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.workenum.adapter.MediaPagerAdapter;
import com.android.grrb.workenum.bean.AllWeMediaCatalogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工人号分类：左侧分类，右侧所选分类下的工人号（可关注）；打开时选中 "intent_media_id" 的分类（没有时为第一个）。
 */
public class CategoryActivity extends BaseActivity {
    private FragmentCategoryBinding binding;
    /**
     * Holds the requested catalog until the list arrives, then the catalog the page shows.
     * select() compares against it to avoid reloading the same catalog.
     */
    private int mCatalogID;
    private MediaPagerAdapter.Page mPage;
    /**
     * Menu rows in catalog order, so index i here is catalog i.
     */
    private final List<ItemWorkernumFirstlevelMenuBinding> mMenus = new ArrayList<>();

    @Override
    public View getBindContentView() {
        binding = FragmentCategoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Intent intent) {
        // Is 0 when the extra is missing; unless a catalog has ID 0, nothing matches and the first
        // catalog is chosen.
        mCatalogID = intent.getIntExtra("intent_media_id", 0);
    }

    @Override
    protected String initTitle() {
        return "工人号分类";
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
                List<AllWeMediaCatalogBean.ListBean> catalogs = data.getList();
                // With no catalogs, no menu is built and mPage stays null.
                if (catalogs == null || catalogs.isEmpty()) {
                    return;
                }
                int selected = 0;
                for (int i = 0; i < catalogs.size(); i++) {
                    AllWeMediaCatalogBean.ListBean catalog = catalogs.get(i);
                    // If several catalogs share the ID, the last one wins; with no match, selected
                    // stays 0, the first.
                    if (catalog.getCatalogID() == mCatalogID) {
                        selected = i;
                    }
                    ItemWorkernumFirstlevelMenuBinding menu = ItemWorkernumFirstlevelMenuBinding.inflate(getLayoutInflater(), binding.linear, true);
                    menu.contentText.setText(catalog.getName());
                    int index = i;
                    // index is copied to a local so the lambda can capture the loop position.
                    menu.getRoot().setOnClickListener(v -> select(index, catalog.getCatalogID()));
                    mMenus.add(menu);
                }
                // Set before select() so that its equality check sees no change; the Page
                // constructor already loads this catalog, so it is not loaded twice.
                mCatalogID = catalogs.get(selected).getCatalogID();
                // The RecyclerView serves as both the page view and the list. With no refresh
                // layout, the list cannot be pulled to refresh.
                mPage = new MediaPagerAdapter.Page(CategoryActivity.this, MediaPagerAdapter.CATALOG_MEDIA,
                        catalogs.get(selected).getCatalogID(), 0, binding.recycler, binding.recycler, null);
                select(selected, catalogs.get(selected).getCatalogID());
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(CategoryActivity.this, errorMsg);
            }
        });
    }

    /**
     * 选中的分类标红并显示竖条，右侧换成该分类的工人号
     */
    private void select(int index, int catalogID) {
        for (int i = 0; i < mMenus.size(); i++) {
            ItemWorkernumFirstlevelMenuBinding menu = mMenus.get(i);
            menu.contentText.setTextColor(i == index ? Color.parseColor("#D7000F") : Color.parseColor("#222222"));
            menu.view.setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
        // Tapping the catalog already shown only recolours the menu.
        if (catalogID != mCatalogID) {
            mCatalogID = catalogID;
            mPage.setCatalogID(catalogID);
        }
    }
}
