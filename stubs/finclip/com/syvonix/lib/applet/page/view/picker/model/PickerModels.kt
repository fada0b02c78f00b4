// Stand-in for the mini-program SDK's picker data: a row (with the rows of the next column under it) and
// the region tree (province, city, district) of the region picker.
package com.syvonix.lib.applet.page.view.picker.model

class PickerItem(val label: String) {
    /** The next column's rows when this row is chosen (months of a year, days of a month). */
    val pages: MutableList<PickerItem> = mutableListOf()
}

class PickerNode(val name: String, val code: String? = null) {
    val groups: MutableList<PickerGroup> = mutableListOf()

    class PickerGroup(val name: String, val code: String? = null) {
        val leaves: MutableList<PickerLeaf> = mutableListOf()

        class PickerLeaf(val name: String, val code: String? = null)
    }
}
