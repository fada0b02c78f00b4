/*
 * Adds optional load-more hooks to RequestCallback. Both default to doing nothing, so implementers
 * override only the ones they need.
 */
package com.android.grrb.welcome.callback;

/**
 * 列表请求回调：刷新结果走 onSuccess/onFail，上拉加载结果走 loadMore/loadMoreFail。
 */
public interface RefreshLoadMoreCallback<T> extends RequestCallback<T> {
    default void loadMore(T data) {
    }

    default void loadMoreFail(String errorMsg) {
    }
}
