/*
 * Shows a list of HomeLeftBean entries as rows, each with an icon and a name, and recycles row
 * views through a ViewHolder kept in the view's tag. getView inflates user_center_item only when
 * it gets no reusable view carrying a tag. The holder's constructor fills its fields through
 * ButterKnife, and later calls reuse those fields to set the icon and text for the requested
 * position.
 */
package com.calnovex.cms.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.home.ui.HomeLeftBean;

import java.util.ArrayList;

public class UserCenterAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list by reference, which may be
     * null.
     */
    private ArrayList<HomeLeftBean> homeTabBeanArrayList = new ArrayList<>();
    private Context context;

    public UserCenterAdapter(Activity activity, Context context, ArrayList<HomeLeftBean> homeTabBeanArrayList) {
        this.activity = activity;
        this.context = context;
        this.homeTabBeanArrayList = homeTabBeanArrayList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception.
        return homeTabBeanArrayList == null ? 0 : homeTabBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeTabBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id, so an id follows the position, not the entry,
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled view without a tag is inflated anew, since there is no holder to read from
        // it. Passing the parent with false gives the row the parent's layout params without
        // attaching it.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.user_center_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // getLeftIcon is used as a drawable resource id, resolved through the row view's
        // resources.
        viewHolder.userCenterLeftIv.setImageDrawable(view.getResources().getDrawable(homeTabBeanArrayList.get(position).getLeftIcon()));
        viewHolder.userCenterMiddleTv.setText(homeTabBeanArrayList.get(position).getLeftName());
        return view;
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are package-private so the
     * generated binder in this package can assign them.
     */
    static
    class ViewHolder {
        @Bind(R.id.user_center_item_left_iv)
        ImageView userCenterLeftIv;
        @Bind(R.id.user_center_item_middle_tv)
        TextView userCenterMiddleTv;
        @Bind(R.id.user_center_item_right_iv)
        ImageView userCenterRightIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
