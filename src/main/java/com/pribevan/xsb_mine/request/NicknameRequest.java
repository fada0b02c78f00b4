/*
 * Request body holding the new nickname in its nick_name field, set at construction.
 */
package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class NicknameRequest extends BaseRequest {
    public String nick_name;

    public NicknameRequest(String nickName) {
        this.nick_name = nickName;
    }
}
