/*
 * Hosts the e-paper screen, which switches between a page-layout child fragment and a page-list
 * child fragment and can open a history screen to pick another issue. There are two display modes.
 * When whereCome is 0 and the isBottomEpaperVerticalLoad resource is "1", both children sit in a
 * ViewPager. Otherwise they are swapped into the ll_container layout by child fragment
 * transactions. refreshView sets up the active mode and starts the presenter, and the view
 * callback setView picks layout (flag 1) or list. curLayoutIdAndDate is the shared selection: it
 * is set from the history result and copied into the children before they are shown.
 */
package com.calnovex.cms.digital.epaper.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grrb.news.R;
import com.umeng.analytics.MobclickAgent;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.digital.EpaperBaseFragment;
import com.calnovex.cms.digital.epaper.bean.EPaperLayoutResponse;
import com.calnovex.cms.digital.epaper.p.EpaperPresenter;
import com.calnovex.cms.digital.epaper.p.IEpaperPresenter;
import com.calnovex.cms.digital.epaper.v.IEpaperView;
import com.calnovex.cms.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.widget.VerticalViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

//主版面
public class EpaperFragment extends EpaperBaseFragment implements IEpaperView, View.OnClickListener, VerticalViewPager.TouchCallBackListener {
	// 上下视图滑动
	private ViewPager viewPagerContent;// 页卡内容
	/**
	 * Hosts the swapped child fragment in container mode; it is hidden when the pager is used.
	 */
	private LinearLayout layoutContainer;// 页卡1
	private LinearLayout l2, l3;// 页卡
	private ArrayList<Fragment> fragmentList;
	/**
	 * The pager's private right overscroll effect, read by reflection in onCreateView. It stays
	 * null if that fails, which turns off opening history by swiping past the last page.
	 */
	private EdgeEffectCompat rightEdge;

	private RelativeLayout home_slideleft;
	private ImageView main_history_btn;
	private ImageView imgEpaperBack;
	private MaterialProgressBar mLoadingView;

	/**
	 * 标题文字
	 */
	private TextView titleTv2;
	private TextView titleTv3;

	/**
	 * 标题颜色变化
	 */
	private ImageView tv2;
	private ImageView tv3;

	/**
	 * 切换图片
	 */
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度

	private PaperLayoutFragment paperLayoutFragment;
	private PaperListFragment paperListFragment;

	private IEpaperPresenter presenter;

	private EPaperLayoutResponse response;
	/**
	 * Null until the history screen returns a selection. It is then sent back to the history
	 * screen and copied into both child fragments.
	 */
	private String curLayoutIdAndDate;
	private boolean isHomeLeft = false;//此字段为了区分于 本页面为首次进入 还是作为左侧菜单进入的 true为菜单进入
	private boolean isBackVisible = false;//此字段为了区分于 本页面在左侧菜单进入的 上一级页面为首次进入 还是作为左侧菜单进入的 true为菜单进入
	/**
	 * Replaced by the "leftOrTab" argument when arguments exist. Bundle.getString returns null for
	 * a missing key, hence the null check before it is compared.
	 */
	private String leftOrTab = "0";

	/**
	 * 版面列表的标题
	 */
	private TextView textViewDate;
	/**
	 * 首页或者新闻页面底部的tab进入报刊
	 * 0新闻页面底部的tab
	 * 1首页 或者新闻页面底部的tab 报刊字眼点击 跳转到的新的报刊页面
	 */
	private int whereCome;

