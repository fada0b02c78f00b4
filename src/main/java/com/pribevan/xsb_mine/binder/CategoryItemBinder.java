/*
 * Item binder for a multitype list that shows one child tag per row. createItemView inflates the
 * row layout, and bindItem writes the child's tagName into the view with id text.
 */
package com.pribevan.xsb_mine.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pribevan.multitype.BaseViewHolder;
import com.pribevan.multitype.ItemBinder;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.response.TagsAndChannelsResponse;

public class CategoryItemBinder extends ItemBinder<TagsAndChannelsResponse.TagsBean.ChildrenBean> {
    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent) {
        // Passing false means the inflater does not attach the row itself; parent only supplies
        // the layout params.
        return inflater.inflate(R.layout.xsb_mine_item_category, parent, false);
    }

    @Override
    public void bindItem(
            @NonNull
                    BaseViewHolder holder, @NonNull TagsAndChannelsResponse.TagsBean.ChildrenBean item) {
        holder.setText(R.id.text, item.tagName);
    }
}
