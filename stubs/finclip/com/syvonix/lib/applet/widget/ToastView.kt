// Stand-in for the mini-program SDK's in-page toast: a centred dark box with an icon word and a title.
package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class ToastView(context: Context) : FrameLayout(context) {
    private val box = LinearLayout(context)
    private val iconView = TextView(context)
    private val titleView = TextView(context)
    private val handler = Handler(Looper.getMainLooper())
    private val hideTask = Runnable { visibility = View.GONE }

    init {
        val density = resources.displayMetrics.density
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        box.setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
        box.background = GradientDrawable().apply {
            setColor(Color.argb(0xCC, 0x33, 0x33, 0x33))
            cornerRadius = 8 * density
        }
        iconView.setTextColor(Color.WHITE)
        iconView.textSize = 20f
        iconView.gravity = Gravity.CENTER
        titleView.setTextColor(Color.WHITE)
        titleView.textSize = 15f
        titleView.gravity = Gravity.CENTER
        box.addView(iconView)
        box.addView(titleView)
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    /**
     * Shows [title] with an icon ("success", "error", "loading" or "none") for [duration] ms; with
     * [mask] the page below gets no touches meanwhile.
     */
    fun showToast(title: String?, icon: String?, image: String?, duration: Long, mask: Boolean) {
        show(title, icon, mask)
        handler.removeCallbacks(hideTask)
        handler.postDelayed(hideTask, duration)
    }

    /** Shows until hide() is called. */
    fun showForever(title: String?, icon: String?) {
        handler.removeCallbacks(hideTask)
        show(title, icon, false)
    }

    fun hide() {
        handler.removeCallbacks(hideTask)
        visibility = View.GONE
    }

    fun getTitle(): CharSequence = titleView.text

    private fun show(title: String?, icon: String?, mask: Boolean) {
        titleView.text = title ?: ""
        iconView.text = when (icon) {
            "success" -> "✓"
            "error" -> "✕"
            "loading" -> "…"
            else -> ""
        }
        iconView.visibility = if (iconView.text.isEmpty()) View.GONE else View.VISIBLE
        isClickable = mask
        visibility = View.VISIBLE
        bringToFront()
    }
}
