/*
 * Shows a list of names in a popup. The constructor inflates the popup layout, attaches an
 * optional item click listener, and binds the given list through the inner adapter. It then sizes
 * the window to the content's natural width and to a height taken from the screen height and topY.
 * Each row shows the "name" value of one map.
 */
package com.calnovex.cms.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.grrb.news.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EpaperPopWindow extends PopupWindow {

	private View mainView;
	private ListView listviewEpaperPop;
	public MyBaseAdaper myBaseAdaper;
	private Activity activity;

	/**
	 * Holds the caller's list itself, not a copy, so later changes show up once the adapter is
	 * notified.
	 */
	private ArrayList<HashMap<String, String>> popList;

	/**
	 * 获取窗口的高度
	 *
	 * @return
	 */
	public int getWindowHeight() {
		// 300 is used only when no activity is set; the constructor assigns activity before
		// calling this, so the constructor always gets the real screen height.
		int wHeight = 300;
		if (activity != null) {
			DisplayMetrics metric = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			wHeight = metric.heightPixels;
		}
		return wHeight;
	}

	public EpaperPopWindow(Activity paramActivity,
						   AdapterView.OnItemClickListener onItemClickListener, int leftX,
						   int topY, ArrayList data) {
		super(paramActivity);
		this.activity = paramActivity;
		this.mainView = LayoutInflater.from(paramActivity).inflate(
				R.layout.view_epaper_popwin, null);

		listviewEpaperPop = mainView
				.findViewById(R.id.listview_epaper_pop);
		if (onItemClickListener != null) {
			listviewEpaperPop.setOnItemClickListener(onItemClickListener);
		}
		popList = data;
		myBaseAdaper = new MyBaseAdaper();
		listviewEpaperPop.setAdapter(myBaseAdaper);

		setContentView(mainView);

		// A zero spec is MeasureSpec.UNSPECIFIED, so the measured width is the list's natural
		// width.
		getContentView().measure(0, 0);

		setWidth(getContentView().getMeasuredWidth());
		if (topY > 0) {
			// The popup fills the screen below topY, minus 120 px: a 1920 px screen with topY 200
			// gives 1600. The result has no lower bound.
			setHeight(getWindowHeight() - topY - 120);
		} else {
			// A topY of zero or less falls back to a fixed 400 px height.
			setHeight(400);
		}

		setAnimationStyle(R.style.AnimTools);
		// 实例化一个Color
		setBackgroundDrawable(new ColorDrawable(0));
	}

	class MyBaseAdaper extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list yields no rows, so getView never runs on a null list.
			return popList == null ? 0 : popList.size();
		}

		@Override
		public Object getItem(int i) {
			return popList == null ? null : popList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolderItem viewHolderItem;
			// Recycled rows reuse the TextView stored in the tag instead of inflating and
			// searching the view again.
			if (view == null) {
				viewHolderItem = new ViewHolderItem();
				view = View.inflate(activity, R.layout.epaper_popwin_item, null);
				viewHolderItem.tvItemName = view
						.findViewById(R.id.tv_epaper_pop_item);
				view.setTag(viewHolderItem);
			} else {
				viewHolderItem = (ViewHolderItem) view.getTag();
			}
			HashMap<String, String> showName;

			showName = popList.get(i);
			// A map without a "name" key passes null to setText, and the row shows no text.
			viewHolderItem.tvItemName.setText(showName.get("name"));
			return view;
		}
	}

	// 单个的view
	private static class ViewHolderItem {
		private TextView tvItemName;
	}

}
