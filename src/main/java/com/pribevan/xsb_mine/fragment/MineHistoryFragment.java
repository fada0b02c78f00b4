/*
 * Shows the user's reading history as a paged list. loadData calls the API directly with request
 * code 0, and the annotated result methods hand each answer to the list base class. A tap on a row
 * opens that article.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.request.MineBrokeNewsRequest;
import com.pribevan.xsb_mine.response.MineReadHistoryListResponse;
import com.pribevan.xsb_mine.utils.ApiUtil;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * 浏览历史: the articles the user read, latest first; an item opens its article.
 */
public class MineHistoryFragment extends MineListFragment<IBasePresenter> {

    @MvpNetResult
    public void getHistorySuccess(MineReadHistoryListResponse data) {
        getListSuccess(data == null ? null : data.article_list, data != null && data.has_more);
    }

    @MvpNetResult(isSuccess = false)
    public void getHistoryFail(String msg, int code) {
        getListFailed(msg, code);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        NewsBeanListAdapter adapter = new NewsBeanListAdapter(getActivity());
        adapter.setOnItemClickListener((view, bean, position) -> onNewsClicked(view, bean));
        return adapter;
    }

    @Override
    protected void loadData(Long page) {
        // Asks for 20 items after page: null for the first page, or the adapter's item count on
        // load-more. For example, with 40 rows shown it asks for 20 from start 40.
        getHttpData(ApiUtil.api().getArticleHistory(new MineBrokeNewsRequest(20, page)), 0);
    }

    @Override
    protected void onNewsClicked(View view, NewsBean bean) {
        NewsJumpUtils.jumpToNews(view, bean);
    }

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.defaultpage_history;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_history_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        // 0 leaves the empty page without a button.
        return 0;
    }
}
