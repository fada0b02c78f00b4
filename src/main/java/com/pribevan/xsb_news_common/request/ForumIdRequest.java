/*
 * Request body with an id, an int status that defaults to 0, and a collectStatus that neither
 * constructor sets, so it stays null.
 */
package com.pribevan.xsb_news_common.request;

public class ForumIdRequest {
    public String id;
    public int status;
    public Integer collectStatus;

    public ForumIdRequest(String id) {
        this.id = id;
    }

    public ForumIdRequest(String id, int status) {
        this.id = id;
        this.status = status;
    }
}
