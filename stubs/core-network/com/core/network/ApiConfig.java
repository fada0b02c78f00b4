// Stand-in for the com.core.network HTTP library (not served): the options every task is built, sent and parsed with.
package com.core.network;

import com.core.network.option.ClientLoader;
import com.core.network.option.ExceptionTransform;
import com.core.network.option.JsonParse;
import com.core.network.option.JsonRequestBodyConverter;
import com.core.network.option.ParseResponse;
import com.core.network.option.UrlTransform;

import okhttp3.OkHttpClient;

public final class ApiConfig {
    private final UrlTransform urlTransform;
    private final ClientLoader clientLoader;
    private final ExceptionTransform exceptionTransform;
    private final ParseResponse parseResponse;
    private final JsonParse jsonParse;
    private final JsonRequestBodyConverter jsonRequestBodyConverter;
    private OkHttpClient client;

    private ApiConfig(Builder b) {
        urlTransform = b.urlTransform;
        clientLoader = b.clientLoader;
        exceptionTransform = b.exceptionTransform;
        parseResponse = b.parseResponse;
        jsonParse = b.jsonParse;
        jsonRequestBodyConverter = b.jsonRequestBodyConverter;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The client is loaded on first use. */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = clientLoader != null ? clientLoader.loadClient() : null;
            if (client == null) client = new OkHttpClient();
        }
        return client;
    }

    public UrlTransform getUrlTransform() {
        return urlTransform;
    }

    public ExceptionTransform getExceptionTransform() {
        return exceptionTransform;
    }

    public ParseResponse getParseResponse() {
        return parseResponse;
    }

    public JsonParse getJsonParse() {
        return jsonParse;
    }

    public JsonRequestBodyConverter getJsonRequestBodyConverter() {
        return jsonRequestBodyConverter;
    }

    public static final class Builder {
        private UrlTransform urlTransform;
        private ClientLoader clientLoader;
        private ExceptionTransform exceptionTransform;
        private ParseResponse parseResponse;
        private JsonParse jsonParse;
        private JsonRequestBodyConverter jsonRequestBodyConverter;

        public Builder urlTransform(UrlTransform urlTransform) {
            this.urlTransform = urlTransform;
            return this;
        }

        public Builder lazyClientLoader(ClientLoader clientLoader) {
            this.clientLoader = clientLoader;
            return this;
        }

        public Builder exceptionTransform(ExceptionTransform exceptionTransform) {
            this.exceptionTransform = exceptionTransform;
            return this;
        }

        public Builder parseResponse(ParseResponse parseResponse) {
            this.parseResponse = parseResponse;
            return this;
        }

        public Builder jsonParse(JsonParse jsonParse) {
            this.jsonParse = jsonParse;
            return this;
        }

        public Builder jsonRequestBodyConverter(JsonRequestBodyConverter converter) {
            this.jsonRequestBodyConverter = converter;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
