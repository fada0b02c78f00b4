/*
 * Lets a host receive circle, topic and tag changes from a forum publishing view.
 */
package com.tormenix.xsb_richEditText.widget

import com.tormenix.xsb_richEditText.models.ForumTagData

interface ForumPublishMiddleViewCallback {
    fun onDeleteCircles()
    fun onSelectTopic(topic: ForumTopicBean)
    fun onUpdateTagsList(tags: List<ForumTagData>?)
    fun onEnableInputTopic(isEnable: Boolean)
}
