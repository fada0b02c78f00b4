/*
 * Binds each NewsUnderFloorRecommend to one row of the given layout. Its name goes into tv_name,
 * and its icon is loaded by Glide into img_icon, with a placeholder colour shown until the image
 * arrives.
 */
package com.pribevan.widget.underFloor;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;

import java.util.List;

/**
 * The under-floor's top row of entrances: each its icon over its name.
 */
public class UnderFloorRecommendAdapter extends BaseRecyclerAdapter<NewsUnderFloorRecommend, BaseRecycleViewHolder> {

    public UnderFloorRecommendAdapter(List<NewsUnderFloorRecommend> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsUnderFloorRecommend bean, int position) {
        ImageView icon = holder.getView(R.id.img_icon);
        TextView name = holder.getView(R.id.tv_name);
        name.setText(bean.getName());
        // Loading into the view replaces any earlier request for it, so a recycled row doesn't end
        // up with the previous entrance's icon.
        Glide.with(icon).load(bean.getIcon()).placeholder(R.color.color_img_bg_line).into(icon);
    }
}
