package com.tormenix.xsb_richEditText.request;

/** An audit action on a post. */
public class ForumAuditRequest {
    public String id;
    public Integer status;
}
