/*
 * Shows the pager of sub-column pages under one parent column, together with a floating audio bar.
 * A presenter created on first visibility calls initializePageColumns, which builds titles, icons
 * and links in column order, creates one child fragment per chosen column by its columnStyle, and
 * hands them to the pager and the activity's tab strip. The column editor set up by
 * ShowOrHideSubscribePopWindown reorders or adds columns and caches both lists under keys built
 * from the parent id, and setCustmerColumnDismiss rebuilds the pager when anything changed.
 * EventBus audio events drive the bar: progress is polled from AudioService every 100 ms, and on
 * completion the next article with an mp3 URL is taken from the current news page's data.
 * Registration with EventBus happens in initViewsAndEvents and is undone in onDestroy.
 */
package com.calnovex.cms.home.ui.newsFragments;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.FirstEvent;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.MapUtils;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.ViewPagerSlide;
import com.calnovex.cms.digital.epaper.ui.EpaperFragment;
import com.calnovex.cms.home.presenter.NewsViewPagerPresenterImpl;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.HomeBaoliaoFragment;
import com.calnovex.cms.home.ui.HomeUserCenterFragmentK;
import com.calnovex.cms.home.ui.NumberBaoActivity;
import com.calnovex.cms.home.ui.adapter.CustomAboveColumnAdapter;
import com.calnovex.cms.home.ui.adapter.CustomUnderColumnAdapter;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.calnovex.cms.home.ui.political.HomePoliticalFragment;
import com.calnovex.cms.home.ui.service.HomeServiceClassifyFragmentK;
import com.calnovex.cms.home.ui.service.HomeServiceFragment;
import com.calnovex.cms.home.view.NewsViewPageView;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.model.AudioDurationEvent;
import com.calnovex.cms.newsdetail.model.AudioMessageEvent;
import com.calnovex.cms.newsdetail.model.AudioServiceMessageEvent;
import com.calnovex.cms.newsdetail.service.AudioService;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnListFragment;
import com.calnovex.cms.util.AnimUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.DragGridView;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends BaseFragment implements NewsViewPageView, ViewPager.OnPageChangeListener,
        CustomAboveColumnAdapter.OnColumnsDeleteChangeListener{
	/**
	 * Read from the "thisAttID" argument. The value 2800 switches on separate handling in
	 * initViewsAndEvents, initializePageColumns and setIsSubCribe.
	 */
	public int theParentColumnId = 0;
	private String theParentColumnName = "";

	/**
	 * Index of the selected page, used on fragments, chosenColumn, titles and linkUrl at once,
	 * which works because all four are built in the same column order.
	 */
	private int currentPosition = 0;
	/**
	 * titles, iconImagesList and linkUrl are parallel lists refilled by initColumnTabTitle, so
	 * entry i of each describes chosenColumn entry i.
	 */
	private ArrayList<String> titles = new ArrayList<>();
	private ArrayList<String> iconImagesList = new ArrayList<>();
	private ArrayList<NewColumn> chosenColumn = new ArrayList<>();
	private ArrayList<NewColumn> unChosenColumns = new ArrayList<>();
	private ArrayList<Fragment> fragments = new ArrayList<>();
	private NewsFragmentPagerAdapter2 pagerAdapter;
	/**
	 * Set by the editor when columns are moved, added or deleted; setCustmerColumnDismiss rebuilds
	 * the pager only while it is true and then clears it.
	 */
	public boolean isEnterCustom = false;

	private Presenter mNewsViewPagerPresenter = null;
	@Bind(R.id.icon_iv_voice)
	ImageView voiceImage;
	@Bind(R.id.layout_voice)
	LinearLayout layoutVoice;
	@Bind(R.id.voice_btn_play_pause)
	ImageView voiceBtnPlayPause;
	@Bind(R.id.voice_tv_acticletitle)
	TypefaceTextView tvTitle;
	@Bind(R.id.layout_error)
	LinearLayout layout_error;
	@Bind(R.id.viewpager_news)
	ViewPagerSlide viewpager_news;
	private boolean isAudioPlaying = true;
	/**
	 * Static, so it is shared by every instance. It is set when a completion event carries a
	 * detail response, which makes the next-article pick start from the adapter's current article,
	 * and it is cleared once the next article has been posted.
	 */
	public static boolean isClickNewDetail;
	AnimationDrawable animationDrawable;
	@Bind(R.id.audioProgressBar)
	ProgressBar audioProgressBar;
	private NewColumn currentColumn;
	public NewsAdapter adapter;
	/**
	 * Index into dataLists of the article played last; audioController pre-increments it to reach
	 * the next one.
	 */
	int curPosition = 0;

	private ArrayList<String> linkUrl = new ArrayList<>();
	public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
	private HashMap<String, String> curArticleHashMap;
	/**
	 * Becomes true on the first completion event and suppresses the first branch of
	 * audioController; nothing in this class sets it back to false.
	 */
	private boolean isPlayNext;
	/**
	 * Static, so across all instances only the first news-style column ever built gets the search
	 * bar choice and the immediate column click report.
	 */
	private static boolean isFirstNewsColumn = false;
	boolean isShowForOneColumn;
	private String isShowIcon;

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {
		layout_error.setVisibility(View.GONE);
	}

	@Override
	public void showException(String msg) {

	}

	@Override
	public void showNetError() {

	}

	/**
	 * The toast is always shown, but the error layout only appears when there is no network.
	 * Tapping it reruns onFirstUserVisible, which creates a fresh presenter and loads again.
	 */
	@Override
	public void showError(String msg) {
		ToastUtils.showLong(mContext, msg);
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			layout_error.setVisibility(View.VISIBLE);
		}
		layout_error.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onFirstUserVisible();
			}
		});
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_news_view_pager;
	}

    public void initWindows() {
       // setStatusBarColor and the system bar background flag need API 21, so older devices keep
       // their default bars. The layout flags let content draw under the status bar.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color_other));
        }
    }

	@Override
	protected void onUserVisible() {

	}

    @Override
    protected void onUserInvisible() {
    }

    @Override
	protected void onFirstUserVisible() {
		Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
		// Passing this fragment as the view lets the presenter call the NewsViewPageView methods
		// implemented here; a new presenter is made on every call, including retries from the
		// error layout.
		mNewsViewPagerPresenter = new NewsViewPagerPresenterImpl(mContext, this, theParentColumnId, readApp);
		mNewsViewPagerPresenter.initialized();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initViewsAndEvents() {
		Loger.i(TAG_LOG, TAG_LOG + "-initViewsAndEvents-");
		// The sticky subscribers below receive the last posted audio events as soon as this
		// registration happens, so the bar can reappear for audio that is already playing.
		EventBus.getDefault().register(this);
		// The resource flag is compared to "1"; any other value hides the one-column tab title.
		isShowForOneColumn = mContext.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1");
		// Swiping between pages is switched off for parent 2800 and on for every other parent.
		if(theParentColumnId == 2800 && viewpager_news!=null){
			viewpager_news.setPagingEnabled(false);
			Log.e("viewpager","禁止滑动");
		}else{
			viewpager_news.setPagingEnabled(true);
			Log.e("viewpager","允许滑动");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes any pending progress poll so updateThread stops touching the progress bar once
		// the fragment is destroyed.
		handlerAudio.removeCallbacks(updateThread);
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		theParentColumnId = getArguments().getInt("thisAttID");
		theParentColumnName = getArguments().getString("theParentColumnName");
		isShowIcon = getArguments().getString("isShowIcon");
        // currentIndex is a static on the adapter, so this write is seen by every user of
        // CustomAboveColumnAdapter, including the tab lookup in initViewPager.
        CustomAboveColumnAdapter.currentIndex = getArguments().getInt("currentIndex");
		((HomeActivity) activity).setTheParentColumnId(theParentColumnId);
	}

	@Override
	public void initializePageColumns(ArrayList<NewColumn> chosenColumn, ArrayList<NewColumn> unChosenColumns) {
		layout_error.setVisibility(View.GONE);
		this.chosenColumn = chosenColumn;
		this.unChosenColumns = unChosenColumns;
		// For parent 2800 the chosen columns are also handed to the activity's grid.
		if(theParentColumnId == 2800){
			((HomeActivity) activity).getGridViewData(chosenColumn);
		}
		((HomeActivity) activity).setIsShowSubScribe(false);
		((HomeActivity) activity).setIsShowNiceTab(isShowForOneColumn, false, !StringUtils.isBlank(theParentColumnName) ? theParentColumnName : "");
		// Titles must be built before the pager because initViewPager passes the titles, icons and
		// links lists into the new adapter.
		initColumnTabTitle(chosenColumn);
		fragments = getNewsViewPagerFragments(chosenColumn);
		Loger.i(TAG_LOG, TAG_LOG + "-fragments-" + fragments.size());
		initViewPager(fragments);
	}

	@Override
	public void initializeUnChosenColumns(ArrayList<NewColumn> unChosenColumns) {

	}

	private void initColumnTabTitle(ArrayList<NewColumn> columns) {
		titles.clear();
		iconImagesList.clear();
		linkUrl.clear();
		// Each column adds exactly one entry to each list, null values included, which keeps the
		// three lists the same length as columns.
		for (NewColumn column : columns) {
			iconImagesList.add(column.imgUrl);
			titles.add(column.columnName);
			Log.e("titles====",column.columnName);
			linkUrl.add(column.linkUrl);
			if (columns.size() < 5) {

			}
		}
	}

	private void initViewPager(ArrayList<Fragment> fragmentList) {
		// A new adapter is made on every call; it keeps the same title, icon and link list
		// objects, so later edits to titles (as in upateTitles) show up after
		// notifyDataSetChanged.
		pagerAdapter = new NewsFragmentPagerAdapter2(getChildFragmentManager(), fragmentList, titles, iconImagesList, linkUrl, getActivity());
        viewpager_news.setAdapter(pagerAdapter);
        viewpager_news.addOnPageChangeListener(this);
		// Clamps a position left over from a longer list; for example, with currentPosition 5 and
		// three fragments, the pager opens on index 2.
		if (currentPosition >= fragmentList.size()) {
			currentPosition = fragmentList.size() - 1;
		}
		setCurrentPosition(currentPosition);
		Loger.i(TAG_LOG, TAG_LOG + "--titles--" + titles.toString());
		// The tab strip is found by the parent id as a string plus the static currentIndex. An
		// isShowIcon of "1" passes mode 1 along with the icon list, and anything else passes mode
		// 0.
		if (((HomeActivity) activity).getTabSlideLayout(theParentColumnId + "",CustomAboveColumnAdapter.currentIndex) != null) {
			if ("1".equals(isShowIcon)) {
				((HomeActivity) activity).getTabSlideLayout(theParentColumnId + "",CustomAboveColumnAdapter.currentIndex).setViewPager(viewpager_news, 1, iconImagesList);
			} else {
				((HomeActivity) activity).getTabSlideLayout(theParentColumnId + "",CustomAboveColumnAdapter.currentIndex).setViewPager(viewpager_news, 0, iconImagesList);
			}
		}
		setIsSubCribe();
	}

	/**
	 * Decides whether the activity shows the subscribe entry and how the tab header looks; nothing
	 * happens when either list is empty.
	 */
	public void setIsSubCribe() {
		if (fragments.size() > 0 && chosenColumn.size()>0) {
			// One page: the subscribe entry is shown only when unchosen columns exist, and the
			// header shows that single column's name.
			if(fragments.size() ==1 && chosenColumn.size()>=1){
				if(unChosenColumns!=null && unChosenColumns.size()>0) {
					((HomeActivity) activity).setIsShowSubScribe(true);
				}else{
					((HomeActivity) activity).setIsShowSubScribe(false);
				}
				((HomeActivity) activity).setIsShowNiceTab(isShowForOneColumn, false, chosenColumn.get(0).columnName);
            }else{
                // Several pages: the subscribe entry is shown when unchosen columns exist, or
                // otherwise when there are more than three pages; for example, four pages with no
                // unchosen columns show it and three do not.
                if(unChosenColumns!=null && unChosenColumns.size()>0){
                    ((HomeActivity) activity).setIsShowSubScribe(true);
                }else{
					((HomeActivity) activity).setIsShowSubScribe(fragments.size() > 3 ? true : false);
                }
                // For parent 2800 the first two tab flags are inverted compared with other
                // parents.
                if(theParentColumnId != 2800) {
					((HomeActivity) activity).setIsShowNiceTab(true, fragments.size() > 1 ? true : false, null);
				}else{
					((HomeActivity) activity).setIsShowNiceTab(false, fragments.size() > 1 ? false : true, null);
				}
                if(fragments.size() <= 1){
                    ((HomeActivity) activity).includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
                }
            }
		}
	}

	/**
	 * Expects position to be a valid index into chosenColumn and linkUrl. A column named "数字报"
	 * opens NumberBaoActivity with its link instead of switching pages, ReaderApplication.isNumber
	 * keeps it from opening twice, and currentPosition stays unchanged in that case.
	 */
	public void setCurrentPosition(int position) {
		Loger.i(TAG_LOG, TAG_LOG + "-setCurrentPosition-" + position);
		if (TextUtils.equals("数字报", chosenColumn.get(position).columnName)){
			if (!ReaderApplication.isNumber){
				ReaderApplication.isNumber = true;
				layout_error.setVisibility(View.GONE);
				Intent intent = new Intent(activity, NumberBaoActivity.class);
				intent.putExtra("linkUrl", linkUrl.get(position));
				activity.startActivity(intent);
			}
		} else {
			if (viewpager_news != null) {
				// false switches without the scroll animation.
				viewpager_news.setCurrentItem(position, false);
			}
			currentPosition = position;
		}
	}

	/**
	 * true steps one page left and false one page right, clamped to the range 0 to size minus 1;
	 * for example, at page 0 a left step stays at 0.
	 */
	public void setCurrentPositionFromEpaper(boolean leftOrRight) {
		Loger.e("setCurrentPositionFromEpaper1", "" + currentPosition);
		if (leftOrRight) {
			if (currentPosition <= 0) {
				currentPosition = 0;
			} else {
				currentPosition--;
			}
		} else {
			if (currentPosition >= fragments.size() - 1) {
				currentPosition = fragments.size() - 1;
			} else {
				currentPosition++;
			}
		}
		if (viewpager_news != null) {
			viewpager_news.setCurrentItem(currentPosition, false);
		}
		Loger.e("setCurrentPositionFromEpaper2", "" + currentPosition);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		Loger.i(TAG_LOG, TAG_LOG + "-onPageScrollStateChanged-");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Loger.i(TAG_LOG, TAG_LOG + "-onPageScrolled-");
	}

	@Override
	public void onPageSelected(final int position) {
		// Selecting the "数字报" page follows the same rule as setCurrentPosition: the activity is
		// launched and currentPosition is left unchanged.
		if (TextUtils.equals("数字报", chosenColumn.get(position).columnName)){
			if (!ReaderApplication.isNumber){
				ReaderApplication.isNumber = true;
				layout_error.setVisibility(View.GONE);
				Intent intent = new Intent(activity, NumberBaoActivity.class);
				intent.putExtra("linkUrl", linkUrl.get(position));
				activity.startActivity(intent);
			}
		}else{
			Loger.i(TAG_LOG, TAG_LOG + "-onPageSelected-news-columns-position-" + position);
			if (chosenColumn != null && chosenColumn.size() > currentPosition && chosenColumn.get(currentPosition) != null) {
				final NewColumn currentColumn = chosenColumn.get(position);
				// This runs before currentPosition is updated, so getCurrentShowFragment still
				// returns the page being left, and its video is stopped; this is skipped when the
				// newly selected column's columnID is 5.
				if (currentColumn.columnID != 5) {
					Fragment newsColumnListFragmentViewPage = getCurrentShowFragment();
					if (newsColumnListFragmentViewPage instanceof NewsColumnListFragment) {
						((NewsColumnListFragment) newsColumnListFragmentViewPage).stopPlayVideo();
					}
				}
				// Only an actual page change reports the column click on a background thread,
				// posts FirstEvent, and after 500 ms refreshes the page that is current at that
				// moment, provided it is a news list that is added and visible.
				if (currentPosition != position) {
					currentPosition = position;
					Loger.i(TAG_LOG, TAG_LOG + "-onPageSelected-news-columns-" + currentColumn.columnName);
					new Thread(new Runnable() {
						@Override
						public void run() {
							DataAnalysisService.getInstance().DMColumnClickEvent(currentColumn.fullColumn);
						}
					}).start();
                    EventBus.getDefault().post(new FirstEvent(false,true));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Fragment newsColumnListFragmentViewPage = getCurrentShowFragment();
                            if(newsColumnListFragmentViewPage instanceof NewsColumnListFragment){
                                if(newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                                    ((NewsColumnListFragment) newsColumnListFragmentViewPage).updateDateRefresh();
                                }
                            }
                        }
                    },500);
                }
			}
		}
	}

	/**
	 * Returns null when currentPosition is past the end, for example while the fragment list is
	 * empty.
	 */
	public Fragment getCurrentShowFragment() {
		return fragments.size() > currentPosition ? fragments.get(currentPosition) : null;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Maps each column's columnStyle, compared ignoring case, to a child fragment type, with the
	 * page order matching the column order. A style that matches no case falls back to
	 * NewsColumnListFragment without a "searchbar" argument. Null or empty input yields an empty
	 * list.
	 */
	private ArrayList<Fragment> getNewsViewPagerFragments(ArrayList<NewColumn> columns) {
		ArrayList<Fragment> fragments = new ArrayList<>();
		if (columns != null && columns.size() > 0) {
			for (int i = 0; i < columns.size(); i++) {
				NewColumn column = columns.get(i);
				Fragment newfragment;
				if ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)
						|| "推荐".equalsIgnoreCase(column.columnStyle) || "推荐".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new NewsColumnListFragment();
					Bundle args1 = new Bundle();
					if (!isFirstNewsColumn) {// 只有第一个新闻栏目设置搜索栏并上报栏目点击
						isFirstNewsColumn = true;
						// The search bar goes only to a news column at index 0 when the pull
						// search bar flag is "1"; a search icon flag of "1" then forces it off.
						if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
							args1.putBoolean("searchbar", true);
						} else {
							args1.putBoolean("searchbar", false);
						}
                        if("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))){
                            args1.putBoolean("searchbar", false);
                        }
						DataAnalysisService.getInstance().DMColumnClickEvent(column.fullColumn);
					} else {
						args1.putBoolean("searchbar", false);
					}

					args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
					((NewsColumnListFragment) newfragment).setThisColumnID(theParentColumnId);
					newfragment.setArguments(args1);
					// Overwritten for every news-style column, so it ends as the last one built;
					// the audio code later replaces it with the selected column.
					currentColumn = column;
				} else if ("读报".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new EpaperFragment();
					Bundle args1 = new Bundle();
					args1.putInt("epaper", 1);
					newfragment.setArguments(args1);
				} else if ("服务".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new HomeServiceFragment();
					Bundle args3 = new Bundle();
					args3.putInt("thisAttID", column.columnID);
					newfragment.setArguments(args3);
				} else if ("服务分类".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new HomeServiceClassifyFragmentK();
					Bundle bundle = new Bundle();
					bundle.putInt("thisAttID", column.columnID);
					newfragment.setArguments(bundle);
				} else if ("外链".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new NewsWebViewFragment();
					Bundle args1 = new Bundle();
					args1.putInt("theParentColumnID", column.columnID);
					args1.putString("theParentColumnName", column.columnName);
					args1.putString("URL",column.linkUrl);
					args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
					newfragment.setArguments(args1);
				}else if ("报料".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new HomeBaoliaoFragment();
					Bundle args1 = new Bundle();
					args1.putInt("thisAttID", column.columnID);
					args1.putString("theParentColumnName", column.columnName);
					newfragment.setArguments(args1);
				}else if ("政情".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new HomePoliticalFragment();
					Bundle args1 = new Bundle();
					args1.putInt("thisAttID", column.columnID);
					args1.putString("theParentColumnName", column.columnName);
					newfragment.setArguments(args1);
				}else if ("问答+".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new AskBarPlusColumnListFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
					newfragment.setArguments(bundle);
				}else if ("话题+".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new TopicPlusColumnListFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
					newfragment.setArguments(bundle);
				}else if ("话题详情".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new TopicPlusColumnDetailFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
					newfragment.setArguments(bundle);
				}else if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
					newfragment = new HomeUserCenterFragmentK();
					Bundle bundle = new Bundle();
					bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
					newfragment.setArguments(bundle);
				} else {
					// Fallback for unknown styles: a plain news list that receives the column and
					// the parent id.
					newfragment = new NewsColumnListFragment();
					Bundle args1 = new Bundle();
					args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
					newfragment.setArguments(args1);
					((NewsColumnListFragment) newfragment).setThisColumnID(theParentColumnId);
				}
				fragments.add(newfragment);
			}
		}

		return fragments;
	}

	/**
	 * Puts "首页" at the front and removes the first "头条" entry, then redraws the tabs. Nothing
	 * happens when the first title is an empty string or already "首页".
	 */
	public void upateTitles() {
		// Needs at least one title and an existing pagerAdapter, so it can only run after
		// initViewPager. The adapter reads the same titles list, which is why notifyDataSetChanged
		// is enough to redraw.
		if (!titles.get(0).equals("") && !titles.get(0).equals("首页")) {
			titles.add(0, "首页");
			titles.remove("头条");
			Loger.i(TAG_LOG, TAG_LOG + "NewsViewPagerFragment-upateTitles-" + titles.toString());
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Prepares the activity's column editor. It records the current page as the editor index,
	 * creates fresh above and under adapters fed with chosenColumn and unChosenColumns, wires
	 * dragging, clicks on the under grid and the finish button, then fills the under grid.
	 */
	public void ShowOrHideSubscribePopWindown() {
		upateTitles();
		CustomAboveColumnAdapter.currentIndex = getCurrentPosition();
		((HomeActivity) activity).aboveAdapter = new CustomAboveColumnAdapter(mContext, theParentColumnId, (CustomAboveColumnAdapter.OnColumnsDeleteChangeListener) this);
		((HomeActivity) activity).underColumnAdapter = new CustomUnderColumnAdapter(mContext);
		((HomeActivity) activity).aboveAdapter.setAdboveAdapterData(chosenColumn, unChosenColumns);
		((HomeActivity) activity).customGridviewAbove.setGridViewAdapter(((HomeActivity) activity).aboveAdapter, ((HomeActivity) activity).underColumnAdapter);
		((HomeActivity) activity).aboveAdapter.setUnderAdapter(((HomeActivity) activity).underColumnAdapter);
		((HomeActivity) activity).aboveAdapter.setUnderGridView(((HomeActivity) activity).customGridviewUnder);
		((HomeActivity) activity).customGridviewAbove.setAdapter(((HomeActivity) activity).aboveAdapter);

		((HomeActivity) activity).customGridviewAbove.setOnChangeListener(new DragGridView.OnChanageListener() {

			@Override
			public void onChange(int form, int to) {
				// Moves the dragged column from form to to by adjacent swaps and then puts it at
				// to. For example, a drag from 1 to 3 on [A,B,C,D] gives [A,C,D,B]. The whole
				// chosen list is then cached under the parent's key.
				isEnterCustom = true;
				NewColumn column = chosenColumn.get(form);
				if (form < to) {
					for (int i = form; i < to; i++) {
						Collections.swap(chosenColumn, i, i + 1);
					}
				} else if (form > to) {
					for (int i = form; i > to; i--) {
						Collections.swap(chosenColumn, i, i - 1);
					}
				}

				chosenColumn.set(to, column);
				((HomeActivity) activity).aboveAdapter.setItemHide(to);
				ColumnsResponse chosenColumns = new ColumnsResponse();
				chosenColumns.columns = new ArrayList<>();
				chosenColumns.columns.addAll(chosenColumn);
               mCache.put("cache_selected_columns_" + theParentColumnId, chosenColumns);
			}

            @Override
			public void onLongClick(boolean isLong) {
				Loger.i(TAG_LOG, TAG_LOG + "-column-onLongClick-" + isLong);
			}
		});

		((HomeActivity) activity).initTab();

		// A non-empty cached unselected list is preferred over the in-memory one. The category
		// area is hidden only when the in-memory list is also empty.
		ColumnsResponse localUnSelectedColumn = (ColumnsResponse) WelcomeService.getInstance().mCache
				.getAsObject("cache_unselected_columns_" + theParentColumnId);
		if (localUnSelectedColumn != null && localUnSelectedColumn.columns.size() > 0) {
			((HomeActivity) activity).underColumnAdapter.setUnderAdapterData(localUnSelectedColumn.columns);
			((HomeActivity) activity).showClassity();
		} else {
			((HomeActivity) activity).underColumnAdapter.setUnderAdapterData(unChosenColumns);
			if (unChosenColumns.size() == 0)
				((HomeActivity) activity).hideClassity();
		}

		((HomeActivity) activity).customGridviewUnder.setAdapter(((HomeActivity) activity).underColumnAdapter);

		((HomeActivity) activity).customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When the under list has more than one item and starts with an entry whose
				// columnID is -1, the clicked position is shifted by one. The column is appended
				// to chosenColumn unless one with the same name is already there, and entries
				// named "测试" are dropped during the scan. Removal from the full under list must
				// come before removal by position, because the object to remove is looked up at
				// that position. Both lists are then cached.
				isEnterCustom = true;
				if(((HomeActivity) activity).underColumnAdapter.getUnderColumn().size()>1 && ((HomeActivity) activity).underColumnAdapter.getUnderColumn().get(0).columnID ==-1){
					position++;
				}
				boolean isAdd = false;
				NewColumn tempColumn = ((HomeActivity) activity).underColumnAdapter.getUnderColumn().get(position);
				Iterator<NewColumn> chosenIterator = chosenColumn.iterator();
				while (chosenIterator.hasNext()) {
					NewColumn column = chosenIterator.next();
					if (column.columnName.equals(tempColumn.columnName)) {
						isAdd = true;
					}
					if(column.columnName.equals("测试")){
						// Removing through the iterator is required here; removing from
						// chosenColumn directly inside this loop would throw
						// ConcurrentModificationException.
						chosenIterator.remove();
					}
				}
				if (!isAdd) {
					chosenColumn.add(tempColumn);
				}
				((HomeActivity) activity).underColumnAdapter.getAllUnderColumn().remove(((HomeActivity) activity).underColumnAdapter.getUnderColumn().get(position));
				((HomeActivity) activity).underColumnAdapter.getUnderColumn().remove(position);
				((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
				((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();

				ColumnsResponse chosenColumnsResponse = new ColumnsResponse();
				chosenColumnsResponse.columns = new ArrayList<>();
				chosenColumnsResponse.columns.addAll(chosenColumn);

				mCache.put("cache_selected_columns_" + theParentColumnId, chosenColumnsResponse);

				ColumnsResponse unChosenColumnsResponse = new ColumnsResponse();
				unChosenColumnsResponse.columns = new ArrayList<>();
				unChosenColumnsResponse.columns.addAll(((HomeActivity) activity).underColumnAdapter.getAllUnderColumn());

				mCache.put("cache_unselected_columns_" + theParentColumnId, unChosenColumnsResponse);

			}
		});

		((HomeActivity) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing leaves long-press mode, closes the editor, and rebuilds the pages only
				// if an edit was made.
				CustomAboveColumnAdapter.isLong = false;
				((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
				((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
				((HomeActivity) activity).setCustomColumnLayoutHideShow(false);
				setCustmerColumnDismiss();
			}
		});
	}

	/**
	 * Rebuilds in the same order as initializePageColumns: fragments, then titles, then the pager.
	 * The last position is kept and clamped by initViewPager.
	 */
	public void setCustmerColumnDismiss() {
		if (isEnterCustom) {
			isEnterCustom = false;
			Loger.i(TAG_LOG, TAG_LOG + "-onDismiss-click_item-" + chosenColumn);
			Loger.i(TAG_LOG, TAG_LOG + "-onDismiss-click_item--0");
			fragments.clear();
			fragments = getNewsViewPagerFragments(chosenColumn);
			initColumnTabTitle(chosenColumn);
			initViewPager(fragments);
			Loger.i(TAG_LOG, TAG_LOG + "-onDismiss-click_item--1");
		}
		CustomAboveColumnAdapter.isLong = false;
	}

	@Override
	public void chosenColumnsDeleteChange(boolean isDelete) {
		// The adapter reports deletions here; a false value also clears an earlier edit flag.
		isEnterCustom = isDelete;
	}

	//-----------------------------------------------------------------------------------------播放
	Handler handlerAudio = new Handler();

	/**
	 * Reposts itself every 100 ms while AudioService has both a URL and a player, and stops as
	 * soon as either is null. An exception skips the repost, which also ends the loop.
	 */
	Runnable updateThread = new Runnable() {
		public void run() {
			if (AudioService.curAudioUrl!=null && AudioService.mediaPlayer!=null) {
				try {
					audioProgressBar.setProgress(AudioService.mediaPlayer.getCurrentPosition());
					handlerAudio.postDelayed(updateThread, 100);
				}catch (Exception e){}
			}
		}
	};

	/**
	 * Takes over the adapter and data of the current page when it is a news list, so the
	 * next-article logic reads that page's articles. The event is then tagged with the selected
	 * column's id before audioController runs.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AudioMessageEvent audioMessageEvent) {
		Loger.e("audioController","onEventMainThread");
		// When the current page is a news list, its adapter and data are taken over. The
		// controller then runs with them.
		if (pagerAdapter != null) {
			Fragment fragment = pagerAdapter.getItem(currentPosition);
			if (fragment instanceof NewsColumnListFragment) {
				adapter = ((NewsColumnListFragment) fragment).adapter;
				dataLists = ((NewsColumnListFragment) fragment).dataLists;
			}
		}
		if (audioMessageEvent!=null && chosenColumn!=null && chosenColumn.size()>currentPosition && chosenColumn.get(currentPosition)!=null){
			currentColumn = chosenColumn.get(currentPosition);
			audioMessageEvent.aduioArticleColumnID = chosenColumn.get(currentPosition).columnID;
			audioController(audioMessageEvent);
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void killAudioPlaying(AudioDurationEvent audioDurationEvent) {
		// Only an event whose isKill flag is set hides the bar; other duration events are ignored.
		if (audioDurationEvent != null && audioDurationEvent.isKill) {
			AnimUtils.hideBackBtn(layoutVoice);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshColumns(MessageEvent.refreshColumnsMessageEvent event) {
		// Reloads columns only for the "NewsColumnsRefresh" message, and only once a presenter
		// exists and the fragment is visible.
		if (event.refresh != null && !TextUtils.equals("", event.refresh) && TextUtils.equals("NewsColumnsRefresh", event.refresh)) {
			if (mNewsViewPagerPresenter != null && isVisible()) {
				mNewsViewPagerPresenter.initialized();
			}
		}
	}

	/**
	 * Always refreshes the bar first. A completion event in the selected column switches to
	 * play-next mode and picks the article after curPosition. Its "音频文件" URL must be longer than
	 * three characters and end in "mp3", ignoring case; anything else stops the service and hides
	 * the bar.
	 */
	public void audioController(AudioMessageEvent audioMessageEvent) {
		showAudioBar(audioMessageEvent);
		if (!isPlayNext && audioMessageEvent != null && audioMessageEvent.isNewDetail && audioMessageEvent.isPlaying && currentColumn.columnID == audioMessageEvent.aduioArticleColumnID) {//显示音频条
			showAudioBar(audioMessageEvent);
		} else if (audioMessageEvent != null && audioMessageEvent.isAudioCompletion) { //自动播放
			isPlayNext = true;
			if (audioMessageEvent.newsDetailResponse != null) {
				showAudioBar(audioMessageEvent);
				isClickNewDetail = true;
			}
			Loger.e("nextArticle", audioMessageEvent.aduioArticleColumnID + " : " + ReaderApplication.currentColumnID + " : " + currentColumn.columnID + " : ");
			if (currentColumn.columnID == audioMessageEvent.aduioArticleColumnID) {
				if (adapter != null && isClickNewDetail) {
					curPosition = adapter.getCurArticlePosition();
				}
				HashMap<String, String> nextArticle = null;
				// The pre-increment advances curPosition even when no next article exists; for
				// example, at 4 with five entries it becomes 5 and nextArticle stays null.
				if (dataLists != null && dataLists.size() > ++curPosition) {
					nextArticle = dataLists.get(curPosition);
					curArticleHashMap = nextArticle;
				}

				String audioUrlStr = MapUtils.getString(nextArticle, "音频文件");
				Loger.e("audioUrlStr", audioUrlStr + " : " + MapUtils.getString(nextArticle, "title"));
				if (audioUrlStr != null && audioUrlStr.length() > 0) {
					// For example, ".../a.MP3" gives the suffix "MP3", which passes the
					// case-insensitive check.
					if (audioUrlStr.length() > 3) {
						String subfix = audioUrlStr.substring(audioUrlStr.length() - 3, audioUrlStr.length());
						Loger.e("subfix", subfix);
						if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
							if (nextArticle != null && tvTitle != null) {
								tvTitle.setText(MapUtils.getString(nextArticle, "title"));
							}
							AnimUtils.showBackBtn(layoutVoice);
							AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
							audioServiceMessageEvent.isNext = true;
							audioServiceMessageEvent.audioUrl = audioUrlStr;
							audioServiceMessageEvent.curNewsDetailInfo = curArticleHashMap;
							// Posted sticky so the audio service receives it even if it subscribes
							// later; isNext asks it to play the given URL.
							EventBus.getDefault().postSticky(audioServiceMessageEvent);
							isClickNewDetail = false;
						} else {
							killAudioPlayService();
						}
					} else {
						killAudioPlayService();
					}
				} else {
					killAudioPlayService();
				}
			}
		}
	}

	private String askStartTime = "提问开始时间";

	// -------------------------------------------------------------------------------------  点击事件

	public void showAudioBar(AudioMessageEvent audioMessageEvent) {
		// The title prefers the response's 音频标题 field and falls back to title when it is blank.
		// The bar stays visible, and when a player exists the progress maximum is set to its
		// duration before polling starts.
		Loger.e("=======showAudioBar=======",""+audioMessageEvent.aduioArticleColumnID);
		NewsDetailResponse response = audioMessageEvent.newsDetailResponse;
		if (response!=null) {
			if (!StringUtils.isBlank(response.音频标题)) {
				tvTitle.setText(response.音频标题);
			} else {
				tvTitle.setText(response.title);
			}
		}
		if (adapter!=null)
		curArticleHashMap = adapter.getCurArticleHashMap();

		isAudioPlaying = audioMessageEvent.isPlaying;
		layoutVoice.setVisibility(View.VISIBLE);
		AnimUtils.showBackBtn(layoutVoice);
		if (AudioService.curAudioUrl!=null && AudioService.mediaPlayer!=null) {
			audioProgressBar.setMax(AudioService.mediaPlayer.getDuration());
			handlerAudio.post(updateThread);
		}
	}

	/**
	 * Returning true consumes every touch on this item, so nothing underneath reacts to it.
	 */
	@OnTouch(R.id.voice_layout_item)
	public boolean onTouchEvent(View v) {
		return true;
	}

	/**
	 * The speaker icon and the play/pause button share one toggle. Pausing stops the icon
	 * animation, posts a sticky isStop event and shows the play image; resuming does the reverse
	 * with isPlaying. The close control stops the service, and the title opens the current
	 * article.
	 */
	@OnClick({R.id.icon_iv_voice, R.id.voice_tv_acticletitle, R.id.voice_layout_controller,R.id.voice_layout_controller_play_pause})
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.icon_iv_voice:

				if (isAudioPlaying) {
					// Requires voiceImage's drawable to be an AnimationDrawable; any other
					// drawable makes the cast throw.
					animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
					animationDrawable.stop();

					isAudioPlaying = false;
					AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
					audioServiceMessageEvent.isStop = true;
					EventBus.getDefault().postSticky(audioServiceMessageEvent);
					voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
				} else {
					animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
					animationDrawable.start();

					isAudioPlaying = true;
					AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
					audioServiceMessageEvent.isPlaying = true;
					EventBus.getDefault().postSticky(audioServiceMessageEvent);
					voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
				}
				break;
			case R.id.voice_layout_controller:
				killAudioPlayService();
				break;
			case R.id.voice_layout_controller_play_pause:
				if (isAudioPlaying) {
					animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
					animationDrawable.stop();

					isAudioPlaying = false;
					AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
					audioServiceMessageEvent.isStop = true;
					EventBus.getDefault().postSticky(audioServiceMessageEvent);
					voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
				} else {
					animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
					animationDrawable.start();

					isAudioPlaying = true;
					AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
					audioServiceMessageEvent.isPlaying = true;
					EventBus.getDefault().postSticky(audioServiceMessageEvent);
					voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
				}
				break;
			case R.id.voice_tv_acticletitle:
				onClickArticleTitle(curArticleHashMap);
				break;
			default:
				break;
		}
	}

	/**
	 * The bar is always hidden, but the kill event is posted and isAudioPlaying cleared only while
	 * the service is running.
	 */
	private void killAudioPlayService() {
		AnimUtils.hideBackBtn(layoutVoice);
		if (AudioService.isServiceWork(mContext)) {
			AudioServiceMessageEvent audioServiceMessageEvent = new AudioServiceMessageEvent();
			audioServiceMessageEvent.isKill = true;
			EventBus.getDefault().postSticky(audioServiceMessageEvent);
			isAudioPlaying = false;
		}
	}

	/**
	 * Dispatches on the "articleType" value and uses the selected column's id as the parent id. A
	 * null map does nothing.
	 */
	public void onClickArticleTitle(HashMap<String, String> data) {
		if (data == null) {
			return;
		}
		String headerType = MapUtils.getString(data, "articleType");
		int thisParentColumnId =currentColumn.columnID;
		String askTime = data.get(askStartTime);
		// A type of "4" goes to the ask flow only when the ask start time is present, not empty
		// and not the text "null"; any other "4" falls through to the ad branch below. Unlisted
		// types do nothing.
		if (headerType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {//问答
			ActivityUtils.dealAsk(mContext, data);
		} else if (headerType.equalsIgnoreCase("0") || headerType.equalsIgnoreCase("2")) {
			ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
		} else if (headerType.equalsIgnoreCase("1")) {//图集
			ActivityUtils.dealImageItemClick(mContext, data, thisParentColumnId);
		} else if (headerType.equalsIgnoreCase("3")) {//专题
			ActivityUtils.dealSpecial(mContext,data,false);
		} else if (headerType.equalsIgnoreCase("4")) {//广告
			ActivityUtils.dealAdItemClick(mContext, data, headerType);
		} else if (headerType.equalsIgnoreCase("6")) {//直播
			ActivityUtils.dealLive(mContext, data);
		} else if (headerType.equals("7")) {
			ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
		} else if (headerType.equals("8")) {
			ActivityUtils.dealAdItemClick(mContext, data, headerType);

		}
	}

	/**
	 * Also receives the sticky isKill events this fragment posts itself, and hides the bar in
	 * response.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void closeCurPageAudioController(AudioServiceMessageEvent audioServiceMessageEvent) {
		Loger.e("========","======1====="+audioServiceMessageEvent.isKill);
		if (audioServiceMessageEvent != null && audioServiceMessageEvent.isKill) {
			AnimUtils.hideBackBtn(layoutVoice);
		}
	}

}
