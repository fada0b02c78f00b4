/*
 * Shows and pages the article list for one tab of a local-number detail page. initView reads the
 * tab bean and local-number bean from the arguments, builds the adapter, picks a channel ID and
 * endpoint, then starts a full load. loadData sets list_count, while loadMore and onFlash first
 * set or clear start, and each call goes to CreateTaskFactory with its LoadType. The two methods
 * marked @MvpNetResult handle the outcome with that same LoadType. Article clicks pick a channel
 * ID, open the article and send two analytics events.
 */
package com.pribevan.xsb_news.fragment;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.torvavel.news.analytics.Analytics;

import com.pribevan.application.NewsApplication;
import com.pribevan.commone.api.Api;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.widget.OffsetLinearLayoutManager;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.bean.NewsLocalNumberTabBean;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_statistics.SWUtil;

/**
 * 地方号详情页Tab页
 */
public class NewsLocalNumberDetailTabFragment extends BaseFragment implements XRecyclerView.XRecyclerViewListener, OnItemClickListener<Object> {
    /**
     * One request object is reused for every load; start and list_count are changed on it before
     * each call.
     */
    protected NewsListRequest mRequest;
    @BindView(R2.id.xlv_content)
    public XRecyclerView xlv_content;
    @BindView(R2.id.lv_loading)
    LoadingView lv_loading;
    public static final String NewsLocalNumberKey="NewsLocalNumberKey";//地方号详情对象
    public static final String NewsLocalNumberTabKey="NewsLocalNumberTabKey";//tab对象
    Api api;//请求接口
    NewsBeanListAdapter mAdapter;//列表适配器
    NewsLocalNumberTabBean tabBean;//当前tab的对象
    /**
     * Defaults to true, so with no tab bean the local-number bean's channel and
     * listChannelArticles are used.
     */
    boolean isOnlyDfh=true;//决定请求哪个文章列表接口（listChannelArticles或listDfhChannelArticles）
    NewsLocalNumberBean localNumberBean;//从地方号传进来的地方号对象
    @BindView(R2.id.npv_placeHolder)
    NewsListPlaceholderView npv_placeHolder;//占位

    @Override
    public void disMissProgress() {
        if (lv_loading != null) {
            lv_loading.stopLoading();
        }
        Utils.setVisibility(npv_placeHolder, View.GONE);
    }

    @MvpNetResult(isSuccess = false)
    protected void getNewsListFail(String errorMsg, int errorCode, LoadType loadType) {
        disMissProgress();
        if (Utils.isEmpty(mAdapter.getData())) {
            //没有获取到数据，容器为空；显示异常页面
            Utils.showLoadingError(lv_loading, errorCode);
        } else {
            //有数据，但加载异常；显示toast
            ToastUtils.showToast(getActivity(), errorMsg);
        }
        xlv_content.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
    }

    @MvpNetResult
    protected void getNewsListSuccess(NewsListResponse response, LoadType loadType) {
        disMissProgress();
        // The empty page is only for LOAD and FLASH; an empty MORE result just ends paging through
        // notifyComplete.
        if ((response == null || Utils.isEmpty(response.article_list)) && (loadType == LoadType.LOAD || loadType == LoadType.FLASH)) {
            //没有数据，显示空页面
            Utils.showLoadingEmpty(lv_loading, "暂无数据", -1, true);
        }
        // A null response counts as no items and no more pages.
        xlv_content.notifyComplete(loadType, response == null ? null : response.article_list, response != null && response.has_more);
    }

