/*
 * Holds the views of a service_column_item2 row for ColumnClassifyAdapterK, which fills the text
 * and image and wires clicks on itemLay.
 */
package com.calnovex.cms.home.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.grrb.news.R

/**
 * 栏目
 */
class ViewHolderItem2(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    val itemTv: TextView = itemView!!.findViewById(R.id.service_column_item_tv)
    val itemIv: ImageView = itemView!!.findViewById(R.id.service_column_item_iv)
    val itemLay: RelativeLayout = itemView!!.findViewById(R.id.service_column_item_lay)
    /**
     * Only one of itemVl and itemVr is visible per row, and the adapter picks which one from
     * whether the position is even or odd.
     */
    val itemVl: View= itemView!!.findViewById(R.id.service_column_item_v1)
    val itemVr: View= itemView!!.findViewById(R.id.service_column_item_v2)
}
