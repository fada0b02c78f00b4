package com.tormenix.xsb_richEditText.helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Drag to reorder the editor's picture grid: a dragged item swaps places in the list given by setPictureBeans,
 * and the adapter shows the move. Swiping is off; the drag starts from the grid's long click.
 */
class MyItemTouchHelperCallBack(private val adapter: RecyclerView.Adapter<*>?) : ItemTouchHelper.Callback() {
    private var pictureBeans: MutableList<*>? = null

    fun setPictureBeans(pictureBeans: MutableList<*>?) {
        this.pictureBeans = pictureBeans
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(drag, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val list = pictureBeans ?: return false
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from !in list.indices || to !in list.indices) return false
        Collections.swap(list, from, to)
        adapter?.notifyItemMoved(from, to)
        return true
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
