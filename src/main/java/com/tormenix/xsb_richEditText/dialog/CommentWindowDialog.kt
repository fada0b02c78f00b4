/*
 * newInstance puts a CommentDialogBean in the arguments, and the bean getter reads it back to
 * choose the input hint and fill the reply request. onCreateView wires a TextWatcher that keeps
 * the counter and send button in step with the text. send() posts an AddReplyRequest through
 * editReply and locks the button while it is pending. A returned ReplyData goes to the listener
 * together with this dialog, which the dialog itself does not dismiss.
 */
package com.tormenix.xsb_richEditText.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pribevan.utils.toast
import com.pribevan.xsb_core_net.NetGo
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.CommentDialogBean
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.request.AddReplyRequest

/**
 * The comment input along the bottom of the screen: a comment on the post, or a reply to a comment
 * (hint "回复 @nickname"); sending saves it (`bbs/api/reply/edit`) and hands the saved comment to the listener.
 */
class CommentWindowDialog : DialogFragment() {
    /** The dialog's views. */
    class Binding(val root: View) {
        val etInput: EditText = root.findViewById(R.id.etInput)
        val tvWordCount: TextView = root.findViewById(R.id.tvWordCount)
        val tvSend: TextView = root.findViewById(R.id.tvSend)
    }

    /**
     * Set in onCreateView; setWordCount and send read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
    private var onCommentListener: ((Boolean, ReplyData, CommentWindowDialog) -> Unit)? = null
    /**
     * Read from the arguments on each access, and null when the fragment was built without
     * newInstance. In that case the default hint shows and the request goes out with a null
     * postId.
     */
    private val bean: CommentDialogBean?
        get() = arguments?.getSerializable(KEY_BEAN) as? CommentDialogBean

    fun setOnCommentListener(listener: (postSuccess: Boolean, data: ReplyData, dialog: CommentWindowDialog) -> Unit): CommentWindowDialog {
        onCommentListener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // Keeps the window on the bottom edge, opens the keyboard with it, and resizes the window
        // so the input stays above the keyboard.
        window?.setGravity(Gravity.BOTTOM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStart() {
        super.onStart()
        // Widened after super.onStart(), once the dialog window is shown, so it spans the full
        // screen width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.forum_dialog_comment_window, container, false))
        val nickname = bean?.nickname
        binding.etInput.hint = if (nickname.isNullOrEmpty()) getString(R.string.forum_comment_input_hint) else "回复 @$nickname"
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = setWordCount(s?.length ?: 0)
        })
        setWordCount(binding.etInput.length())
        binding.tvSend.setOnClickListener { send() }
        return binding.root
    }

    fun setWordCount(count: Int) {
        // Counts untrimmed characters. With whitespace only, the button is enabled but send()
        // trims the text to empty and returns without a request; at 0 characters the button is
        // disabled.
        binding.tvWordCount.text = "$count/${resources.getInteger(R.integer.forum_comment_max_length)}"
        binding.tvSend.isEnabled = count > 0
    }

    private fun send() {
        val content = binding.etInput.text?.toString()?.trim()
        if (content.isNullOrEmpty()) return
        val request = AddReplyRequest()
        request.postId = bean?.postId
        // An empty replyId or relationReplyId is sent as null, so "" and a missing value leave the
        // field the same.
        request.pid = bean?.replyId?.ifEmpty { null }
        request.relationReplyId = bean?.relationReplyId?.ifEmpty { null }
        request.content = content
        // Disabled until one of the two callbacks runs, so repeated taps can't fire a second
        // request meanwhile; both callbacks turn it back on.
        binding.tvSend.isEnabled = false
        NetGo.go(NetApiInstance.netApi.editReply(request), { data ->
            binding.tvSend.isEnabled = true
            if (data != null) onCommentListener?.invoke(true, data, this)
        }) { msg, _ ->
            binding.tvSend.isEnabled = true
            msg?.toast()
        }
    }

    companion object {
        private const val KEY_BEAN = "CommentDialogBean"

        @JvmStatic
        fun newInstance(bean: CommentDialogBean): CommentWindowDialog = CommentWindowDialog().apply {
            arguments = Bundle().apply { putSerializable(KEY_BEAN, bean) }
        }
    }
}