    @Override
    public void initView(View view, IBasePresenter iBasePresenter) {
        api = NewsApplication.getApiService();
        //获取上一个界面传来的当前tab的对象
        if (getArguments() != null) {
            tabBean =  getArguments().getParcelable(NewsLocalNumberTabKey);
            localNumberBean = getArguments().getParcelable(NewsLocalNumberKey);
        }
        xlv_content.setXRecyclerViewListener(this);
        Context context = getContext();

        // All three styling flags come from the same boolean resource.
        mAdapter = new NewsBeanListAdapter(context)
                .setFirstNeedRadios(getResources().getBoolean(R.bool.news_bg_news_list_last))
                .setLastNeedRadios(getResources().getBoolean(R.bool.news_bg_news_list_last))
                .setSetLeftAndRightMargin_ItemView(getResources().getBoolean(R.bool.news_bg_news_list_last));
        // Plain item clicks go to this fragment's onItemClick, which sets the channel and reports
        // the click; horizontal-layout clicks below only navigate.
        mAdapter.setOnItemClickListener((v, bean, position) -> onItemClick(v, bean, position));
        //横向滑动布局中的条目点击
        mAdapter.setOnHorizontalLayoutClickListener(new OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View view, NewsBean bean, int position) {
               NewsJumpUtils.jumpToNews(bean,NewsLocalNumberDetailTabFragment.this,view);
            }
        });
        xlv_content.setLayoutManager(new OffsetLinearLayoutManager(getContext()));
        xlv_content.setAdapter(mAdapter);
        lv_loading.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View view) {
                // Retry from the error page always does a full LOAD; start is left as it was.
                loadData(LoadType.LOAD);
                return false;
            }
        });
        //tab的id为"-1"时isOnlyDfh为true
        if(tabBean!=null){
            // Any tab ID other than "-1" switches to the tab's own channel and
            // listDfhChannelArticles.
            isOnlyDfh=TextUtils.equals(tabBean.id,"-1");
        }
        // localNumberBean must be present when isOnlyDfh is true or the tab is missing. Example:
        // tab id "12" gives the tab's related_channel_id; tab id "-1" gives
        // localNumberBean.related_channel_id.
        mRequest = new NewsListRequest(isOnlyDfh||tabBean==null?localNumberBean.related_channel_id:tabBean.related_channel_id);
        // Page size is 10 items per request.
        mRequest.size=10;
        loadData(LoadType.LOAD);
    }
    /**
     * 加载最新数据
     *
     * @param loadType LOAD为全屏加载框，FLASH为下拉刷新，MORE为加载更多
     */
    public void loadData(LoadType loadType) {
        // Only a full load shows the spinner and placeholder; FLASH and MORE rely on the list's
        // own indicators.
        if (loadType == LoadType.LOAD) {
            lv_loading.startLoading();
            Utils.setVisibility(npv_placeHolder, View.VISIBLE);
        }
        // LOAD and FLASH restart at offset 0, while MORE sends the number of items already shown.
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) {
            mRequest.list_count = 0;
        } else {
            mRequest.list_count = Utils.getListCount(mAdapter.getData());
        }
        // The endpoint follows isOnlyDfh: true uses listChannelArticles, false uses
        // listDfhChannelArticles.
        CreateTaskFactory.createTask(this, loadType, isOnlyDfh?api.listChannelArticles(mRequest): api.listDfhChannelArticles(mRequest), 0);
    }

    @Override
    public void loadMore() {
        if (mRequest != null) {
            //以最后一条的sort_number作为起点
            int listSize = Utils.getSize(mAdapter.getData());
            if (listSize > 0) {
                mRequest.start = mAdapter.getNewsBean(listSize - 1).sort_number;
            }
        }
        loadData(LoadType.MORE);
    }

    @Override
    public void onFlash() {
        // Clearing start makes the refresh begin from the top of the channel.
        if (mRequest != null) {
            mRequest.start = null;
        }
        loadData(LoadType.FLASH);
    }

    @Override
    public void onItemClick(View view, Object object, int i) {
        if(object instanceof NewsBean){
            NewsBean newsBean = (NewsBean) object;
            //设置使用本身的channelID
            if (!newsBean.isUseSelfChannelId) {
                if(tabBean!=null&&!TextUtils.isEmpty(tabBean.id)){
                    if(!TextUtils.equals(tabBean.id,"-1")){
                       newsBean.channel_id=tabBean.id;
                    }else{
                        newsBean.channel_id=mRequest.channel_id;
                    }
                }
            }
            // Navigation happens first; reporting below only runs when a local-number bean was
            // passed in.
            NewsJumpUtils.jumpToNews(newsBean,this,view);
            //地方号页面点击上报
            if(localNumberBean!=null){
                // The click type is chosen in order: doc_type 3 is an external link, 5 is a topic,
                // a URL path equal to the RSS detail path is a local number, and anything else is
                // news.
                String click_type = "新闻";
                if (newsBean.doc_type == 3) {
                    click_type = "外链";
                } else if (newsBean.doc_type == 5) {
                    click_type = "专题";
                } else if (TextUtils.equals(getResources().getString(R.string.news_type_rssDetailPath),
                        Uri.parse(newsBean.url).getPath())) {
                    click_type = "本地号";
                }
                // The same click is sent to two analytics channels: a statistics event with the
                // article's id_2 and an Analytics event with its title and URL.
                SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("local_page_click").putParam("local_id", localNumberBean.id).putParam("local_name", localNumberBean.name).putParam("click_type", click_type).putParam("news_id", newsBean.id_2));
                Analytics.create(getContext(),
                        "20002",
                        "地方号主页",
                        false)
                        .name("稿件列表点击")
                        .officialID(localNumberBean.id)
                        .officialName(localNumberBean.name)
                        .objectShortName(newsBean.list_title)
                        .ilurl(newsBean.url)
                        .objectType("C01")
                        .build().send();
            }
        }
    }
}
