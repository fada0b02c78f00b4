/*
 * Plain data of the signed-in account, with public fields named like the keys fastjson fills; only
 * the nick name and the mobile have getters.
 */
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
    public int is_face_verify;
    public boolean guidance_display;
    public String invitation_number;
    public String phone_number;
    public String ref_code;
    public String ref_user_code;
    public String ref_user_uid;

    public String getNickName() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }
}
