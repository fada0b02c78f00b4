/*
 * Screen that fetches a column with its sub-columns and lists the sub-columns by name. The id from
 * the intent is kept in mColumnId, initNet sends it to GetColumnsPresentImp with the activity
 * itself as the callback, and onSuccess fills the adapter. A tap opens the tapped sub-column
 * through ActivityUtils.routeColumnsActivity, and a failure only shows a toast.
 */
package com.android.grrb.home.view;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.home.bean.FirstLevelColumn;
import com.android.grrb.home.present.GetColumnsPresentImp;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 全部栏目（"intent_columns_id"）：列出子栏目，点击打开该栏目
 */
public class AllColumnsActivity extends BaseActivity implements RequestCallback<FirstLevelColumn> {
    /**
     * Set to 0 when the extra is missing, and that 0 is sent in the request as is.
     */
    private int mColumnId;
    private BaseQuickAdapter<ColumnsBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_all_column;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initData(Intent intent) {
        mColumnId = intent.getIntExtra("intent_columns_id", 0);
    }

    @Override
    protected void initView(android.os.Bundle savedInstanceState) {
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds only the sub-column name into text_columnname.
        mAdapter = new BaseQuickAdapter<ColumnsBean, BaseViewHolder>(R.layout.item_children_column) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ColumnsBean item) {
                holder.setText(R.id.text_columnname, item.getColumnName());
            }
        };
        // The id is read from the adapter's current data at the tapped position, so it follows
        // whatever list onSuccess last set.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ActivityUtils.routeColumnsActivity(this, false, mAdapter.getData().get(position).getColumnID()));
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected void initNet() {
        new GetColumnsPresentImp().getColumns(mColumnId, this);
    }

    @Override
    public void onSuccess(FirstLevelColumn data) {
        // Replaces the whole list on each response.
        mAdapter.setList(data.getColumns());
    }

    @Override
    public void onFail(String errorMsg) {
        // The server's message is shown as is, and the list keeps its earlier content.
        ToastUtils.showShort(this, errorMsg);
    }
}
