/*
 * Binds a sub-category title row. The layout binding is looked up once in the constructor and
 * kept, so bind only has to put the bean's name into the title text view.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.databinding.ItemServiceSubTitleBinding;

/**
 * A sub-category title of the service list.
 */
public class ServiceSubTitleViewHolder extends ServiceViewHolder {
    private final ItemServiceSubTitleBinding binding;

    public ServiceSubTitleViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        binding = ItemServiceSubTitleBinding.bind(itemView);
    }

    @Override
    public void bind(ServiceBean bean, int position) {
        binding.rtvServiceSubTitle.setText(bean.name);
    }
}
