/*
 * Gives an account's nickname, picture url, phone number and total score as flat fields.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * 账号详情
 */
public class MineAccountDetailResponse extends BaseResponse {
    public String nick_name;
    public String image_url;
    public String phone_number;
    public int total_score;
}
