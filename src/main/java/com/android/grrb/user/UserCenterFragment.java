package com.android.grrb.user;

import android.os.Bundle;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;

/**
 * “我的”页（用户中心部分在此之上补全其功能）
 */
public class UserCenterFragment extends BaseFragment {

    public static UserCenterFragment newInstance(Bundle args) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_usercenter;
    }

    /**
     * 刷新积分显示
     */
    public void refreshIntegral() {
    }
}
