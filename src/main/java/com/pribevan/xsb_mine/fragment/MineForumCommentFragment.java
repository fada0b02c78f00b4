/*
 * Shows the user's forum comments on top of MineNewsCommentFragment and keeps its own page
 * counter, current. loadData sets current to 1 for LOAD or FLASH and increments it otherwise, then
 * requests that page through getHttpData with code 0. A failed later-page load steps current back
 * so the next attempt asks for the same page. Deletes report on request code 2. getResponseList
 * and hasMore pull the comment list and more-flag out of each response for the base class.
 */
package com.pribevan.xsb_mine.fragment;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineForumCommentAdapter;
import com.pribevan.xsb_mine.bean.MineForumCommentBean;
import com.pribevan.xsb_mine.presenter.MineCommentPresenter;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.utils.ApiUtil;

import java.util.List;

/**
 * 社区评论
 */
public class MineForumCommentFragment extends MineNewsCommentFragment<MineCommentPresenter> {

    /**
     * 当前请求的页码
     */
    public int current = 1;

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    @Override
    public void deleteFailed(String errorMessage, int code) {
        super.deleteFailed(errorMessage, code);
    }


    @MvpNetResult(netRequestCode = 2)
    public void deleteSuccess(String msg) {
        deleteItemSuccess(getString(R.string.xsb_mine_comment_delete_success));
    }

    @MvpNetResult(isSuccess = false)
    @Override
    public void getCommentListFail(String errorMessage, int code) {
        if (mLoadType != LoadType.LOAD && mLoadType != LoadType.FLASH) {
            // Undoes the increment from loadData: if loading page 3 fails, current drops to 2, and
            // the next load-more asks for 3 again.
            current--;
        }
        super.getCommentListFail(errorMessage, code);
    }

    @MvpNetResult()
    @Override
    public void getCommentListSuccess(MineCommentResponse data) {
        super.getCommentListSuccess(data);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter is kept in mAdapter, so afterSingleLogin can tell whether the view has been
        // built.
        mAdapter = new MineForumCommentAdapter().setCommentDeleteListener(new MineForumCommentAdapter.CommentDeleteListener() {
            @Override
            public void onCommentDelete(int pos, MineForumCommentBean mommentBean) {
                delete(pos, true, mommentBean.id, 1);
            }
        });
        return mAdapter;
    }

    @Override
    public void afterSingleLogin() {
        // Reloads from page 1 only once getAdapter has created the adapter.
        if (mAdapter != null) {
            loadData(LoadType.LOAD, null);
        }
    }

    @Override
    protected int getEmptyActionRes() {
        return 0;
    }

    @Override
    protected void loadData(Long page) {
        if (mLoadType == LoadType.LOAD || mLoadType == LoadType.FLASH) {
            current = 1;
        } else {
            current++;
        }
        // The page number is sent as a string; code 0 pairs with the list callbacks above, which
        // carry no request code.
        getHttpData(ApiUtil.api().getForumCommentList(String.valueOf(current)), 0);
    }

    @Override
    public List getResponseList(MineCommentResponse data) {
        return data.getComment_forum_list();
    }

    @Override
    public boolean hasMore(MineCommentResponse data) {
        return data.hasMore();
    }
}
