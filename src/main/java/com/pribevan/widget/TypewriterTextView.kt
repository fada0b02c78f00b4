/*
 * Reveals text a few characters at a time on the main looper. characterAdder appends chunkSize
 * characters of text from index, then reposts itself after delay until index reaches the end. Text
 * appended while a run is active waits in pendingText and is started when that run finishes.
 * isAnimating gates whether new text is buffered or started right away.
 */
package com.pribevan.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.pribevan.view.RoundTextView

class TypewriterTextView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : RoundTextView(context, attrs, defStyleAttr) {
    
    private var index: Int = 0
    /**
     * The full target string; inside this class text means this buffer, not the displayed TextView
     * text.
     */
    private var text: String = ""
    private var delay: Long = 50 // 默认每个字符之间的延迟（毫秒）
    private var isAnimating: Boolean = false
    private var chunkSize: Int = 2 // 每次显示的字符数
    private val pendingText = StringBuilder() // 待处理的新文本缓冲区
    private val handler = Handler(Looper.getMainLooper())
    
    private val characterAdder: Runnable = object : Runnable {
        override fun run() {
            if (index < text.length) {
                // Example: text length 5, index 4, chunkSize 2 gives nextIndex min(6, 5) = 5, so
                // one character is appended.
                val nextIndex = minOf(index + chunkSize, text.length)
                append(text.substring(index, nextIndex))
                index = nextIndex
                // Reposts even after the last chunk, so the end-of-text branch runs one delay
                // later.
                handler.postDelayed(this, delay)
            } else {
                isAnimating = false
                // 检查是否有待处理的文本
                if (pendingText.isNotEmpty()) {
                    val newText = pendingText.toString()
                    pendingText.clear()
                    // isAnimating is already false here, so this starts a new run at once instead
                    // of buffering again.
                    appendWithAnimation(newText)
                }
            }
        }
    }
    
    /**
     * 以打字机效果追加显示文本
     * @param newText 要追加的文本
     */
    fun appendWithAnimation(newText: String) {
        if (isAnimating) {
            // 如果当前正在显示动画，则将新文本添加到待处理缓冲区
            pendingText.append(newText)
        } else {
            // 否则，立即开始显示新文本
            text += newText
            isAnimating = true
            // index is kept, so the new text continues right after what is already shown.
            handler.post(characterAdder)
        }
    }
    
    /**
     * 暂停动画效果
     */
    fun pauseAnimation() {
        handler.removeCallbacks(characterAdder)
        isAnimating = false
    }
    
    /**
     * 继续动画效果
     */
    fun resumeAnimation() {
        // Restarts only if nothing is running and characters remain; pendingText survives a pause
        // and is picked up when the run ends.
        if (!isAnimating && index < text.length) {
            isAnimating = true
            handler.postDelayed(characterAdder, delay)
        }
    }
    
    /**
     * 设置动画速度
     * @param delayMillis 每个字符显示之间的延迟时间（毫秒）
     */
    fun setAnimationSpeed(delayMillis: Long) {
        this.delay = delayMillis
    }
    
   
    fun setTextWithTypewriterAnimation(text: String) {
        this.text = text
        this.index = 0
        // Clears the display, the buffer and any queued callback, so the new string starts from
        // scratch and earlier pendingText is dropped.
        setText("")
        pendingText.clear()
        handler.removeCallbacks(characterAdder)
        isAnimating = true
        handler.postDelayed(characterAdder, delay)
    }
    
    /**
     * 停止动画并清空待处理文本
     */
    fun stopAnimation() {
        // Unlike pauseAnimation, this drops pendingText; text and index stay, so resumeAnimation
        // can still finish the current string.
        handler.removeCallbacks(characterAdder)
        isAnimating = false
        pendingText.clear()
    }
}
