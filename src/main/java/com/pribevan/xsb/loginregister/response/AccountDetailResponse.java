/*
 * Answer of Api.getAccountDetails: the signed-in account arrives in rst.
 */
package com.pribevan.xsb.loginregister.response;

import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The signed-in account (user_mumber/account_detail).
 */
public class AccountDetailResponse extends BaseResponse {
    public Account rst;
}
