/*
 * Side panel of the mine tab, shown as its own activity. Its entries start the message centre, the
 * home-tab setting route or the settings screen, and a tap on the blank area closes it. The unread
 * badge is read from the application object when the views are set up and again on every resume,
 * so it reflects messages read in the message centre after the user returns.
 */
package com.pribevan.xsb_mine.activity;

import android.content.Intent;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb.settings.activity.SettingActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.UnreadMessageCountView;

/**
 * The side menu of the mine tab: the message centre with its unread count, the home tab choice
 * and the settings.
 */
public class MinePersonalSidebarActivity extends BaseActivity<IBasePresenter> {
    private UnreadMessageCountView unreadView;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.xsb_mine_activity_personal_sidebar);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        unreadView = findViewById(R.id.unread_count_tv);
        // The empty region acts as a dismiss area and closes the panel.
        findViewById(R.id.empty).setOnClickListener(v -> finish());
        findViewById(R.id.item_message).setOnClickListener(v -> {
            // A signed-out user is sent to the login path instead of the message centre.
            if (XSBCoreApplication.getInstance().isLogin()) startActivity(new Intent(this, ImMessageActivity.class));
            else JumpUtils.activityJump(this, R.string.loginregister_login_path);
        });
        findViewById(R.id.item_tabs_set).setOnClickListener(v -> JumpUtils.activityJump(this, R.string.xsb_mine_tabs_set));
        findViewById(R.id.item_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        updateUnreadMessageCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadMessageCount();
    }

    public void updateUnreadMessageCount() {
        // This method is public and checks the view for null, so it can be called before initView
        // has found the view without failing.
        if (unreadView != null) unreadView.setUnreadCount(XSBCoreApplication.getInstance().getUnReadMessageCount());
    }
}
