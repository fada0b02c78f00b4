/*
 * Payload inside the RT wrapper that ImApi.autoReply returns.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

/**
 * 自动回复的内容，没有自动回复时为空
 */
public class AutoReplyResponse {
    public String content;
}
