/*
 * Shows service results inside news search results. The first row uses a title layout and the rest
 * a plain layout, both bound from the same fields. Tapping a row with a service_url marks an
 * app-wide tag as a search jump, copies the item into a ServiceBean for user history, then opens
 * the URL. The level icon appears only when the item has a level image and the stored
 * forum_subjectLevel setting equals 1. setData replaces the list and refreshes all rows.
 */
package com.pribevan.xsb_news.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.presenter.ServicePresenter;

import java.util.List;

/**
 * description:新闻搜索嵌入我的服务
 */
public class NewsSearchResultServiceAdapter extends RecyclerView.Adapter<NewsSearchResultServiceAdapter.ServiceViewHolder> {

    /**
     * Null until setData; getItemCount reads it through Utils.size, which tolerates null.
     */
    List<NewsSearchServiceItemBean> items;

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        TextView titleView;
        /**
         * May be null when the inflated layout lacks this view; binding checks before use.
         */
        ImageView levelIconView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.civ_img);
            titleView = itemView.findViewById(R.id.tv_title);
            levelIconView = itemView.findViewById(R.id.imgLevelIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION occurs while the row is being removed or before layout;
                    // returning avoids a bad index.
                    int p = getAdapterPosition();
                    if (p == RecyclerView.NO_POSITION) return;
                    // Reads the list at click time, so a click after setData uses the new item at
                    // that index.
                    NewsSearchServiceItemBean item = items.get(p);
                    // Rows without a service_url ignore clicks entirely.
                    if (!TextUtils.isEmpty(item.service_url)) {
                        XSBCoreApplication.getInstance().setTag(R.id.item_data_search_use, true);//标记本次跳转来自搜索
                        // Six fields are copied so the history entry matches a normal service
                        // record.
                        ServiceBean bean = new ServiceBean();
                        bean.id = item.id;
                        bean.pic_url = item.pic_url;
                        bean.name = item.name;
                        bean.service_url = item.service_url;
                        bean.sort_number = item.sort_number;
                        bean.created_at = item.created_at;
                        ServicePresenter.putUserHistory(bean);//添加到历史记录
                        JumpUtils.activityJump(view.getContext(), item.service_url);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        NewsSearchServiceItemBean item = items.get(position);
        // highlight_name is parsed as HTML so its markup renders styled; otherwise the plain name
        // is shown.
        if (!TextUtils.isEmpty(item.highlight_name))
            holder.titleView.setText(Html.fromHtml(item.highlight_name));
        else
            holder.titleView.setText(item.name);
        GlideAppUtils.disPlay(holder.titleView.getContext(), item.pic_url, holder.picView);

        // Read on every bind, so a changed setting shows on the next rebind. The default 0 hides
        // all level icons.
        int subjectLevelStyle = SPUtil_MMKV.get().getInt("forum_subjectLevel", 0);
        if (holder.levelIconView != null) {
            if (!TextUtils.isEmpty(item.level) && subjectLevelStyle == 1) {
                Utils.setVisibility(holder.levelIconView, View.VISIBLE);
                GlideAppUtils.disPlay(holder.levelIconView.getContext(),item.level,holder.levelIconView);
            }else{
                Utils.setVisibility(holder.levelIconView, View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return Utils.size(items);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource itself, which onCreateViewHolder inflates directly.
        if (position == 0)
            return R.layout.news_item_search_result_service_title;
        else
            return R.layout.news_item_search_result_service;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    public void setData(List<NewsSearchServiceItemBean> list) {
        items = list;
        // Rebinds every row, including the title row at position 0.
        notifyDataSetChanged();
    }
}
