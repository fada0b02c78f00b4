package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.MineAccountDetails;

/**
 * The signed-in user's details (user_mumber/account_detail).
 */
public class MineFragmentResponse extends BaseResponse {
    public MineAccountDetails rst;
}
