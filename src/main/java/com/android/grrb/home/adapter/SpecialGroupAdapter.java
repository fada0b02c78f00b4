/*
 * Binds each sub-column's name into text_columnname. The layout resource passed to the constructor
 * must contain that id.
 */
package com.android.grrb.home.adapter;

import androidx.annotation.NonNull;

import com.android.grrb.R;
import com.android.grrb.home.bean.ColumnBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 专题页顶部的子栏目格子
 */
public class SpecialGroupAdapter extends BaseQuickAdapter<ColumnBean, BaseViewHolder> {

    public SpecialGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ColumnBean item) {
        holder.setText(R.id.text_columnname, item.getColumnName());
    }
}
