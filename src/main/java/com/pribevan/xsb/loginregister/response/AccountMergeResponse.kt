/*
 * Answer of the account merge: the merged account and the session to use after it, each a nested
 * bean with the server's field names.
 */
package com.pribevan.xsb.loginregister.response

/**
 * The account and session after a merge.
 */
class AccountMergeResponse {
    var account: AccountBean? = null
    var session: SessionBean? = null

    class AccountBean {
        var id: String? = null
        var image_url: String? = null
        var invitation_number: String? = null
        var nick_name: String? = null
        var phone_number: String? = null
        var ref_code: String? = null
        var ref_user_code: String? = null
        var ref_user_uid: String? = null
        /**
         * Non-null with a default of 0, unlike the nullable string fields.
         */
        var total_score: Int = 0
    }

    class SessionBean {
        var account_id: String? = null
        var anonymous: Boolean = false
        var device_id: String? = null
        var expired: Boolean = false
        var id: String? = null
    }
}
