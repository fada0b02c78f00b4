package com.pribevan.xsb_mine.fragment;

import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.presenter.MineCommentPresenter;
import com.pribevan.xsb_mine.response.MineCommentResponse;

import java.util.List;

/**
 * The user's comments: the list comes from getResponseList, a delete asks first and removes the
 * item. Subclasses give the list, its request and the annotated result methods.
 */
public abstract class MineNewsCommentFragment<P extends MineCommentPresenter> extends MineListFragment<P> {

    public void getCommentListSuccess(MineCommentResponse data) {
        getListSuccess(data == null ? null : getResponseList(data), data != null && hasMore(data));
    }

    public void getCommentListFail(String errorMessage, int code) {
        getListFailed(errorMessage, code);
    }

    public void deleteFailed(String errorMessage, int code) {
        deleteItemFailed(errorMessage);
    }

    /** Asks (when isPush) and deletes the comment at pos: type 0 a news comment, else a forum reply. */
    public void delete(int pos, boolean isPush, String commentId, int type) {
        mItemPosition = pos;
        presenter.delete(getActivity(), isPush, commentId, type);
    }

    public abstract List getResponseList(MineCommentResponse data);

    public abstract boolean hasMore(MineCommentResponse data);

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.defaultpage_comment;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_comment_empty;
    }
}
