/*
 * Public-field holder for a transfer request. isMessage starts at 0, and the string fields start
 * null.
 */
package com.tormenix.xsb_richEditText.request;

public class ForumTransferRequest {
    public String subjectId;
    public String messageContent;
    public int isMessage = 0;
    public String ids;
}
