package com.pribevan.xsb_mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.core.network.BaseTask;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * A list of the user's things (favourites, history, activities, comments) that pages by the
 * number of items already shown, refreshes on pull, and shows an empty page when there are none.
 * Subclasses load a page and hand the answer to getListSuccess / getListFailed; their result
 * methods carry the MvpNetResult annotations.
 */
public abstract class MineListFragment<P extends IBasePresenter> extends BaseFragment<P> {
    protected XRecyclerView mRecyclerView;
    protected LoadingView mLoadingView;
    protected BaseRecyclerAdapter mAdapter;
    protected LoadType mLoadType = LoadType.LOAD;
    /** The item a delete was asked for, removed when the delete succeeds. */
    protected int mItemPosition = -1;

    @Override
    public int layoutId() {
        return R.layout.xsb_mine_fragment_list;
    }

    @Override
    public void initView(View view, P presenter) {
        mRecyclerView = view.findViewById(R.id.rv_list);
        mLoadingView = view.findViewById(R.id.loading_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mAdapter == null) mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                loadData(LoadType.FLASH, null);
            }

            @Override
            public void loadMore() {
                loadData(LoadType.MORE, (long) mAdapter.getItemCount());
            }
        });
        mLoadingView.setListener(v -> {
            loadData(LoadType.LOAD, null);
            return true;
        });
        loadData(LoadType.LOAD, null);
    }

    protected abstract BaseRecyclerAdapter getAdapter();

    /** Loads the page after the first `page` items (null: the first page). */
    protected abstract void loadData(Long page);

    protected abstract int getEmptyIcon();

    protected abstract int getEmptyTitleRes();

    /** The text of the empty page's button (0: none). */
    protected abstract int getEmptyActionRes();

    public void loadData(LoadType loadType, Long page) {
        mLoadType = loadType;
        if (loadType == LoadType.LOAD) mLoadingView.startLoading();
        loadData(page);
    }

    /** Sends a request whose answer comes to this fragment's MvpNetResult methods. */
    protected void getHttpData(BaseTask task, int netRequestCode) {
        CreateTaskFactory.createTask(this, task, netRequestCode);
    }

    protected void onNewsClicked(View view, NewsBean bean) {
    }

    protected void getListSuccess(List list, boolean hasMore) {
        if (getView() == null) return;
        mRecyclerView.notifyComplete(mLoadType, list, hasMore);
        if (mAdapter.getItemCount() == 0) {
            mLoadingView.stopLoadingError(getEmptyIcon(), getString(getEmptyTitleRes()), getEmptyActionRes() != 0);
            if (getEmptyActionRes() != 0) mLoadingView.setReloadText(getString(getEmptyActionRes()));
        } else {
            mLoadingView.stopLoading();
        }
    }

    protected void getListFailed(String msg, int code) {
        if (getView() == null) return;
        mRecyclerView.stopFlashOrLoad(mLoadType, msg);
        if (mAdapter.getItemCount() == 0) mLoadingView.stopLoadingError(getEmptyIcon(), msg, true);
        else ToastUtils.show(getContext(), msg);
    }

    protected void deleteItemSuccess(String msg) {
        ToastUtils.show(getContext(), msg);
        List data = mAdapter.getData();
        if (mItemPosition >= 0 && mItemPosition < data.size()) {
            data.remove(mItemPosition);
            mAdapter.notifyItemRemoved(mItemPosition);
        }
        mItemPosition = -1;
        if (mAdapter.getItemCount() == 0) getListSuccess(null, false);
    }

    protected void deleteItemFailed(String msg) {
        mItemPosition = -1;
        ToastUtils.show(getContext(), msg);
    }
}
