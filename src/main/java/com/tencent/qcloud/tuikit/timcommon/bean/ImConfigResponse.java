/*
 * Holder for the server's IM settings; toString prints both fields and shows a null sdk_app_id as
 * the text null.
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

/**
 * IM 配置：open 为 false 时消息入口关闭
 */
public class ImConfigResponse {
    public boolean open;
    public String sdk_app_id;

    @Override
    public String toString() {
        return "ImConfigResponse{open=" + open + ", sdk_app_id=" + sdk_app_id + "}";
    }
}
