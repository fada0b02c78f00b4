/*
 * Binds each class of the user's class list to a grid card. Name, course count and cover go into
 * the shared card layout.
 */
package com.torsadex.widgetadapter;

import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.response.MineMyClassesListResponse;
import com.selrovel.core.common.glide.GlideApp;
import com.torsadex.familyeducation.R;

/**
 * The user's classes as cards: cover, name, number of courses.
 */
public class ClassGridAdapter extends BaseRecyclerAdapter<MineMyClassesListResponse.Classes, BaseRecycleViewHolder> {
    public ClassGridAdapter() {
        // Uses the same card layout as CourseGridAdapter.
        super(R.layout.familyeduction_item_grid);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineMyClassesListResponse.Classes item, int position) {
        holder.setText(R.id.tv_name, item.name);
        // The count is followed by a fixed suffix, e.g. course_count 3 shows "3门课程".
        holder.setText(R.id.tv_info, item.course_count + "门课程");
        // The default cover shows while loading and stays if there is no image.
        GlideApp.with(holder.itemView).load(item.cover).placeholder(R.drawable.familyeduction_cover_default).into((ImageView) holder.getView(R.id.iv_cover));
    }
}
