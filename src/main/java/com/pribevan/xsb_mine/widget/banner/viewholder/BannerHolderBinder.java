/*
 * Declares the two hooks BannerAdapter calls: one builds a holder, the other binds one item to it.
 */
package com.pribevan.xsb_mine.widget.banner.viewholder;

import android.view.ViewGroup;

/**
 * Desc 通过ViewHolder自定义viewHolder view的实现
 */
public interface BannerHolderBinder<T, VH> {

    VH createHolder(ViewGroup parent, int viewType);

    void bindHolder(VH holder, T data, int position, int size);
}
