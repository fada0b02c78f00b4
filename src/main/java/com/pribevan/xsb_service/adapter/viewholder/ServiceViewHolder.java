/*
 * Base of every service-list row holder: each subclass fills its views from one ServiceBean in
 * bind, which also receives the adapter position for position-dependent styling.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_service.bean.ServiceBean;

/**
 * A row of the service list, showing one ServiceBean.
 */
public abstract class ServiceViewHolder extends BaseRecycleViewHolder {
    public ServiceViewHolder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);
    }

    public abstract void bind(ServiceBean bean, int position);
}
