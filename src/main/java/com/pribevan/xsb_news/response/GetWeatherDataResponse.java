/*
 * Adds just one string, message, to the fields of the base response.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * 视频播放上报的返回 (无内容)
 */
public class GetWeatherDataResponse extends BaseResponse {
    public String message;
}
