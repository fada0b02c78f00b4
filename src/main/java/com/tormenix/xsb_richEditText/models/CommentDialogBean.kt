package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** What the comment dialog answers: the post, the comment (replyId) and the reply (relationReplyId) replied to, whose author, and whether pictures may be added. */
data class CommentDialogBean(
    var postId: String? = null,
    var replyId: String? = null,
    var relationReplyId: String? = null,
    var nickname: String? = null,
    var showCommentPic: Boolean = false,
) : Serializable
