/*
 * Shows a top-article carousel: a looping RollPagerView whose pages the inner adapter builds from
 * string maps, a row of indicator dots, and a vignette overlay, all sized from one ratio. The
 * five-argument constructor reads display flags from string resources, then initHeaderInfo
 * inflates the layout and binds the adapter, and only then initDot builds the dots from the
 * inflated container. onPageSelected keeps the focused dot in step with the pager through
 * currentViewPagerItem and oldPosition. updateDataList swaps in new data, and page clicks are
 * routed by the map's articleType to ActivityUtils.
 */
package com.calnovex.cms.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.common.AdUtils;
import com.calnovex.cms.common.MapUtils;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.view.DynamicHeightImageView;
import com.calnovex.cms.widget.RollViewPager.LoopPagerAdapter;
import com.calnovex.cms.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewHeaderView extends LinearLayout implements
		ViewPager.OnPageChangeListener {
	private static final String TAG = "NewHeaderViewForNew";
	private View singlePage;
	public RollPagerView viewPager;
	private DynamicHeightImageView vignetting;
	/**
	 * Width divided by height: onMeasure derives height as width / ratio, so a 1080 px wide header
	 * with the default gets 810 px.
	 */
	private double ratio = 1.3333f;
	LayoutInflater inflater;
	public LinearLayout header_subcolumn_layout;

	private NewHeaderView instance = null;

	private Context mContext = null;
	public Activity mActivity = null;

	/**
	 * Number of dots and the pager's offscreen page limit; createDot replaces it with the data
	 * size whenever the data list is non-empty.
	 */
	private int topArticleNum = 0;
	private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();

	private ArrayList<View> dots_top = null;
	private LinearLayout header_dots;
	private int columnID;
	/**
	 * Both are indices into dots_top: the dot just focused and the dot to reset to normal on the
	 * next page change.
	 */
	private int currentViewPagerItem = 0;
	private int oldPosition = 0;
	private TopNewsPagerAdapter topNewsPagerAdapter;
	private boolean isHeadViewShowReadCount = true;
	private boolean isHeadViewLiveShowReadCount = true;
	private boolean isHeadViewShowPublishTime = true;
	private boolean headrViewIsAutoScroll = true;
	private int headrViewIsAutoScrollTime;

	public NewHeaderView(Context context) {
		super(context);
	}

	public NewHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The ratio argument is unboxed, so it must not be null, and the context must be an Activity
	 * because initHeaderInfo casts it.
	 */
	public NewHeaderView(Context context, int topArticleNum, int columnID,
			Double radio, boolean hideReadCountFromServer) {
		super(context);
		this.columnID = columnID;
		this.topArticleNum = topArticleNum;
		this.ratio = radio;
		String isShowReadCountStr = context
				.getString(R.string.isHeadViewShowReadCount);
		String isShowLiveReadCountStr = context
				.getString(R.string.isHeadViewLiveShowReadCount);
		String isShowPublishTimeStr = context
				.getString(R.string.isHeadViewShowPublishTime);
		// A resource value of "0" hides read counts outright; any other value defers to the server
		// flag, e.g. "1" with hideReadCountFromServer true still hides them.
		if (!StringUtils.isBlank(isShowReadCountStr)
				&& isShowReadCountStr.equals("0")) {
			isHeadViewShowReadCount = false;
		} else {
			isHeadViewShowReadCount = !hideReadCountFromServer;
		}
		if (!StringUtils.isBlank(isShowLiveReadCountStr)
				&& isShowLiveReadCountStr.equals("0")) {
			isHeadViewLiveShowReadCount = false;
		} else {
			isHeadViewLiveShowReadCount = !hideReadCountFromServer;
		}

		if (!StringUtils.isBlank(isShowPublishTimeStr)
				&& isShowPublishTimeStr.equals("0")) {
			isHeadViewShowPublishTime = false;
		} else {
			isHeadViewShowPublishTime = true;
		}
		String headrViewIsAutoScrollStr = context.getResources().getString(
				R.string.headrViewIsAutoScroll);
		// Auto-scroll is enabled only by exactly "1"; a blank resource disables it.
		if (!StringUtils.isBlank(headrViewIsAutoScrollStr)
				&& headrViewIsAutoScrollStr.equals("1")) {
			headrViewIsAutoScroll = true;
		} else {
			headrViewIsAutoScroll = false;
		}

		String headrViewIsAutoScrollTimeStr = context.getResources()
				.getString(R.string.headrViewIsAutoScrollTime);
		// A blank value leaves the time at 0; a non-numeric one makes Integer.valueOf throw
		// NumberFormatException out of the constructor.
		if (!StringUtils.isBlank(headrViewIsAutoScrollTimeStr)) {
			headrViewIsAutoScrollTime = Integer
					.valueOf(headrViewIsAutoScrollTimeStr);
		}
		// Flags must be set first because initHeaderInfo reads headrViewIsAutoScroll, and initDot
		// must follow because it looks up the dot container in singlePage.
		initHeaderInfo(context);
		initDot();
	}

	private void initHeaderInfo(Context context) {
		instance = this;
		this.mContext = context;
		mActivity = (Activity) context;
		inflater = LayoutInflater.from(mContext);
		// With a non-null root, inflate attaches the layout to this view and returns that root, so
		// singlePage is this header itself.
		singlePage = inflater.inflate(R.layout.new_headerview, this.instance);
		viewPager = singlePage.findViewById(R.id.viewpager);
		viewPager.setRatio(ratio);
		topNewsPagerAdapter = new TopNewsPagerAdapter(viewPager, topDataList);
		viewPager.setAdapter(topNewsPagerAdapter);
		// Keeps every article page alive beside the current one; ViewPager treats values below 1
		// as 1.
		viewPager.getViewPager().setOffscreenPageLimit(topArticleNum);
		viewPager.getViewPager().addOnPageChangeListener(this);
		// A single article, or auto-scroll turned off, gets a play delay of 0; otherwise the pager
		// keeps its own delay.
		if (topArticleNum == 1) {
			viewPager.setPlayDelay(0);
		} else {
			if (!headrViewIsAutoScroll) {
				viewPager.setPlayDelay(0);
			}
		}
		vignetting = singlePage
				.findViewById(R.id.vignetting);
		// The vignette takes the reciprocal so it matches the pager's shape: 1 / 1.3333 is about
		// 0.75.
		vignetting.setHeightRatio(1 / ratio);
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
		viewPager.setRatio(ratio);
		vignetting.setHeightRatio(1 / ratio);
	}

	public void setVignetResource(int id) {
		vignetting.setBackgroundResource(id);
	}

	/**
	 * 初始化圆点
	 */
	private void initDot() {
		dots_top = new ArrayList<View>();
		header_dots = singlePage
				.findViewById(R.id.header_ll_dots);
		createDot();
	}

	/**
	 * Rebuilds all dots from scratch: old views and list entries are dropped, then one dot per
	 * article is added with the first focused, e.g. three maps give three dots with dot 0 focused.
	 */
	private void createDot() {
		if (header_dots != null) {
			header_dots.removeAllViews();
		}
		if (dots_top != null || dots_top.size() != 0) {
			dots_top.clear();
		}
		if (topDataList != null && topDataList.size() != 0) {
			topArticleNum = topDataList.size();
		}

		Log.e("topArticleNum", topArticleNum + "");
		for (int i = 0; i < this.topArticleNum; i++) {
			View view = new View(mContext);
			// Dot size comes from dip2px(5), while the 4 px margins are passed raw.
			int size = VertifyUtils.dip2px(mContext, 5);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					size, size);
			params.setMargins(4, 4, 4, 4);
			if (i == 0) {// 默认选中第一个点
				view.setBackgroundResource(R.drawable.focused);
			} else {
				view.setBackgroundResource(R.drawable.normal);
			}
			header_dots.addView(view, params);
			dots_top.add(view);
		}
		if (dots_top != null && dots_top.size() == 1) {
			header_dots.setVisibility(View.INVISIBLE);
		} else {
			header_dots.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing when the count is unchanged; otherwise rebuilds the dots and refreshes the
	 * adapter, though a non-empty data list still wins inside createDot.
	 */
	public void updateTopArticleNum(int topArticleNum) {
		if (this.topArticleNum == topArticleNum) {
			return;
		}
		this.topArticleNum = topArticleNum;
		createDot();
		topNewsPagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Every map must hold a "title" entry, since the logging loop calls toString on it.
	 */
	public void updateDataList(ArrayList<HashMap<String, String>> data) {
		for (int i = 0; i < data.size(); i++) {
			Loger.i(TAG,
					TAG + "-initHeaderInfo-"
							+ data.get(i).get("title").toString());
		}
		topDataList = data;
		// A fresh adapter is bound rather than updating the old one, and both dot indices restart
		// at 0 to match the pager's first page.
		topNewsPagerAdapter = new TopNewsPagerAdapter(viewPager, topDataList);
		viewPager.setAdapter(topNewsPagerAdapter);
		currentViewPagerItem = 0;
		oldPosition = 0;
		// Only recolours existing dots without creating any; an index past the current dots is
		// swallowed by the empty catch.
		for (int i = 0; i < topDataList.size(); i++) {
			if (i == 0) {// 默认选中第一个点
				dots_top.get(0).setBackgroundResource(R.drawable.focused);
			} else {
				try {
					dots_top.get(i).setBackgroundResource(R.drawable.normal);

				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// Maps the looping pager's position onto a real article index, e.g. 3 articles and
		// position 7 give dot 1; topArticleNum must not be 0 here.
		currentViewPagerItem = (position % topArticleNum);
		dots_top.get(currentViewPagerItem).setBackgroundResource(
				R.drawable.focused);
		// The new dot is focused before the previous one is reset, then oldPosition moves on for
		// the next call.
		dots_top.get(oldPosition).setBackgroundResource(R.drawable.normal);
		oldPosition = currentViewPagerItem;
	}

	/**
	 * The height spec is not used: height is always width / ratio, e.g. 1080 / 1.3333 gives 810,
	 * and every child is measured exactly to that size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		MeasureSpec.toString(widthMeasureSpec);
		MeasureSpec.toString(heightMeasureSpec);

		int imgWidth = MeasureSpec.getSize(widthMeasureSpec);
		int imgHeight = (int) (imgWidth / ratio);

		MeasureSpec.getMode(heightMeasureSpec);
		int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
		MeasureSpec.toString(specModeWidth);

		MeasureSpec.toString(imgHeight);

		setMeasuredDimension(imgWidth, imgHeight);

		measureChildren(MeasureSpec.makeMeasureSpec(imgWidth,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				imgHeight, MeasureSpec.EXACTLY));
	}

	/**
	 * Bound to one page's map at creation, so a click opens the article that page was built from.
	 */
	private class TopNewsOnClickListener implements View.OnClickListener {

		private HashMap<String, String> selectData = null;

		private TopNewsOnClickListener() {
		}

		@SuppressWarnings("unchecked")
		public TopNewsOnClickListener(@SuppressWarnings("rawtypes") HashMap data) {
			selectData = data;
		}

		@Override
		public void onClick(View v) {

			// 获取整个文章数据
			final HashMap<String, String> selectedItemData = selectData;

			Loger.i(TAG, TAG + "-onClick: " + selectedItemData.toString());

			/**
			 *
			 * // 自定义跳转链接 0 文字链接 1 图集新闻 2 滚动新闻 3 外部链接 4 新闻专题
			 */
			String articleType = MapUtils.getString(selectedItemData,
					"articleType");
			// Dispatch: "7" is handled like "0" and "2", "3" and "8" both go to dealAdItemClick
			// with their own type, "4" passes the read-count flag, and any other value does
			// nothing.
			if (articleType.equalsIgnoreCase("0")
					|| articleType.equalsIgnoreCase("2")) {// 文字啊新闻，滚动新闻 等正常新闻
				ActivityUtils.dealItemClick(mContext, selectedItemData,
						columnID);
			} else if (articleType.equalsIgnoreCase("1")) {// 图集新闻
				ActivityUtils.dealImageItemClick(mContext, selectedItemData,
						columnID);
			} else if (articleType.equalsIgnoreCase("4")) {// 专题
				ActivityUtils.dealSpecial(mContext, selectedItemData,
						isHeadViewShowReadCount);
			} else if (articleType.equalsIgnoreCase("3")) {// 外部链接
				ActivityUtils.dealAdItemClick(mContext, selectedItemData,
						articleType);
			} else if (articleType.equalsIgnoreCase("6")) {// 直播
				ActivityUtils.dealLive(mContext, selectedItemData);
			} else if (articleType.equals("7")) {
				ActivityUtils
						.dealItemClick(mContext, selectedItemData, columnID);
			} else if (articleType.equals("8")) { // 广告
				ActivityUtils.dealAdItemClick(mContext, selectedItemData,
						articleType);
			}
		}
	}

	static class ViewHolder {
		TextView title;
		ImageView imgTopNewsImage;
		TextView headerTag;
		TextView readCount;
		TextView time;

		ViewHolder(View view) {
			title = view.findViewById(R.id.title);
			imgTopNewsImage = view
					.findViewById(R.id.img_top_news_image);
			headerTag = view.findViewById(R.id.header_tag);
			readCount = view.findViewById(R.id.read_count);
			time = view.findViewById(R.id.time);
		}
	}

	/**
	 * getRealCount reports the data size, and getView uses its position directly as an index into
	 * pageData.
	 */
	private class TopNewsPagerAdapter extends LoopPagerAdapter {

		ArrayList<HashMap<String, String>> pageData = new ArrayList<HashMap<String, String>>();

		public TopNewsPagerAdapter(RollPagerView viewPager,
				ArrayList<HashMap<String, String>> pageData) {
			super(viewPager);
			this.pageData = pageData;
		}

		public void setData(ArrayList<HashMap<String, String>> pageData) {
			this.pageData = pageData;

		}

		@Override
		public View getView(ViewGroup container, int position) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.top_new_viewpager_item, container, false);

			ViewHolder holder = new ViewHolder(view);
			view.setTag(holder);

			HashMap<String, String> thisMap = pageData.get(position);
			String articleType = thisMap.get("articleType");
			String title = thisMap.get("title");
			String readCount = thisMap.get("countClick")
					+ mContext.getString(R.string.home_read_people);
			String tag = thisMap.get("tag");
			String publishTime = thisMap.get("publishTime");
			if (!StringUtils.isBlank(publishTime)) {
				publishTime = DateUtils.transRelativeTime(publishTime);
			}
			// The image falls back from pic1 to pic2 to pic3, taking the first non-blank one.
			String newImg = thisMap.get("pic1");
			if (StringUtils.isBlank(newImg)) {
				newImg = thisMap.get("pic2");
			}
			if (StringUtils.isBlank(newImg)) {
				newImg = thisMap.get("pic3");
			}
			String adImg = thisMap.get("imgUrl");
			holder.title.setText(title);
			if (!StringUtils.isBlank(tag)) {
				holder.headerTag.setVisibility(View.GONE);
				holder.headerTag.setText(tag);
			} else {
				holder.headerTag.setVisibility(View.GONE);
			}
			// Type "8" and a missing type show the promotion label in the primary colour instead
			// of a count; other types show the count in white, type "6" gated by the live flag and
			// the rest by the normal flag.
			if (articleType != null
					&& !articleType.equals("8")) {
				if (!StringUtils.isBlank(readCount)
						&& isHeadViewShowReadCount
						&& !articleType.equals("6")) {
					holder.readCount.setVisibility(View.VISIBLE);
					holder.readCount.setTextColor(getResources().getColor(
							R.color.white));
					holder.readCount.setText(readCount);
				} else if (!StringUtils.isBlank(readCount)
						&& isHeadViewLiveShowReadCount
						&& articleType.equals("6")) {
					holder.readCount.setVisibility(View.VISIBLE);
					holder.readCount.setTextColor(getResources().getColor(
							R.color.white));
					holder.readCount.setText(readCount);
				} else {
					holder.readCount.setVisibility(View.GONE);
				}
			} else {
				holder.readCount.setVisibility(View.VISIBLE);
				holder.readCount.setTextColor(getResources().getColor(
						R.color.colorPrimary));
				holder.readCount.setText(""
						+ mContext.getString(R.string.base_tuiguang));
			}
			if (StringUtils.isBlank(publishTime) || !isHeadViewShowPublishTime) {
				holder.time.setVisibility(View.GONE);
			} else {
				holder.time.setVisibility(View.GONE);
				holder.time.setText(publishTime);
			}

			String imgUrl;
			if (articleType != null && articleType.equals("8")) {
				imgUrl = adImg;
			} else {
				imgUrl = newImg;
			}
			if (imgUrl != null
					&& !imgUrl.equals("")) {
				// GIF URLs load unchanged; for a type "8" still image the AdUtils suffix is
				// appended, with sizeScale falling back to 0 when missing or non-numeric.
				if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
					// GIF动图按原地址加载
				} else {
					if (articleType != null && articleType.equals("8")) {
						int adSizeScale = 0;
						try {
							adSizeScale = Integer.parseInt(thisMap
									.get("sizeScale"));
						} catch (Exception e) {
						}
						imgUrl = imgUrl
								+ ""
								+ AdUtils.getInstance().getAdSizeScale(adSizeScale);
					}
				}
				// Nothing is loaded for a null or empty URL.
				Glide.with(mContext).load(imgUrl)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.new_list_nomal_item_image)
						.into(holder.imgTopNewsImage);
			}
			view.setOnClickListener(new TopNewsOnClickListener(thisMap));

			return view;
		}

		@Override
		public int getRealCount() {
			return pageData.size();
		}
	}
}
