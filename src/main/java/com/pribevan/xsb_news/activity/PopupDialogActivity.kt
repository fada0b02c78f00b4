package com.pribevan.xsb_news.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_news.R

/**
 * The notices the server pops up over the current screen (medal won, raffle result, level up):
 * a picture, a title, a text and an action; the action opens the notice's link when it has one.
 * Extras: [KEY_TITLE], [KEY_CONTENT], [KEY_ICON], [KEY_LINK], [KEY_ACTION].
 */
open class PopupDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_activity_popup_dialog)
        setFinishOnTouchOutside(true)
        val icon = intent.getStringExtra(KEY_ICON)
        val link = intent.getStringExtra(KEY_LINK)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(KEY_TITLE)
        findViewById<TextView>(R.id.tv_content).apply {
            text = intent.getStringExtra(KEY_CONTENT)
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<ImageView>(R.id.iv_icon).apply {
            if (!icon.isNullOrEmpty()) {
                visibility = View.VISIBLE
                Glide.with(this).load(icon).into(this)
            }
        }
        findViewById<TextView>(R.id.tv_action).apply {
            text = intent.getStringExtra(KEY_ACTION) ?: getString(if (link.isNullOrEmpty()) R.string.news_popup_ok else R.string.news_popup_view)
            setOnClickListener {
                if (!link.isNullOrEmpty()) JumpUtils.activityJump(this@PopupDialogActivity, link)
                finish()
            }
        }
        findViewById<View>(R.id.tv_close).setOnClickListener { finish() }
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_CONTENT = "content"
        const val KEY_ICON = "icon"
        const val KEY_LINK = "link"
        const val KEY_ACTION = "action"
    }
}
