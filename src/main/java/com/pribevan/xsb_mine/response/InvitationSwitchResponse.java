package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * Whether the user is on the first login, when an invitation code may still be entered.
 */
public class InvitationSwitchResponse extends BaseResponse {
    public boolean first_login;

    public boolean isFirst_login() {
        return first_login;
    }
}
