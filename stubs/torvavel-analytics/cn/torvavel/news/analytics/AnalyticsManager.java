// Stand-in for the vendor's analytics SDK (cn.torvavel.news.analytics): its settings, enabled by default, holding the user's account id.
package cn.torvavel.news.analytics;

public class AnalyticsManager {
    public static final Config sGSConfig = new Config();

    public static class Config {
        private final boolean enable = true;
        private String accountId;

        public boolean isEnable() {
            return enable;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
