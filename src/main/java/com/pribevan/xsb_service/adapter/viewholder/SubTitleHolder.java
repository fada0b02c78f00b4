package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.databinding.ItemSubTitleBinding;

/**
 * A sub-category tab; the chosen one is marked. The bean rides on the row as its tag.
 */
public class SubTitleHolder extends ServiceViewHolder {
    private final ItemSubTitleBinding binding;

    public SubTitleHolder(View itemView, int viewType) {
        super(itemView, viewType);
        binding = ItemSubTitleBinding.bind(itemView);
    }

    @Override
    public void bind(ServiceBean bean, int position) {
        itemView.setTag(bean);
        binding.rtvSubTitle.setText(bean.name);
        binding.rtvSubTitle.setSelected(bean.selected);
        binding.rtvSubTitle.setTextColor(bean.selected ? 0xFFD7000F : 0xFF666666);
    }
}
