/*
 * Holds one ad placement's settings: the channel it shows in, the channels it skips, its position
 * and sort order, and who last edited it and when. Every field has a default, -1 or empty when
 * unset.
 */
package com.pribevan.hz_ads.model

data class AdsModel
/*kotlin实现无论参数在哪里的位置，都可以在构造方法中按你自己设定的参数顺序来传递 比如：AdsModel(id = 11,channelId = "112")*/
    (
    val advertisementEnable: Boolean = false,             //  是否启用广告
    val advertisementName: String = "",                   //  广告名称
    val advertisementPosition: Int = -1,
    val advertisementType: Int = -1,
    val articlePicPosition: Int = -1,
    val channelId: String = "",                           //  广告展示的频道
    val hongzeAdType: Int = -1,
    val hongzeId: String = "",
    val exclusionChannels: List<String> = listOf(),       //  不起作用的频道list
    val id: Int = -1,
    val operatorName: String = "",                        //  修改人
    val positionSort: Int = -1,                           //  广告排序
    val updateDatetime: String = "",                      //  更新时间
    val launchType: Int = 0,
) {

    // Prints only id, channel and sort order instead of every field.
    override fun toString(): String {
        return "AdsModel(id=$id, channelId='$channelId', positionSort=$positionSort)"
    }

}
