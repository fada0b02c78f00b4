package com.syvonix.mop.share.model

/** Where the user chose to share an applet. */
enum class ShareAppletType {
    WECHAT_FRIEND,
    WECHAT_MOMENT,
    LINK
}
