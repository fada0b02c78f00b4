/*
 * Plain holder for the parameters of a challenge-creation request. It has only public fields and
 * no behavior, and unset fields keep Java's defaults.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 创建挑战请求参数
 */
public class CreateChallengeRequest {

    public String title;
    public int activityType;
    public String intro;
    public String shareImageUrl;
    public Long challengeActivityIconId;//贴纸

    public int openType;
    public String limitDays;
    public int timeOpen;//是否设置时间
    public String startTime;
    public String endTime;
    public int continuousStatus;//是否设置连续挑战

}
