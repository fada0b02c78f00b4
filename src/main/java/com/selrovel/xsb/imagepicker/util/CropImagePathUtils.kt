/*
 * Keeps an in-memory map from original image path to cropped image path, shared by all callers of
 * this object until destroy clears it.
 */
package com.selrovel.xsb.imagepicker.util

/**
 * @describe  保存以及获取切图后的地址
 */
object CropImagePathUtils {
    private val cropImagePathMap = mutableMapOf<String, String>()

    fun destroy() {
        cropImagePathMap.clear()
    }

    /**
     * 通过原图地址获取截图地址
     */
    fun getCropImagePath(originally: String?): String? {
        val orgPath = originally
        // Null, empty or unknown paths give null.
        if (!orgPath.isNullOrEmpty() && cropImagePathMap.containsKey(orgPath)) {
            return cropImagePathMap[orgPath]
        }
        return null
    }

    /**
     * 保存截图数据,原图地址:截图地址
     */
    fun putToCropImagePathMap(originally: String, cropPath: String) {
        // Saving the same original again replaces its earlier crop path.
        cropImagePathMap[originally] = cropPath
    }
}
