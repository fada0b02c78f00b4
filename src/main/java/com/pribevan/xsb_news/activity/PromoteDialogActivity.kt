/*
 * Launches the shared popup screen for a level-up notice. A null grade puts an empty string in the
 * title; an equityNum of 0 or less sends null content, so the popup hides its text line.
 */
package com.pribevan.xsb_news.activity

import android.app.Activity
import android.content.Intent

/** The level-up notice: the member's new grade and how many benefits it unlocks. */
class PromoteDialogActivity : PopupDialogActivity() {
    companion object {
        @JvmStatic
        fun show(activity: Activity?, grade: String?, equityNum: Int) {
            activity ?: return
            activity.startActivity(Intent(activity, PromoteDialogActivity::class.java)
                .putExtra(KEY_TITLE, activity.getString(com.pribevan.xsb_news.R.string.news_promote_title, grade ?: ""))
                .putExtra(KEY_CONTENT, if (equityNum > 0) activity.getString(com.pribevan.xsb_news.R.string.news_promote_content, equityNum) else null))
        }
    }
}
