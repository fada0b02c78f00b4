// Stand-in for the iFlytek SparkChain credentials.
package com.iflytek.sparkchain.core;

public class SparkChainConfig {
    private String appId, apiKey, apiSecret;
    private int logLevel;

    public static SparkChainConfig builder() { return new SparkChainConfig(); }

    public SparkChainConfig appID(String v) { appId = v; return this; }
    public SparkChainConfig apiKey(String v) { apiKey = v; return this; }
    public SparkChainConfig apiSecret(String v) { apiSecret = v; return this; }
    public SparkChainConfig logLevel(int v) { logLevel = v; return this; }
}
