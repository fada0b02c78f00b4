package com.pribevan.xsb_mine.bean;

/**
 * The signed-in user's details with the review state of what they changed: status 0 is under
 * review, 1 passed, 2 refused.
 */
public class MineAccountDetails {
    public String id;
    public String nick_name;
    public String image_url;
    public String mobile;
    public int total_integral;
    public int is_face_verify;
    public String realname;
    public String idcard;
    public int header_status = 1;
    public int nickname_status = 1;
    public String nickname_remark;
    public String account_intro;
    public int account_intro_status = 1;
    public String account_intro_remark;
    public String ref_user_nick_name;
    public String ref_user_code;
    public String address;

    /** The text of a review state: short (type 1, a badge) or long; empty once passed. */
    public static String mineIntroductionStatus(int status, int type) {
        if (status == 0) return type == 1 ? "审核中" : "正在审核中";
        if (status == 2) return type == 1 ? "未通过" : "审核未通过";
        return "";
    }

    /** The badge of the avatar's review state. */
    public String headerStatus() {
        return mineIntroductionStatus(header_status, 1);
    }

    /** The badge of the nickname's review state. */
    public String nickNameStatus() {
        return mineIntroductionStatus(nickname_status, 1);
    }
}
