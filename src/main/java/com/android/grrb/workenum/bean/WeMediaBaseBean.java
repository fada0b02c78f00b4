package com.android.grrb.workenum.bean;

import java.io.Serializable;

/**
 * 用户中心接口 WeMediaBaseBean 的返回（其字段由读取它的界面补上）
 */
public class WeMediaBaseBean implements Serializable {
}
