package com.tormenix.xsb_richEditText.request;

/** Query of a video post list. */
public class GetPostVideoListRequest {
    public String postId;
    public int current = 1;
    public int size = 10;
}
