/*
 * Carries a forum id and an optional status. The one-argument constructor leaves status null, and
 * the other boxes the audit value into it.
 */
package com.tormenix.xsb_richEditText.request;

public class ForumIdRequest {
    public ForumIdRequest(String id){
        this.id = id;
    }
    public ForumIdRequest(String id, int audit) {
        this.id = id;
        this.status = audit;
    }

    public String id;
    public Integer status;
}
