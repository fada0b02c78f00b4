/*
 * Builds the comment input bar, which has a hint text that opens a TextInputDialog, an optional
 * voice button and an optional wish entry. The hint text and the voice button first check
 * canComment and then login state before handing off to the registered InputListener. That
 * listener receives typed messages, voice clips, permission requests and wish-entry taps.
 * setShowWish switches the bar into wish mode, which hides the voice button and stops later
 * dialogs from offering image input.
 */
package com.pribevan.xsb_live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.toast
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.MediaData
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity
import com.pribevan.xsb_live.mvvm.view.dialog.TextInputDialog
import com.selrovel.core.common.glide.GlideApp

class InputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    private lateinit var mTextHintTv: TextView
    var root: View? = null
    /**
     * Holds the dialog that showInputDialog opened. onDismiss resets it to null, and each new call
     * replaces it.
     */
    var textDialog: TextInputDialog? = null
    var mVoiceBtn: ImageView
    private var mInputListener: InputListener? = null
    /**
     * Set only by setShowWish, and otherwise null. It is passed as the dialog hint when the hint
     * text is tapped.
     */
    private var defaultHintText: String? = null

    private lateinit var mWishContainer: LinearLayout
    private lateinit var mWishText: RoundTextView
    private lateinit var mWishIcon: ImageView
    /**
     * In the shown code nothing sets this back to false after setShowWish. Every later dialog then
     * opens with showImageInput false.
     */
    private var showWish = false

    /**
     * Initialized before the init block runs, so the voice button starts visible. The flag is also
     * passed to every dialog.
     */
    private var showVoiceButton = true

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_input_view, this, true)
        root = findViewById(R.id.root)
        mTextHintTv = findViewById(R.id.tv_text_hint)
        ClickTracker.setComment_short_word(mTextHintTv)
        mTextHintTv.setOnClickListener {
            // Muted users get a "you have been muted" toast and no dialog. The login check below
            // runs only when commenting is allowed.
            if (!canComment) {
                toast("您已被禁言")
                return@setOnClickListener
            }
            if (!XSBCoreApplication.getInstance().isLogin) {
                JumpUtils.activityJump(context, R.string.loginregister_bridge_path)
            } else {
                // The video button is offered only when the host is a LiveRoomActivity whose
                // inputShowVideoButton is true. Any other context gives false.
                val showVideoBtn =
                    (context as? LiveRoomActivity)?.inputShowVideoButton == true
                // Voice input is always off for dialogs opened from the hint text.
                showInputDialog(
                    showInputVoice = false,
                    showVideo = showVideoBtn,
                    defaultHintText = defaultHintText
                )
            }
        }
        mVoiceBtn = findViewById<ImageView>(R.id.btnVoice).apply {
            visibility = if (showVoiceButton) VISIBLE else GONE
            setOnClickListener {
                if (!canComment) {
                    toast("您已被禁言")
                    return@setOnClickListener
                }
                if (!XSBCoreApplication.getInstance().isLogin) {
                    JumpUtils.activityJump(context, R.string.loginregister_bridge_path)
                } else {
                    // Permission handling is left to the listener. Nothing happens if no listener
                    // is registered.
                    mInputListener?.requestPermission()
                }
            }
        }
        mWishContainer = findViewById(R.id.ll_wish)
        mWishContainer.apply {
            visibility = if (showWish) View.VISIBLE else View.GONE
            setOnClickListener {
                // This tap skips the mute and login checks that the hint text and voice button
                // apply.
                mInputListener?.showWishDialog()
            }
        }
        mWishText = findViewById(R.id.rtv_wish_text)
        mWishIcon = findViewById(R.id.iv_wish_comment)
    }

    fun registerInputListener(mInputListener: InputListener) {
        this.mInputListener = mInputListener
    }

    /**
     * Declared after init, so its initializer runs after the click listeners are attached. Those
     * listeners read it only on click, when it is true unless a caller has changed it.
     */
    var canComment = true

    /**
     * 设置是否显示语音消息
     */
    fun setShowVoice(showVoiceButton: Boolean) {
        this.showVoiceButton = showVoiceButton
        // The stored flag and the button change together, so later dialogs get the same choice.
        mVoiceBtn.visibility = if (showVoiceButton) VISIBLE else GONE
    }

    fun setShowWish(hintText: String,wishText: String, iconUrl: String? = null) {
        this.showWish = true
        // Wish mode hides the voice button even if setShowVoice(true) was called earlier. A later
        // setShowVoice(true) would show it again.
        this.showVoiceButton = false
        mWishContainer.visibility = VISIBLE
        this.mVoiceBtn.visibility = GONE
        mTextHintTv.text = hintText
        // Stored so that the dialog opens with the same hint the bar shows.
        defaultHintText = hintText
        mWishText.text = "所有" + wishText
        // Sets a vertical gradient that runs from the first colour at the top to the second at one
        // line height. CLAMP keeps any text below that at the second colour.
        mWishText.paint.shader = (LinearGradient(
            0f, 0f, 0f,mWishText.lineHeight.toFloat(),
            Color.parseColor("#FFA64F"),Color.parseColor("#E87C27"),
            Shader.TileMode.CLAMP
        ))
        GlideApp.with(context).load(iconUrl)
            .error(R.drawable.icon_default_rocket)
            .into(mWishIcon)
    }

    /**
     * 设置输入框主题，light： 浅色主题，dark: 深色主题
     */
    fun setTheme(themeType: Int) {
        var drawable: Drawable? = null
        // 1 selects the dark background, and every other value, such as 0 or 2, gives the light
        // one.
        if (themeType == 1) {
            drawable = ContextCompat.getDrawable(context, R.drawable.bg_input_view_theme_dark)
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.bg_input_view_theme_light)
        }
        root?.background = drawable
    }

    /**
     * 构造并且显示输入框弹窗
     * @param showInputVoice 是否启用语音消息
     * @param showVideo      是否支持视频
     * @param defaultHintText 默认提示语
     */
    fun showInputDialog(
        showInputVoice: Boolean,
        showVideo: Boolean,
        defaultHintText: String? = null
    ) {
        // A new dialog is built on each call, so showWish, showVoiceButton and the listener are
        // read at the moment it opens.
        textDialog = TextInputDialog(
            object : TextInputDialog.ISubmitListener {
                override fun submit(
                    text: String?,
                    images: List<MediaData>,
                    videos: List<MediaData>,
                    originList: List<MediaData>,
                    syncPoster: Boolean
                ) {
                    mInputListener?.sendMessage(
                        text, images, videos, originList, syncPoster)
                }

                override fun onDismiss() {
                    // Resets the reference after the dialog closes.
                    textDialog = null
                }
            },
            showVoiceButton = showVoiceButton,
            showInputVoice = showInputVoice,
            showVideoButton = showVideo,
            showImageInput = !showWish,
            defaultHint = defaultHintText,
            onSendVoice = { url, duration ->
                run {
                    mInputListener?.sendVoice(url, duration)
                }
            }
        )
        // Needs a FragmentActivity context, because the cast throws for any other context.
        textDialog?.show(
            (context as FragmentActivity).supportFragmentManager,
            TextInputDialog::class.java.simpleName
        )
    }

    /**
     * Callbacks the host implements. Every method except showWishDialog, which has an empty
     * default body, must be overridden.
     */
    interface InputListener {

        fun requestPermission()
        fun sendMessage(
            text: String?,
            images: List<MediaData>,
            videos: List<MediaData>,
            originList: List<MediaData>,
            syncPoster: Boolean
        )

        fun sendVoice(voiceUrl: String?, voiceDuration: Int)

        /**
         * 弹出许愿弹窗
         */
        fun showWishDialog() {}
    }

}
