/*
 * Overrides b so that each PickerItem's label is passed through PickerLabelFormatter.format and
 * the formatted value is returned as the display object.
 */
package com.syvonix.lib.applet.page.picker.adapter

import com.syvonix.lib.applet.externallib.wheel.c.a_2
import com.syvonix.lib.applet.page.view.picker.model.PickerItem
import com.syvonix.lib.applet.page.view.picker.util.PickerLabelFormatter

/**
 * [a_2] 的子类，返回经 [PickerLabelFormatter] 处理后的标签
 */
class FormattedLabelAdapter : a_2<PickerItem>() {

    override fun b(item: PickerItem): Any {
        return PickerLabelFormatter.format(item.label)
    }
}
