// Stand-in for the Aliyun log producer: there is no log service here, so no record is queued or sent.
package com.aliyun.sls.android.producer;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config) { this(config, null); }

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) { this.config = config; this.callback = callback; }

    public LogProducerResult addLog(Log log, int flush) { return LogProducerResult.LOG_PRODUCER_DROP_ERROR; }
}
