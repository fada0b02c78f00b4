package com.pribevan.xsb_mine.utils;

import android.view.View;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.UnreadNotifyResponse;

/**
 * The signed-in user's unread counts and review badges.
 */
public class AccountUtil {

    /** Reads the unread messages of the user into the app's count (0 logged out), then runs callback. */
    public static void fetchUnreadNotification(Runnable callback) {
        if (!XSBCoreApplication.getInstance().isLogin()) {
            XSBCoreApplication.getInstance().setUnReadMessageCount(0);
            if (callback != null) callback.run();
            return;
        }
        NetGo.go(ApiUtil.api().getUnreadNotify(), response -> {
            XSBCoreApplication.getInstance().setUnReadMessageCount(unread(response));
            if (callback != null) callback.run();
            return null;
        }, (msg, code) -> {
            if (callback != null) callback.run();
            return null;
        });
    }

    /**
     * Reads the unread work notifications into the app's count, then runs callback; doSomething
     * tells the app to refresh the places that show the count.
     */
    public static void fetchWorkUnreadNotification(Runnable callback, boolean doSomething) {
        if (!XSBCoreApplication.getInstance().isLogin()) {
            XSBCoreApplication.getInstance().setWorkUnreadMessageCount(0, doSomething);
            if (callback != null) callback.run();
            return;
        }
        NetGo.go(ApiUtil.api().getUnreadWorkNotifyList(), response -> {
            XSBCoreApplication.getInstance().setWorkUnreadMessageCount(unread(response), doSomething);
            if (callback != null) callback.run();
            return null;
        }, (msg, code) -> {
            if (callback != null) callback.run();
            return null;
        });
    }

    /** The unread messages of every kind marked unread. */
    static int unread(UnreadNotifyResponse response) {
        int count = 0;
        if (response != null && response.list != null)
            for (UnreadNotifyResponse.UnreadNotifyBean bean : response.list) if (bean.unread == 1) count += Math.max(bean.num, 1);
        return count;
    }

    /** The nickname's review badge: hidden once passed, grey while under review, red when refused. */
    public static void setNickNameStatus(RoundTextView view, int status, String text) {
        if (view == null) return;
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        view.setText(text);
        int bg = status == 2 ? R.color.mine_mineIntroduction_status_fail_bg : R.color.mine_mineIntroduction_status_auditing_bg;
        int fg = status == 2 ? R.color.mine_mineIntroduction_status_fail : R.color.mine_mineIntroduction_status_auditing;
        view.setRoundBg(view.getResources().getColor(bg));
        view.setTextColor(view.getResources().getColor(fg));
    }
}
