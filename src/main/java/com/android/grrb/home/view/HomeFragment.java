/*
 * Builds the home screen: a header with a status-bar spacer, logos and shortcuts, above a sliding
 * tab strip bound to a ViewPager whose page type is chosen per column. initNet reads the saved
 * subscribed-column string and requests the column list for mCid. onSuccess reconciles the reply
 * with that saved list and the cached reply, then setColumnData builds a new adapter and rebinds
 * the strip, while onFail replays the cached reply through the same path.
 * MessageEvent.ReLoadHomeColumns events rebuild the tabs the same way. A city from the site config
 * or from the city popup renames one tab and is sent to the keyword-search page.
 */
package com.android.grrb.home.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.adapter.HomeViewPagerAdapter;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.home.bean.FirstLevelColumn;
import com.android.grrb.home.bean.LocationColumnData;
import com.android.grrb.home.bean.SiteConfig;
import com.android.grrb.home.listener.ScrollFirstTabListener;
import com.android.grrb.home.present.GetColumnsPresentImp;
import com.android.grrb.home.present.GetSiteConfigPresent;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.utils.SpColumnsHelper;
import com.android.grrb.video.NormalVideoFragment;
import com.android.grrb.video.PhotographerFragment;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.workenum.WorkerNumberFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vellavio.android.com.depends.utils.AppColorUtils;
import vellavio.android.com.depends.utils.Loger;
import vellavio.android.com.depends.utils.ToastUtils;
import vellavio.android.com.live.ui.LiveFragment;

/**
 * Receives the column-list reply as its RequestCallback and city choices from the popup as its
 * click listener.
 */
