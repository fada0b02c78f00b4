package com.pribevan.xsb_news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailActivity;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * The pictures set above, inside or below an article (illustrations and ads): a tap on an ad goes
 * to the ads listener, on a picture with a link to that link. Each row carries its bean as tag.
 */
public class NewsDetailIllustrationAdapter extends BaseRecyclerAdapter<NewsDetailBean.IllustrationBean, BaseRecycleViewHolder> {
    /**
     * Told the id of an ad that was tapped.
     */
    public interface AdsClickListener {
        void onAdsClick(String adsId);
    }

    private final AdsClickListener adsClickListener;

    public NewsDetailIllustrationAdapter(int layoutId, AdsClickListener adsClickListener) {
        super(layoutId);
        this.adsClickListener = adsClickListener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsDetailBean.IllustrationBean item, int position) {
        holder.itemView.setTag(item);
        ImageView image = holder.getView(R.id.civ_extra);
        if (image != null) {
            GlideAppUtils.disPlay(image.getContext(), item.image_url, image, R.color.color_img_bg_line);
            image.setTag(R.id.tag_item_position, item);
        }
        holder.setText(R.id.rtv_adsTag, item.type == NewsDetailActivity.ILL_ADS_TYPE ? "广告" : "");
        View tag = holder.getView(R.id.rtv_adsTag);
        if (tag != null) tag.setVisibility(item.type == NewsDetailActivity.ILL_ADS_TYPE ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (item.type == NewsDetailActivity.ILL_ADS_TYPE) {
                if (adsClickListener != null) adsClickListener.onAdsClick(item.adsId);
            } else if (!TextUtils.isEmpty(item.relation_data)) {
                JumpUtils.activityJump(v.getContext(), item.relation_data);
            }
        });
    }
}
