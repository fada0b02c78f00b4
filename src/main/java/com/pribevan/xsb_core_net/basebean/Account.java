package com.pribevan.xsb_core_net.basebean;

/**
 * The signed-in account (kept in MMKV as JSON under account_id).
 */
public class Account {
    public String id;
    public String nick_name;
    public String image_url;
    public String mobile;
    public String realname;
    public String idcard;
    public int total_score;
    public boolean is_face_verify;
    public boolean guidance_display;

    public String getNickName() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }
}
