/*
 * Serializable audio record for an article; PlayVoiceHealper plays voiceUrl and shows title in its
 * floating window.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;

/**
 * 稿件的朗读音频
 */
public class VoiceBean implements Serializable {
    private int fileID;
    private String title;
    private String voiceUrl;

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }
}
