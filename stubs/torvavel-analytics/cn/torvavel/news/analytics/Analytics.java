// Stand-in for the vendor's analytics SDK (cn.torvavel.news.analytics): events are built as the app calls it and logged, not reported anywhere.
package cn.torvavel.news.analytics;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Analytics {
    private static final String TAG = "Analytics";
    private final AnalyticsBuilder builder;
    private final long start = System.currentTimeMillis();

    private Analytics(AnalyticsBuilder builder) {
        this.builder = builder;
    }

    /**
     * An event: its code, the page it happens on, and whether it measures a stay (sendWithDuration).
     */
    public static AnalyticsBuilder create(Context context, String eventCode, String pageName, boolean withDuration) {
        return new AnalyticsBuilder(eventCode, pageName, withDuration);
    }

    public void send() {
        if (AnalyticsManager.sGSConfig.isEnable()) Log.d(TAG, builder.values.toString());
    }

    public void sendWithDuration() {
        builder.values.put("duration", String.valueOf(System.currentTimeMillis() - start));
        send();
    }

    public static class AnalyticsBuilder {
        final Map<String, Object> values = new LinkedHashMap<>();

        AnalyticsBuilder(String eventCode, String pageName, boolean withDuration) {
            values.put("event", eventCode);
            values.put("page", pageName);
        }

        private AnalyticsBuilder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public AnalyticsBuilder name(String v) { return put("name", v); }
        public AnalyticsBuilder objectID(Object v) { return put("objectID", v); }
        public AnalyticsBuilder extra(java.util.Map<String, ?> v) { return put("extra", v); }
        public AnalyticsBuilder selfObjectID(Object v) { return put("selfObjectID", v); }
        public AnalyticsBuilder objectShortName(String v) { return put("objectShortName", v); }
        public AnalyticsBuilder objectType(String v) { return put("objectType", v); }
        public AnalyticsBuilder classID(String v) { return put("classID", v); }
        public AnalyticsBuilder classShortName(String v) { return put("classShortName", v); }
        public AnalyticsBuilder ilurl(String v) { return put("ilurl", v); }
        public AnalyticsBuilder action(String v) { return put("action", v); }
        public AnalyticsBuilder serviceID(String v) { return put("serviceID", v); }
        public AnalyticsBuilder serviceName(String v) { return put("serviceName", v); }
        public AnalyticsBuilder pagePercent(String v) { return put("pagePercent", v); }
        public AnalyticsBuilder searchWord(String v) { return put("searchWord", v); }
        public AnalyticsBuilder officialID(String v) { return put("officialID", v); }
        public AnalyticsBuilder officialName(String v) { return put("officialName", v); }
        public AnalyticsBuilder openStyle(String v) { return put("openStyle", v); }
        public AnalyticsBuilder notificationID(String v) { return put("notificationID", v); }

        public Analytics build() {
            return new Analytics(this);
        }
    }
}
