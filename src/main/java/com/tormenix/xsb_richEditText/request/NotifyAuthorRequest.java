package com.tormenix.xsb_richEditText.request;

/** Tells the author of a reward. */
public class NotifyAuthorRequest {
    public String targetAccountId;
    public String message;
}
