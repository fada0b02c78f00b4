/*
 * Callers override only the callbacks they need. share() and UMengTools.isSupported call onStart,
 * onResult, onError, onCancel and onNotSupported.
 */
package com.pribevan.umeng_tools.share.listener;

import com.pribevan.umeng_tools.common.PlatformType;

/**
 * Share callbacks; each does nothing unless overridden.
 */
public class UMengShareSimpleListener {
    public void onStart(PlatformType platformType) {
    }

    public void onResult(PlatformType platformType) {
    }

    public void onError(PlatformType platformType, String error) {
    }

    public void onCancel(PlatformType platformType) {
    }

    public void onPermissionDenied(PlatformType platformType, String... permissions) {
    }

    /**
     * error is a readable reason built from the platform name by isSupported, or a fixed text from
     * share().
     */
    public void onNotSupported(PlatformType platformType, String error) {
    }

    public void onCopyLink(boolean isSuccess, String title, String message) {
    }
}
