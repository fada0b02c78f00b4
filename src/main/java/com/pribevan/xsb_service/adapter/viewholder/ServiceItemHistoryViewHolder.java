/*
 * Shows the recently used services as one horizontal, scrolling list inside a single row of the
 * service list. The constructor builds a nested adapter once per holder, reusing the four-column
 * item layout so each entry looks like a grid cell. bind then only swaps that adapter's data for
 * the row bean's useHistory list, so recycling the row never rebuilds the inner list.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.databinding.ItemServiceHistoryBinding;
import com.selrovel.core.common.glide.GlideApp;

/**
 * The row of recently used services, side by side; a tap opens one as a tap in the list would.
 */
public class ServiceItemHistoryViewHolder extends ServiceViewHolder {
    private final BaseRecyclerAdapter<ServiceBean, BaseRecycleViewHolder> adapter;

    public ServiceItemHistoryViewHolder(View itemView, int viewType, OnItemClickListener listener) {
        super(itemView, viewType);
        // The inner list comes from the generated binding of the row's layout; horizontal,
        // non-reversed orientation puts the first entry of useHistory at the left.
        RecyclerView rv = ItemServiceHistoryBinding.bind(itemView).rcvHistory;
        rv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new BaseRecyclerAdapter<ServiceBean, BaseRecycleViewHolder>(R.layout.item_service_four) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, ServiceBean bean, int position) {
                holder.setText(R.id.rtv_service_name, bean.name);
                GlideApp.with(holder.itemView).load(bean.pic_url).placeholder(R.drawable.service_icon_default)
                        .error(R.drawable.service_icon_default).into((android.widget.ImageView) holder.getView(R.id.civ_service_icon));
            }
        };
        // With a null listener, taps on entries do nothing; otherwise each item click is forwarded
        // unchanged to the given listener.
        if (listener != null) adapter.setOnItemClickListener(listener::onItemClick);
        rv.setAdapter(adapter);
    }

    @Override
    public void bind(ServiceBean bean, int position) {
        adapter.setData(bean.useHistory);
    }
}
