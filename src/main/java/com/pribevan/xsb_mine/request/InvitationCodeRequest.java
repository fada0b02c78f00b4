package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * The invitation code the user enters (ref_code), or the code of who invited them back (back_ref_code).
 */
public class InvitationCodeRequest extends BaseRequest {
    public String ref_code;
    public String back_ref_code;

    public InvitationCodeRequest() {
    }

    public InvitationCodeRequest(String refCode) {
        this.ref_code = refCode;
    }
}
