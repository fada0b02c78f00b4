/*
 * The base adapter calls setViewData as it binds each row. setCurrentChoose stores the chosen tab
 * and redraws every row, so the theme colour moves from the old choice to the new one.
 */
package com.pribevan.subordinate.adapter;

import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.bean.NewsTab;

/**
 * The areas SubordinateChangeActivity offers: one row a name, the current choice in the theme colour.
 */
public class SubordinateChangeAdapter extends BaseRecyclerAdapter<NewsTab, BaseRecycleViewHolder> {
    NewsTab currentChoose;

    public SubordinateChangeAdapter(int layoutId) {
        super(layoutId);
    }

    public void setCurrentChoose(NewsTab currentChoose) {
        this.currentChoose = currentChoose;
        notifyDataSetChanged();
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsTab bean, int position) {
        TextView name = (TextView) holder.getView(R.id.tv_name);
        name.setText(bean.name);
        // The match uses NewsTab.equals. When currentChoose is null, no row matches and every row
        // gets the plain colour.
        name.setTextColor(name.getResources().getColor(bean.equals(currentChoose) ? R.color.color_normal_theme : R.color._222222));
    }
}
