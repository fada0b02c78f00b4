package com.pribevan.xsb_news.ai;

/**
 * A question the assistant suggests (ai/recommend); tapping it asks it.
 */
public class AssistantRecommendBean {
    public String id;
    public String content;

    public AssistantRecommendBean() {
    }

    public AssistantRecommendBean(String content) {
        this.content = content;
    }
}
