// Stand-in for the Aliyun log producer result codes.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK, LOG_PRODUCER_DROP_ERROR, LOG_PRODUCER_SEND_UNAUTHORIZED;

    public static LogProducerResult fromInt(int code) {
        return code >= 0 && code < values().length ? values()[code] : LOG_PRODUCER_DROP_ERROR;
    }

    public boolean isLogProducerResultOk() { return this == LOG_PRODUCER_OK; }
}
