package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import com.pribevan.xsb_service.bean.ServiceBean;

/**
 * The row closing the service list: only space.
 */
public class ServiceLastViewHolder extends ServiceViewHolder {
    public ServiceLastViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public void bind(ServiceBean bean, int position) {
    }
}
