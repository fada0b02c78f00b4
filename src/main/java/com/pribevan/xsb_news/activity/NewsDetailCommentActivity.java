/*
 * Shows an article's comments in an XRecyclerView and keeps the list in step with the server and
 * with the reply screen. load builds a comment/list request; on "more" its start offset is the
 * current item count. The handlers tagged with CODE_LIST hand each page to the list and toggle the
 * empty text. Tapping a comment or the say button opens the reply screen for a result, and a
 * returned comment is inserted locally at the top rather than fetched again.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's comments (route R.string.NewsDetailCommentActivity), newest first, a page of 20
 * at a time (comment/list). "Say something" at the bottom opens the comment input; a posted
 * comment goes to the top of the list. Extras: "id" the article, "STRING_KEY" its title.
 */
public class NewsDetailCommentActivity extends BaseActivity<IBasePresenter> implements XRecyclerView.XRecyclerViewListener {
    /**
     * Page size, and also the full-page test: a page shorter than this ends loading more.
     */
    static final int PAGE = 20;
    static final int CODE_LIST = 1;
    /**
     * Ties the reply screen's result back to onActivityResult.
     */
    static final int REQUEST_COMMENT = 2001;

    XRecyclerView xrv_data;
    TextView tv_empty;
    NewsCommentAdapter adapter;
    String articleId;

    @Override
    public void initView(IBasePresenter presenter) {
        articleId = JumpUtils.getString("id", getIntent());
        xrv_data = findViewById(R.id.xrv_data);
        tv_empty = findViewById(R.id.tv_empty);
        adapter = new NewsCommentAdapter(R.layout.news_item_news_comment);
        // A tapped comment is passed to the reply screen; the say button passes null, so the
        // bundle then carries only the article id.
        adapter.setOnItemClickListener((v, comment, position) -> reply(comment));
        xrv_data.setLayoutManager(new LinearLayoutManager(this));
        xrv_data.setAdapter(adapter);
        xrv_data.setXRecyclerViewListener(this);
        findViewById(R.id.rtv_say).setOnClickListener(v -> reply(null));
        load(LoadType.LOAD);
    }

    void reply(NewsCommentBean comment) {
        Bundle bundle = new Bundle();
        bundle.putString("id", articleId);
        if (comment != null) bundle.putParcelable(NewsReplyNewsDetailActivity.KEY_COMMENT_BEAN, comment);
        JumpUtils.activityJump(this, R.string.NewsReplyNewsDetailActivity, bundle, REQUEST_COMMENT);
    }

    void load(LoadType type) {
        // Only MORE sets start; LOAD and FLASH leave it unset and fetch from the top. Example:
        // with 40 comments listed, a MORE request asks for 20 starting at "40".
        GetNewsCommentRequest request = new GetNewsCommentRequest(articleId, articleId);
        request.size = PAGE;
        if (type == LoadType.MORE) request.start = String.valueOf(adapter.getItemCount());
        CreateTaskFactory.createTask(this, type, NewsApplication.getApiService().listComments(request), CODE_LIST);
    }

    @MvpNetResult(netRequestCode = CODE_LIST)
    public void onListSuccess(NewsCommentResponse response, LoadType type) {
        // A null response or null list counts as an empty page, so notifyComplete still runs and
        // ends the loading state.
        List<NewsCommentBean> list = response == null || response.comment_list == null ? new ArrayList<>() : response.comment_list;
        // The third argument says whether more may follow: a page of 20 allows another load, a
        // page of 13 does not.
        xrv_data.notifyComplete(type, list, list.size() >= PAGE);
        // Read after notifyComplete has taken the page, so it reflects the list as now shown.
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @MvpNetResult(netRequestCode = CODE_LIST, isSuccess = false)
    public void onListFail(String msg, int code, LoadType type) {
        // Ends the refresh or load-more state for this type; the toast is skipped for an empty
        // message.
        xrv_data.stopFlashOrLoad(type, msg);
        if (!TextUtils.isEmpty(msg)) ToastUtils.show(this, msg);
    }

    @Override
    public void onFlash() {
        load(LoadType.FLASH);
    }

    @Override
    public void loadMore() {
        load(LoadType.MORE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the reply screen that carries data is handled.
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK && data != null) {
            NewsCommentBean comment = data.getParcelableExtra(NewsReplyNewsDetailActivity.KEY_COMMENT_BEAN);
            if (comment != null) {
                // The new comment goes in at index 0, matching newest-first order, and the view
                // scrolls there so it is seen.
                adapter.getData().add(0, comment);
                adapter.notifyDataSetChanged();
                tv_empty.setVisibility(View.GONE);
                xrv_data.scrollToPosition(0);
            }
            // Passes the same data on to this screen's own caller, even when it held no comment
            // bean.
            setResult(RESULT_OK, data);
        }
    }
}
