package com.tormenix.xsb_richEditText.request;

/** A new comment or reply (`bbs/api/reply/edit`). */
public class AddReplyRequest {
    public String postId;
    public String pid;
    public String relationReplyId;
    public String content;
    public String pic;
}
