/*
 * Bundles a city code with a key and a url, all three given together to the full constructor or
 * set one by one.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * The weather of a city (weather/tenant_weather).
 */
public class GetWeatherDataRequest extends BaseRequest {
    public String city_code;
    public String key;
    public String url;

    public GetWeatherDataRequest() {
    }

    public GetWeatherDataRequest(String city_code, String key, String url) {
        this.city_code = city_code;
        this.key = key;
        this.url = url;
    }
}
