package com.calnovex.cms.common.OssImageInfoCommon;

/**
 * Receives an image's metadata (null when the request failed).
 */
public interface OssImageInfoView {
    void getOssImageInfo(OssImageInfoBean ossImageInfoBean);
}