	/**
	 * Reads the entry flags, wires the header views and tinted icons, then starts the first load
	 * through refreshView.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.fragment_epaper, container, false);

		Bundle bundle = getArguments();
		// Without arguments the fields keep their defaults: whereCome 0, both booleans false and
		// leftOrTab "0".
		if (bundle != null) {
			whereCome = bundle.getInt("epaper");
			isHomeLeft = bundle.getBoolean("isHomeLeft");
			isBackVisible = bundle.getBoolean("isBackVisible");
			leftOrTab = bundle.getString("leftOrTab");
		}

		mLoadingView = mainView.findViewById(R.id.pro_newslist);
		mLoadingView.setVisibility(View.GONE);
		viewPagerContent = mainView.findViewById(R.id.viewpager_epaper_content);

		// 通过反射取得右侧边缘效果, 用于判断是否滑到最后一页之外
		try {
			// getDeclaredField throws if the runtime class lacks the field, and the catch then
			// leaves rightEdge null. Only the right edge is stored; the left-edge field is just
			// made accessible.
			Field Feft = viewPagerContent.getClass().getDeclaredField("mLeftEdge");
			Field Fright = viewPagerContent.getClass().getDeclaredField("mRightEdge");
			if (Feft != null && Fright != null) {
				Feft.setAccessible(true);
				Fright.setAccessible(true);
				rightEdge = (EdgeEffectCompat) Fright.get(viewPagerContent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		layoutContainer = mainView.findViewById(R.id.ll_container);
		l2 = mainView.findViewById(R.id.l2);
		l2.setOnClickListener(this);
		l3 = mainView.findViewById(R.id.l3);
		l3.setOnClickListener(this);
		home_slideleft = mainView.findViewById(R.id.home_slideleft);
		imgEpaperBack = mainView.findViewById(R.id.img_epaper_back);
		home_slideleft.setOnClickListener(this);
		//是否菜单进入
		if (leftOrTab != null && leftOrTab.equals("1")) {
			home_slideleft.setVisibility(View.GONE);
			//如果是菜单进入 就判断是否为点击活动的更多 进入首页 做返回
			if (isBackVisible) {
				home_slideleft.setVisibility(View.VISIBLE);
			}
		} else {
			if (1 == whereCome) {
				home_slideleft.setVisibility(View.GONE);
			} else {
				home_slideleft.setVisibility(View.VISIBLE);
			}
		}
		// The icon is a menu icon when isHomeLeft is false and a return arrow when it is true.
		// This matches onClick, which toggles the drawer in the first case and finishes the
		// activity in the second.
		imgEpaperBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(!isHomeLeft ? R.drawable.icon_lefthead_menu : R.drawable.ic_title_return), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));

		main_history_btn = mainView.findViewById(R.id.main_history_btn);
		main_history_btn.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.epaper_header_right), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
		main_history_btn.setOnClickListener(this);

		tv2 = mainView.findViewById(R.id.v2);
		// One tinted drawable is shared by both tab underlines; showSwitch only toggles which one
		// is visible.
		Drawable mDrawable = getResources().getDrawable(R.drawable.news_tab_indicator);
		mDrawable = BitmapUtil.tintDrawable(mDrawable, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_indicator_bg)));
		tv2.setImageDrawable(mDrawable);

		tv3 = mainView.findViewById(R.id.v3);
		tv3.setImageDrawable(mDrawable);

		textViewDate = mainView.findViewById(R.id.main_date);

		titleTv2 = mainView.findViewById(R.id.tv2);
		titleTv3 = mainView.findViewById(R.id.tv3);
		titleTv2.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
		titleTv3.setTextColor(getResources().getColor(R.color.toolbar_font_bg));

		// 页面切换
		refreshView("");

		return mainView;
	}

	@Override
	public void setLoading(boolean isLoading) {
		if (mLoadingView == null && mainView != null) {
			mLoadingView = mainView.findViewById(R.id.pro_newslist);
		}

		if (mLoadingView != null) {
			mLoadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void showError(Throwable e) {
		// The throwable is dropped; the base class's no-argument showError handles the display.
		super.showError();
	}

	@Override
	public void refreshView(String datestr) {
		Loger.i("EpaperFragment", "EpaperFragment-refreshView:" + datestr);
		
		//竖滑的开关 0关闭
		if (whereCome == 0 && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
			viewPagerContent.setVisibility(View.VISIBLE);
			layoutContainer.setVisibility(View.GONE);

			// 页卡设置
			fragmentList = new ArrayList<Fragment>();
			// 报纸版面
			if (null == paperLayoutFragment) {
				paperLayoutFragment = new PaperLayoutFragment();
			}
			paperLayoutFragment.isHomeLeft = isHomeLeft;
			paperLayoutFragment.isFromWhere = 0;
			paperLayoutFragment.curLayoutIdAndDate = curLayoutIdAndDate;

			if (null == paperListFragment) {
				paperListFragment = new PaperListFragment();
			}
			fragmentList.add(paperLayoutFragment);
			fragmentList.add(paperListFragment);

			// getChildFragmentManager is used because the pages are nested inside this fragment.
			viewPagerContent.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
			viewPagerContent.setCurrentItem(0);
			viewPagerContent.setOnPageChangeListener(new MyOnPageChangeListener());
		} else {
			viewPagerContent.setVisibility(View.GONE);
			layoutContainer.setVisibility(View.VISIBLE);
		}

		showContent();

		// 显示报纸布局
		if (null == presenter) {
			presenter = new EpaperPresenter();
			presenter.setView(this);
		}
		showSwitch(true);
		presenter.start(1, datestr);
	}

	/**
	 * 切换视图
	 */
	private void showSwitch(boolean flag) {
		if (flag) {
			tv2.setVisibility(View.VISIBLE);
			tv3.setVisibility(View.INVISIBLE);

			titleTv2.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
			titleTv3.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
		} else {
			tv2.setVisibility(View.INVISIBLE);
			tv3.setVisibility(View.VISIBLE);

			titleTv2.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
			titleTv3.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
		}
	}

