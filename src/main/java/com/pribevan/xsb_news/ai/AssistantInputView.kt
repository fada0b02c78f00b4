/*
 * Chat input bar that inflates its layout, lets the user send typed text or record voice, and
 * hands both to an activity-scoped ChatViewModel. Typing updates a character counter and the send
 * icon, while the send path checks length and emoji-only text before calling startChat. The mic
 * toggles a voice panel whose finished recordings go to recognizeVoice, and the recognised text
 * returns through voiceMessageFlow into the input field. mOpenVoice holds the panel state, and
 * toggleVoice must run after each change to keep the icon, panel and keyboard in step.
 */
package com.pribevan.xsb_news.ai

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.Utils
import com.pribevan.view.RoundEditTextView
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AssistantInputView : CardView {
    private val mMicIv: ImageView
    private val mLimitTv: RoundTextView
    internal val mInputText: RoundEditTextView
    private val mVoiceView: AssistantVoiceInputView
    private val mSendIv: ImageView

    /**
     * Resolved on first use and shared with other holders of the same activity; the cast fails if
     * the view's context is not an AppCompatActivity.
     */
    internal val mChatViewModel: ChatViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity)[ChatViewModel::class.java]
    }

    /**
     * Assigned at the end of the constructor and removed in onDetachedFromWindow.
     */
    private lateinit var mKeyboardListener: ViewTreeObserver.OnGlobalLayoutListener

    private val EMOJI_RANGES = listOf(
        '\u00A9'..'\u00AE',
        '\u2000'..'\u3300',
        '\uD83C'..'\uD83E',
        '\uD83D'..'\uD83D',
        '\uDC00'..'\uDFFF',
        '\u2600'..'\u26FF',
        '\u2700'..'\u27BF'
    )

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.widget_assistant_input, this, true)

        mMicIv = findViewById(R.id.iv_mic)
        mMicIv.setOnClickListener {
            onClickMic()
        }

        mLimitTv = findViewById(R.id.rtv_input_limit)
        mLimitTv.visibility = View.GONE

        mInputText = findViewById(R.id.et_content)
        mInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Counts UTF-16 chars, so five letters show "5/200" and a null Editable shows
                // "0/200".
                mLimitTv.text = (s?.length ?: 0).toString() + "/200"
                onInputChange(s)
            }
        })
        // The counter stays hidden until the text wraps to three or more lines.
        mInputText.addTextChangedListener(LineCountWatcher { _, lineCount ->
            mLimitTv.visibility = if (lineCount >= 3) VISIBLE else GONE
        })

        mVoiceView = findViewById(R.id.cl_mic)
        // Callbacks before the recording finishes are ignored, and a finished recording without a
        // file only shows a toast.
        mVoiceView.registerRecordListener { file, length, finished ->
            if (!finished) {
                return@registerRecordListener
            }
            if (file == null) {
                ToastUtils.show(context, "录音失败")
                return@registerRecordListener
            }
            mChatViewModel.recognizeVoice(file, length)
        }

        mSendIv = findViewById(R.id.iv_send)
        mSendIv.setOnClickListener {
            onSendClick()
        }
        // The send button starts disabled with the dark icon, matching an empty field.
        mSendIv.isEnabled = false
        onInputChange(null)

        registerEvent()

        // The first callback closes the voice panel, and the second is empty.
        mKeyboardListener = KeyboardUtils.setKeyboardListener(context as AppCompatActivity, {
            mOpenVoice = false
            toggleVoice()
        }, {

        })
    }

    /**
     * Each animation frame writes the animated value into layoutParams.height, going from one
     * height to the other over 300 ms.
     */
    private fun animateInputViewHeight(from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 300L
        animator.addUpdateListener { valueAnimator ->
            layoutParams.height = valueAnimator.animatedValue as Int
        }
        animator.start()
    }

    private fun dpToPx(dp: Int): Int {
        return NewsCommonUtils.dp2px(dp.toFloat())
    }

    /**
     * Checks run in order: empty text fails silently, more than 200 chars fails with a toast (201
     * chars is rejected), and emoji-only text fails with a toast.
     */
    private fun enableToSend(): Boolean {
        val text = mInputText.text
        if (text == null || text.isEmpty()) {
            return false
        }
        if (text.length > 200) {
            ToastUtils.show(context, "最多只能输入200字")
            return false
        }
        if (isAllEmoji(text)) {
            ToastUtils.show(context, "不能全部输入表情")
            return false
        }
        return true
    }

    private fun hideKeyboard() {
        EmojiUtils.hideKeyboard(mInputText, context)
    }

    private fun onSendClick() {
        if (!enableToSend()) {
            return
        }

        // The !! cannot fail here because enableToSend already returned false for null text.
        // Clearing the field triggers afterTextChanged, which disables the send icon again.
        mChatViewModel.startChat(mInputText.text!!.toString())
        mInputText.setText(null)
        mOpenVoice = false
        toggleVoice()
        hideKeyboard()
    }

    private var mOpenVoice = false

    /**
     * A second tap closes an open panel without checking permissions.
     */
    private fun onClickMic() {
        if (mOpenVoice) {
            mOpenVoice = false
            toggleVoice()
            return
        }
        val successGrant = Utils.checkPermissions(
            context as AppCompatActivity,
            context.resources.getString(R.string.permissions_audio_explain), 120000,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The panel opens only when Utils.checkPermissions returns true.
        if (successGrant) {
            mOpenVoice = true
            toggleVoice()
        }
    }

    /**
     * Only non-empty text enables sending and the bright icon, and the length limit is enforced
     * later in enableToSend.
     */
    private fun onInputChange(s: Editable?) {
        val enable = s != null && s.isNotEmpty()
        mSendIv.isEnabled = enable
        mSendIv.setImageResource(if (enable) R.mipmap.icon_send_bright else R.mipmap.icon_send_dark)
    }

    private fun registerEvent() {
        (context as AppCompatActivity).lifecycleScope.launch {
            // The chat state is collected, but each value is ignored.
            mChatViewModel.chatState.collect {
            }
        }
        (context as AppCompatActivity).lifecycleScope.launch {
            mChatViewModel.voiceMessageFlow.collect {
                // Empty recognition results leave the typed text as it is. Otherwise the result
                // replaces it.
                if (it.isNotEmpty()) {
                    mInputText.setText(it)
                }
            }
        }
    }

    private fun showKeyboard() {
        EmojiUtils.showKeyboard(mInputText)
    }

    /**
     * The keyboard is hidden only when the panel opens, and focus leaves the field in both states.
     */
    private fun toggleVoice() {
        mMicIv.setImageResource(if (mOpenVoice) R.mipmap.icon_mic_bright else R.mipmap.icon_mic_dark)
        mVoiceView.visibility = if (mOpenVoice) VISIBLE else GONE
        if (mOpenVoice) {
            hideKeyboard()
        }
        mInputText.clearFocus()
    }

    /**
     * Any non-emoji char returns false at once, so "😀a" is rejected at 'a'. Only text made
     * entirely of emoji chars returns true.
     */
    fun isAllEmoji(text: Editable): Boolean {
        if (text.isEmpty()) return false

        var hasEmoji = false
        for (i in 0 until text.length) {
            if (isEmoji(text[i])) {
                hasEmoji = true
            } else {
                return false
            }
        }
        return hasEmoji
    }

    fun isEmoji(char: Char): Boolean {
        if (EMOJI_RANGES.isEmpty()) {
            return false
        }
        for (range in EMOJI_RANGES) {
            if (char !in range) continue
            return true
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KeyboardUtils.removeKeyboardListener(context as AppCompatActivity, mKeyboardListener)
    }

    /**
     * Opens the panel without the permission check that onClickMic performs.
     */
    fun openVoice() {
        mOpenVoice = true
        toggleVoice()
    }
}
