package com.android.grrb.workenum.bean;

import java.io.Serializable;

/**
 * 统计接口（启动、栏目点击上报）的返回，调用方不读取其内容
 */
public class AppsBean implements Serializable {
}
