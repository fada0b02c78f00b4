/*
 * Builds the ad pop-up in code, not from a layout: a vertical column with the ad picture 280 dp
 * wide and a 32 dp close button under it. show() is the entry point. It puts the ad result and the
 * close callback on a new instance before the dialog is shown, because onCreateDialog reads the ad
 * data while it builds the view. An impression is reported when the view is built. A tap on the
 * picture reports a click, jumps and dismisses. Any dismissal passes through onDismiss, which runs
 * the close callback.
 */
package com.pribevan.xsb_main.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ads.adscore.manager.AdsHelper
import com.ads.adscore.model.AdsEvent
import com.bumptech.glide.Glide
import com.pribevan.hz_ads.model.AdResult
import com.pribevan.xsb_main.R

/**
 * The home screen's ad pop-up: the ad picture (a tap opens it) and a close button; closing goes
 * on to the next start-up dialog.
 */
class HzAdDialog : DialogFragment() {
    /**
     * Set by show() before the dialog is built; with no ad data the dialog has only the close
     * button and an empty picture.
     */
    private var adResult: AdResult? = null
    private var onClose: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Pixels per dp: on a density of 3.0, the 280 dp picture width becomes 840 px.
        val dp = resources.displayMetrics.density
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val pic = ImageView(context).apply { adjustViewBounds = true }
        root.addView(pic, LinearLayout.LayoutParams((280 * dp).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT))
        val close = ImageView(context).apply { setImageResource(R.drawable.xsb_view_close) }
        root.addView(close, LinearLayout.LayoutParams((32 * dp).toInt(), (32 * dp).toInt()))
        // With no ad data nothing is loaded or reported, and the picture takes no clicks.
        adResult?.adsData?.let { data ->
            Glide.with(pic).load(data.imageUrl).into(pic)
            // The impression is reported when the view is built, before the picture has finished
            // loading.
            AdsHelper.getInstance().upAdsEvent(AdsEvent.IMP.name, data.tracking)
            pic.setOnClickListener {
                // The click is reported before the jump, and dismiss() comes last, which in turn
                // runs onClose through onDismiss.
                AdsHelper.getInstance().upAdsEvent(AdsEvent.CLICK.name, data.tracking)
                AdsHelper.getInstance().adsJump(context, data.clickUrl, data.deeplink)
                dismiss()
            }
        }
        close.setOnClickListener { dismiss() }
        return Dialog(context).apply {
            setContentView(root)
            // The transparent window background hides the default dialog frame, so only the
            // picture and the button show.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs on any dismissal, by the picture, the close button or the system, so the caller's
        // next start-up step follows however the dialog closes.
        onClose?.invoke()
    }

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager, adResult: AdResult, onClose: () -> Unit) {
            // Each call makes a new instance; the tag names it in the fragment manager.
            HzAdDialog().apply {
                this.adResult = adResult
                this.onClose = onClose
            }.show(manager, "HzAdDialog")
        }
    }
}
