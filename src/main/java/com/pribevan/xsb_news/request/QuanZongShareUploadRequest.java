/*
 * Request body pairing a share link with the sharing account's ID.
 */
package com.pribevan.xsb_news.request;

public class QuanZongShareUploadRequest {
    /**
     * 蓝v聚合页链接
     */
    public String link;
    /**
     * 作者分享用户id
     */
    public String accountId;
}
