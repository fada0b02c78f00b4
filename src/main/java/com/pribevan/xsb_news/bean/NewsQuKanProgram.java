/*
 * Holds one programme of a schedule: its id, name, start and end time strings, state and type.
 */
package com.pribevan.xsb_news.bean;


/**
 * Description ：趣看频道节目单的节目
 */
public class NewsQuKanProgram {
    public String id;
    public String name;
    public String play_start_time;
    public String play_end_time;
    public int play_state;//1 直播中? 2 直播 3 未开始
    public int type;
}
