package com.pribevan.xsb_core_net.network;

import com.core.network.ApiManager;
import com.core.network.option.ParseResponse;

import java.lang.reflect.Type;

/**
 * Gives a text answer as it is and reads any other with the configured JSON parser.
 */
public class ParseResponseImpl implements ParseResponse {
    @Override
    @SuppressWarnings("unchecked")
    public <T> T parseResponse(String body, Type type) throws Exception {
        if (type == String.class || type == Object.class) return (T) body;
        return ApiManager.getConfig().getJsonParse().parse(body, type);
    }
}
