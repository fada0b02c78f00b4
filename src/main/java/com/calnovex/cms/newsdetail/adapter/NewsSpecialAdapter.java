/*
 * Shows one row per special-topic sub-column: the column name, a nested list of its articles and a
 * "more" link. For each row, getView serializes the column's ListEntity list with GsonUtils.
 * getSubColumnData parses that JSON back into one string map per article, and a new NewsAdapter
 * over those maps is set on the nested MyListView. The "more" link opens
 * HomeServiceNewsListActivity when the column has articles and shows a toast otherwise.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.home.ui.service.HomeServiceNewsListActivity;
import com.calnovex.cms.newsdetail.bean.NewsSpecialDataResponse;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSpecialAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount, getItem and getView. setData only swaps the reference and
     * does not call notifyDataSetChanged, so the caller must refresh the list.
     */
    private ArrayList<NewsSpecialDataResponse> subColumnData;
    private Context context;
    private Activity activity;

    /**
     * activity starts activities and builds the nested NewsAdapters; context inflates rows and
     * shows toasts.
     */
    public NewsSpecialAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.activity = activity;
        this.context = context;
        this.subColumnData = subColumnData;

    }

    public void setData(ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.subColumnData = subColumnData;
    }

    @Override
    public int getCount() {
        return subColumnData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when the list offers no recycled row. The holder stored as the tag lets a
        // reused row skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_special_item, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsSpecialDataResponse.ColumnEntity subColumn = subColumnData.get(position).getColumn();
        String subColumnName = subColumn.getColumnName();
        viewHolder.tvSpecialSubColumnName.setText(subColumnName);

        final List<NewsSpecialDataResponse.ListEntity> subListData = subColumnData.get(position).getList();
        String subData = GsonUtils.SpecialColumnlist2String(subListData);
        // This local list shadows the field: it holds only this row's article maps, not the
        // sub-columns.
        ArrayList<HashMap<String, String>> subColumnData = getSubColumnData(subData);

        // 如果子栏目有文章数据，添加数据操作
        if (subListData.size() > 0) {
            NewsAdapter subAdapter = new NewsAdapter(activity, subColumnData, 0, subColumnName);
            viewHolder.mlvSubColumnList.setAdapter(subAdapter);
        } else {
            viewHolder.mlvSubColumnList.setAdapter(null);
        }
        // A new listener is set on each bind. It captures this row's column and article list and
        // replaces the one a recycled row held.
        viewHolder.tvSpecialSubMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (subListData.size() > 0) {
                    Intent it = new Intent();
                    Bundle bdl = new Bundle();
                    // Both extras are sent as strings. The "" + prefix turns the column id into
                    // text, and a null name into "null".
                    bdl.putString("thisAttID", "" + subColumn.getColumnID());
                    bdl.putString("columnName", "" + subColumn.getColumnName());
                    it.putExtras(bdl);
                    it.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                    activity.startActivity(it);
                } else {
                    ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.detail_column_no_data));
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_special_sub_column_name)
        TextView tvSpecialSubColumnName;
        @Bind(R.id.tv_special_sub_more)
        TextView tvSpecialSubMore;
        @Bind(R.id.mlv_sub_column_list)
        MyListView mlvSubColumnList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return subColumnData.get(position);
    }

    /**
     * 从传入的子栏目数据中获取JSONArray而后转换为子栏目包含的文章最终数据
     *
     * @param columnDataList 传入的子栏目数据
     * @return 子栏目包含的文章数据
     */
    private ArrayList<HashMap<String, String>> getSubColumnData(String columnDataList) {
        ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray docsList = new JSONArray(columnDataList);
            if (docsList.length() > 0) {
                int listSize = docsList.length();
                for (int i = 0; i < listSize; i++) {
                    JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
                    HashMap<String, String> columnsMap = new HashMap<String, String>();
                    Iterator iter = jsonObj.keys();
                    while (iter.hasNext()) {
                        String key = iter.next().toString();
                        // Every value is flattened with toString, so {"id":5,"tags":["a"]} gives
                        // id → "5" and tags → "[\"a\"]". Any parse exception stops the loop and
                        // returns the maps gathered so far.
                        String value = jsonObj.get(key).toString();
                        columnsMap.put(key, value);
                    }
                    if (columnsMap.size() > 0) {
                        columnList.add(columnsMap);
                    }
                }
            }
        } catch (Exception e) {

        }
        return columnList;
    }

}
