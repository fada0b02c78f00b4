// Stand-in for the unified sign-in SDK's configuration.
package com.selrovel.passport;

public class ZbConfig {
    public final String ua, host, appVersion;
    public final int envType, clientId;
    public final boolean debug;

    ZbConfig(Builder b) {
        ua = b.ua;
        host = b.host;
        appVersion = b.appVersion;
        envType = b.envType;
        clientId = b.clientId;
        debug = b.debug;
    }

    public static class Builder {
        String ua, host, appVersion;
        int envType, clientId;
        boolean debug;

        public Builder setUa(String ua) { this.ua = ua; return this; }

        public Builder setEnvType(int envType) { this.envType = envType; return this; }

        public Builder setDebug(boolean debug) { this.debug = debug; return this; }

        public Builder setHost(String host) { this.host = host; return this; }

        public Builder setAppVersion(String appVersion) { this.appVersion = appVersion; return this; }

        public Builder setClientId(int clientId) { this.clientId = clientId; return this; }

        public ZbConfig build() { return new ZbConfig(this); }
    }
}
