package com.tormenix.xsb_richEditText.request;

/** Restores a deleted post. */
public class ForumRecoveryRequest {
    public String id;
}
