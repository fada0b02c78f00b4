/*
 * Wraps the ImInfoBean list; the field stays null until it is filled.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

import com.tencent.qcloud.tuikit.timcommon.bean.ImInfoBean;

import java.util.List;

/**
 * 当前用户的 IM 身份列表
 */
public class ImUserListResponse {
    public List<ImInfoBean> list;
}
