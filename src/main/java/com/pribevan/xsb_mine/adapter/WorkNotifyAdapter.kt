/*
 * Picks one of two notification holders: display_style 202 gets the forum layout and any other
 * value gets the comment layout. The layout id also serves as the view type, which getViewHolder
 * maps back to a holder class.
 */
package com.pribevan.xsb_mine.adapter

import android.view.View
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_mine.R
import com.pribevan.xsb_mine.response.WorkNotifyBean

class WorkNotifyAdapter : BaseRecyclerAdapter<WorkNotifyBean,BaseWorkNotifyHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if(data[position].display_style == 202) R.layout.item_work_notify_forum else R.layout.item_work_notify_comment
    }

    override fun getViewHolder(itemView: View?, viewType: Int): BaseWorkNotifyHolder {
        return if(viewType == R.layout.item_work_notify_forum){
            WorkForumHolder(itemView!!,viewType)
        }else{
            WorkCommentHolder(itemView!!,viewType)
        }

    }

    override fun setViewData(holder: BaseWorkNotifyHolder?, data: WorkNotifyBean?, position: Int) {
        // All binding is left to the holder's bindData; a null item throws here because of the
        // non-null assertion.
        holder?.bindData(data!!,position)
    }

}
