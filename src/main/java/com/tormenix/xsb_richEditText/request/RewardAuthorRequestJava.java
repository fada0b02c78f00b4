package com.tormenix.xsb_richEditText.request;

/** Gives points to a post's author. */
public class RewardAuthorRequestJava {
    public String targetAccountId;
    public String postId;
    public Integer points;
}
