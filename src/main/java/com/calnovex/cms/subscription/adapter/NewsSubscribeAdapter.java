/*
 * Feeds a ListView with special-topic entries, each row being a SpecialItemView. The view is
 * created once per recycled row from the context, activity and the whole list, then kept as the
 * row's ViewHolder tag. On every getView call it is bound with the entry at that position and the
 * hideReadCountFromServer flag. A private helper turns a JSON array string into a list of string
 * maps.
 */
package com.calnovex.cms.subscription.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnovex.cms.newsdetail.adapter.SpecialItemView;
import com.calnovex.cms.newsdetail.bean.NewsSpecialDataResponse;
import com.calnovex.cms.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSubscribeAdapter extends BaseAdapter {
	private Context context;
	private Activity activity;
	private ArrayList<NewsSpecialDataResponse> subColumnData;
	/**
	 * Passed to every row bind, so a change shows only on rows bound afterwards.
	 */
	private boolean hideReadCountFromServer = false;

	public NewsSubscribeAdapter(Activity activity, Context context,
                                ArrayList<NewsSpecialDataResponse> subColumnData) {
		this.activity = activity;
		this.context = context;
		this.subColumnData = subColumnData;
	}

    /**
     * Replaces the list reference without notifying, so the caller must call notifyDataSetChanged
     * for the ListView to show the new data.
     */
    public void setData(ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.subColumnData = subColumnData;
    }

	public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
		this.hideReadCountFromServer = hideReadCountFromServer;
	}

	@Override
	public int getCount() {
		return subColumnData.size();
	}

	@Override
	public Object getItem(int position) {
		return subColumnData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Each new row view is given the list as it is at creation; the entry it displays is
			// set separately by setSpecialItemData below.
			convertView = new SpecialItemView(context, activity, subColumnData);


			viewHolder = new ViewHolder();
			viewHolder.specialItemView = (SpecialItemView) convertView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//log显隐
		Loger.i("NewsSpecialAdapter2", "NewsSpecialAdapter2-hideReadCountFromServer-1:"+hideReadCountFromServer);
		viewHolder.specialItemView.setSpecialItemData(subColumnData.get(position), hideReadCountFromServer);

		return convertView;
	}

	static class ViewHolder {
		SpecialItemView specialItemView;
	}

	@SuppressWarnings("unused")
	private ArrayList<HashMap<String, String>> getSubColumnData(
			String columnDataList) {
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			// Each element is parsed again from its string form, and every value is turned into a
			// string, so nested arrays or objects become JSON text. Objects with no keys are
			// skipped. For example, [{"id":1}] gives one map with id mapped to "1".
			JSONArray docsList = new JSONArray(columnDataList);
			if (docsList.length() > 0) {

				int listSize = docsList.length();

				for (int i = 0; i < listSize; i++) {
					JSONObject jsonObj = new JSONObject(docsList.get(i)
							.toString());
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

		// A parse error stops the loop and returns the maps collected so far, and input that is
		// not a JSON array returns an empty list.
		return columnList;
	}

}
