/*
 * Binds each course of the user's course list to a grid card. Name, study progress and cover go
 * into the shared card layout.
 */
package com.torsadex.widgetadapter;

import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.response.MineMyCoursesListResponse;
import com.selrovel.core.common.glide.GlideApp;
import com.torsadex.familyeducation.R;

/**
 * The user's courses as cards: cover, name, progress.
 */
public class CourseGridAdapter extends BaseRecyclerAdapter<MineMyCoursesListResponse.Courses, BaseRecycleViewHolder> {
    public CourseGridAdapter() {
        super(R.layout.familyeduction_item_grid);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineMyCoursesListResponse.Courses item, int position) {
        holder.setText(R.id.tv_name, item.name);
        // Progress is shown as a percentage after a fixed prefix, e.g. 40 shows "已学习 40%".
        holder.setText(R.id.tv_info, "已学习 " + item.progress + "%");
        // The default cover shows while loading and stays if there is no image.
        GlideApp.with(holder.itemView).load(item.cover).placeholder(R.drawable.familyeduction_cover_default).into((ImageView) holder.getView(R.id.iv_cover));
    }
}
