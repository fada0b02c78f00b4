package com.tormenix.forum_activity_component.fragment

/** The host of a vote editor page: its save button follows the page's input. */
interface IForumActivityCallback {
    fun isSaveButtonEnable(enable: Boolean)
}

/** A vote editor page: saves when the host's save button is pressed. */
interface IForumActivityFragment {
    var iForumActivityCallback: IForumActivityCallback

    fun onSaveEdit()
}
