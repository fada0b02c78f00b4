package com.tormenix.xsb_richEditText.request;

/** Deletes comments by id (`bbs/api/reply/delete`). */
public class DelReplyRequest {
    public String ids;
}
