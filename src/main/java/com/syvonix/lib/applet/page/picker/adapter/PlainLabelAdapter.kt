/*
 * Overrides b to return each PickerItem's label exactly as stored, with no formatting or unit
 * stripping.
 */
package com.syvonix.lib.applet.page.picker.adapter

import com.syvonix.lib.applet.externallib.wheel.c.a_2
import com.syvonix.lib.applet.page.view.picker.model.PickerItem

/**
 * [a_2] 的子类，没有操作，直接返回 [PickerItem.label]
 */
class PlainLabelAdapter : a_2<PickerItem>() {

    override fun b(item: PickerItem): Any {
        return item.label
    }
}
