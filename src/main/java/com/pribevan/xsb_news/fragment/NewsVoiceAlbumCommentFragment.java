/*
 * Pages through an audio album's comments by offset, with pull-to-refresh switched off. Tapping a
 * comment opens the reply screen for a result. A reply sent back is put into the adapter's list at
 * the top without reloading from the server. Because the offset is the row count, that local
 * insert shifts the start of the next page.
 */
package com.pribevan.xsb_news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsReplyNewsDetailActivity;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of an audio album (comment/list), 20 a page; a tap answers the comment through the
 * comment input, and a posted answer goes to the top. Arguments: "id" the album article.
 */
public class NewsVoiceAlbumCommentFragment extends BaseFragment<IBasePresenter> implements XRecyclerView.XRecyclerViewListener {
    static final int PAGE = 20;
    static final int CODE_LIST = 1;
    /**
     * Request code matched in onActivityResult to recognise a result from the reply screen.
     */
    static final int REQUEST_REPLY = 2002;

    XRecyclerView xrv_data;
    TextView tv_empty;
    NewsCommentAdapter adapter;
    String articleId;

    @Override
    public int layoutId() {
        return R.layout.news_fragment_simple_list;
    }

    @Override
    public void initView(View view, IBasePresenter presenter) {
        articleId = getArguments() != null ? getArguments().getString("id") : null;
        xrv_data = view.findViewById(R.id.xrv_data);
        tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.news_comment_empty);
        adapter = new NewsCommentAdapter(R.layout.news_item_news_comment);
        adapter.setOnItemClickListener((v, comment, position) -> {
            Bundle bundle = new Bundle();
            // The reply screen gets the album article id together with the tapped comment.
            bundle.putString("id", articleId);
            bundle.putParcelable(NewsReplyNewsDetailActivity.KEY_COMMENT_BEAN, comment);
            JumpUtils.activityJump(this, R.string.NewsReplyNewsDetailActivity, bundle, REQUEST_REPLY);
        });
        xrv_data.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh is off, so the list grows only through the first load and load-more.
        xrv_data.setFlashEnable(false);
        xrv_data.setAdapter(adapter);
        xrv_data.setXRecyclerViewListener(this);
        load(LoadType.LOAD);
    }

    void load(LoadType type) {
        // The article id is passed for both constructor arguments.
        GetNewsCommentRequest request = new GetNewsCommentRequest(articleId, articleId);
        request.size = PAGE;
        // The offset is the row count, including replies inserted locally: 20 loaded plus one
        // reply gives start "21".
        if (type == LoadType.MORE) request.start = String.valueOf(adapter.getItemCount());
        CreateTaskFactory.createTask(this, type, NewsApplication.getApiService().listComments(request), CODE_LIST);
    }

    @MvpNetResult(netRequestCode = CODE_LIST)
    public void onListSuccess(NewsCommentResponse response, LoadType type) {
        List<NewsCommentBean> list = response == null || response.comment_list == null ? new ArrayList<>() : response.comment_list;
        // No has_more flag is used here; a full page counts as meaning there may be more. 20 rows
        // allow load-more and 19 stop it, so an album with exactly 20 comments makes one more
        // request that returns an empty page.
        xrv_data.notifyComplete(type, list, list.size() >= PAGE);
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @MvpNetResult(netRequestCode = CODE_LIST, isSuccess = false)
    public void onListFail(String msg, int code, LoadType type) {
        // On failure the rows stay; only the load indicator stops, with the message.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled; a cancelled reply changes
        // nothing.
        if (requestCode == REQUEST_REPLY && resultCode == android.app.Activity.RESULT_OK && data != null) {
            NewsCommentBean comment = data.getParcelableExtra(NewsReplyNewsDetailActivity.KEY_COMMENT_BEAN);
            if (comment != null) {
                // The reply goes straight into the adapter's list at the top, then the whole list
                // is redrawn.
                adapter.getData().add(0, comment);
                adapter.notifyDataSetChanged();
                // At least one row now exists, so the empty text is hidden.
                tv_empty.setVisibility(View.GONE);
            }
        }
    }
}
