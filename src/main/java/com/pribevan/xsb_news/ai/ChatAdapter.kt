/*
 * Renders a chat between the user and the assistant, picking each row's layout from the message's
 * type. Type 0 is a user bubble, 1 is an AI answer, and any other value throws when the row is
 * created. setData replaces the whole conversation, while addMessage appends a new message or
 * swaps in one whose id is already shown. AI rows keep the message they are bound to, so their
 * link view can open that message's link when tapped.
 */
package com.pribevan.xsb_news.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_news.R

class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val messages: MutableList<SmartAssistantMessage> = ArrayList()

  /**
   * The message's own type value is used directly as the view type, so it must be TYPE_USER or
   * TYPE_AI.
   */
  override fun getItemViewType(position: Int): Int = messages[position].type

  override fun getItemCount(): Int = messages.size

  /**
   * Only these two holder classes are ever created, so no other case is handled.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val message = messages[position]
    if (holder is UserMessageViewHolder) {
      holder.bind(message)
    }
    else if (holder is AiMessageViewHolder) {
      holder.bind(message)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    TYPE_USER -> {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_message, parent, false)
      UserMessageViewHolder(view)
    }
    TYPE_AI -> {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_message, parent, false)
      AiMessageViewHolder(view)
    }
    else -> throw IllegalArgumentException("Unknown view type")
  }

  fun setData(data: List<SmartAssistantMessage>) {
    messages.clear()
    messages.addAll(data)
    notifyDataSetChanged()
  }

  fun addMessage(message: SmartAssistantMessage) {
    // A streamed reply comes again with the same id and more text; its row is updated in place.
    val index = messages.indexOfFirst { it.id == message.id }
    // With ids [a, b] and an incoming b, index is 1 and only row 1 is redrawn; an incoming c gives
    // -1 and is appended at position 2.
    if (index != -1) {
      messages[index] = message
      notifyItemChanged(index)
      return
    }
    messages += message
    notifyItemInserted(messages.size - 1)
  }

  inner class UserMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val contentView: RoundTextView = itemView.findViewById(R.id.message_content)

    fun bind(message: SmartAssistantMessage) {
      contentView.setText(message.content)
    }
  }

  inner class AiMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var messageBean: SmartAssistantMessage? = null
    private val normalContentView: RoundTextView = itemView.findViewById(R.id.tv_normal_answer)
    private val linkView: RoundTextView = itemView.findViewById<RoundTextView>(R.id.rtv_check_more).apply {
      // Opens the link of the message currently bound to this holder
      setOnClickListener {
        // Read when the click happens, because holders are reused and this listener is set only
        // once.
        val bean = messageBean
        if (bean != null) {
          JumpUtils.activityJump(itemView.context, bean.link)
        }
      }
    }
    private val aiTipView: RoundTextView = itemView.findViewById(R.id.rtv_ai_hints)

    fun bind(message: SmartAssistantMessage) {
      this.messageBean = message
      // The AI hint is shown only when the message's ai flag is true.
      aiTipView.visibility = if (message.ai) View.VISIBLE
      else View.GONE
      normalContentView.setText(message.content)
      // A null or empty link hides the link row.
      linkView.visibility = if (message.link.isNullOrEmpty()) View.GONE
      else View.VISIBLE
      linkView.setText(message.link)
    }
  }

  companion object {
    const val TYPE_USER = 0
    const val TYPE_AI = 1
  }
}
