package com.pribevan.xsb_news.activity

import android.app.Activity
import android.content.Intent

/** The medal-won notice: the medal's picture and name, and its page when there is one. */
class MedalDialogActivity : PopupDialogActivity() {
    companion object {
        @JvmStatic
        fun show(activity: Activity?, title: String?, photoUrl: String?, link: String?) {
            activity ?: return
            activity.startActivity(Intent(activity, MedalDialogActivity::class.java)
                .putExtra(KEY_TITLE, title).putExtra(KEY_ICON, photoUrl).putExtra(KEY_LINK, link))
        }
    }
}
