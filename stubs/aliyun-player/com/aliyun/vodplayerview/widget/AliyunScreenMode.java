// Stand-in for the Aliyun player screen modes.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode { Small, Full }
