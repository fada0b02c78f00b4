/*
 * Screen that fetches a column with its sub-columns, then builds a ViewPager with one
 * ArticleListFragment per sub-column and links it to a SlidingTabLayout. The tabs are built only
 * in onSuccess, so the pager stays empty until the response arrives, or for good after a failure,
 * which only shows a toast.
 */
package com.android.grrb.home.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.home.adapter.HomeViewPagerAdapter;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.home.bean.FirstLevelColumn;
import com.android.grrb.home.present.GetColumnsPresentImp;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * 栏目页（"intent_src_column_id"）：每个子栏目一个稿件列表标签；没有子栏目时显示该栏目本身
 */
public class ColumnsActivity extends BaseActivity implements RequestCallback<FirstLevelColumn> {
    /**
     * Set to 0 if the extra is missing.
     */
    private int mColumnId;

    @Override
    protected int getLayout() {
        return R.layout.activity_columns;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initData(Intent intent) {
        mColumnId = intent.getIntExtra("intent_src_column_id", 0);
    }

    @Override
    protected void initNet() {
        new GetColumnsPresentImp().getColumns(mColumnId, this);
    }

    @Override
    public void onSuccess(FirstLevelColumn data) {
        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        List<ColumnsBean> columns = data.getColumns();
        // Null or empty sub-columns give one tab for the requested column itself, titled with its
        // name, or "" if the response has no column.
        if (columns == null || columns.isEmpty()) {
            adapter.addFragment(ArticleListFragment.newInstance(bundle(mColumnId)), data.getColumn() == null ? "" : data.getColumn().getColumnName());
        } else {
            // Tabs keep the response order; e.g. sub-columns 5 "A" and 7 "B" give tab A with cid 5
            // and tab B with cid 7.
            for (ColumnsBean column : columns) {
                adapter.addFragment(ArticleListFragment.newInstance(bundle(column.getColumnID())), column.getColumnName());
            }
        }
        // mTitleText comes from BaseActivity and is checked because it may be null.
        if (data.getColumn() != null && mTitleText != null) {
            mTitleText.setText(data.getColumn().getColumnName());
        }
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The adapter is set before setViewPager, since the tab layout builds its tabs from the
        // pager's adapter.
        viewPager.setAdapter(adapter);
        ((SlidingTabLayout) findViewById(R.id.tablayout)).setViewPager(viewPager);
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(this, errorMsg);
    }

    /**
     * Each fragment gets its column id under the key "intent_cid".
     */
    private static Bundle bundle(int cid) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_cid", cid);
        return bundle;
    }
}
