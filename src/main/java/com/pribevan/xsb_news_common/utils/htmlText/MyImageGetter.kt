package com.pribevan.xsb_news_common.utils.htmlText

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the pictures of an HTML text (emoji, avatars, badges) into a TextView: each <img> gets a
 * drawable of the size onlyEmoji gives, filled when the picture arrives. Subclasses choose the
 * size, round corners, centring and how a picture is drawn.
 */
open class MyImageGetter(private val textView: TextView) : Html.ImageGetter {

    /** Width and height of the picture of this source. */
    open fun onlyEmoji(source: String?): Pair<Int, Int> {
        val size = textView.lineHeight
        return Pair(size, size)
    }

    /** Whether the text is built with Html.fromHtml. */
    open fun isUseHtmlFrom(): Boolean = true

    open fun isRoundedCorners(source: String?): Boolean = false

    open fun isCenter(path: String?): Boolean = false

    open fun draw(canvas: Canvas, drawable: Drawable?, path: String?) {
        drawable?.draw(canvas)
    }

    override fun getDrawable(source: String?): Drawable {
        val size = onlyEmoji(source)
        val holder = HolderDrawable(source)
        holder.setBounds(0, 0, size.first, size.second)
        var request = Glide.with(textView).load(source)
        if (isRoundedCorners(source)) request = request.apply(RequestOptions.circleCropTransform())
        if (isCenter(source)) request = request.apply(RequestOptions.centerCropTransform())
        request.into(object : CustomTarget<Drawable>(size.first, size.second) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                resource.setBounds(0, 0, size.first, size.second)
                holder.inner = resource
                textView.text = textView.text
                textView.invalidate()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        return holder
    }

    private inner class HolderDrawable(private val path: String?) : Drawable() {
        var inner: Drawable? = null

        override fun draw(canvas: Canvas) {
            canvas.save()
            this@MyImageGetter.draw(canvas, inner, path)
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
            inner?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
            inner?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }
}
