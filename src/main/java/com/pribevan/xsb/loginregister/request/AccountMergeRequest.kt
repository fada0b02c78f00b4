package com.pribevan.xsb.loginregister.request

/**
 * Merges the third-party account into the account of the phone number.
 */
class AccountMergeRequest {
    var phone_number: String? = null
    var auth_type: Int? = null
    var auth_uid: String? = null
}
