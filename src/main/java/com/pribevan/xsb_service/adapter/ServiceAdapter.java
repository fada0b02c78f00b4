/*
 * Feeds a RecyclerView from a list of ServiceBean, picking a row layout per bean and adding one
 * footer row after the data. Layout resource ids serve as view types: getItemViewType picks one,
 * onCreateViewHolder inflates it and chooses the matching holder, and setViewData binds the bean
 * and attaches clicks for plain service rows. The footer slot is never bound with a bean.
 */
package com.pribevan.xsb_service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.adapter.viewholder.ServiceItemFourViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceItemHistoryViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceItemViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceLastViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceSubTitleViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceTitleViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceViewHolder;
import com.pribevan.xsb_service.bean.ServiceBean;

public class ServiceAdapter extends BaseRecyclerAdapter<ServiceBean, ServiceViewHolder> {
    /**
     * Each layout resource id doubles as a view type, so onCreateViewHolder can inflate the view
     * type directly.
     */
    public static final int titleLayout = R.layout.item_service_title;
    public static final int subTitleLayout = R.layout.item_service_sub_title;
    public static final int itemLayout = R.layout.item_service;
    public static final int fourItemLayout = R.layout.item_service_four;
    public static final int lastItemLayout = R.layout.item_service_last_item;
    public static final int twoItemLayout = R.layout.item_service_two;
    public static final int historyLayout = R.layout.item_service_history;

    // 2 and 3 pick their own item layouts, any other value the four-item one
    public int layoutMode;

    @Override
    public int getItemCount() {
        // We need one extra content
        int count = super.getItemCount();
        // One slot is added for the footer row only when there is data: 5 beans give 6 rows, and
        // an empty list gives 0 rows and no footer.
        return count != 0 ? count + 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The extra slot sits right after the last bean, e.g. position 5 of 5 beans, and has no
        // bean to read.
        if (position == getData().size()) {
            return lastItemLayout;
        }
        ServiceBean item = getData().get(position);
        // Checks run in order, so a header that is also flagged as sub-title or has history still
        // shows as a title row.
        if (item.isHeader) {
            return titleLayout;
        } else if (item.isSubTitle) {
            return subTitleLayout;
        } else if (item.useHistory != null && item.useHistory.size() > 0) {
            return historyLayout;
        } else {
            return layoutMode == 2 ? twoItemLayout : layoutMode == 3 ? itemLayout : fourItemLayout;
        }
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        // The footer slot has no bean, so only positions inside the data reach the base binding.
        if (position < getData().size())
            super.onBindViewHolder(holder, position);
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == lastItemLayout) {
            return new ServiceLastViewHolder(view, viewType);
        } else if (viewType == titleLayout) {
            return new ServiceTitleViewHolder(view, viewType);
        } else if (viewType == subTitleLayout) {
            return new ServiceSubTitleViewHolder(view, viewType);
        } else if (viewType == itemLayout) {
            return new ServiceItemViewHolder(view, viewType);
        } else if (viewType == historyLayout) {
            return new ServiceItemHistoryViewHolder(view, viewType,onItemClickListener);
        } else {
            // Reached by both the four-item and the two-item view types; the holder also gets
            // layoutMode.
            return new ServiceItemFourViewHolder(view, viewType, layoutMode);
        }
    }


    @Override
    protected void setViewData(ServiceViewHolder holder, ServiceBean bean, int position) {
        holder.itemView.setTag(R.id.item_data, bean);
        holder.bind(bean, position);
        // Only plain service rows get a click handler here; title, sub-title and history rows get
        // none.
        if (getItemViewType(position) == itemLayout || getItemViewType(position) == fourItemLayout || getItemViewType(position) == twoItemLayout) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The bean comes from the view tag set above, so it matches the latest
                        // bind, while position is the one captured when this listener was made.
                        onItemClickListener.onItemClick(holder.itemView, (ServiceBean) holder.itemView.getTag(R.id.item_data), position);
                    }
                }
            });
        }
    }

    public void setCurrentBean(@Nullable ServiceBean currentBean) {
    }
}
