/*
 * A blocking progress dialog built in code: a spinner over the fin_share_loading text, centered
 * with 24 dp padding.
 */
package com.syvonix.mop.share.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.syvonix.mop.plugins.R

/**
 * Shown while the share page is prepared (screenshot, upload, link).
 */
class ShareAppletLoadingDialog(context: Context) : Dialog(context) {
    init {
        // A back press cannot close it, so whoever shows it must dismiss it.
        setCancelable(false)
        // Converts dp to px by hand and truncates: density 3 gives 72 px.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply { setText(R.string.fin_share_loading) })
        })
    }
}
