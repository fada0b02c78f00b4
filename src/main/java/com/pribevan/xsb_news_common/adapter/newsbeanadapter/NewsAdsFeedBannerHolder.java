package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.ImageView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * An ad in a news list shown as a picture across the row with the ad mark; a tap goes to the
 * listener with the ad item.
 */
public class NewsAdsFeedBannerHolder extends NewsBeanViewHolder {
    private final ImageView adsImage;
    private OnItemClickListener onClickListener;

    NewsAdsFeedBannerHolder(View itemView, int viewType) {
        super(itemView, viewType);
        adsImage = itemView.findViewById(R.id.civ_ads_image);
        itemView.setOnClickListener(v -> {
            if (onClickListener != null && v.getTag() instanceof NewsBean) onClickListener.onItemClick(v, v.getTag(), 0);
        });
    }

    public NewsAdsFeedBannerHolder setItemClickListener(OnItemClickListener listener) {
        onClickListener = listener;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindData(int position, NewsBean bean) {
        if (bean == null) return;
        itemView.setTag(bean);
        displayImg(bean, adsImage, bean.icon_url);
    }
}
