/*
 * Keeps a plain text line of "#name " topic entries and helps complete the one being typed. Each
 * text change reports the text to the listener, then whether an entry is open, meaning a last "#"
 * with no whitespace after it. The editor does not open its list on its own: the screen calls
 * showHintPopupWindow, which asks topic/list for matches and shows them in a drop-down below the
 * editor. Picking a name goes through addFullTopic, which replaces the open entry.
 */
package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.request.ForumTopicSearchRequest

/**
 * The editors' topic line: "#name " entries typed or added with addFullTopic. Typing "#" asks the screen
 * (onShowInputHintPop) to open a list of matching topics (topic/list); picking one completes the entry.
 */
class ForumTopicEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    class Views(val editText: EditText)

    val mBinding: Views
    private var listener: ForumTopicEditorListener? = null
    /**
     * When true, the typed entry is offered as the first row if the server did not return it.
     */
    private var enableCreateNewTopic = false
    private var keyboardHeight = 0
    private var hintPopup: PopupWindow? = null

    init {
        orientation = VERTICAL
        val editText = EditText(context).apply {
            hint = "#添加话题"
            textSize = 14f
            background = null
            gravity = Gravity.TOP or Gravity.START
        }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        mBinding = Views(editText)
        editText.setOnFocusChangeListener { _, hasFocus -> listener?.onEditTextFocus(hasFocus) }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.onTextWatcher(s?.toString())
                // A lone "#" counts as open, since currentPart gives "" for it, not null.
                listener?.onShowInputHintPop(currentPart() != null)
            }
        })
    }

    fun setForumTopicEditorListener(listener: ForumTopicEditorListener) {
        this.listener = listener
    }

    fun setEnableCreateNewTopic(enable: Boolean) {
        enableCreateNewTopic = enable
    }

    fun setKeyboardHeight(height: Int) {
        keyboardHeight = height
    }

    /** Adds "#name " at the end; "#" alone starts a new entry for the user to type. */
    fun addFullTopic(name: String?) {
        if (name.isNullOrEmpty()) return
        val text = mBinding.editText.text
        if (name == "#") {
            text.append("#")
        } else {
            // The open entry's "#" sits at text.length - part.length - 1. For example, "#a #bc"
            // gives part "bc" and index 6-2-1=3, so done is "#a ".
            val part = currentPart()
            val done = text.substring(0, if (part != null) text.length - part.length - 1 else text.length)
            // Only finished entries count, because the regex needs whitespace after the name. A
            // duplicate returns here and leaves the open entry as it is.
            if (Regex("#([^#\\s]+)\\s").findAll(done).any { it.groupValues[1] == name }) return
            // Removes the open entry together with its "#", so the picked name replaces what was
            // typed.
            if (part != null) text.delete(text.length - part.length - 1, text.length)
            text.append("#").append(name).append(" ")
        }
        mBinding.editText.setSelection(mBinding.editText.text.length)
    }

    /** The topic names entered, in order. */
    val hasChooseTopicIds: MutableList<String>
        get() = Regex("#([^#\\s]+)\\s").findAll(mBinding.editText.text.toString() + " ")
            .map { it.groupValues[1] }.distinct().toMutableList()

    /** The entry being typed after the last "#", or null when none is open. */
    private fun currentPart(): String? {
        val text = mBinding.editText.text.toString()
        val i = text.lastIndexOf('#')
        if (i < 0) return null
        val part = text.substring(i + 1)
        // Whitespace after the "#" means that entry is finished. For example, "#ab c" gives null.
        return if (part.any { it.isWhitespace() }) null else part
    }

    /** Lists the topics matching the open entry under the editor. */
    fun showHintPopupWindow() {
        // The part is captured now, so the reply is matched against the text as it was when asked.
        val part = currentPart() ?: return hideHintPopupWindow()
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(response: Any?) {
                val names = (response as? ForumTopicBeanResponse)?.records?.mapNotNull { it.topicName }?.toMutableList() ?: mutableListOf()
                // Index 0 puts the user's own new name above the server's matches.
                if (enableCreateNewTopic && part.isNotEmpty() && !names.contains(part)) names.add(0, part)
                showNames(names)
            }

            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, code: Int) {
            }
        }, NetApiInstance.netApi.getTopicList(ForumTopicSearchRequest().apply { topicName = part.ifEmpty { null } }), 0)
    }

    private fun showNames(names: List<String>) {
        // The reply may come after the view was detached or the entry was closed, so both are
        // checked again here. An empty list only hides the popup.
        if (!isAttachedToWindow || currentPart() == null || names.isEmpty()) return hideHintPopupWindow()
        val list = LinearLayout(context).apply { orientation = VERTICAL; setBackgroundColor(0xFFFFFFFF.toInt()) }
        val dp = resources.displayMetrics.density
        names.forEach { name ->
            list.addView(TextView(context).apply {
                text = "#$name"
                textSize = 14f
                setTextColor(0xFF333333.toInt())
                setPadding((16 * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), (10 * dp).toInt())
                // addFullTopic replaces whatever entry is open when the row is tapped.
                setOnClickListener { addFullTopic(name); hideHintPopupWindow() }
            })
        }
        val scroll = ScrollView(context).apply { addView(list) }
        // Dismisses any earlier popup, so at most one is ever shown.
        hideHintPopupWindow()
        // The width is kept at least 1 because the editor may report 0 before it has been laid
        // out. The height is fixed at 200dp.
        hintPopup = PopupWindow(scroll, width.coerceAtLeast(1), (200 * dp).toInt()).apply {
            isOutsideTouchable = true
            showAsDropDown(this@ForumTopicEditor)
        }
    }

    fun hideHintPopupWindow() {
        hintPopup?.dismiss()
        hintPopup = null
    }

    override fun onDetachedFromWindow() {
        // Dismisses the popup so it does not stay anchored to a view that has left its window.
        hideHintPopupWindow()
        super.onDetachedFromWindow()
    }

}
