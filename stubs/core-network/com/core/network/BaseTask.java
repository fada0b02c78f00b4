// Stand-in for the com.core.network HTTP library (not served): one request (path, method, params, headers) sent with OkHttp; its result is parsed to T and handed to the callback.
package com.core.network;

import com.core.network.api.ApiCall;
import com.core.network.api.ApiType;
import com.core.network.callback.AgentCallback;
import com.core.network.callback.ApiCallback;
import com.core.network.option.JsonRequestBodyConverter;
import com.core.network.option.ParseResponse;
import com.core.network.utils.ParamsBuilder;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseTask<T> {
    protected String api;
    protected ApiType apiType = ApiType.GET;
    protected ApiCallback<T> callback;
    protected Object tag;
    protected Map<String, Object> params;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    private ApiCall apiCall;

    public BaseTask<T> setApi(String api) {
        this.api = api;
        return this;
    }

    public String getApi() {
        return api;
    }

    public BaseTask<T> setApiType(ApiType apiType) {
        this.apiType = apiType;
        return this;
    }

    public ApiType getApiType() {
        return apiType;
    }

    public BaseTask<T> setCallback(ApiCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public ApiCallback<T> getCallback() {
        return callback;
    }

    public BaseTask<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public BaseTask<T> put(String key, Object value) {
        if (params == null) params = new LinkedHashMap<>();
        params.put(key, value);
        return this;
    }

    public BaseTask<T> addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public ApiCall getApiCall() {
        return apiCall;
    }

    /** The request object whose fields are sent beside the params; none in the base task. */
    protected Object getRequestObject() {
        return null;
    }

    /** The body of a POST, PUT or PATCH. */
    protected RequestBody getRequestBody(JsonRequestBodyConverter converter) {
        return converter != null ? converter.convertPost(params, getRequestObject()) : ParamsBuilder.buildPost(params);
    }

    /** The type the response body is read as: the callback's type argument, else String. */
    protected Type getResponseType() {
        if (callback != null) {
            for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Type t : c.getGenericInterfaces()) {
                    if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ApiCallback.class) {
                        return ((ParameterizedType) t).getActualTypeArguments()[0];
                    }
                }
                Type s = c.getGenericSuperclass();
                if (s instanceof ParameterizedType && ApiCallback.class.isAssignableFrom((Class<?>) ((ParameterizedType) s).getRawType())) {
                    return ((ParameterizedType) s).getActualTypeArguments()[0];
                }
            }
        }
        return String.class;
    }

    protected Request buildRequest(ApiConfig config) {
        String url = config.getUrlTransform() != null ? config.getUrlTransform().onUrlTransform(api) : api;
        JsonRequestBodyConverter converter = config.getJsonRequestBodyConverter();
        Request.Builder builder = new Request.Builder().tag(String.class, api);
        switch (apiType) {
            case GET:
            case DELETE:
                url = converter != null ? converter.convertGet(url, params, getRequestObject()) : ParamsBuilder.buildGet(params, url);
                builder.url(url).method(apiType.name(), null);
                break;
            case POST_UPLOAD:
                builder.url(url).post(getRequestBody(converter));
                break;
            default:
                builder.url(url).method(apiType.name(), getRequestBody(converter));
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** Sends the request; the callback gets the parsed result, the error or the cancel on the main thread. */
    public ApiCall exe() {
        final ApiConfig config = ApiManager.getConfig();
        final Object callTag = tag;
        final Type type = getResponseType();
        Call call = config.getClient().newCall(buildRequest(config));
        final ApiCall current = new ApiCall(call);
        apiCall = current;
        ApiCallManager.get().add(callTag, current);
        final AgentCallback<T> agent = new AgentCallback<>(callback, () -> ApiCallManager.get().remove(callTag, current));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) {
                    agent.onCancel();
                } else if (config.getExceptionTransform() != null) {
                    config.getExceptionTransform().onExceptionTransform(e, agent);
                } else {
                    agent.onError(0, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        agent.onError(response.code(), response.message());
                        return;
                    }
                    ParseResponse parse = config.getParseResponse();
                    T data = parse != null ? parse.parseResponse(body, type) : castBody(body, type);
                    agent.onSuccess(data);
                } catch (Exception e) {
                    agent.onError(0, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
        return current;
    }

    @SuppressWarnings("unchecked")
    private T castBody(String body, Type type) {
        return (T) (type == String.class ? body : com.alibaba.fastjson.JSON.parseObject(body, type));
    }
}
