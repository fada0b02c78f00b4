/*
 * Shows ServiceBean rows as selectable sub-titles. Selecting a row, by tap or by setSelectedItem,
 * sets selected on the matching bean, clears it on the rest, redraws the list and reports the bean
 * through onSyncSelectedState. A tap then also reports it through onClick.
 */
package com.pribevan.xsb_service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.adapter.viewholder.SubTitleHolder;
import com.pribevan.xsb_service.bean.ServiceBean;

import java.util.List;

public class SubTitleAdapter extends BaseRecyclerAdapter<ServiceBean, SubTitleHolder> {
    private ClickListener clickListener;

    public SubTitleAdapter(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onClick fires only for taps; onSyncSelectedState fires for every selection, including ones
     * made through setSelectedItem.
     */
    public interface ClickListener {
        void onClick(ServiceBean bean);

        void onSyncSelectedState(ServiceBean bean);
    }

    @Override
    public SubTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_title, parent, false);
        SubTitleHolder holder = new SubTitleHolder(view, viewType);
        holder.itemView.setOnClickListener(v -> {
            Object tag = v.getTag();
            // Taps on a row whose tag is not a ServiceBean are ignored.
            if (tag != null && tag instanceof ServiceBean) {
                ServiceBean bean = (ServiceBean) tag;
                selectItem(bean);
                if (clickListener != null) {
                    clickListener.onClick(bean);
                }
            }
        });
        return holder;
    }

    @Override
    protected void setViewData(SubTitleHolder holder, ServiceBean bean, int position) {
        holder.bind(bean, position);
    }

    /**
     * Returns the index of the first selected bean, or -1 when the list is null, empty or has none
     * selected.
     */
    public int getSelectedPosition() {
        List<ServiceBean> list = getData();
        if (list == null || list.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            ServiceBean serviceBean = list.get(i);
            if (serviceBean.selected) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedItem(int selectedPosition) {
        int size = getData().size();
        // Out-of-range positions, such as the -1 from getSelectedPosition, change nothing.
        if (selectedPosition >= 0 && selectedPosition < size) {
            selectItem(getData().get(selectedPosition));
        }
    }

    private void selectItem(ServiceBean bean) {
        for (ServiceBean data : getData()) {
            // Matching uses equals, so every bean equal to the chosen one ends up selected.
            if (data.equals(bean)) {
                data.selected = true;
            } else {
                data.selected = false;
            }
        }
        // The whole list is redrawn, since any row may have lost its selected flag.
        notifyDataSetChanged();
        if (clickListener != null) {
            clickListener.onSyncSelectedState(bean);
        }
    }
}
