package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.MineAccountDetails;

/** The account details read for the shipping address (user_mumber/account_detail). */
public class MineAddressResponse extends BaseResponse {
    public MineAccountDetails rst;
}
