/*
 * Holds one forum section record, serializable through java.io.Serializable, whose constructor
 * fields are all nullable and mutable. Three body members add UI selection state, a second title
 * array and a derived piecewise flag. The hand-written equals and hashCode replace the data class
 * versions so that both title arrays compare by content and the body members take part in
 * equality.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

data class ForumSubjectData(
    //版块 subject id
    var categoryId: String?,
    //分类名称
    var categoryName: String?,
    var content: String?,
    var createdAt: String?,
    var discussCount: String?,
    //0-不展示，1-展示
    var focus: Int?,
    var id: String?,
    //是否是分段版块
    var isPiecewise: Int?,
    var isShow: Int?,
    var isUse: Int?,
    var piecewiseTitles: Array<String>?,
    var postEntrance: Int?,
    //是否推荐
    var recommend: Int?,
    var recommendSortNum: Int?,
    var sortNum: Int?,
    var subjectIco: String?,
    var tenantId: Int?,
    var title: String?,
    //帖子约束类型(0-不展示,1-必选,2-非必选)
    var usePostType: Int?,
    //级别，如：0(一级版块), 1(二级版块)...以此类推
    var level: String?,
    //通用帖子跳转链接
    var linkUrl: String?,
    //是否允许发布音频
    var allowAudio: Int?,
    //是否需要编辑框placeholder为提示语，若无提示语则传""
    var placeholderIntro: String?,
    //通用展示链接，可以有多个通用展示链接
    var introLinks: List<IntroLink>?,
):Serializable{
    /**
     * Selection flag that starts false on every instance; equals and hashCode read it, so a
     * selected and an unselected copy are unequal.
     */
    var isSelect=false
    var piecewiseTitlesTitle: Array<String>? = null
    /**
     * Computed once at construction and never recomputed, so later writes to isPiecewise or
     * piecewiseTitles leave it stale. For example, isPiecewise 1 with arrayOf("A") gives true,
     * while isPiecewise 1 with an empty array, or a null isPiecewise, gives false.
     */
    val isPiecewiseSubject = isPiecewise == 1&& !piecewiseTitles.isNullOrEmpty()

    // level, allowAudio, placeholderIntro and introLinks are not compared
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ForumSubjectData

        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (content != other.content) return false
        if (createdAt != other.createdAt) return false
        if (discussCount != other.discussCount) return false
        if (focus != other.focus) return false
        if (id != other.id) return false
        if (isPiecewise != other.isPiecewise) return false
        if (isShow != other.isShow) return false
        if (isUse != other.isUse) return false
        // Arrays are compared with contentEquals because == on arrays only checks identity; two
        // nulls count as equal, while null against any array does not.
        if (piecewiseTitles != null) {
            if (other.piecewiseTitles == null) return false
            if (!piecewiseTitles.contentEquals(other.piecewiseTitles)) return false
        } else if (other.piecewiseTitles != null) return false
        if (postEntrance != other.postEntrance) return false
        if (recommend != other.recommend) return false
        if (recommendSortNum != other.recommendSortNum) return false
        if (sortNum != other.sortNum) return false
        if (subjectIco != other.subjectIco) return false
        if (tenantId != other.tenantId) return false
        if (title != other.title) return false
        if (usePostType != other.usePostType) return false
        if (linkUrl != other.linkUrl) return false
        if (piecewiseTitlesTitle != null) {
            if (other.piecewiseTitlesTitle == null) return false
            if (!piecewiseTitlesTitle.contentEquals(other.piecewiseTitlesTitle)) return false
        } else if (other.piecewiseTitlesTitle != null) return false
        // Comparing mutable body state means an object's equality can change after creation, so
        // keep isSelect and piecewiseTitlesTitle unchanged while it is a key in a hash set or map.
        if (isSelect != other.isSelect) return false
        if (isPiecewiseSubject != other.isPiecewiseSubject) return false

        return true
    }

    override fun hashCode(): Int {
        // Covers exactly the fields equals compares, so equal objects get equal hashes. Null
        // fields add 0, Int fields add their value directly, and arrays use contentHashCode to
        // match contentEquals.
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (discussCount?.hashCode() ?: 0)
        result = 31 * result + (focus ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (isPiecewise ?: 0)
        result = 31 * result + (isShow ?: 0)
        result = 31 * result + (isUse ?: 0)
        result = 31 * result + (piecewiseTitles?.contentHashCode() ?: 0)
        result = 31 * result + (postEntrance ?: 0)
        result = 31 * result + (recommend ?: 0)
        result = 31 * result + (recommendSortNum ?: 0)
        result = 31 * result + (sortNum ?: 0)
        result = 31 * result + (subjectIco?.hashCode() ?: 0)
        result = 31 * result + (tenantId ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (usePostType ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (piecewiseTitlesTitle?.contentHashCode() ?: 0)
        result = 31 * result + isSelect.hashCode()
        result = 31 * result + isPiecewiseSubject.hashCode()
        return result
    }
}
