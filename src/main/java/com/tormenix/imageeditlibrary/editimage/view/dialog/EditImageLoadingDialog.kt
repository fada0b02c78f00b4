/*
 * Shows a small loading dialog in the middle of the screen, with a transparent window and no
 * background dimming, and an optional message. onCreateDialog sets up the window before
 * onCreateView inflates the content and fills in the message. isShowing reports on whichever
 * dialog the fragment currently holds.
 */
package com.tormenix.imageeditlibrary.editimage.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tormenix.imageeditlibrary.R
import com.tormenix.imageeditlibrary.utils.DensityUtil

class EditImageLoadingDialog(val loadMessage: String? = null) : DialogFragment() {

    /**
     * Returns false before the dialog is created or after it is released, because dialog is null
     * then.
     */
    fun isShowing(): Boolean {
        return this.dialog?.isShowing ?: false
    }

    /**
     * Holds the message view found in onCreateView; it stays null until then.
     */
    var tvLoadMessage: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        val window = d.window
        if (null != window) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            val lp = window.attributes
            lp.dimAmount = 0f
            lp.gravity = Gravity.CENTER
            window.attributes = lp
            // Width and height both get the same pixel size, 120 dp converted for the device
            // density, which makes a square.
            val widthOrHeight = DensityUtil.dpToPx(context, 120f)
            attributes.height = widthOrHeight
            attributes.width = widthOrHeight
        }
        return d
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = View.inflate(context, R.layout.edit_img_loading_dialog, container)
        tvLoadMessage = view.findViewById(R.id.tvLoadMessage)
        // TextUtils.isEmpty treats null and "" the same way, so a dialog built without a message
        // hides the text view instead of showing an empty line.
        if (TextUtils.isEmpty(loadMessage)) {
            tvLoadMessage?.visibility = View.GONE
        } else {
            tvLoadMessage?.visibility = View.VISIBLE
            tvLoadMessage?.text = loadMessage
        }
        return view
    }

}
