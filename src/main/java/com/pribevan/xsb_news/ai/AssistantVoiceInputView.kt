/*
 * A press-and-hold voice recorder view. Touching the start area starts recording in a
 * VoiceVolumeControlView, dragging onto the cancel icon marks the recording to be thrown away, and
 * lifting the finger stops it. mVolumeView's initializer inflates the layout, so it must stay
 * declared before the findViewById fields below it. The one registered listener gets (filePath,
 * duration, true) when the volume view's second callback fires, and (null, -1, false) on every
 * release.
 */
package com.pribevan.xsb_news.ai

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.pribevan.utils.NormalUtils
import com.pribevan.view.RoundTextView
import com.pribevan.widget.VoiceVolumeControlView
import com.pribevan.xsb_news.R

class AssistantVoiceInputView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
  FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {
  constructor(context: Context) : this(context, null, 0, 0)

  constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0, 0)

  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : this(context, attributeSet, defStyleAttr, 0)

  /**
   * Holds one listener at a time: each registerRecordListener replaces the last. Until one is
   * registered, results are dropped.
   */
  private var mRecordListener: ((String?, Int, Boolean) -> Unit)? = null
  private val mVolumeView: VoiceVolumeControlView = run {
    LayoutInflater.from(context).inflate(R.layout.news_live_detail_comment_voice_layout, this, true)
    val view: VoiceVolumeControlView = findViewById(R.id.vVcv)
    view.setCanDirectUpload(false)
    // Of the three callbacks, only the second is forwarded; it drops the url and passes the file
    // path and duration with true.
    view.setListener({ },
      { url: String, filePath: String?, duration: Int ->
        mRecordListener?.invoke(filePath, duration, true)
      }
      , { url: String?, filePath: String?, duration: Int? -> }
    )
    view
  }
  private val mVoiceTipView: RoundTextView = findViewById(R.id.tvVoiceTitle)
  private val mTouchView: FrameLayout = findViewById(R.id.flStart)
  private val mTouchImage: ImageView = findViewById(R.id.imgStart)
  private val mCancelImage: ImageView = findViewById(R.id.imgCancelSend)

  init {
    addTouchListener()
  }

  // Press to record, slide onto the cancel icon to discard, release to finish
  @SuppressLint("ClickableViewAccessibility")
  private fun addTouchListener() {
    // Returning true consumes every event, so MOVE and UP keep arriving after DOWN.
    mTouchView.setOnTouchListener { v, ev: MotionEvent ->
      when (ev.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          mVolumeView.visibility = View.VISIBLE
          mVolumeView.start()
          v.isSelected = true
          toggleIcons(false)
          mCancelImage.visibility = View.VISIBLE
          mVoiceTipView.setText("松开结束并发送")
          mVoiceTipView.setTextColor(mVoiceTipView.resources.getColor(R.color._9CA1A7))
        }

        MotionEvent.ACTION_MOVE -> {
          // Checked again on every move, so sliding off the cancel icon goes back to the send
          // state.
          val shouldCancel = shouldCancelVoice(ev)
          toggleIcons(shouldCancel)
          mVoiceTipView.setText(if (shouldCancel) "松手取消发送" else "松开结束并发送")
          mVoiceTipView.setTextColor(mVoiceTipView.resources.getColor(if (shouldCancel) R.color.open_and_send_color else R.color._9CA1A7))
        }

        // A system cancel is handled the same as a release, using whatever cancel state the last
        // move left.
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          mVolumeView.visibility = View.INVISIBLE
          // The discard flag is mCancelImage.isSelected as set by the last move;
          // toggleIcons(false) must come after this line, or stop would always get false.
          mVolumeView.stop(mCancelImage.isSelected)
          v.isSelected = false
          mVoiceTipView.setText("按住说话")
          mVoiceTipView.setTextColor(mVoiceTipView.resources.getColor(R.color._9CA1A7))
          toggleIcons(false)
          mCancelImage.visibility = View.GONE
          // Sent on every release, whether the recording was discarded or not.
          mRecordListener?.invoke(null, -1, false)
        }
      }
      true
    }
  }

  private fun shouldCancelVoice(event: MotionEvent): Boolean = NormalUtils.isTouchPointInView(mCancelImage, event)

  /**
   * mCancelImage's selected state doubles as the cancel flag, so it and the three images are
   * always changed together.
   */
  private fun toggleIcons(isSelected: Boolean) {
    mCancelImage.isSelected = isSelected
    mCancelImage.setImageResource(
      if (isSelected) R.mipmap.news_voice_send_cancel_normal_select else R.mipmap.news_voice_send_cancel_normal)
    mTouchImage.setImageResource(
      if (isSelected) R.drawable.news_detail_live_voice_start_btn_black else R.drawable.news_detail_live_voice_start_btn_white
    )
    mTouchView.setBackgroundResource(
      if (isSelected) R.drawable.news_detail_live_voice_start_btn_bg_cancel else R.drawable.news_detail_live_voice_start_btn_bg)
  }

  fun registerRecordListener(listener: (String?, Int, Boolean) -> Unit) {
    mRecordListener = listener
  }
}
