/*
 * Fills a list with one reusable SpecialItemView per special-topic sub-column, passing each row
 * its data and a hide-read-count flag. getView creates an item view only when no recycled row is
 * given and keeps it in a ViewHolder tag. On every call it hands that view the
 * NewsSpecialDataResponse at the position together with the current flag. setData and
 * setHideReadCountFromServer only replace fields, so rows already on screen change only when
 * getView runs for them again.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnovex.cms.newsdetail.bean.NewsSpecialDataResponse;
import com.calnovex.cms.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSpecialAdapter2 extends BaseAdapter {
    /**
     * Backing list indexed by getCount, getItem and getView; it is also passed to each new
     * SpecialItemView.
     */
    private ArrayList<NewsSpecialDataResponse> subColumnData;
    private Context context;
    private Activity activity;

    public NewsSpecialAdapter2(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.activity = activity;
        this.context = context;
        this.subColumnData = subColumnData;

    }

    public void setData(ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.subColumnData = subColumnData;
    }

    /**
     * Read on every getView call rather than stored per row, so each row uses whatever value is
     * set when it is bound.
     */
    private boolean hideReadCountFromServer = false;

    public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
        this.hideReadCountFromServer = hideReadCountFromServer;
    }

    @Override
    public int getCount() {
        return subColumnData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // The item view is itself the row and inflates its layout once, so later binds only
            // refresh its data.
            SpecialItemView itemView = new SpecialItemView(context, activity, subColumnData);
            convertView = itemView;

            viewHolder = new ViewHolder();
            viewHolder.specialItemView = itemView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Loger.i("NewsSpecialAdapter2", "NewsSpecialAdapter2-hideReadCountFromServer-1:" + hideReadCountFromServer);
        // Binding runs on every call, for fresh and recycled rows alike, so a reused row always
        // shows the data for its new position.
        viewHolder.specialItemView.setSpecialItemData(subColumnData.get(position), hideReadCountFromServer);

        return convertView;
    }

    /**
     * Holds the row's item view so a recycled row can be reached through its tag.
     */
    static class ViewHolder {

        SpecialItemView specialItemView;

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
