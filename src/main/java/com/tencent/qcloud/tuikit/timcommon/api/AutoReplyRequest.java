/*
 * Body POSTed to im/auto_reply by ImApi.autoReply, which answers with an AutoReplyResponse.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * 自动回复：给对方发出的第 msg_seq 条消息回一条自动回复
 */
public class AutoReplyRequest extends BaseRequest {
    public String to_third_party_im_user_id;
    public String from_third_party_im_user_id;
    public long msg_seq;
}
