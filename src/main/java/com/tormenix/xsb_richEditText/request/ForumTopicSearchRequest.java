package com.tormenix.xsb_richEditText.request;

/** Topic list query: searchType 1 hot, 2 new; topicName filters. */
public class ForumTopicSearchRequest {
    public String searchType;
    public String topicName;
    public int current = 1;
    public int size = 20;
}
