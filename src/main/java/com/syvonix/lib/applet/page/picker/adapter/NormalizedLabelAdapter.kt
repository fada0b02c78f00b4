/*
 * Overrides b so each PickerItem's label goes through PickerDateUtils.stripChineseUnits, which
 * drops year, month and day unit characters outside Chinese locales.
 */
package com.syvonix.lib.applet.page.picker.adapter

import com.syvonix.lib.applet.externallib.wheel.c.a_2
import com.syvonix.lib.applet.page.view.picker.model.PickerItem
import com.syvonix.lib.applet.page.picker.util.PickerDateUtils

/**
 * [a_2] 的子类，非中文环境下去除日期中的中文单位，目前主要用于日期选择器
 */
class NormalizedLabelAdapter : a_2<PickerItem>() {

    override fun b(item: PickerItem): Any {
        return PickerDateUtils.stripChineseUnits(item.label)
    }
}
