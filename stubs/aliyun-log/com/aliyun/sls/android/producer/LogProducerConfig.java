// Stand-in for the Aliyun log producer settings: kept, nothing reads them.
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LogProducerConfig {
    private final String endpoint, project, logstore;
    private final Map<String, String> tags = new HashMap<>();
    private String accessKeyId, accessKeySecret, securityToken;
    private int sendTimeoutSec, persistentMaxFileCount, persistentMaxFileSize, persistentMaxLogCount;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) {
        this.endpoint = endpoint; this.project = project; this.logstore = logstore;
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId; this.accessKeySecret = accessKeySecret; this.securityToken = securityToken;
    }

    public void addTag(String key, String value) { tags.put(key, value); }
    public void setSendTimeoutSec(int v) { sendTimeoutSec = v; }
    public void setPersistentMaxFileCount(int v) { persistentMaxFileCount = v; }
    public void setPersistentMaxFileSize(int v) { persistentMaxFileSize = v; }
    public void setPersistentMaxLogCount(int v) { persistentMaxLogCount = v; }
}
