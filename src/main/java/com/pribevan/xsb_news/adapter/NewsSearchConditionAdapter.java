/*
 * Lists search filter conditions and marks the one whose current description equals searchText
 * with the theme color and a check icon.
 */
package com.pribevan.xsb_news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.SearchConditionBean;

import java.util.List;

public class NewsSearchConditionAdapter extends BaseRecyclerAdapter<SearchConditionBean, BaseRecycleViewHolder> {
    public NewsSearchConditionAdapter(List<SearchConditionBean> data, int layout_id) {
        super(data, layout_id);
    }

    /**
     * setSearchText does not notify, so the caller must refresh the list for the marker to move.
     */
    public String searchText;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, final SearchConditionBean item, final int position) {
        // The divider is hidden only above the first row.
        Utils.setVisibility(holder.getView(R.id.line),position == 0?View.GONE:View.VISIBLE);
        TextView rtv_content = (TextView) holder.getView(R.id.rtv_content);
        ImageView img_ic_search_select_icon = (ImageView) holder.getView(R.id.img_ic_search_select_icon);
        // TextUtils.equals treats two nulls as equal, so a null description matches an unset
        // searchText.
        boolean selected = TextUtils.equals(item.getNowDesc(),searchText);
        rtv_content.setTextColor(rtv_content.getResources().getColor(selected?R.color.color_normal_theme :R.color.news_item_news_search_condition));
        Utils.setVisibility(img_ic_search_select_icon,selected?View.VISIBLE :View.GONE);
        holder.setText(R.id.rtv_content, item.getNowDesc());
    }
}
