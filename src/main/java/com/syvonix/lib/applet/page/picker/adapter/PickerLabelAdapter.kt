/*
 * Overrides b to accept any object and return the name of a PickerNode, PickerGroup or PickerLeaf,
 * tested in that order; every other object, including data of an unexpected type, yields an empty
 * string instead of failing.
 */
package com.syvonix.lib.applet.page.picker.adapter

import com.syvonix.lib.applet.externallib.wheel.c.a_2
import com.syvonix.lib.applet.page.view.picker.model.PickerNode

/**
 * [a_2] 的子类，针对 [PickerNode]、[PickerNode.PickerGroup] 和 [PickerNode.PickerGroup.PickerLeaf] 分别返回其名称，
 * 其他类型返回空字符串
 */
class PickerLabelAdapter : a_2<Any>() {

    override fun b(item: Any): Any {
        return when (item) {
            is PickerNode -> {
                item.name
            }
            is PickerNode.PickerGroup -> {
                item.name
            }
            is PickerNode.PickerGroup.PickerLeaf -> {
                item.name
            }
            else -> {
                ""
            }
        }
    }
}
