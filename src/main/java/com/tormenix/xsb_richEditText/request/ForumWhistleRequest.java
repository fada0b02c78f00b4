package com.tormenix.xsb_richEditText.request;

/** A report of a post or comment: reason type 1-5 and text. */
public class ForumWhistleRequest {
    public String id;
    public String type;
    public String content;

    public ForumWhistleRequest(String id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }
}
