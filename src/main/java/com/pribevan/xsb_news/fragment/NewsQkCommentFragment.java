/*
 * Pages through a channel's comments by offset. The first load and pull-to-refresh start from the
 * beginning, while load-more asks from the number of rows already shown. Each result goes to
 * XRecyclerView.notifyComplete with its load type and the server's has_more flag. After every
 * success or failure, the empty text follows the adapter's row count.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.request.QukanCommentRequest;
import com.pribevan.xsb_news.response.QukanCommentResponse;
import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewers' comments of a TV or radio channel (quklive/nativeapp/comment/list), 20 a page.
 * Argument: "channelId".
 */
public class NewsQkCommentFragment extends BaseFragment<IBasePresenter> implements XRecyclerView.XRecyclerViewListener {
    /**
     * Page size, sent as request.size.
     */
    static final int PAGE = 20;
    static final int CODE_LIST = 1;

    XRecyclerView xrv_data;
    TextView tv_empty;
    NewsCommentAdapter adapter;
    String channelId;

    @Override
    public int layoutId() {
        return R.layout.news_fragment_simple_list;
    }

    @Override
    public void initView(View view, IBasePresenter presenter) {
        // Without arguments the channel id is null, and it is sent that way.
        channelId = getArguments() != null ? getArguments().getString("channelId") : null;
        xrv_data = view.findViewById(R.id.xrv_data);
        tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.news_comment_empty);
        adapter = new NewsCommentAdapter(R.layout.news_item_news_comment);
        xrv_data.setLayoutManager(new LinearLayoutManager(getContext()));
        xrv_data.setAdapter(adapter);
        xrv_data.setXRecyclerViewListener(this);
        // The first page loads as soon as the view is built.
        load(LoadType.LOAD);
    }

    void load(LoadType type) {
        QukanCommentRequest request = new QukanCommentRequest(channelId);
        request.size = PAGE;
        // The offset is the number of rows shown: after two full pages, start is "40". LOAD and
        // FLASH leave start unset.
        if (type == LoadType.MORE) request.start = String.valueOf(adapter.getItemCount());
        // The load type travels with the task, so the callbacks below receive it.
        CreateTaskFactory.createTask(this, type, NewsApplication.getApiService().listQukanComments(request), CODE_LIST);
    }

    @MvpNetResult(netRequestCode = CODE_LIST)
    public void onListSuccess(QukanCommentResponse response, LoadType type) {
        List<NewsCommentBean> list = response == null || response.list == null ? new ArrayList<>() : response.list;
        // A null response counts as an empty page with nothing more to load.
        xrv_data.notifyComplete(type, list, response != null && response.has_more);
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @MvpNetResult(netRequestCode = CODE_LIST, isSuccess = false)
    public void onListFail(String msg, int code, LoadType type) {
        // On failure the list keeps its rows; only the refresh or load-more indicator is stopped,
        // with the message.
        xrv_data.stopFlashOrLoad(type, msg);
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFlash() {
        load(LoadType.FLASH);
    }

    @Override
    public void loadMore() {
        load(LoadType.MORE);
    }
}
