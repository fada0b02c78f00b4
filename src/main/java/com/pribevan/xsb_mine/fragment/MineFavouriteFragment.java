/*
 * Shows the user's collected articles as a paged list: loadData asks the presenter for a page, and
 * the annotated result methods pass each answer to the list base class. Answers with request code
 * 0 belong to the list and code 1 to a removal. A removal records the row's position before the
 * request, so a success can take out exactly that row.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineActivityAdapter;
import com.pribevan.xsb_mine.presenter.MineFavouritePresenter;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * 我的收藏: the articles the user collected; an item opens its article, a long press removes it.
 */
public class MineFavouriteFragment extends MineListFragment<MineFavouritePresenter> {

    @MvpNetResult
    public void getFavouriteListSuccess(MineFavouriteResponse data) {
        // A null response shows as an empty list with nothing more to load.
        getListSuccess(data == null ? null : data.article_list, data != null && data.has_more);
    }

    @MvpNetResult(isSuccess = false)
    public void getFavouriteListFail(String msg, int code) {
        getListFailed(msg, code);
    }

    @MvpNetResult(netRequestCode = 1)
    public void deleteFavouriteSuccess(BaseResponse response) {
        // The base class drops the row at the recorded position and shows the empty page once the
        // last row is gone.
        deleteItemSuccess(getString(R.string.xsb_mine_favourite_delete_success));
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void deleteFavouriteFail(String msg, int code) {
        deleteItemFailed(msg);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        MineActivityAdapter adapter = new MineActivityAdapter(getActivity(), new MineActivityAdapter.ActivityActionListener() {
            @Override
            public void onDelete(NewsBean newsBean, int position) {
                // Recorded before the request so the success handler knows which row to drop; a
                // failure resets it to -1.
                mItemPosition = position;
                presenter.deleteMyFavourite(getActivity(), newsBean.id_2, 0);
            }

            @Override
            public void onAction(NewsBean newsBean, int position) {
            }
        });
        // A tap on a row opens that article through onNewsClicked.
        adapter.setOnItemClickListener((view, bean, position) -> onNewsClicked(view, bean));
        return adapter;
    }

    @Override
    protected void loadData(Long page) {
        presenter.getMyFavouriteList(page);
    }

    @Override
    protected void onNewsClicked(View view, NewsBean bean) {
        NewsJumpUtils.jumpToNews(view, bean);
    }

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.defaultpage_favourite;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_favourite_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        // 0 leaves the empty page without a button.
        return 0;
    }
}
