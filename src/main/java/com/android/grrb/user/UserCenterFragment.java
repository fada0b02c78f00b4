/*
 * Builds the "Mine" tab: a header that shows the avatar, name and points, and rows that route to
 * other screens through ActivityUtils. initView binds the view and draws the header once. After
 * that, showUser redraws it on each login or logout event, and each logged-in redraw also requests
 * the current points from the server. The binding field also marks that the view exists, and the
 * event handlers and the network callback check it before touching views.
 */
package com.android.grrb.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.databinding.FragmentUsercenterBinding;
import com.android.grrb.user.bean.IntegralBean;
import com.android.grrb.user.present.IntegralEventPresent;
import com.android.grrb.usercenter.bean.LoginBean;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.GlideUtils;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.welcome.callback.RequestCallback;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “我的”页：头像、昵称和积分（未登录时点头部去登录，登录后去个人资料），以及收藏、发布、评论、阅读记录、
 * 推送记录、订阅和设置的入口。登录、退出后刷新头部。
 */
@BindEventBus
public class UserCenterFragment extends BaseFragment {
    /**
     * Set in initView and null before that, which is how the event handlers and callbacks know to
     * skip view work.
     */
    private FragmentUsercenterBinding binding;

    public static UserCenterFragment newInstance(Bundle args) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected void initView(View view) {
        binding = FragmentUsercenterBinding.bind(view);
        // The header's target is chosen at click time, so it follows the current login state even
        // if the header was not redrawn.
        binding.layoutLogin.setOnClickListener(v -> {
            if (getAccountInfo() == null) {
                ActivityUtils.routeLoginActivity(mActivity);
            } else {
                ActivityUtils.routeUserInfoActivity(mActivity);
            }
        });
        binding.layoutCollect.setOnClickListener(v -> ActivityUtils.routeCollectActivity(mActivity));
        binding.layoutPublish.setOnClickListener(v -> ActivityUtils.routeMyCreatArticleActivity(mActivity));
        // Apart from the header, only this row checks for a login first; the other rows route
        // straight to their screens.
        binding.layoutMycomment.setOnClickListener(v -> {
            if (getAccountInfo() == null) {
                ActivityUtils.routeLoginActivity(mActivity);
            } else {
                ActivityUtils.routeUsercenterCommentActivity(mActivity);
            }
        });
        binding.layoutHistory.setOnClickListener(v -> ActivityUtils.routeHistoryActivity(mActivity));
        binding.layoutPush.setOnClickListener(v -> ActivityUtils.routePushArticlesActivity(mActivity));
        binding.layoutSubscribe.setOnClickListener(v -> ActivityUtils.routeWorkerNumSubSribeActivity(mActivity));
        binding.layoutSetting.setOnClickListener(v -> ActivityUtils.routeSettingActivity(mActivity));
        showUser();
    }

    /**
     * 按缓存的登录信息显示头像和昵称，未登录显示“点击登录”
     */
    private void showUser() {
        // Login is judged by getAccountInfo, and the cached user is read only when that is
        // non-null; a null cache is also treated as logged out.
        LoginBean user = getAccountInfo() == null ? null : ReadApplication.getInstance().getUserInfo();
        if (user == null) {
            binding.textName.setText("点击登录");
            binding.imageHeader.setImageResource(R.drawable.user_bg_circle_blue);
            binding.linearJifen.setVisibility(View.GONE);
            return;
        }
        // An empty or null nickname falls back to the mobile number.
        binding.textName.setText(TextUtils.isEmpty(user.getNickName()) ? user.getMobile() : user.getNickName());
        GlideUtils.get().loadImage(Glide.with(this), mActivity, user.getFaceUrl(), binding.imageHeader, R.drawable.user_bg_circle_blue);
        binding.linearJifen.setVisibility(View.VISIBLE);
        // The cached score appears at once, and refreshIntegral replaces it when the server
        // answers.
        binding.textJifen.setText(String.valueOf(user.getScores()));
        refreshIntegral();
    }

    /**
     * 刷新积分显示
     */
    public void refreshIntegral() {
        // Can be called from outside; it does nothing before the view is bound or while no account
        // is logged in.
        if (binding == null || getAccountInfo() == null) {
            return;
        }
        // The inherited mUid and mUserdesign values are sent with the request.
        new IntegralEventPresent().getIntegral(mUid, mUserdesign, new RequestCallback<IntegralBean>() {
            @Override
            public void onSuccess(IntegralBean data) {
                // The answer can arrive at any later time, so binding is checked again before the
                // text is set.
                if (binding != null) {
                    binding.textJifen.setText(String.valueOf(data.getIntegral()));
                }
            }

            // On failure the cached score stays on screen.
            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so showUser can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(MessageEvent.UpdateLoginMessage event) {
        if (binding != null) {
            showUser();
        }
    }

    /**
     * Logout takes the same path as login: showUser reads the login state again and draws the
     * logged-out header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLogin(MessageEvent.ExitLogin event) {
        if (binding != null) {
            showUser();
        }
    }
}
