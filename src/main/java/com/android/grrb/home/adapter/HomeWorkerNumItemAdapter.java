/*
 * Each cell shows only the entry's value, turned into text with String.valueOf, in media_name. The
 * caller supplies the cell layout, which must contain that id.
 */
package com.android.grrb.home.adapter;

import androidx.annotation.NonNull;

import com.android.grrb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import vellavio.android.com.depends.bean.AppConfig;

/**
 * 首页的工人号格子：配置里的工人号
 */
public class HomeWorkerNumItemAdapter extends BaseQuickAdapter<AppConfig.ConfigBean.WemediaBean, BaseViewHolder> {

    public HomeWorkerNumItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AppConfig.ConfigBean.WemediaBean item) {
        holder.setText(R.id.media_name, String.valueOf(item.getValue()));
    }
}
