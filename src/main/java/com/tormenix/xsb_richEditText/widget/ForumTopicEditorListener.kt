package com.tormenix.xsb_richEditText.widget

/** What a ForumTopicEditor tells its screen: its text, its focus, and when the topic hint list should open. */
interface ForumTopicEditorListener {
    fun onTextWatcher(str: String?)
    fun onEditTextFocus(isFocus: Boolean)
    fun onShowInputHintPop(isShow: Boolean)
}
