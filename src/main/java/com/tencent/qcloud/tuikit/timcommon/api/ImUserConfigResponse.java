/*
 * Flags for one chat pair, read from the server's answer; both start false.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

/**
 * 两个账号之间的聊天配置：能否聊天、对方是否设置了免打扰
 */
public class ImUserConfigResponse {
    public boolean can_chat;
    public boolean disturb;
}