	@Override
	public void setView(Object object, int flg) {
		Loger.i("EpaperFragment", "EpaperFragment-flg:" + flg);
		if (flg == 1) {
			showSwitch(true);
			swichView(true);
		} else {
			showSwitch(false);
			swichView(false);
		}
	}

	public void paperLayoutOnClick(View v) {
		// The pager is used only when whereCome is 0 and the resource flag is on. Pager exceptions
		// are swallowed so the tab highlight below still updates.
		if (whereCome == 0 && "1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
			try {
				viewPagerContent.setCurrentItem(0);
			} catch (Exception e) {

			}
		} else {
			swichView(true);
		}
		showSwitch(true);
	}

	/**
	 * Counterpart of paperLayoutOnClick for the list: it selects pager page 1 or calls
	 * swichView(false), then highlights the list tab.
	 */
	public void paperListOnClick(View v) {
		if (whereCome == 0 && "1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
			try {
				viewPagerContent.setCurrentItem(1);
			} catch (Exception e) {

			}
		} else {
			swichView(false);
		}
		showSwitch(false);
	}

	public void historyOnClick(View v) {
		// The current selection goes out as "currentEpaper" with request code 2001.
		Intent intent = new Intent(getActivity(), HistoryEpaperActivity.class);
		intent.putExtra("currentEpaper", curLayoutIdAndDate);
		startActivityForResult(intent, 2001);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch tests resultCode, so only a result of 2001 with non-null data reloads. The
		// "selectData" extra becomes curLayoutIdAndDate and is also passed to refreshView as the
		// date.
		switch (resultCode) {
		case 2001:

			if (null != data) {
				curLayoutIdAndDate = data.getStringExtra("selectData");
				Loger.i("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + curLayoutIdAndDate);
				refreshView(curLayoutIdAndDate);
				showSwitch(true);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void swichView(boolean flag) {
		if (null == presenter) {
			presenter = new EpaperPresenter();
			presenter.setView(this);
		}

		if (flag) {
			if (null == paperLayoutFragment) {
				paperLayoutFragment = new PaperLayoutFragment();
			}

			paperLayoutFragment.curLayoutIdAndDate = curLayoutIdAndDate;
			if (null != paperListFragment) {
				paperListFragment.curLayoutIdAndDate = curLayoutIdAndDate;
			}

			if (1 == whereCome) {
				Loger.i("EpaperFragment", "-EpaperFragment-child");
				paperLayoutFragment.isHomeLeft = isHomeLeft;
				// The container path for whereCome 1 sets isFromWhere to 1; the other paths here
				// and in refreshView set 0.
				paperLayoutFragment.isFromWhere = 1;
				getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, paperLayoutFragment).commitAllowingStateLoss();
			} else {
				Loger.i("EpaperFragment", "-EpaperFragment-activity");
				paperLayoutFragment.isHomeLeft = isHomeLeft;
				paperLayoutFragment.isFromWhere = 0;
				//竖滑的开关 0关闭
				if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
					getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, paperLayoutFragment).commitAllowingStateLoss();
				}
			}
		} else {
			if (null == paperListFragment) {
				paperListFragment = new PaperListFragment();
			}
			paperListFragment.curLayoutIdAndDate = curLayoutIdAndDate;

			if (1 == whereCome) {
				getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, paperListFragment).commitAllowingStateLoss();
			} else {
				//竖滑的开关 0关闭
				if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
					getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, paperListFragment).commitAllowingStateLoss();
				}
			}
		}
	}

	/**
	 * 卡号选择监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		private int one = offset * 2 + bmpW;// 两个相邻页面的偏移量

		public MyOnPageChangeListener() {

		}

		/**
		 * Page 0 is the layout child and page 1 the list child, matching the order in which
		 * refreshView fills fragmentList.
		 */
		public void onPageSelected(int arg0) {
			currIndex = arg0;
			if (arg0 == 0) {
				showSwitch(true);
			} else {
				showSwitch(false);
				if (null != paperListFragment) {
					paperListFragment.curLayoutIdAndDate = curLayoutIdAndDate;
				}
			}

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// 滑过最后一页时打开往期报纸
			if (rightEdge != null && !rightEdge.isFinished()) {
				if (whereCome == 0 && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
					historyOnClick(null);
				}
			}
		}

	}

	/**
	 * Serves pages straight from the list it is given. The reference is stored, not copied, so
	 * getCount follows that list's current size.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int positon) {
			return list.get(positon);
		}
	}

	@Override
	public void onDestroy() {
		// Detaches this view from the presenter created in refreshView or swichView; there is
		// nothing to do if neither ran.
		super.onDestroy();
		if (null != presenter) {
			presenter.detachView();
		}
	}

	/**
	 * Forwards only when isUpdate is true and the layout child is both added and visible;
	 * otherwise the call does nothing.
	 */
	public void updatePageLayout(boolean isUpdate) {
		if (isUpdate) {
			if (paperLayoutFragment != null && paperLayoutFragment.isAdded() && paperLayoutFragment.isVisible()) {
				paperLayoutFragment.upateLayout();
			}
		}
	}

	@Override
	public void onClick(View view) {

		// Each tab and history click also logs one analytics event under "epaper_use", with the
		// matching label string as its value.
		switch (view.getId()) {
		case R.id.home_slideleft:
			if (isHomeLeft) {
				getActivity().finish();
			} else {
				showLeftMenu(view);
			}
			break;
		case R.id.l2:
			paperLayoutOnClick(view);
			AnalysisColumnClickCount("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
			break;
		case R.id.l3:
			paperListOnClick(view);
			AnalysisColumnClickCount("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
			break;
		case R.id.main_history_btn:
			historyOnClick(view);
			AnalysisColumnClickCount("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
			break;

		case R.id.btn_refresh:
			refreshView("");
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the soft keyboard for the clicked view's window, then toggles the navigation drawer.
	 * The host activity must be a HomeActivity, or the cast throws ClassCastException.
	 */
	public void showLeftMenu(View vie) {
		if (vie != null) {
			InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(vie.getWindowToken(), 0);
		}
		if (((HomeActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
			((HomeActivity) getActivity()).mNavigationDrawerFragment.closeDrawer();
		} else {
			((HomeActivity) getActivity()).mNavigationDrawerFragment.openDrawer();
		}
	}

	@Override
	public int moveX(float x) {
		if (x > 200) {
			try {
				viewPagerContent.setCurrentItem(1);
			} catch (Exception e) {

			}
		}
		return 0;
	}

	/**
	 * Sends one Umeng event whose map holds a single pair. For example, the layout tab sends
	 * eventID "epaper_use" with {epaper_use_click=<layout label>}.
	 */
	public void AnalysisColumnClickCount(String eventID, String key, String value) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put(key, value);
		Loger.i("eventID", "eventID=" + eventID + ",hashMap=" + hashMap.toString());
		MobclickAgent.onEvent(getContext(), eventID, hashMap);
	}
}
