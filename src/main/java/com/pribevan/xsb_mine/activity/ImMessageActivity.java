package com.pribevan.xsb_mine.activity;

import android.view.View;
import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.fragment.MessageFragmentNew;

/**
 * The message centre: the kinds of messages with their unread state (MessageFragmentNew), and
 * whether the service account has news.
 */
public class ImMessageActivity extends BaseActivity<IBasePresenter> {
    private TextView tvServiceUnread;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.xsb_mine_activity_im_message);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        tvServiceUnread = findViewById(R.id.tv_service_unread);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        if (getSupportFragmentManager().findFragmentById(R.id.fl_message) == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_message, new MessageFragmentNew()).commitAllowingStateLoss();
    }

    /** The unread state of the service account and the count of the client inbox. */
    public void updateNoticeUnread(boolean serviceUnread, int valleyUnread) {
        tvServiceUnread.setVisibility(serviceUnread ? View.VISIBLE : View.GONE);
    }

    /** While the message centre is on screen its messages show here, not as notifications. */
    public boolean shouldShowNotification() {
        return isFinishing() || isDestroyed();
    }
}
