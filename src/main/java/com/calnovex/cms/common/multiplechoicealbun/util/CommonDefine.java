/*
 * Shared constants: a fixed camera-output file path, and integer message codes for deleting an
 * image, picking a video, taking a photo and picking from the gallery.
 */
package com.calnovex.cms.common.multiplechoicealbun.util;

public class CommonDefine {

	public static final String FILE_PATH = "/sdcard/syscamera.jpg";

	public static final int DELETE_IMAGE = 300;
	public static final int TAKE_VIDEO_FROM_GALLERY = 400;
	/**
	 * 发送消息，拍照
	 */
	public static final int TAKE_PICTURE_FROM_CAMERA = 100;

	/**
	 * 发送消息，相册
	 */
	public static final int TAKE_PICTURE_FROM_GALLERY = 200;
}
