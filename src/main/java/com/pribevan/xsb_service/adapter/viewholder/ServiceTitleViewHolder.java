/*
 * Binds a category header row from a layout binding kept since construction, setting the header's
 * name and hiding the divider above it at adapter position 0.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.databinding.ItemServiceTitleBinding;

/**
 * A category header of the service list; the first has no top line.
 */
public class ServiceTitleViewHolder extends ServiceViewHolder {
    private final ItemServiceTitleBinding binding;

    public ServiceTitleViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        binding = ItemServiceTitleBinding.bind(itemView);
    }

    @Override
    public void bind(ServiceBean bean, int position) {
        binding.rtvServiceTitle.setText(bean.name);
        // Position 0 is the first row of the list, so no line is drawn above it; a header at
        // position 9, for example, shows the line.
        binding.viewLineTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
