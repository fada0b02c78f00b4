/*
 * Holds one static array of five fixed strings, shared by every caller.
 */
package vellavio.android.com.depends.constants;

/**
 * 固定的文字数据：首页弹幕的内容
 */
public class UrlConstants {
    public static final String[] barrageData = {"新春快乐", "阖家幸福", "万事如意", "工作顺利", "身体健康"};
}
