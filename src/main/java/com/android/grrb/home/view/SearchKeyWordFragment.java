/*
 * Shows a list of news articles matching a keyword, usually a place name, fetched from
 * SearchArticlesPresent with this fragment as the callback. The keyword comes from the
 * "intent_location" argument or from getNetData. It is forced to Beijing when the cached
 * "home_push" value is "true" or when location permission is refused or declined. initNet,
 * pull-to-refresh and getNetData all start from page 1 and pass true, while load more passes
 * false. onSuccess replaces mData and loadMore appends to it. mData is the same list the adapter
 * and its click listener hold, so each change is followed by notifyDataSetChanged. When a request
 * fails, the last cached recommendation list is shown instead.
 */
package com.android.grrb.home.view;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.adapter.NewsAdapter;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.listener.NewsAdapterClickListener;
import com.android.grrb.home.present.SearchArticlesPresent;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按关键词（定位地区）搜索的新闻列表
 */
@BindEventBus
public class SearchKeyWordFragment extends BaseFragment implements RefreshLoadMoreCallback<AllColumnMessage> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新控件
    @BindView(R.id.recycler)
    RecyclerView mRecycler;//整个列表
    @BindView(R.id.text_tip)
    TextView mTextTip;

    private NewsAdapter mNewsAdapter;//适配器

    /**
     * Page number sent with each search. It is reset to 1 for a fresh load and worked out from the
     * list size for load more.
     */
    private int pageNum=1;
    private int lastFileId=0;

    private SearchArticlesPresent mPresent;

    /**
     * Search keyword. A null or empty value makes refresh and load more end at once without a
     * request.
     */
    private String mKeyword="";
    /**
     * Column filter sent with every search. It stays 0 unless getNetData sets it.
     */
    private int mColumnId=0;

    /**
     * The adapter and its click listener hold this same list, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<Article> mData=new ArrayList<Article>();

    public static SearchKeyWordFragment newInstance(Bundle bundle) {

        SearchKeyWordFragment fragment = new SearchKeyWordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
       // A missing argument gives null, which the later TextUtils.isEmpty checks treat the same as
       // an empty keyword.
       mKeyword=bundle.getString("intent_location");

       // When directed push is configured, the argument is ignored and Beijing is used.
       if (getHomePushConfig()){
           mKeyword="北京市";
       }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_articlelist;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //设置刷新
        setRefreshAndLoadMoreListener(refreshLayout);
        mNewsAdapter = new NewsAdapter(mData);
        mNewsAdapter.setNewData(mData);
        mNewsAdapter.setOnItemClickListener(new NewsAdapterClickListener(mData));

        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);//关键代码，平滑顺畅
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);
        // The adapter shows this layout while mData has no items.
        mNewsAdapter.setEmptyView(R.layout.layout_no_data_new);

        // Load more starts off; each result handler then calls setLoadMoreEnable with the current
        // list.
        refreshLayout.setEnableLoadMore(false);


        // Chooses how the first load starts: with the push setting it loads Beijing at once;
        // otherwise the permission flow below decides.
        if (getHomePushConfig()) {
            mKeyword = "北京市";
            initNet();
        }else {
            showTipsDialog();
        }
    }

    public void showTipsDialog(){
        // Only a BaseActivity host has permissionsTipDialog; with any other host nothing is
        // requested and nothing is loaded.
        if (!(mActivity instanceof BaseActivity)){
            return;
        }
        RxPermissions rxPermissions=new RxPermissions(this);
        boolean granted = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        // Not yet granted: an explanation dialog is shown first. Its confirm callback runs the
        // system request and its cancel callback falls back to Beijing.
        if (!granted){
            ((BaseActivity)mActivity).permissionsTipDialog.show(mActivity, "应用程序需要获取您的定位权限，以便向您推荐该地区新闻。", new Function0<Boolean>() {
                @Override
                public Boolean invoke() {
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    if (granted) {//请求成功，特权获取到
                                        Toast.makeText(mActivity,"允许定位权限",Toast.LENGTH_SHORT).show();
                                        // initLocation only writes a log line, so no search is
                                        // started from this branch.
                                        initLocation();
                                    } else {
                                        // Refused: load Beijing news and tell the user so.
                                        mKeyword = "北京市";
                                        initNet();
                                        ToastUtils.showLong(mActivity,"拒绝定位权限,默认为您推荐北京市新闻！");
                                    }
                                }
                            });
                    return true;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    mKeyword = "北京市";
                    initNet();
                    ToastUtils.showLong(mActivity,"默认为您推荐北京市新闻！");
                    return Unit.INSTANCE;
                }
            });
        }else {
            // Already granted: go straight to the location step.
            initLocation();
        }
    }

    private void initLocation() {
        Loger.e("123","======initBaiduLocation==========");
    }

    /**
     * Returns true only when the cached "home_push" string is exactly "true". A missing, empty or
     * any other value gives false.
     */
    private boolean getHomePushConfig() {
        String ls = ACache.get(mActivity).getAsString("home_push");
        if (!TextUtils.isEmpty(ls)) {
            if (ls.equals("true")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initNet() {
        if (mPresent==null){
            mPresent=new SearchArticlesPresent();
        }
        // Always restarts at page 1 with a page size of 20. The post_sid resource must parse as an
        // int, or parseInt throws NumberFormatException.
        pageNum=1;
        mPresent.searchKeyWord(mKeyword, mColumnId,Integer.parseInt(ReadApplication.getInstance().getResources().getString(R.string.post_sid)),pageNum,20,true,this);
    }

    @Override
    public boolean delayInitNet() {
        return true;
    }

    //下拉刷新
    @Override
    protected void refreshListenner(SmartRefreshLayout refreshlayout) {
        super.refreshListenner(refreshlayout);
        // Relies on mPresent having been created by initNet or getNetData.
        if (TextUtils.isEmpty(mKeyword)){
            refreshLayout.finishRefresh();
            return;
        }
        pageNum=1;
        mPresent.searchKeyWord(mKeyword, mColumnId,Integer.parseInt(getString(R.string.post_sid)),pageNum,20,true,this);
    }

    //上拉更多
    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshlayout) {
        super.loadMoreListener(refreshlayout);
        if (TextUtils.isEmpty(mKeyword)){
            refreshLayout.finishLoadMore();
            return;
        }
        // Next page number from what is already shown, at 20 per page. With 40 items, 40/20+1 = 3;
        // integer division also gives 3 for 45 items.
        pageNum=mData.size()/20+1;
        mPresent.searchKeyWord(mKeyword, mColumnId,Integer.parseInt(getString(R.string.post_sid)),pageNum,20,false,this);
    }

    /**
     * 请求接口
     * @param keyword
     * @param columnID
     */
    public void getNetData(String keyword,int columnID){
        // Replaces the keyword and column and reloads from page 1. It also works before initNet,
        // because it creates the presenter when none exists.
        mKeyword=keyword;
        mColumnId=columnID;
        pageNum=1;
        if (mPresent==null){
            mPresent=new SearchArticlesPresent();
        }
        mPresent.searchKeyWord(mKeyword, mColumnId,Integer.parseInt(ReadApplication.getInstance().getResources().getString(R.string.post_sid)),pageNum,20,true,this);
    }

    @Override
    public void onSuccess(AllColumnMessage data) {
        ArrayList<Article> list = data.getList();
        // A fresh result replaces the whole list in place.
        mData.clear();
        mData.addAll(list);
        if (mNewsAdapter != null){
            mNewsAdapter.notifyDataSetChanged();
        }
        over();
        setLoadMoreEnable(mData);

        // The tip above the results names their source: the Beijing notice when push is
        // configured, otherwise the current keyword.
        mTextTip.setVisibility(View.VISIBLE);
        if (getHomePushConfig()) {
            mTextTip.setText("定向推送已关闭,默认为您推荐北京市新闻");
        }else {
            mTextTip.setText("已经为您推荐" + mKeyword + "新闻");
        }
    }

    @Override
    public void onFail(String msg) {
        Loger.e("123","列表加载错误---------"+msg);

        // Fallback: show the cached recommendation JSON if there is any. When nothing is cached,
        // the list is emptied.
        String asString = ACache.get(mActivity).getAsString("file_name_article_cache_recommend");
        if (TextUtils.isEmpty(asString)){
            mData.clear();
            if (mNewsAdapter != null){
                mNewsAdapter.notifyDataSetChanged();
            }
            over();
            setLoadMoreEnable(mData);
        }else {
            // Parses the cached JSON into the same AllColumnMessage shape as a live result.
            AllColumnMessage data = new Gson().fromJson(asString, AllColumnMessage.class);
            ArrayList<Article> list = data.getList();
            mData.clear();
            mData.addAll(list);
            mNewsAdapter.notifyDataSetChanged();
            over();
            setLoadMoreEnable(mData);

            // The tip then names the cached location keyword, or is hidden when none is stored.
            String keyword = ACache.get(ReadApplication.getInstance()).getAsString("file_name_location_keyword");
            if (!TextUtils.isEmpty(keyword)){
                mTextTip.setVisibility(View.VISIBLE);
                mTextTip.setText("已经为您推荐"+keyword+"新闻");
            }else {
                mTextTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadMore(AllColumnMessage data) {
        ArrayList<Article> list = data.getList();
        // Appends the next page after the items already shown.
        mData.addAll(list);
        if (mNewsAdapter != null){
            mNewsAdapter.notifyDataSetChanged();
        }
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMoreFail(String msg) {
        // Keeps the current items and only ends the load and reapplies the load-more setting.
        over();
        setLoadMoreEnable(mData);
    }

    /**
     * 修改首页推荐栏目
     *
     * @param columnBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearCacheEvent(MessageEvent.ReloadRecommendColumn columnBean) {
        // On the main thread, reloads from page 1 with the current keyword and column.
        initNet();
    }
}
