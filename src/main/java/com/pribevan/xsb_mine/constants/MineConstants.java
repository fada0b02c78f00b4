/*
 * Shared constants for the mine module: auth result codes and string keys, image size and quality
 * limits, tag, channel and media caps, and values read from app resources or built from the disc
 * cache directory. Interface fields are implicitly public static final, so the literal ones are
 * compile-time constants. The resource-backed ones are computed once, when the interface is first
 * initialized, and then keep that value for the process.
 */
package com.pribevan.xsb_mine.constants;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.utils.FileUtil;

public interface MineConstants {
    int AUTH_TYPE_PASSED = 1;
    int AUTH_TYPE_FAILED = 2;
    int AUTH_TYPE_PENDING = 3;

    float MAX_IMAGE_WIDTH = 1280;
    float MAX_IMAGE_HEIGHT = 1280;
    int IMAGE_QUALITY = 90;

    String AUTH_RESULT_KEY = "auth_result";
    String AUTH_NAME_KEY = "auth_name";
    String AUTH_ID_KEY = "auth_id";

    int MAX_TAG_COUNT = 10;
    int MAX_CHANNEL_COUNT = 9;

    int MAX_MEDIA_COUNT = 20;

    /**
     * Reading this or any later field initializes the interface, so
     * XSBCoreApplication.getInstance() must already return a live application at that point.
     */
    String DCIM_DIR = FileUtil.getDiscCacheDir(XSBCoreApplication.getInstance()) + "/DCIM";
    String WEB_APP_CACHE_DIR = FileUtil.getDiscCacheDir(XSBCoreApplication.getInstance()) + "/WEB_APP_CACHE";
    /**
     * These limits come from integer and bool resources, so a limit is changed by editing the
     * resource, not this line.
     */
    int MEDIA_MAX_NUMBER = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_media_max_number);
    int MEDIA_MAX_NUMBER_FEEDBACK = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_media_max_number_feedBack);
    int PHOTO_MAX_SIZE = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_photo_max_size);
    int VIDEO_MIN_DURATION = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_video_min_duration);
    int VIDEO_MAX_DURATION = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_video_max_duration);
    int VIDEO_MAX_SIZE = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_video_max_size);
    boolean VIDEO_EDITABLE = XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.xsb_mine_video_editable);
    int MEDIA_ALBUM_SPAN_COUNT = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_media_album_item_span_count);
    int FEEDBACK_TEXT_MAX_LENGTH = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_feedbackTextMaxLength);
    int FEEDBACK_TEXT_MAX_LENGTH_200 = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_feedbackTextMaxLength_200);
    int VIDEO_MAX_DURATION_FEEDBACK = XSBCoreApplication.getInstance().getResources().getInteger(R.integer.xsb_mine_video_max_duration_feedback);
}
