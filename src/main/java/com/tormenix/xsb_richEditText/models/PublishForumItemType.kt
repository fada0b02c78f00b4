/*
 * Gives each post kind an integer code, such as challengeForum as 400.
 */
package com.tormenix.xsb_richEditText.models

enum class PublishForumItemType(val type: Int?) {
    challengeForum(400),
    newImageForum(4),
    imageForum(1),
    videoForum(3),
    linkForum(2),
}
