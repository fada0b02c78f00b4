/*
 * Drives a fixed lifecycle order. onAttach keeps the activity, and onCreate reads the arguments
 * and registers annotated subclasses on EventBus. onCreateView inflates getLayoutID; onViewCreated
 * binds ButterKnife, then calls initView, then initNet unless delayInitNet says otherwise.
 * Bindings are released in onDestroyView, and EventBus is unregistered in onDestroy under the same
 * annotation check. Helpers read the logged-in account and run pull-to-refresh and load-more
 * around a page of 20 items.
 */
package com.android.grrb.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.grrb.helper.AccountHelper;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.utils.BindEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import vellavio.android.com.depends.bean.Account;
import vellavio.android.com.depends.bean.AppConfig;

/**
 * Fragment 基类：创建时读取参数（getBundle），按 getLayoutID 填充布局并绑定 ButterKnife，
 * 然后依次调用 initView、initNet；带 BindEventBus 注解的子类在创建时注册 EventBus。
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private SmartRefreshLayout refreshlayoutView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; getConfigInfo and subclasses use this field.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getBundle(getArguments());
        }
        // Registration and the unregister in onDestroy test the same annotation, so every register
        // is matched.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before initView, so bound fields are set when subclasses use them there.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        if (!delayInitNet()) {
            initNet();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract int getLayoutID();

    /**
     * 宿主 Activity 的服务器配置
     */
    public AppConfig getConfigInfo() {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        return ((BaseActivity) mActivity).getConfigInfo();
    }

    /**
     * mUserdesign and mUid are filled only by getAccountInfo and keep old values until it is
     * called again.
     */
    public String mUserdesign;
    public int mUid;

    /**
     * 读取缓存的登录用户，同时更新 mUid 和 mUserdesign；未登录返回 null
     */
    public Account getAccountInfo() {
        AccountHelper helper = AccountHelper.get();
        mUid = helper.mUid;
        mUserdesign = helper.mUserdesign;
        // A uid of 0 means logged out; otherwise the account is parsed from the string cached
        // under "login" in ACache.
        return mUid == 0 ? null : Account.objectFromData(ACache.get(mActivity).getAsString("login"));
    }

    /**
     * 读取传入的参数
     */
    protected void getBundle(Bundle bundle) {
    }

    /**
     * 初始化控件
     */
    protected void initView(View view) {
    }

    /**
     * 为 true 时创建视图后不自动请求，由子类自行调用 initNet
     */
    public boolean delayInitNet() {
        return false;
    }

    /**
     * 发起网络请求
     */
    protected void initNet() {
    }

    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
    }

    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
    }

    /**
     * 设置下拉刷新和上拉加载监听；加载更多在 setLoadMoreEnable 看到整页数据前保持关闭
     */
    public void setRefreshAndLoadMoreListener(SmartRefreshLayout refreshLayout) {
        refreshlayoutView = refreshLayout;
        if (refreshlayoutView != null) {
            // Load-more stays off until setLoadMoreEnable sees a full page.
            refreshlayoutView.setEnableLoadMore(false);
            refreshlayoutView.setOnRefreshListener(v -> refreshListenner(refreshlayoutView));
            refreshlayoutView.setOnLoadMoreListener(v -> loadMoreListener(refreshlayoutView));
        }
    }

    /**
     * 结束刷新和加载更多
     */
    public void over() {
        if (refreshlayoutView != null) {
            // Each state is checked separately, so only the action that is running is finished.
            if (refreshlayoutView.getState() == RefreshState.Refreshing) {
                refreshlayoutView.finishRefresh();
            }
            if (refreshlayoutView.getState() == RefreshState.Loading) {
                refreshlayoutView.finishLoadMore();
            }
        }
    }

    /**
     * 结束刷新，按已加载的条数设置能否加载更多：整页（20 的倍数）才能继续加载
     */
    protected void setLoadMoreEnable(List list) {
        int size = list == null ? 0 : list.size();
        over();
        if (refreshlayoutView != null) {
            // Example: 40 items gives 40 % 20 == 0, so load-more is on; 35 turns it off; 0 also
            // turns it off, even though 0 % 20 is 0.
            refreshlayoutView.setEnableLoadMore(size != 0 && size % 20 == 0);
        }
    }
}
