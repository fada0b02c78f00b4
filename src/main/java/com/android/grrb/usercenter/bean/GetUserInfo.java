package com.android.grrb.usercenter.bean;

import java.io.Serializable;

/**
 * 用户中心接口 GetUserInfo 的返回（其字段由读取它的界面补上）
 */
public class GetUserInfo implements Serializable {
}
