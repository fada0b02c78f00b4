/*
 * Holds one schedule day's date, weekday text and whether it is today.
 */
package com.pribevan.xsb_news.bean;


/**
 * Description ：趣看节目单的日期
 */
public class QuKanDayBean {
    public String day;
    public String week;
    public boolean today;
}
