/*
 * Holds the text, image and clickable layout of a service_column_item row, which
 * ColumnClassifyAdapterK binds for item rows; the passed view must not be null.
 */
package com.calnovex.cms.home.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.grrb.news.R

class ViewHolderItem(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    val itemTv: TextView = itemView!!.findViewById(R.id.service_column_item_tv)
    val itemIv: ImageView = itemView!!.findViewById(R.id.service_column_item_iv)
    val itemLay: LinearLayout = itemView!!.findViewById(R.id.service_column_item_lay)
}
