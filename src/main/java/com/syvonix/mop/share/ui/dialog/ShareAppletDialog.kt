/*
 * Builds the share sheet from fin_share_applet_dialog and routes every button, and a cancel,
 * through choose. choose answers at most once, and it dismisses the dialog before calling
 * onChoose.
 */
package com.syvonix.mop.share.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.mop.plugins.R
import com.syvonix.mop.share.model.ShareAppletType

/**
 * The share sheet: the applet's name and screenshot, then WeChat friend, Moments, or copy the link. The
 * choice (null when dismissed) goes to onChoose once.
 */
class ShareAppletDialog(
    activity: Activity,
    screenshot: Bitmap,
    appInfo: FinAppInfo,
    private val shareUrl: String,
    private val onChoose: (ShareAppletType?) -> Unit
) : Dialog(activity) {

    private var answered = false

    init {
        setContentView(R.layout.fin_share_applet_dialog)
        // Falls back to the app ID when there is no title.
        findViewById<TextView>(R.id.shareAppletName).text = appInfo.appTitle ?: appInfo.appId
        findViewById<ImageView>(R.id.shareAppletScreenshot).setImageBitmap(screenshot)
        findViewById<TextView>(R.id.shareWechatFriend).setOnClickListener { choose(ShareAppletType.WECHAT_FRIEND) }
        findViewById<TextView>(R.id.shareWechatMoment).setOnClickListener { choose(ShareAppletType.WECHAT_MOMENT) }
        findViewById<TextView>(R.id.shareCopyLink).setOnClickListener { choose(ShareAppletType.LINK) }
        findViewById<TextView>(R.id.shareCancel).setOnClickListener { choose(null) }
        // A cancel, such as a back press, counts as choosing nothing.
        setOnCancelListener { choose(null) }
    }

    fun getShareUrl(): String = shareUrl

    private fun choose(type: ShareAppletType?) {
        // Guards against a second tap that lands before the dialog is gone.
        if (answered) return
        answered = true
        dismiss()
        onChoose(type)
    }
}
