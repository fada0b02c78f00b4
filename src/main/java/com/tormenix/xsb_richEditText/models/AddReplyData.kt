package com.tormenix.xsb_richEditText.models

/** The comment `bbs/api/reply/edit` saved, in the form the comment lists show. */
class AddReplyData : ReplyData()
