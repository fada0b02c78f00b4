/*
 * Shows a paged list of news for one topic group taken from the fragment's arguments. getData sets
 * the request's start cursor, clearing it for LOAD and FLASH and setting it from the last shown
 * item for MORE, then sends the request and keeps the call. Results come back to the two annotated
 * methods, which stop the loading view and fill the list or show an error. Tapping a news item
 * opens it, and the pending call is cancelled when the view is destroyed.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.core.network.api.ApiCall;
import com.pribevan.application.NewsApplication;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailTopic_NewMoreActivity;
import com.pribevan.xsb_news.bean.NewsTopicGroup;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * 主题推荐的列表
 */
public class NewsTopicTabFragment extends BaseFragment implements OnItemClickListener<Object> {
    /**
     * initView casts the host activity to this type, so the fragment must be hosted by a
     * NewsDetailTopic_NewMoreActivity or that cast throws.
     */
    NewsDetailTopic_NewMoreActivity activity;
    @BindView(R.id.rcv_newsList)
    XRecyclerView rcv_newsList; // news List
    @BindView(R.id.lv_loading)
    LoadingView lv_loading;
    NewsBeanListAdapter adapter;

    NewsTopicGroup group;
    NewsDetailTopicListRequest request;
    ApiCall apiCall;

    public NewsTopicGroup getNewsGroup() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the group stored under the "group" key; the result is null when there are no
            // arguments or no such key.
            return bundle.getParcelable("group");
        }
        return null;
    }

    public int getPosition() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Gives 0 both when there are no arguments and when the key is absent.
            return bundle.getInt("positionKey");
        }
        return 0;
    }

    @Override
    public void initView(View view, IBasePresenter presenter) {
        activity = (NewsDetailTopic_NewMoreActivity) getActivity();
        rcv_newsList.setFlashEnable(false);
        rcv_newsList.setIsHuiTan(false);
        adapter = new NewsBeanListAdapter(getActivity());
        adapter.setLastNeedRadios(getResources().getBoolean(R.bool.news_bg_news_list_last));
        group = getNewsGroup();
        rcv_newsList.setAdapter(adapter);
        // Without a group, the request is built with group id 0.
        request = new NewsDetailTopicListRequest(group == null ? 0 : group.group_id);
        rcv_newsList.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void loadMore() {
                getData(LoadType.MORE);
            }

            @Override
            public void onFlash() {
                getData(LoadType.FLASH);
            }
        });
        // The first page is requested as soon as the view is set up; the spinner is shown by
        // getData because the type is LOAD.
        getData(LoadType.LOAD);
        adapter.setOnItemClickListener((v, bean, position) -> onItemClick(v, bean, position));
        lv_loading.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View view) {
                getData(LoadType.LOAD);
                return false;
            }
        });
    }


    /**
     * 获取内容列表
     */
    public void getData(LoadType loadType) {
        if (loadType == LoadType.LOAD) {
            // The full loading view appears only for an initial LOAD, not for FLASH or MORE.
            lv_loading.startLoading("正在加载");
        }
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) {
            // A null start asks for the first page again.
            request.start = null;
        } else {
            // MORE pages use the last item's sort_number as the cursor; with 20 items this reads
            // index 19, so there must be at least one item.
            request.start = adapter.getNewsBean(adapter.getData().size() - 1).sort_number;
        }
        // The call is kept so onDestroyView can cancel it; 0 is the request code passed to the
        // factory.
        apiCall = CreateTaskFactory.createTask(this, loadType, NewsApplication.getApiService().getTopicGroupNewsList(request), 0);
    }

    @MvpNetResult(isSuccess = false)
    public void getGroupNewsListFail(String error, int errorType, LoadType loadType) {
        // The loading view stops first; then an empty list gets a full error view, while a filled
        // list keeps its items and shows a toast.
        lv_loading.stopLoading();
        rcv_newsList.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
        if (Utils.isEmpty(adapter.getData())) {
            Utils.showLoadingError(lv_loading, errorType);
        } else {
            ToastUtils.showToast(getContext(), error);
        }
    }

    @MvpNetResult()
    public void getGroupNewsListSuccess(NewsListResponse response, LoadType loadType) {
        lv_loading.stopLoading();
        // The third argument is true only when the page returned articles, which tells the list
        // more may follow.
        rcv_newsList.notifyComplete(loadType, response.article_list, Utils.isNotEmpty(response.article_list));
    }

    @Override
    public void onItemClick(View view, Object bean, int position) {
        // Repeat taps that ClickTracker flags are ignored.
        if (ClickTracker.isDoubleClick()) {
            return;
        }

        // Only NewsBean items are opened; other item types do nothing.
        if (bean instanceof NewsBean) {
            //新闻跳转
            NewsJumpUtils.jumpNews((NewsBean) bean, this, view);
        }
    }

    @Override
    public void onDestroyView() {
        // The pending request is cancelled before the view goes away, so no result arrives after
        // the views are gone.
        if (apiCall != null) {
            apiCall.cancel();
        }
        super.onDestroyView();
    }
}
