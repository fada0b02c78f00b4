/*
 * Builds a comparator that orders MediaData by the position of each item's originPath in the given
 * list.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.MediaData

/**
 * 按originPath在originPathList中的位置排序
 */
internal fun imgUploadComparator(originPathList: List<String>): java.util.Comparator<MediaData> =object :java.util.Comparator<MediaData>{
    override fun compare(o1: MediaData, o2: MediaData): Int {
        // indexOf gives -1 for an absent path, so unlisted items sort before every listed one.
        val indexOfO1 = originPathList.indexOf(o1.originPath)
        val indexOfO2 = originPathList.indexOf(o2.originPath)
        return compareValues(indexOfO1,indexOfO2)
    }
}
