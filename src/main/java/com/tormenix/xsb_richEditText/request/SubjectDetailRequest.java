package com.tormenix.xsb_richEditText.request;

/** Query of one circle. */
public class SubjectDetailRequest {
    public String id;

    public SubjectDetailRequest(String id) {
        this.id = id;
    }
}
