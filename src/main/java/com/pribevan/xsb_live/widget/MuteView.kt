/*
 * Flips a mute flag on each tap of the icon, redraws the on or off drawable, and then passes the
 * new state to the callback from registerMuteStatus. The flag starts false and only taps change
 * it.
 */
package com.pribevan.xsb_live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.pribevan.xsb_live.R

class MuteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var muted = false
    private val ivMute: ImageView
    private var invoker: ((Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_mute_view, this, true)
        ivMute = findViewById<ImageView>(R.id.iv_mute_video).apply {
            setOnClickListener {
                muted = !muted
                updateMuteStatus()
                // Gets the value after the toggle, for example true on the first tap.
                invoker?.invoke(muted)
            }
        }

        updateMuteStatus()
    }

    private fun updateMuteStatus() {
        ivMute.setImageResource(if (muted) R.drawable.icon_mute_on else R.drawable.icon_mute_off)
    }

    fun registerMuteStatus(block: (mute: Boolean) -> Unit) {
        // Replaces any earlier callback.
        invoker = block
    }
}
