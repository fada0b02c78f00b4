package com.pribevan.xsb_news.activity

import android.app.Activity
import android.content.Intent

/** The raffle-result notice: title, text, and the raffle's page when there is one. */
class RaffleDialogActivity : PopupDialogActivity() {
    companion object {
        @JvmStatic
        fun show(activity: Activity?, title: String?, content: String?, link: String?) {
            activity ?: return
            activity.startActivity(Intent(activity, RaffleDialogActivity::class.java)
                .putExtra(KEY_TITLE, title).putExtra(KEY_CONTENT, content).putExtra(KEY_LINK, link))
        }
    }
}
