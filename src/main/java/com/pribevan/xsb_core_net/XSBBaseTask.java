/*
 * Extends the network library's task with request parts that the api proxies set through chained
 * setters. Those parts are used when the library asks for the body and the response type. Uploads,
 * JSON bodies and plain params each take a different body path, and an explicit return type
 * overrides the one the library would infer. The cache key and mode are only stored here for
 * callers to read.
 */
package com.pribevan.xsb_core_net;

import com.alibaba.fastjson.JSON;
import com.core.network.BaseTask;
import com.core.network.api.ApiType;
import com.core.network.option.JsonRequestBodyConverter;
import com.core.network.utils.ParamsBuilder;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.basebean.RT;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The task the api proxies build: besides the params map it carries a request object, files to
 * upload, the JSON-body flag, the answer's type and the cache settings.
 */
public class XSBBaseTask<T> extends BaseTask<T> {
    private Type returnType;
    private Map<String, Object> filesMap;
    private Object reuestObject;
    private boolean jsonParams;
    private String cacheKey;
    private MvpNetIsCache.CacheMode cacheMode;

    /**
     * These overrides only narrow the return type, so a chain started with a base setter can still
     * reach the XSB setters.
     */
    @Override
    public XSBBaseTask<T> setApi(String api) {
        super.setApi(api);
        return this;
    }

    @Override
    public XSBBaseTask<T> setApiType(ApiType apiType) {
        super.setApiType(apiType);
        return this;
    }

    @Override
    public XSBBaseTask<T> setTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    public XSBBaseTask<T> setReturnType(Type returnType) {
        this.returnType = returnType;
        return this;
    }

    public Type getReturnType() {
        return returnType;
    }

    public XSBBaseTask<T> setFilesMap(Map<String, Object> filesMap) {
        this.filesMap = filesMap;
        return this;
    }

    public XSBBaseTask<T> setParamsMap(Map<String, Object> paramsMap) {
        // Copies into a LinkedHashMap so that later changes to the caller's map do not reach the
        // task and param order is kept; null clears the params.
        params = paramsMap == null ? null : new LinkedHashMap<>(paramsMap);
        return this;
    }

    public XSBBaseTask<T> setReuestObject(Object reuestObject) {
        this.reuestObject = reuestObject;
        return this;
    }

    public XSBBaseTask<T> setJsonParams(boolean jsonParams) {
        this.jsonParams = jsonParams;
        return this;
    }

    public XSBBaseTask<T> setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public XSBBaseTask<T> setCacheMode(MvpNetIsCache.CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public MvpNetIsCache.CacheMode getCacheMode() {
        return cacheMode;
    }

    @Override
    protected Object getRequestObject() {
        return reuestObject;
    }

    @Override
    protected RequestBody getRequestBody(JsonRequestBodyConverter converter) {
        // Upload is checked first, so an upload task sends multipart params and files even when
        // the JSON flag is set.
        if (apiType == ApiType.POST_UPLOAD) {
            return ParamsBuilder.buildUpload(params, filesMap);
        }
        if (jsonParams) {
            // The request object wins over params: with both set, only the object is serialized,
            // and with neither set the body is {}.
            Object body = reuestObject != null ? reuestObject : params;
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    body == null ? "{}" : JSON.toJSONString(body));
        }
        return super.getRequestBody(converter);
    }

    @Override
    protected Type getResponseType() {
        // An explicit return type, as set by the proxies, is used as it is, before any inference.
        if (returnType != null) return returnType;
        Type type = super.getResponseType();
        // A result callback of the factory reads the envelope, whose data type is not known here.
        return callback instanceof XSBBaseCallBack && !(type instanceof Class || type instanceof java.lang.reflect.ParameterizedType) ? RT.class : type;
    }
}
