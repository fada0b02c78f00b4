package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.selrovel.core.common.glide.GlideApp;

/**
 * A service: its icon and name (the item, two- and four-column layouts share the ids).
 */
public class ServiceItemViewHolder extends ServiceViewHolder {
    public ServiceItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public void bind(ServiceBean bean, int position) {
        setText(R.id.rtv_service_name, bean.name);
        GlideApp.with(itemView).load(bean.pic_url).placeholder(R.drawable.service_icon_default)
                .error(R.drawable.service_icon_default).into((android.widget.ImageView) getView(R.id.civ_service_icon));
    }
}
