/*
 * Shows one e-paper edition as a pager of page images, each page a MapAreaView whose tappable
 * article areas report taps back through the handler. loadLayout resolves a "layoutId:date" key,
 * or falls back to the first locally cached paper, and asks EpaperService for that edition's
 * layouts. If no papers are cached yet, loadEpaper fetches the list first and then retries.
 * refreshView builds one view per layout and attaches a new adapter. A tap message carrying an
 * article id opens the article detail screen, and isClickNewsDetail suppresses the reload that
 * would otherwise follow on return.
 */
package com.calnovex.cms.digital.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.digital.EpaperBaseFragment;
import com.calnovex.cms.digital.epaper.bean.EPaperLayoutResponse;
import com.calnovex.cms.digital.epaper.bean.EPaperPerResponse;
import com.calnovex.cms.digital.epaper.ui.view.MapAreaView;
import com.calnovex.cms.digital.epaper.ui.view.NewsViewPager;
import com.calnovex.cms.digital.epaperhistory.bean.EPaperResponse;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.model.EpaperService;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.VerticalViewPager;

import java.util.Calendar;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PaperLayoutFragment extends EpaperBaseFragment {
	private ViewPager viewPager;
	private MaterialProgressBar progressBar;

	/**
	 * One view per layout of the last loaded response, in the same order as response.layouts;
	 * rebuilt on every refreshView and read by the adapter, the page listener and singleTouch.
	 */
	private MapAreaView[] iamgeViews;

	private MyViewPagerAdapter pageAdapter;

	private TypefaceTextView textViewDate;

	private Activity activity;

	/**
	 * An empty value means the first locally cached paper is loaded with an empty date.
	 */
	public String curLayoutIdAndDate = "";

	/**
	 * Set when a tap opens an article; the next upateLayout, or a qualifying onResume, skips one
	 * reload and clears the flag, so coming back from the article keeps the current page.
	 */
	private boolean isClickNewsDetail = false;

	private EPaperLayoutResponse response;

	/**
	 * Index of the selected page, kept in step by onPageSelected and used by singleTouch to find
	 * the tapped layout.
	 */
	private int layoutPosition = 0;

	/**
	 * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so slot 0 is
	 * never returned and stays empty.
	 */
	String[] dateDays = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public boolean isHomeLeft = false;

	/**
	 * Must be set before onCreateView; 1 selects the vertical pager.
	 */
	public int isFromWhere = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		mainView = inflater.inflate(R.layout.fragment_epaperlayout, container, false);
		progressBar = mainView.findViewById(R.id.pro_newslist);
		textViewDate = mainView.findViewById(R.id.main_date);
		Loger.e("isFromWhere", "" + isFromWhere);
		// Both vertical branches cast the parent fragment to TouchCallBackListener, so they
		// require a parent fragment that implements it.
		if (isFromWhere == 1) {
			viewPager = (VerticalViewPager) mainView.findViewById(R.id.viewPager_epaperlayout);
			((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBackListener) getParentFragment());
			viewPager.setVisibility(View.VISIBLE);
		} else {
			if("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))){
				viewPager = (VerticalViewPager) mainView.findViewById(R.id.viewPager_epaperlayout);
				((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBackListener) getParentFragment());
				// Normalising to 1 here lets later checks of isFromWhere treat the resource flag
				// and the caller's choice alike.
				isFromWhere = 1 ;
			}else{
				viewPager = (NewsViewPager) mainView.findViewById(R.id.viewPager_epaperlayout2);
			}
			viewPager.setVisibility(View.VISIBLE);
		}
		String isShowLayoutData = activity.getResources().getString(R.string.isShowEpaperLayoutData);
		if ("1".equals(isShowLayoutData)) {
			textViewDate.setVisibility(View.VISIBLE);
		} else {
			textViewDate.setVisibility(View.GONE);
		}

		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		if(isFromWhere==1){
			((VerticalViewPager) viewPager).setCurFragment(this);
		}

		// Stops ancestors from intercepting the gesture; returning false lets the event still
		// reach the page views.
		mainView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				view.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		Loger.i("upateLayout", "upateLayoutupateLayoutupateLayoutupateLayout");
		// Loads the edition as soon as the view exists, unless an article tap has just set
		// isClickNewsDetail.
		upateLayout();
		return mainView;
	}

	/**
	 * Safe to call before the view is inflated; it re-finds the progress bar lazily and does
	 * nothing while there is no view.
	 */
	public void setLoading(boolean isLoading) {
		if (progressBar == null && mainView != null) {
			progressBar = mainView.findViewById(R.id.pro_newslist);
		}
		if (progressBar != null) {
			progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void showError() {
		super.showError();
		// Retry reloads the same key; the double-click guard stops one tap from starting two
		// requests.
		errorView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!ViewUtil.isFastDoubleClick()) {
					loadLayout(curLayoutIdAndDate);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when the resource flag is "0"; the flag is cleared whenever the fragment is
		// visible and isHomeLeft, even if no reload ran.
		if (isVisible() && isHomeLeft) {
			if(getResources().getString(R.string.isBottomEpaperVerticalLoad).equals("0")){//无下滑加载特效
				if (!isClickNewsDetail) {
					loadLayout(curLayoutIdAndDate);
				}
			}
			isClickNewsDetail = false;
		}
	}

	public void upateLayout() {
		if (!isClickNewsDetail) {
			loadLayout(curLayoutIdAndDate);
		}
		isClickNewsDetail = false;
	}

	public void loadLayout(final String curLayoutIdAndDate) {
		Loger.i("loadLayout", "loadLayout-curLayoutIdAndDate:" + curLayoutIdAndDate);
		this.curLayoutIdAndDate = curLayoutIdAndDate;

		String defaultLayoutId = "";
		String defaultDate = "";
		showContent();
		// The cached paper list supplies the default layout id; without it there is nothing to
		// request, so the list is fetched first.
		EPaperResponse ePaperResponse = EpaperService.getInstance().getLoaclEpaperList();
		if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
			defaultLayoutId = "" + ePaperResponse.papers.get(0).id;
			// The key has the form "layoutId:date"
			if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
				// Only the first two parts are used: "12:x" yields id "12" and date "x", while a
				// key with no colon keeps the default id and an empty date.
				String[] strs = curLayoutIdAndDate.split(":");
				if (strs != null && strs.length >= 2) {
					defaultLayoutId = strs[0];
					defaultDate = strs[1];
				}
			}
			EpaperService.getInstance().getPerPaperLayout(defaultLayoutId, defaultDate,
					new CallBackListener<EPaperLayoutResponse>() {

						@Override
						public void onStart() {
							setLoading(true);
						}

						@Override
						public void onSuccess(EPaperLayoutResponse result) {
							setLoading(false);
							// Stored before refreshView so that singleTouch and onPageSelected
							// read the same layouts the pages were built from.
							response = result;
							if (response != null) {
								if (textViewDate == null) {
									textViewDate = mainView.findViewById(R.id.main_date);
								}
								// Shows the date followed by its weekday name, or by nothing when
								// showDay cannot parse it.
								textViewDate.setText(response.date + "   " + showDay(response.date));
							}
							refreshView(result);
						}

						@Override
						public void onFail(EPaperLayoutResponse result) {
							setLoading(false);
							showError();
						}
					});
		} else {
			setLoading(false);
			loadEpaper();
		}
	}

	public void loadEpaper() {
		EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {

			@Override
			public void onStart() {
				setLoading(true);
			}

			@Override
			public void onSuccess(EPaperResponse result) {
				// Checks the local cache rather than the result; loadLayout is re-entered only
				// when the cache now has papers, so an empty list ends in the error view instead
				// of looping.
				EPaperResponse local = EpaperService.getInstance().getLoaclEpaperList();
				if (local != null && local.papers != null && local.papers.size() > 0) {
					loadLayout(curLayoutIdAndDate);
				} else {
					setLoading(false);
					showError();
				}
			}

			@Override
			public void onFail(EPaperResponse result) {
				setLoading(false);
				showError();
			}
		});
	}

	public void refreshView(EPaperLayoutResponse result) {
		super.showContent();
		if (result != null && result.layouts != null && result.layouts.size() > 0) {
			iamgeViews = new MapAreaView[result.layouts.size()];
			Loger.i("refreshView", "refreshView:-------");
			for (int j = 0; j < result.layouts.size(); j++) {
				MapAreaView imageView = new MapAreaView(activity, ReaderApplication.getInstace());
				imageView.viewPager = viewPager;
				EPaperLayoutResponse.EpaperLayout epaperLayout = result.layouts.get(j);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				iamgeViews[j] = imageView;
				// Both sizes are parsed from strings; width "1000" and height "1500" give a
				// pageRate of about 0.667, and a non-numeric value makes parseFloat throw.
				imageView.getScrollBounds(viewPager);
				float width = Float.parseFloat(epaperLayout.width);
				float height = Float.parseFloat(epaperLayout.height);
				float pageRate = width / height;
				imageView.pageRate = pageRate;
				imageView.initMapArea(epaperLayout);
				// The handler receives this view's tap messages and routes them to singleTouch.
				imageView.setHandler(handler);
			}
			// Only the first page's image is requested here; other pages get theirs when
			// onPageSelected fires.
			EPaperLayoutResponse.EpaperLayout epaperLayout = result.layouts.get(0);
			String imageUrl = epaperLayout.picUrl;
			if (StringUtils.isBlank(imageUrl)) {
				iamgeViews[0].setBackgroundResource(R.drawable.list_image_default);
			} else {
				if (iamgeViews[0] != null) {
					try {
						// Any exception from the image request is swallowed, leaving the page
						// without an image.
						Glide.with(getActivity()).load(imageUrl + "@!md").transition(DrawableTransitionOptions.withCrossFade(300)).placeholder(R.drawable.background_digital_item).diskCacheStrategy(DiskCacheStrategy.ALL).into(iamgeViews[0]);
					} catch (Exception e) {
					}
				}
			}

			// A fresh adapter is made each time because its count and views come from the array
			// just rebuilt.
			pageAdapter = new MyViewPagerAdapter();
			viewPager.setAdapter(pageAdapter);
			// The pager is told which view is current, and the cast must match the pager chosen in
			// onCreateView.
			if(isFromWhere==1||"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))){
				((VerticalViewPager)viewPager).setImageView(iamgeViews[0]);
			}else{
				((NewsViewPager)viewPager).setImageView(iamgeViews[0]);
			}
		}
		// When the result has no layouts, the previous adapter and pages stay in place and are
		// only notified.
		if (pageAdapter != null) {
			pageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * With density 2.0, 10 dip gives 20.5; the added 0.5 makes truncation to int round to the
	 * nearest pixel.
	 */
	public float dip2px(float dipValue) {
		final float scale = ReaderApplication.getInstace().getResources().getDisplayMetrics().density;
		return (dipValue * scale + 0.5f);
	}

	class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Reads the array directly, so iamgeViews must be filled before the adapter is
			// attached.
			return iamgeViews.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup viewPager, int position, Object object) {
			try {
				viewPager.removeView(iamgeViews[position]);
			} catch (Exception e) {
			}
		}

		@Override
		public Object instantiateItem(ViewGroup viewPager, int position) {
			try {
				if(isFromWhere==1||"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))){
					VerticalViewPager view = (VerticalViewPager) viewPager;
					view.addView(iamgeViews[position]);
				}else{
					NewsViewPager view = (NewsViewPager) viewPager;
					view.addView(iamgeViews[position]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns the view itself as the page key, which is what the identity test in
			// isViewFromObject expects.
			return iamgeViews[position];
		}
	}

	/**
	 * Clears the current page's focus highlight, then opens the article with the given id if it
	 * belongs to a layout named like the selected one.
	 */
	public void singleTouch(String articleId) {
		if (iamgeViews != null) {
			if (iamgeViews.length > layoutPosition) {
				iamgeViews[layoutPosition].mFocus.clear();
				iamgeViews[layoutPosition].invalidate();
			}
		}
		StringBuilder stringBuilder = new StringBuilder();
		if (response != null && response.layouts != null && response.layouts.size() > layoutPosition) {
			EPaperLayoutResponse.EpaperLayout layout = response.layouts.get(layoutPosition);
			for (EPaperLayoutResponse.EpaperLayout norLayout : response.layouts) {
				// Names match case-insensitively; matching layouts with no articles are skipped,
				// and the first one that has articles ends the search whether or not the id is
				// found.
				if (norLayout.name.equalsIgnoreCase(layout.name)) {
					if (norLayout.list == null || norLayout.list.size() <= 0) {
						continue;
					}
					for (EPaperPerResponse ePaperPerResponse : norLayout.list) {
						stringBuilder.append(ePaperPerResponse.id).append(";");
						if (ePaperPerResponse != null && articleId.equalsIgnoreCase("" + ePaperPerResponse.id)) {
							// Set before starting the activity so the resume that follows does not
							// reload and reset the pager.
							isClickNewsDetail = true;
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putInt("news_id", ePaperPerResponse.id);
							bundle.putInt("column_id", 999999999);
							bundle.putString("news_title", ePaperPerResponse.title);
							bundle.putString("column_url", ePaperPerResponse.curl);
							bundle.putString("article_version", ePaperPerResponse.version);
							bundle.putString("news_abstract", "");
							intent.putExtras(bundle);
							// Needed because the activity is started with the stored Activity
							// reference and always as a new task.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setClass(activity, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
							activity.startActivity(intent);
							Loger.e("norLayout", "break2");
							break;
						}
					}
					Loger.e("norLayout", "break1");
					break;
				}
			}
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Keeps the parent from taking over the gesture while a page is still moving.
			viewPager.getParent().requestDisallowInterceptTouchEvent(true);

		}

		@Override
		public void onPageSelected(int position) {
			layoutPosition = position;
			Loger.e("onPageSelected : ", "" + position);

			EPaperLayoutResponse.EpaperLayout pageInfo = null;
			if (response != null && response.layouts != null && response.layouts.size() > 0) {
				// Assumes position is within response.layouts, which holds when the pages were
				// built from this same response.
				pageInfo = response.layouts.get(position);
			}
			if (pageInfo != null) {
				String imageUrl = pageInfo.picUrl;
				if (StringUtils.isBlank(imageUrl)) {
					iamgeViews[position].setBackgroundResource(R.drawable.list_image_default);
				} else {
					if (iamgeViews[position] != null) {
						try {
							Glide.with(getActivity()).load(imageUrl + "@!md").transition(DrawableTransitionOptions.withCrossFade(300)).placeholder(R.drawable.background_digital_item).diskCacheStrategy(DiskCacheStrategy.ALL).into(iamgeViews[position]);
						} catch (Exception e) {
						}
					}
				}
				// The pager is updated only after this short pause.
				SystemClock.sleep(5);
				if(isFromWhere==1||"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))){
					if (iamgeViews[position] != null) {
						((VerticalViewPager)viewPager).setImageView(iamgeViews[position]);
					}
				}else{
					if (iamgeViews[position] != null) {
						((NewsViewPager)viewPager).setImageView(iamgeViews[position]);
					}
				}
				
				// Re-selects the page that is already selected, keeping the pager in line with the
				// view just handed to it.
				viewPager.setCurrentItem(position);
				Loger.e("imageUrl : ", position + " : " + imageUrl);
			}
		}

	}

	/**
	 * Built with the no-argument constructor, so it runs on the thread that created the fragment.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Single tap on an article area of the page
			case 2000:
				singleTouch((String) msg.obj);
				break;
			}
		}
	};

	/**
	 * Expects three dash-separated numbers for year, month and day; month 3 becomes Calendar index
	 * 2, and any parse error or other part count returns an empty string.
	 */
	public String showDay(String timeStr) {
		try {
			String[] timetemp = timeStr.split("-");
			if (timetemp != null && timetemp.length == 3) {
				int year = Integer.parseInt(timetemp[0]);
				int month = Integer.parseInt(timetemp[1]);
				int day = Integer.parseInt(timetemp[2]);
				Calendar calendar = Calendar.getInstance();
				calendar.set(year, month - 1, day);
				int number = calendar.get(Calendar.DAY_OF_WEEK);
				return dateDays[number];
			}
		} catch (Exception e) {

		}
		return "";
	}
}
