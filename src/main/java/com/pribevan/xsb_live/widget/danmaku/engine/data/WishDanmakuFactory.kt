package com.pribevan.xsb_live.widget.danmaku.engine.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.widget.danmaku.engine.control.DanmakuConfig
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.DrawItem
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.DrawItemFactory
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.bitmap.BitmapData
import com.pribevan.xsb_live.widget.danmaku.engine.utils.getDp

/**
 * 心愿弹幕的画法：半透明圆角底，左边头像，文字（分段着色或渐变），置顶图标压在左上
 */
class WishDanmakuFactory : DrawItemFactory {
    override val layerType: Int = WishDanmakuData.LAYER_TYPE_WISH

    override fun create(data: DanmakuData): DrawItem<DanmakuData> = WishDrawItem(data)

    private class WishDrawItem(data: DanmakuData) : DrawItem<DanmakuData>(data) {
        private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66000000 }
        private var layout: StaticLayout? = null
        private val padding = 8.getDp()
        private val gap = 4.getDp()

        private val wish: WishDanmakuData? get() = data as? WishDanmakuData

        override fun measure(config: DanmakuConfig) {
            val text = data.textData ?: return
            paint.textSize = text.textSize
            paint.color = text.textColor
            val content: CharSequence = text.spannedString ?: text.text ?: ""
            val textWidth = paint.measureText(content, 0, content.length)
            text.gradient?.let {
                paint.shader = LinearGradient(0f, 0f, textWidth, 0f, it.colors, it.positions, Shader.TileMode.CLAMP)
            }
            layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, textWidth.toInt() + 1)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setMaxLines(1).build()
            val left = wish?.leftBitmap
            width = padding * 2 + textWidth + (left?.let { it.width + gap } ?: 0f)
            height = maxOf(config.scroll.lineHeight, left?.height ?: 0f)
            left?.let { load(it) }
            wish?.topBitmap?.let { load(it) }
        }

        private fun load(bitmapData: BitmapData) {
            val url = bitmapData.imageUrl
            if (bitmapData.bitmap != null || url.isNullOrEmpty()) return
            Handler(Looper.getMainLooper()).post {
                Glide.with(XSBCoreApplication.getInstance()).asBitmap().load(url)
                    .into(object : CustomTarget<Bitmap>(bitmapData.width.toInt().coerceAtLeast(1), bitmapData.height.toInt().coerceAtLeast(1)) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            bitmapData.bitmap = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }

        override fun draw(canvas: Canvas, config: DanmakuConfig) {
            canvas.drawRoundRect(RectF(x, y, x + width, y + height), height / 2, height / 2, bgPaint)
            var left = x + padding
            wish?.leftBitmap?.let { b ->
                b.bitmap?.let { canvas.drawBitmap(it, null, RectF(left, y + (height - b.height) / 2, left + b.width, y + (height + b.height) / 2), null) }
                left += b.width + gap
            }
            layout?.let {
                canvas.save()
                canvas.translate(left, y + (height - it.height) / 2)
                it.draw(canvas)
                canvas.restore()
            }
            wish?.topBitmap?.let { b ->
                b.bitmap?.let { canvas.drawBitmap(it, null, RectF(x, y - b.height / 2, x + b.width, y + b.height / 2), null) }
            }
        }
    }
}
