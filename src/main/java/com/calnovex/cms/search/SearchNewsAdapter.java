package com.calnovex.cms.search;

import android.content.Context;

import com.calnovex.cms.home.ui.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search result rows: articles, shown as the column lists show them.
 */
public class SearchNewsAdapter extends NewsAdapter {

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        super(context, data, 0, "");
    }

    public void setData(ArrayList<HashMap<String, String>> data) {
        setNewsDataList(data);
        notifyDataSetChanged();
    }
}
