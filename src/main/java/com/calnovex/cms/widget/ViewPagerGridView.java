/*
 * Shows a list of NewColumn entries as horizontally paged grids, defaultPageCount items per page,
 * with a dot strip marking the current page. The list constructor inflates the pager layout and
 * then builds every page up front; each page is a GridView with its own adapter over that page's
 * slice of the list. Page changes move the highlighted dot and update currentPageIndex, which item
 * clicks use to find the tapped entry. A click opens a web view, a news list or a BaoLiao screen,
 * depending on columnStyle. Only the list constructor inflates and fills the view.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.grrb.news.R;
import com.calnovex.cms.activity.BaoLiaoActivity;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.ui.NewsListActivity;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerGridView extends LinearLayout{
	private Context context;
	//数据类型
	private ArrayList<NewColumn> listData;
	private List<View> list_Views;
	//每页多少个条目
	private  int defaultPageCount = 4;
	//页码
	private  int totalPageSize;
	private  int currentPageIndex;
	private LinearLayout layoutBottomSpot;
	private ImageView[]spots;
	private ViewPager myViewPager;
	
	public ViewPagerGridView(Context context) {
		super(context);
	}
	public ViewPagerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * initView must run before initData, because initData uses the pager and dot strip that
	 * initView finds.
	 */
	public ViewPagerGridView(Context context,ArrayList list) {
		super(context);
		this.context = context;
		listData = list;
		initView();
		initData();
	}
	public void initView() {
		// The layout is inflated without a parent, so its root's layout attributes are dropped and
		// addView supplies default params.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_gridview, null);
		myViewPager = view.findViewById(R.id.myViewPager);
		layoutBottomSpot = view.findViewById(R.id.bottom_spot);
		addView(view);
	}
	public void initData() {

		//得到总的页数
		if(listData != null && listData.size() >0) {
			// Both branches give ceil(size / 4): 4 items give 1 page and 9 items give ceil(2.25) =
			// 3. A null or empty list leaves totalPageSize at 0, so no pages are built.
			int listsize = listData.size();
			if(listsize == defaultPageCount ) {
				totalPageSize = listData.size() / defaultPageCount;
			}else if(listsize >defaultPageCount || listsize<defaultPageCount) {
				totalPageSize = (int) Math.ceil((double) listData.size() /defaultPageCount);
			}

		}
		// A single page gets no dots and no page listener, so currentPageIndex stays 0.
		if(totalPageSize>1) {
			layoutBottomSpot.removeAllViews();
			layoutBottomSpot.setVisibility(View.VISIBLE);
			for(int i =0;i<totalPageSize;i++) {

				ImageView image = new ImageView(context);

				// Dot size and margins are raw pixels, not dp.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);

				params.setMargins(3, 0, 3, 0);
				image.setBackgroundResource(R.drawable.spot_nol);
				layoutBottomSpot.addView(image, params);
			}
			// spots is filled from the strip's children in order, so spots[i] is the dot for page
			// i.
			spots = new ImageView[totalPageSize];
			for (int i = 0; i < totalPageSize; i++) {
				spots[i] = (ImageView) layoutBottomSpot.getChildAt(i);
			}
			currentPageIndex = 0;
			spots[currentPageIndex].setBackgroundResource(R.drawable.spot_clicked);
			myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					setCurDot(position);

				}
				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}else {
			layoutBottomSpot.setVisibility(View.GONE);
		}
		// All page views are created here and kept for the pager adapter, which reuses them rather
		// than inflating.
		list_Views = new ArrayList<>();
		for (int i =0;i<totalPageSize;i++) {
			list_Views.add( getViewPagerItem(i));
		}
		ViewPagerGridViewAdapter adapter = new ViewPagerGridViewAdapter(list_Views);
		myViewPager.setAdapter(adapter);

	}
	/**
	 * Builds the page at index as a grid with defaultPageCount columns, so each page is one row.
	 */
	private View getViewPagerItem(int index) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View page = inflater.inflate(R.layout.layout_gridview, null);
		GridView gridview = page.findViewById(R.id.vp_gv);
		gridview.setNumColumns(defaultPageCount);
		// The adapter gets the whole list plus the page index and slices out its own items.
		ViewPagerGalleryItemAdapter adapter = new ViewPagerGalleryItemAdapter(context, listData, index, defaultPageCount);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list index is the current page times the page size plus the grid position:
				// page 1, position 2 gives index 6. This depends on onPageSelected having updated
				// currentPageIndex.
				NewColumn newColumn = listData.get(currentPageIndex * defaultPageCount + position);
				if (newColumn != null){
					// columnStyle is matched against three fixed strings; any other style makes
					// the click do nothing.
					if ("外链".equalsIgnoreCase(newColumn.columnStyle)){
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("url", newColumn.linkUrl);
						bundle.putString("columnName", newColumn.columnName);
						intent.putExtras(bundle);
						intent.setClass(context, HomeServiceWebViewActivity.class);
						context.startActivity(intent);
					}else if ("新闻".equalsIgnoreCase(newColumn.columnStyle)){
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// The column is converted by ExchangeColumnBean and passed under the key
						// "column".
						bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
						intent.putExtras(bundle);
						intent.setClass(context, NewsListActivity.class);
						context.startActivity(intent);
					}else if("报料".equalsIgnoreCase(newColumn.columnStyle)) {
						final Intent intent = new Intent();
						final Bundle bundle = new Bundle();
						intent.setClass(context, BaoLiaoActivity.class);
						// The column name goes in as the title; the bundle added below is empty
						// and adds nothing.
						intent.putExtra("isHomeLeft", true);
						intent.putExtra("title", newColumn.columnName);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}

				}

			}
		});

		// The GridView is returned, not the inflated root, so it still has that root as its
		// parent; instantiateItem detaches it before adding it to the pager.
		return gridview;
	}


	/**
	 * Ignores positions outside the page range and the page already marked. Otherwise it clears
	 * every dot, highlights the new one and records the new page index.
	 */
	private void setCurDot(int positon) {
		if (positon < 0 || positon > totalPageSize - 1 || currentPageIndex == positon) {
            return;
        }

        for (int i = 0; i < spots.length; i++) {
            spots[i].setBackgroundResource(R.drawable.spot_nol);
        }

        spots[positon].setBackgroundResource(R.drawable.spot_clicked);

		currentPageIndex = positon;
    }
	
	/**
	 * Grid adapter for one page, built with the full list, the page index and the page size.
	 */
	class ViewPagerGalleryItemAdapter extends BaseAdapter {

		private Context context;
		private List list_info;

		public ViewPagerGalleryItemAdapter(Context context, List<?> list) {
			this.context = context;
			this.list_info = list;
		}

		private int index = 0;
		private int totalSize;
		private int pageItemCount;

		public ViewPagerGalleryItemAdapter(Context context, List<?> list,
										   int position, int itemPageCount) {
			this.context = context;
			this.index = position;
			this.pageItemCount = itemPageCount;
			// Copies from the page's first item to the end of the list, so later pages' items are
			// included and getCount limits what is shown. With 9 items, page 1 holds items 4 to 8
			// but shows 4 of them.
			list_info = new ArrayList();
			this.totalSize = list.size();
			int list_index = position * pageItemCount;
			for (int i =list_index;i<list.size();i++) {
				list_info.add(list.get(i));
			}
		}

		@Override
		public int getCount() {
			// Only the page equal to totalSize / pageItemCount shows the remainder. With 9 items,
			// end is 2, so page 2 shows 9 - 8 = 1 and pages 0 and 1 show 4. With 8 items there is
			// no page 2, so every page shows 4.
			int end = totalSize / pageItemCount;
			return index == end ? totalSize - pageItemCount * index
					: pageItemCount;
		}

		@Override
		public Object getItem(int position) {
			return list_info.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and their views cached in a ViewHolder tag; recycled rows are
			// rebound.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null); 
				holder.iv_icon = convertView.findViewById(R.id.iv_gv_item_icon);
				holder.tv_name = convertView.findViewById(R.id.tv_gv_item_Name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Object o = null;
			holder.updateViews(position, o);
			return convertView;
		}

		class ViewHolder {
			ImageView iv_icon;
			TextView tv_name;

			protected void updateViews(final int position, Object inst) {
				// Loads the column image as a bitmap, with full disk caching and a placeholder,
				// then sets the loaded bitmap on the icon after the default target handling.
				Glide.with(context)
						.asBitmap()
						.load(((NewColumn)list_info.get(position)).imgUrl)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.new_list_nomal_item_image_left)
						.into(new BitmapImageViewTarget(iv_icon) {
							@Override
							public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
								super.onResourceReady(resource, glideAnimation);
								BitmapDrawable drable = new BitmapDrawable(getResources(), resource);
								Bitmap thumbnailBitmap = drable.getBitmap();
								iv_icon.setImageBitmap(thumbnailBitmap);
							}
						});
				tv_name.setText(((NewColumn)list_info.get(position)).columnName);
			}
		}

	}

	/**
	 * Pager adapter over the prebuilt page views; each page's key object is its view itself, which
	 * isViewFromObject compares by identity.
	 */
	class ViewPagerGridViewAdapter extends PagerAdapter{
		private List<View> lists;
		public ViewPagerGridViewAdapter(List<View>data) {
			lists = data;
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
			return  view == o;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			try {
				// Removing all views from the existing parent detaches the page so that the
				// ViewPager can add it; a view with a parent cannot be added elsewhere.
				ViewGroup parent = (ViewGroup)lists.get(position).getParent();
				if (parent != null) {
					parent.removeAllViews();
				}
				((ViewPager) container).addView(lists.get(position), 0);
			} catch (Exception e) {
				// A failure here is only printed, and the view is still returned as the page key.
				e.printStackTrace();
			}
			return lists.get(position);
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
			try {
				((ViewPager) container).removeView(lists.get(position));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
