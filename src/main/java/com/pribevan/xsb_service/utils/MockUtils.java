package com.pribevan.xsb_service.utils;

/**
 * A service URL with a "#" route (single-page web apps) keeps it while query parameters are added:
 * handleUrl(url, true) hides the "#" from URI parsing, handleUrl(url, false) puts it back.
 */
public class MockUtils {
    private static final String HASH = "__hash__";

    public static String handleUrl(String url, boolean hide) {
        if (url == null) return null;
        return hide ? url.replace("#", HASH) : url.replace(HASH, "#");
    }
}