@BindEventBus
public class HomeFragment extends BaseFragment implements RequestCallback<FirstLevelColumn>, CustomCityPopWindow.OnClickCityListener {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.text_customcolumn)
    TextView mTextCustomColumn;
    @BindView(R.id.text_digitalreports)
    TextView mTextReports;
    @BindView(R.id.image_a)
    ImageView mImageA;
    @BindView(R.id.image_search)
    ImageView mImageSearch;
    @BindView(R.id.tab_parent)
    LinearLayout mTabParent;
    @BindView(R.id.relative_statusbar)
    RelativeLayout mTopStatusBar;
    /**
     * Column ID from the arguments, or 0 when "intent_cid" is absent; it keys both the column
     * request and the cached reply "file_name_column_cache_" + mCid.
     */
    private int mCid;
    private List<ColumnsBean> columns;
    /**
     * ArticleListFragment pages by column ID, so rebuilding the tabs reuses a page and its state
     * instead of creating a new one.
     */
    private HashMap<Integer, ArticleListFragment> mArticleListHashMap = new HashMap<>();
    private HashMap<Integer, SearchKeyWordFragment> mSearchKeyWordFragmentHasMap = new HashMap<>();
    private HashMap<Integer, SubscribArticleListFragment> mSubScribArtilcelistHasMap = new HashMap<>();
    private HashMap<Integer, WorkerNumberFragment> mWorkerNumBerFragmentHasMap = new HashMap<>();
    private HashMap<Integer, NormalVideoFragment> mNormalVideoFragmentHasMap = new HashMap<>();
    private HashMap<Integer, PhotographerFragment> mPhotographerFragmentHashMap = new HashMap<>();
    /**
     * Saved subscribed-column message, read in initNet before the request; when empty, onSuccess
     * turns every column in the reply into a tab.
     */
    private String subColumnsStr;
    /**
     * Columns behind the current tabs, in tab order, so tab i is mColumnsData.get(i); stays null
     * until setColumnData gets a non-empty list.
     */
    private List<ColumnsBean> mColumnsData;
    private HomeViewPagerAdapter mAdapter;
    private ScrollFirstTabListener mScrollListener;
    private SearchKeyWordFragment mSearchFragment;
    private ArrayList<String> mCitysData;
    private CustomCityPopWindow customCityPopWindow;
    private ArrayList<String> mCitysValue;
    /**
     * Root column ID from the last site config, sent along with a city picked in the popup.
     */
    private int mRootColumnID;
    /**
     * Shared by all instances and assigned only in newInstance, which must therefore run before
     * onSuccess or loadCache.
     */
    private static Gson mGson;
    /**
     * Also static, so each newInstance call replaces the listener for every HomeFragment;
     * onSuccess calls it after each tab rebuild.
     */
    private static onLoadColumnDataSuccess mLoadColumnDatalistener;

    /**
     * Stores the arguments and sets both static fields; mCid is read from the bundle later, in
     * getBundle.
     */
    public static HomeFragment newInstance(Bundle b, onLoadColumnDataSuccess listener) {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(b);
        mLoadColumnDatalistener = listener;
        mGson = new Gson();
        return homeFragment;
    }

    /**
     * Must be set before the pager settles on page 0, since onPageScrollStateChanged calls this
     * listener without a null check.
     */
    public void setScrollListener(ScrollFirstTabListener listener) {
        this.mScrollListener = listener;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        View mLinearBg = view.findViewById(R.id.linear_statusbar);
        View statusBarView = view.findViewById(R.id.relative_statusbar);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Sizes the top spacer to the status bar height so the header content starts below the
        // system bar.
        layoutParams.height = ReadApplication.getInstance().getStatusBarHeight();
        statusBarView.setLayoutParams(layoutParams);


        // Loaded as a Bitmap into a custom target because the background goes on a LinearLayout,
        // not an ImageView. Without a config the header keeps its layout default.
        if (getConfigInfo() != null && getConfigInfo().getConfig() != null)
        Glide.with(mActivity).asBitmap().load(getConfigInfo().getConfig().getHome().getHomeBgLogo()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), resource);
                mLinearBg.setBackground(bitmapDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        // The logo is loaded straight into mImageA; without an app config the image keeps whatever
        // the layout gives it.
        if (ReadApplication.getInstance().getAppConfig() != null)
            Glide.with(mActivity).asBitmap().load(ReadApplication.getInstance().getAppConfig().getConfig().getHome().getHomeLogo()).into(mImageA);
        mImageSearch.setOnClickListener(v -> {
            ActivityUtils.routeSearchActivity(mActivity);
        });
        mTextReports.setOnClickListener(v -> {
            // This text and the logo open the same epaper page under the config's web URL; without
            // a config a tap does nothing.
            if (getConfigInfo() != null) ActivityUtils.routeLinkWebviewActivity(mActivity, getConfigInfo().getWebUrl() + "/epaper.html?id=1");
        });
        mTablayout.setTextSelectColor(AppColorUtils.getThemeColor());
        mTablayout.setIndicatorColor(AppColorUtils.getThemeColor());
        mTablayout.setTextUnselectColor(getResources().getColor(R.color.alivc_color_gray));
        // Hands the current tab columns to the custom-column screen; before the first load
        // succeeds this list is null.
        mTextCustomColumn.setOnClickListener(v -> ActivityUtils.routeCustomColumn(mActivity, mColumnsData));
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                int currentTab = mTablayout.getCurrentTab();
                Loger.e("123", "onTabSelect==============" + position);
            }

            @Override
            public void onTabReselect(int position) {
                Loger.e("123", "onTabReselect==============" + position);
                int currentTab = mTablayout.getCurrentTab();
                mColumnsData.get(currentTab).getColumnID();
                mColumnsData.get(currentTab).getColumnName();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Fires when scrolling stops on the first page, including after a swipe against
                // its left edge, and passes that to the scroll listener.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mViewPager.getCurrentItem() == 0) {
                        mScrollListener.onScrollLeft();
                    }
                }
            }
        });
        mImageA.setOnClickListener(v -> {
            if (getConfigInfo() != null) ActivityUtils.routeLinkWebviewActivity(mActivity, getConfigInfo().getWebUrl() + "/epaper.html?id=1");
        });

    }

    /**
     * Fetches the site config; isClick true also opens the city popup once the data arrives, and a
     * failed request changes nothing.
     */
    private void getNetCitysData(boolean isClick) {

        new GetSiteConfigPresent().getSiteConfig(new RequestCallback<SiteConfig>() {
            @Override
            public void onSuccess(SiteConfig siteConfig) {

                setCityData(isClick, siteConfig);


            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    private void setCityData(boolean isClick, SiteConfig siteConfig) {
        // The key and value lists are parallel: index i of mCitysData labels the city value at
        // index i of mCitysValue.
        mRootColumnID = siteConfig.getRootColumnID();
        mCitysData = siteConfig.getCitysKey();
        mCitysValue = siteConfig.getCitysValue();
        if (isClick) {
            showCitysPop();
        }
        String file_name_city_location = ACache.get(ReadApplication.getInstance()).getAsString("file_name_city_location");
        // With a stored location, the first city value contained in it wins: if the value at index
        // 2 appears in it, key 2 and value 2 are used. With no match, nothing changes.
        if (!TextUtils.isEmpty(file_name_city_location)) {
            for (int i = 0; i < mCitysValue.size(); i++) {
                String s = mCitysValue.get(i);
                if (file_name_city_location.contains(s)) {
                    if (mSearchFragment != null) {
                        setTabTitle(s);
                        mSearchFragment.getNetData(s, siteConfig.getRootColumnID());
                        LocationColumnData locationColumnData = new LocationColumnData();
                        locationColumnData.setKey(mCitysData.get(i));
                        locationColumnData.setValue(mCitysValue.get(i));
                        locationColumnData.setRootID(mRootColumnID);
                        String json = mGson.toJson(locationColumnData);
                        // The chosen city is saved as JSON holding its key, value and root ID.
                        ACache.get(ReadApplication.getInstance()).put("file_name_city_location_select", json);
                    }
                    // The loop stops at the first match even when there is no search page to
                    // update.
                    break;
                }
            }

        } else {

            // Without a stored location the first city value is used, and nothing is saved.
            String cityValue = mCitysValue.get(0);
            if (mSearchFragment != null) {
                setTabTitle(cityValue);
                mSearchFragment.getNetData(cityValue, siteConfig.getRootColumnID());
            }
        }
    }

    /**
     * Renames the first tab whose column ID is 16 and redraws the strip; nothing happens before
     * columns load or when no tab has that ID.
     */
    private void setTabTitle(String cityValue) {
        if (mColumnsData == null) {
            return;
        }
        for (int i = 0; i < mColumnsData.size(); i++) {
            if (mColumnsData.get(i).getColumnID() == 16) {
                mAdapter.setTitleText(i, cityValue);
                mTablayout.notifyDataSetChanged();
                break;
            }
        }
    }

    private void showCitysPop() {
        // Built once, with the city keys from the first call; later calls reuse it and only show
        // it anchored to the tab strip.
        if (customCityPopWindow == null) {
            customCityPopWindow = new CustomCityPopWindow().build(mActivity, this).setData(mCitysData);
        }
        customCityPopWindow.show(mTablayout);
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        if (bundle.containsKey("intent_cid")) {
            mCid = bundle.getInt("intent_cid");
        }
    }


    @Override
    public void initNet() {
        // Read before the request so that onSuccess, and loadCache after a failure, both work from
        // this saved subscription.
        subColumnsStr = SpColumnsHelper.getSubColumnsMessage(mActivity);
        GetColumnsPresentImp getColumnsPresentImp = new GetColumnsPresentImp();
        getColumnsPresentImp.getColumns(mCid, this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home;
    }


    /**
     * Also called by loadCache with the cached response. The serialized response is compared with
     * the previous one for this mCid. The saved subscribed order is only rebuilt through
     * setListOrder when the two differ. A reply that comes after the fragment has left its
     * activity is dropped.
     */
    @Override
    public void onSuccess(FirstLevelColumn firstLevelColumn) {
        if (!isAdded()) {
            return;
        }
        columns = firstLevelColumn.getColumns();
        String s = mGson.toJson(firstLevelColumn);
        // With no saved subscription, as on a first launch, every column in the reply becomes a
        // tab and is saved as the subscription.
        if (TextUtils.isEmpty(subColumnsStr)) {
            //如果已订阅的栏目集合为空
            //所有的栏目全部添加到数据中
            setColumnData(columns);
            SpColumnsHelper.saveSubColumnsMessage(mActivity, columns);
            mLoadColumnDatalistener.loadColumnDataSuccess(columns);
        } else {
            //同步
            SpColumnsHelper.compareServiceAndLocal(mActivity, columns);

            // When the helper returns no saved list, the full reply is used, just as with an empty
            // subscription.
            if (SpColumnsHelper.getSubColumnsList(mActivity) != null) {

                List<ColumnsBean> lists;
                // This compares against the reply cached last time, because the write for this
                // reply happens only at the end of the method; moving that write earlier would
                // make the two always equal and skip setListOrder.
                if (!s.equals(ACache.get(mActivity).getAsString("file_name_column_cache_" + mCid))) {
                    lists = SpColumnsHelper.setListOrder(SpColumnsHelper.getSubColumnsList(mActivity));
                } else {
                    lists = SpColumnsHelper.getSubColumnsList(mActivity);
                }
                setColumnData(lists);
                SpColumnsHelper.saveSubColumnsMessage(mActivity, lists);
                mLoadColumnDatalistener.loadColumnDataSuccess(lists);
            } else {
                setColumnData(columns);
                SpColumnsHelper.saveSubColumnsMessage(mActivity, columns);
                mLoadColumnDatalistener.loadColumnDataSuccess(columns);
            }
        }
        // Saved after the comparison, so the next reply, or loadCache after a failure, is compared
        // with or replays this one.
        ACache.get(mActivity).put("file_name_column_cache_" + mCid, s);

    }

    private void setColumnData(List<ColumnsBean> lists) {
        // A null or empty list is ignored, and the current tabs and adapter stay as they are.
        if (lists == null || lists.size() <= 0) {
            return;
        }
        mColumnsData = lists;
        // The first column of the new list is published to the application object.
        ReadApplication.getInstance().setFirstColumn(mColumnsData.get(0));
        // A new adapter is made on each call, but pages whose column ID is already in a map are
        // reused rather than recreated.
        mAdapter = new HomeViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < lists.size(); i++) {


            ColumnsBean columnsBean = lists.get(i);
            String columnName = columnsBean.getColumnName();
            int columnID = columnsBean.getColumnID();
            Bundle bundle = new Bundle();
            bundle.putInt("intent_cid", columnID);
            //直播fragment 292
            if (columnID == 292) {
                // Created by class name; if that throws, the error is printed and this column gets
                // no page.
                try {
                    Class<?> cls = Class.forName("vellavio.android.com.live.ui.LiveFragment");
                    LiveFragment liveFragment = (LiveFragment) cls.newInstance();
                    liveFragment.setArguments(bundle);
                    mAdapter.addFragment(liveFragment, columnName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                continue;
            }

            //搜索关键fragment 293
            if (columnID == 293) {
                // The location is read and trimmed only when no search page exists yet for this
                // ID, so a reused page keeps its first location.
                String file_name_city_location = ACache.get(ReadApplication.getInstance()).getAsString("file_name_city_location");
                if (mSearchKeyWordFragmentHasMap.get(columnID) == null) {

                    if (TextUtils.isEmpty(file_name_city_location)) {
                        // This default keeps its last character, because trimming applies only to
                        // stored values.
                        file_name_city_location = "北京市";
                    } else {
                        // A stored value ending in 省 or 市 loses that one character, so a
                        // four-character name ending in 市 becomes three characters.
                        if (file_name_city_location.endsWith("省") || file_name_city_location.endsWith("市")) {
                            file_name_city_location = file_name_city_location.substring(0, file_name_city_location.length() - 1);
                        }
                    }
                    // The trimmed keyword is cached and also passed to the new page in its
                    // arguments.
                    ACache.get(ReadApplication.getInstance()).put("file_name_location_keyword", file_name_city_location);
                    bundle.putString("intent_location", file_name_city_location);
                    mSearchFragment = SearchKeyWordFragment.newInstance(bundle);
                    mSearchKeyWordFragmentHasMap.put(columnID, mSearchFragment);
                } else {
                    mSearchFragment = mSearchKeyWordFragmentHasMap.get(columnID);
                }
                mAdapter.addFragment(mSearchFragment, columnName);


            } else if (columnID == 582 || columnID == 573 || columnID == 564) {
                // These three IDs get a new tabbed list page on every rebuild; unlike
                // ArticleListFragment, these pages are not kept in a map.
                ArticleListHasTabFragment articleListFragment = ArticleListHasTabFragment.newInstance(bundle);
                mAdapter.addFragment(articleListFragment, columnName);
            }
            else {
                ArticleListFragment articleListFragment;
                if (mArticleListHashMap.get(columnID) == null) {
                    articleListFragment = ArticleListFragment.newInstance(bundle);
                    mArticleListHashMap.put(columnID, articleListFragment);
                } else {
                    articleListFragment = mArticleListHashMap.get(columnID);
                }
                mAdapter.addFragment(articleListFragment, columnName);
            }
        }
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mTablayout.setViewPager(mViewPager);
        // Marks the first tab as selected in the strip after it is rebound.
        mTablayout.onPageSelected(0);
    }

    @Override
    public void onFail(String message) {
        // The cached reply is replayed first and then the error is shown; with no cache, only the
        // toast appears.
        loadCache();
        ToastUtils.showShort(mActivity, message);
    }

    private void loadCache() {
        String asString = ACache.get(mActivity).getAsString("file_name_column_cache_" + mCid);
        if (TextUtils.isEmpty(asString)) {

        } else {
            FirstLevelColumn firstLevelColumn = mGson.fromJson(asString, FirstLevelColumn.class);
            onSuccess(firstLevelColumn);
        }
    }

    /**
     * Runs on the main thread, so it can change views; a null or empty column list in the event
     * leaves the tabs unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadHomeColumns(MessageEvent.ReLoadHomeColumns reLoadColums) {
        Loger.e("123", "收到更新homefragment的消息--------------");
        List<ColumnsBean> data = reLoadColums.getmColumns();
        setColumnData(data);

    }

    @Override
    public void click(int position) {
        if (mCitysValue != null) {
            String s = mCitysValue.get(position);
            Loger.e("123", "----------选择城市为--------" + s);
            if (mSearchFragment != null) {
                setTabTitle(s);
                mSearchFragment.getNetData(s, mRootColumnID);
            }

        }
    }

    /**
     * The null check covers calls made before the views are bound and after unbind clears them.
     */
    public void selectTab(int position) {
        if (mTablayout != null) {
            mTablayout.setCurrentTab(position);
        }
    }

    /**
     * Given to newInstance; after each rebuild in onSuccess it receives the list the tabs were
     * built from.
     */
    public interface onLoadColumnDataSuccess {
        void loadColumnDataSuccess(List<ColumnsBean> columnDatas);
    }
}
