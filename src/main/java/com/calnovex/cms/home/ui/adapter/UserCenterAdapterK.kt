/*
 * Feeds a list of HomeTabBean to a list view, one user-center row per bean, and reuses recycled
 * rows through a holder kept in the view's tag.
 */
package com.calnovex.cms.home.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.grrb.news.R
import com.calnovex.cms.home.ui.HomeTabBean

class UserCenterAdapterK(val list: ArrayList<HomeTabBean>, val context: Context) : BaseAdapter() {
   override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

       val view: View
       val holder:UserCenterButHterolder
       // A new row is inflated and its holder stored in tag only when nothing is recycled; a
       // recycled row brings its holder back.
       if (convertView == null){
            view = View.inflate(context, R.layout.user_center_item,null)
            holder = UserCenterButHterolder(view)
            view.tag = holder
        }else{
           view = convertView
           holder = view.tag as UserCenterButHterolder
       }

       // leftIcon is used as a drawable resource id, while the right icon is the same for every
       // row.
       holder.userCenterLeftIv?.setImageDrawable(context.resources.getDrawable(list[position].leftIcon))
       holder.userCenterMiddleTv?.text = list[position].leftName
       holder.userCenterRightIv?.setImageDrawable(context.resources.getDrawable(R.drawable.backback))
        return view
    }

    override fun getItem(position: Int): Any = list.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = list.size


}
