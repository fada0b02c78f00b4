// Stand-in for the EasyFloat library: an in-app float window laid over the Activity's content, draggable within its border.
package com.lzf.easyfloat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks

class EasyFloat private constructor(private val activity: Activity) {
    private var view: View? = null
    private var layoutId = 0
    private var invokeView: ((View) -> Unit)? = null
    private var tag: String? = null
    private var dragEnable = true
    private var sidePattern = SidePattern.DEFAULT
    private var location: Pair<Int, Int>? = null
    private var gravity = Gravity.TOP or Gravity.START
    private var offset = 0 to 0
    private var border = intArrayOf(0, 0, Int.MAX_VALUE, Int.MAX_VALUE)
    private var widthMatch = false
    private var heightMatch = false
    private var animator: DefaultAnimator? = DefaultAnimator()
    private val callbacks = FloatCallbacks.Builder()

    fun setLayout(view: View, invokeView: ((View) -> Unit)? = null) = apply { this.view = view; this.invokeView = invokeView }
    fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply { this.layoutId = layoutId; this.invokeView = invokeView }
    fun setTag(tag: String?) = apply { this.tag = tag }
    fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }
    fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }
    fun setLocation(x: Int, y: Int) = apply { location = x to y }
    fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply { this.gravity = gravity; offset = offsetX to offsetY }
    /**
     * This stub ignores the gravity passed here. EasyFloat instead uses it to keep that side of
     * the window in place when the window's layout changes size.
     */
    fun setLayoutChangedGravity(gravity: Int) = this
    fun setBorder(left: Int = 0, top: Int = 0, right: Int = Int.MAX_VALUE, bottom: Int = Int.MAX_VALUE) = apply { border = intArrayOf(left, top, right, bottom) }
    fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply { this.widthMatch = widthMatch; this.heightMatch = heightMatch }
    fun setAnimator(animator: DefaultAnimator?) = apply { this.animator = animator }
    fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply { callbacks.builder() }

    fun show() {
        val key = tag ?: activity.javaClass.name
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (content == null || windows[key]?.view?.isAttachedToWindow == true) {
            callbacks.createResult?.invoke(false, if (content == null) "no content view" else "tag $key is already shown", null)
            return
        }
        val v = view ?: LayoutInflater.from(activity).inflate(layoutId, content, false)
        (v.parent as? ViewGroup)?.removeView(v)
        val lp = FrameLayout.LayoutParams(if (widthMatch) -1 else -2, if (heightMatch) -1 else -2)
        location.let {
            if (it != null) { lp.gravity = Gravity.TOP or Gravity.START; lp.leftMargin = it.first; lp.topMargin = it.second }
            else { lp.gravity = gravity; lp.leftMargin = offset.first; lp.topMargin = offset.second }
        }
        content.addView(v, lp)
        if (dragEnable) drag(v)
        windows[key] = Window(v, callbacks, animator)
        invokeView?.invoke(v)
        callbacks.createResult?.invoke(true, null, v)
        animator?.enterAnim(v)?.start()
        callbacks.show?.invoke(v)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun drag(v: View) {
        var lastX = 0f
        var lastY = 0f
        var moved = false
        v.setOnTouchListener { view, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> { lastX = e.rawX; lastY = e.rawY; moved = false }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.rawX - lastX
                    val dy = e.rawY - lastY
                    if (moved || Math.abs(dx) + Math.abs(dy) > 8) {
                        moved = true
                        view.x = (view.x + dx).coerceIn(border[0].toFloat(), maxOf(border[0], border[2] - view.width).toFloat())
                        view.y = (view.y + dy).coerceIn(border[1].toFloat(), maxOf(border[1], border[3] - view.height).toFloat())
                        lastX = e.rawX; lastY = e.rawY
                        callbacks.drag?.invoke(view, e)
                    }
                }
                // On release, this stub leaves the window where it was let go, whatever side
                // pattern was set. EasyFloat instead moves it to the left or right edge for
                // SidePattern.LEFT or RIGHT.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (moved) { callbacks.drag?.invoke(view, e); callbacks.dragEnd?.invoke(view) }
            }
            moved
        }
    }

    private class Window(val view: View, val callbacks: FloatCallbacks.Builder, val animator: DefaultAnimator?)

    companion object {
        private val windows = HashMap<String, Window>()

        @JvmStatic
        fun with(activity: Activity) = EasyFloat(activity)

        /** Closes the float window of the tag (force: without its exit animation). */
        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val window = windows.remove(tag ?: return) ?: return
            val remove = { (window.view.parent as? ViewGroup)?.removeView(window.view); window.callbacks.dismiss?.invoke() }
            val exit = if (force) null else window.animator?.exitAnim(window.view)
            if (exit == null) remove() else {
                exit.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) { remove() }
                })
                exit.start()
            }
        }
    }
}
