package com.pribevan.mvp.dialog;

/**
 * Told when the share sheet starts saving its card picture to the device.
 */
public interface NewsPicStartSavedListener {
    void startSave();
}
