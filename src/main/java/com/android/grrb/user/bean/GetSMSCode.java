package com.android.grrb.user.bean;

import java.io.Serializable;

/**
 * 用户中心接口 GetSMSCode 的返回（其字段由读取它的界面补上）
 */
public class GetSMSCode implements Serializable {
}
