/*
 * Holds the title row's three child views, found once by id in the item view so the adapter can
 * bind them without repeated lookups.
 */
package com.calnovex.cms.home.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.grrb.news.R

/**
 * A null itemView throws at construction because of the non-null assertions.
 */
class ViewHolderTitle(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    val titleV: View = itemView!!.findViewById(R.id.service_column_title_v)

    val titleTv: TextView = itemView!!.findViewById(R.id.service_column_title_tv)

    val titleLay: LinearLayout = itemView!!.findViewById(R.id.service_column_title_lay)

}
