package com.pribevan.xsb.loginregister.response

/**
 * Whether the phone number belongs to an account.
 */
class CheckPhoneResponse {
    var result: Boolean? = null
}
