package com.pribevan.xsb_uploader_video.bean;

/**
 * A video upload's result: the local file and, once up, its URL, cover and duration.
 */
public class UploadedVideo {
    public String originalFilePath;
    public String videoUrl;
    public String cover;
    public long duration;

    public UploadedVideo(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    @Override
    public String toString() {
        return "UploadedVideo{videoUrl=" + videoUrl + ", originalFilePath=" + originalFilePath + "}";
    }
}
