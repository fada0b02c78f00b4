package com.pribevan.xsb.loginregister.request

/**
 * A phone number to check, with the one-click login token and access code for it.
 */
class CheckPhoneRequest {
    var phone: String? = null
    var token: String? = null
    var access_token: String? = null
}
