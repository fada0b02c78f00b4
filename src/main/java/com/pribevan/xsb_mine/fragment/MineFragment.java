/*
 * Fills the mine tab's header from the account the app keeps, then asks the server for fresh
 * details, and puts a child list fragment into fl_list for the chosen tab. refresh is the shared
 * entry point: view creation, resume, the login broadcast, a successful login result and single
 * login all call it. It reopens the tab only when the login state changed or no list is present. A
 * details answer overwrites the stored account's name, picture and mobile, redraws the header,
 * then fetches the unread count. The login receiver is registered in initView and unregistered in
 * onDestroyView, so those two must stay paired.
 */
package com.pribevan.xsb_mine.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.activity.MineInfoActivity;
import com.pribevan.xsb_mine.activity.MinePersonalSidebarActivity;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.presenter.MineInfoPresenter;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.utils.AccountUtil;
import com.pribevan.xsb_mine.utils.ImageUtil;
import com.pribevan.xsb_mine.widget.UnreadMessageCountView;

/**
 * The "mine" tab: the user's name and picture (a tap logs in, or opens the profile), the side
 * menu (messages with their unread count, settings), and the user's favourites, history,
 * activities, forum replies and family education classes.
 */
public class MineFragment extends BaseFragment<MineInfoPresenter> {
    /**
     * onActivityResult refreshes only for this code together with RESULT_OK.
     */
    public static final int REQUEST_LOGIN = 7001;
    /**
     * showTab marks the button whose id matches as selected and clears all the others.
     */
    private static final int[] TABS = {R.id.tab_favourite, R.id.tab_history, R.id.tab_activity, R.id.tab_forum_comment, R.id.tab_study};
    private ImageView ivAvatar;
    private TextView tvNickname, tvHint;
    private UnreadMessageCountView unreadView;
    /**
     * Kept across refreshes, so a change of login reopens the tab the user chose last.
     */
    private int currentTab = R.id.tab_favourite;
    /**
     * Starts false, so the first refresh with a logged-in user counts as a login change and loads
     * a list.
     */
    private boolean wasLogin;
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public int layoutId() {
        return R.layout.xsb_mine_fragment_mine;
    }

    @Override
    public void initView(View view, MineInfoPresenter presenter) {
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvHint = view.findViewById(R.id.tv_hint);
        unreadView = view.findViewById(R.id.unread_count_tv);
        view.findViewById(R.id.ll_header).setOnClickListener(v -> {
            if (ClickTracker.isDoubleClick()) return;
            // Logged in, this opens the profile; otherwise it starts login for a result under
            // REQUEST_LOGIN.
            if (XSBCoreApplication.getInstance().isLogin()) startActivity(new Intent(getContext(), MineInfoActivity.class));
            else JumpUtils.activityJump(this, R.string.loginregister_login_path, REQUEST_LOGIN);
        });
        view.findViewById(R.id.item_sidebar).setOnClickListener(v -> startActivity(new Intent(getContext(), MinePersonalSidebarActivity.class)));
        // Each listener passes its own view's id, which must be one of TABS.
        for (int id : TABS) view.findViewById(id).setOnClickListener(v -> showTab(v.getId()));
        // Local broadcasts only; the unregister in onDestroyView must match this call.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, new IntentFilter("com.pribevan.xsb.login.success"));
        refresh();
    }

    /** Shows the account kept by the app, asks the server for the latest, and reloads the lists when the login changed. */
    private void refresh() {
        // Broadcasts and callbacks can arrive while no view exists, and the view fields would then
        // be stale.
        if (getView() == null) return;
        boolean login = XSBCoreApplication.getInstance().isLogin();
        Account account = XSBCoreApplication.getInstance().getAccount();
        // A logged-in user with no stored account gets the login prompt in the header, while the
        // list still follows isLogin.
        if (login && account != null) {
            showAccount(account.nick_name, account.image_url);
            presenter.getMyAccountDetails();
        } else {
            tvNickname.setText(R.string.xsb_mine_login_register);
            tvHint.setText(R.string.xsb_mine_login_hint);
            ImageUtil.disPlayRound(getContext(), null, ivAvatar, R.drawable.xsb_mine_default_avatar);
        }
        // Not replacing the list on every resume keeps its loaded pages. Example: a resume while
        // logged in with a list present loads nothing; after logout, login goes from true to false
        // and showTab removes the list.
        if (login != wasLogin || getChildFragmentManager().findFragmentById(R.id.fl_list) == null) showTab(currentTab);
        // Set only after the comparison, so the next call compares against this state.
        wasLogin = login;
        updateSidebarAndMessageCount();
    }

    private void showAccount(String nickName, String imageUrl) {
        tvNickname.setText(nickName);
        tvHint.setText(R.string.xsb_mine_edit_info);
        ImageUtil.disPlayRound(getContext(), imageUrl, ivAvatar, R.drawable.xsb_mine_default_avatar);
    }

    /** One of the user's lists: favourites, history, activities, forum replies or classes (logged in only). */
    private void showTab(int id) {
        currentTab = id;
        // Needs a view; it is reached from the tab listeners or from refresh after its view check.
        for (int tab : TABS) getView().findViewById(tab).setSelected(tab == id);
        boolean login = XSBCoreApplication.getInstance().isLogin();
        getView().findViewById(R.id.tv_need_login).setVisibility(login ? View.GONE : View.VISIBLE);
        Fragment old = getChildFragmentManager().findFragmentById(R.id.fl_list);
        if (!login) {
            // commitAllowingStateLoss lets the change run even after the state has been saved, for
            // example when it is reached from onActivityResult.
            if (old != null) getChildFragmentManager().beginTransaction().remove(old).commitAllowingStateLoss();
            return;
        }
        // Any id other than the four named here opens favourites.
        Fragment list = id == R.id.tab_history ? new MineHistoryFragment() : id == R.id.tab_activity ? new MineActivityFragment()
                : id == R.id.tab_forum_comment ? new MineForumCommentFragment() : id == R.id.tab_study ? ClassListFragment.newInstance()
                : new MineFavouriteFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_list, list).commitAllowingStateLoss();
    }

    /** Shows the unread count of the message centre on the side menu button (and the open side menu). */
    public void updateSidebarAndMessageCount() {
        // Does nothing before initView has set the view.
        if (unreadView != null) unreadView.setUnreadCount(XSBCoreApplication.getInstance().getUnReadMessageCount());
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetDetailsSuccess(MineFragmentResponse response) {
        MineAccountDetails details = response == null ? null : response.rst;
        Account account = XSBCoreApplication.getInstance().getAccount();
        // Returns without change when the answer, the stored account or the view is missing.
        if (details == null || account == null || getView() == null) return;
        account.nick_name = details.nick_name;
        account.image_url = details.image_url;
        account.mobile = details.mobile;
        // Stored back, so the next refresh shows these values before the server answers.
        XSBCoreApplication.getInstance().setAccount(account);
        showAccount(details.nick_name, details.image_url);
        AccountUtil.fetchUnreadNotification(this::updateSidebarAndMessageCount);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onGetDetailsFailed(String msg, int code) {
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) refresh();
    }

    @Override
    public void afterSingleLogin() {
        refresh();
    }

    @Override
    public void onDestroyView() {
        // requireContext throws if the fragment is detached, so this must run before
        // super.onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver);
        super.onDestroyView();
    }
}
