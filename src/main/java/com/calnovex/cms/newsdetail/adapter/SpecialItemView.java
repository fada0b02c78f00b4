/*
 * Renders one special-topic sub-column as a self-contained row: a header with the column name
 * above a nested article list. The layout and its single NewsAdapter are created once, in the
 * constructor. Each setSpecialItemData call serializes the column's ListEntity list with
 * GsonUtils, parses it into one string map per article with getSubColumnData, and pushes the maps
 * into that same adapter. When the column yields no articles, the header and the list are hidden
 * instead.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.newsdetail.bean.NewsSpecialDataResponse;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialItemView extends LinearLayout {
    @Bind(R.id.rl_news_specail_item)
    RelativeLayout rlNewsSpecailItem;

    @Bind(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;

    @Bind(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;

    private NewsSpecialDataResponse columnData;

    /**
     * An empty list given to the NewsAdapter at construction, so the nested list has an adapter
     * before any data arrives.
     */
    private ArrayList<HashMap<String, String>> subColumnData = new ArrayList<HashMap<String, String>>();

    private NewsAdapter newsAdapter;
    private View subView;

    public SpecialItemView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> subColumnData) {
        super(context);
        initLayoutInfo(context, activity,subColumnData);
    }


    private void initLayoutInfo(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> subColumnData) {
        // Inflating with this as root attaches the layout to this view and returns this. subView
        // is therefore the view itself, and ButterKnife.bind fills this object's fields.
        subView = LayoutInflater.from(context).inflate(
                R.layout.news_special_item, this);
        ButterKnife.bind(subView);

        // Created once per item view and reused on every bind. The empty column name is replaced
        // when data is set.
        newsAdapter = new NewsAdapter(activity, this.subColumnData, 0, "");
        mlvSubColumnList.setAdapter(newsAdapter);
    }


    public void setSpecialItemData(NewsSpecialDataResponse columnData, boolean hideReadCountFromServer) {
        this.columnData = columnData;
        List<NewsSpecialDataResponse.ListEntity> subListData = columnData
                .getList();
        // A null or empty article list hides the whole row, so a recycled view does not keep a
        // stale header.
        if (subListData != null && subListData.size() > 0) {
            String subData = GsonUtils.SpecialColumnlist2String(subListData);
            ArrayList<HashMap<String, String>> subColumnData = getSubColumnData(subData);

            // Checked again after parsing, because a parse error or only empty objects can leave
            // no maps even when the entity list is not empty.
            if (subColumnData.size() > 0) {

                // All three views are made visible on each bind, undoing a GONE left on this
                // recycled view by an earlier empty column.
                rlNewsSpecailItem.setVisibility(View.VISIBLE);
                tvSpecialSubColumnName.setVisibility(View.VISIBLE);
                mlvSubColumnList.setVisibility(View.VISIBLE);

                // The adapter receives the new maps and column name, then the read-count flag.
                // notifyDataSetChanged then redraws the nested list with both.
                if (newsAdapter != null) {
                    newsAdapter.setNewsDataList(subColumnData,columnData.getColumn().getColumnName());
                    newsAdapter.setHideReadCountFromServer(hideReadCountFromServer);
                    newsAdapter.notifyDataSetChanged();
                }
                tvSpecialSubColumnName.setText(columnData.getColumn()
                        .getColumnName());
            } else {
                rlNewsSpecailItem.setVisibility(View.GONE);
                tvSpecialSubColumnName.setVisibility(View.GONE);
                mlvSubColumnList.setVisibility(View.GONE);
            }
        } else {
            rlNewsSpecailItem.setVisibility(View.GONE);
            tvSpecialSubColumnName.setVisibility(View.GONE);
            mlvSubColumnList.setVisibility(View.GONE);
        }
    }



    /**
     * 从传入的子栏目数据中获取JSONArray而后转换为子栏目包含的文章最终数据
     *
     * @param columnDataList 传入的子栏目数据
     * @return 子栏目包含的文章数据
     */
    private ArrayList<HashMap<String, String>> getSubColumnData(String
                                                                        columnDataList) {
        ArrayList<HashMap<String, String>> columnList = new
                ArrayList<HashMap<String, String>>();
        try {
            // Any parse exception returns the maps gathered so far. Each array element becomes one
            // map with every value flattened by toString, and empty objects are skipped.
            JSONArray docsList = new JSONArray(columnDataList);
            if (docsList.length() > 0) {
                int listSize = docsList.length();
                for (int i = 0; i < listSize; i++) {
                    JSONObject jsonObj = new
                            JSONObject(docsList.get(i).toString());
                    HashMap<String, String>
                            columnsMap = new HashMap<String, String>();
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
