/*
 * Shows column rows in a RecyclerView, each row a string map whose "type" and "showclo" entries
 * pick one of three layouts: title, item or item2. getItemViewType turns a row into a code,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder casts the
 * holder back and fills it from the row's "column" text and "url" image, loaded with Glide. The
 * listener is read at bind time, so setOnItemClick must be called before rows bind for them to get
 * click handlers.
 */
package com.calnovex.cms.home.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.grrb.news.R

/**
 * 分类栏目自定义adapter
 */
class ColumnClassifyAdapterK(list: ArrayList<HashMap<String, String>>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType; the listener receives 0 for title clicks and 1
     * for clicks on either item layout.
     */
    var COLUMN_CLASSIFY_TITLE = 0
        private set
    val COLUMN_CLASSIFY_ITEM = 1
    val COLUMN_CLASSIFY_ITEM2 = 2
    var inflater: LayoutInflater? = null
    var listData: ArrayList<HashMap<String, String>>? = null
    var context: Context
    var listener: OnItemClickListerner? = null

    fun setOnItemClick(listener: OnItemClickListerner) {
        this.listener = listener
    }

    init {
        this.inflater = LayoutInflater.from(context)//创建一个LayoutInflater服务
        this.listData = list
        this.context = context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){

        var viewtpye = getItemViewType(position)
        if(viewtpye == COLUMN_CLASSIFY_TITLE){
            val viewHolderTitle = holder as ViewHolderTitle
            // Only the first row hides titleV, so a title at position 0 shows without it.
            if(position == 0){
                viewHolderTitle.titleV.visibility = View.GONE
            }else{
                viewHolderTitle.titleV.visibility = View.VISIBLE
            }

            viewHolderTitle.titleTv.text = listData!![position].get("column")
            if(listener != null){
                // The lambda keeps the position from this bind, so the listener gets the index the
                // row had when it was last bound.
                viewHolderTitle.titleLay.setOnClickListener { listener!!.OnClassifyItemClick(viewHolderTitle.itemView,position,COLUMN_CLASSIFY_TITLE) }
            }

        } else if(viewtpye == COLUMN_CLASSIFY_ITEM){
            val viewHolderItem = holder as ViewHolderItem
            viewHolderItem.itemTv.text = listData!![position].get("column")
            Glide.with(context).load(listData!![position].get("url")).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(viewHolderItem.itemIv)
            if(listener !=null){
                viewHolderItem.itemLay.setOnClickListener { listener!!.OnClassifyItemClick(viewHolderItem.itemView,position,COLUMN_CLASSIFY_ITEM) }
            }
        } else if(viewtpye == COLUMN_CLASSIFY_ITEM2){
            val viewHolderItem = holder as ViewHolderItem2
            viewHolderItem.itemTv.text = listData!![position].get("column")

            // Unlike item rows, item2 images show a placeholder drawable while loading.
            Glide.with(context).load(listData!![position].get("url")).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.new_list_nomal_item_image_big).centerCrop().into(viewHolderItem.itemIv)

            if(listener !=null){
                viewHolderItem.itemLay.setOnClickListener { listener!!.OnClassifyItemClick(viewHolderItem.itemView,position,COLUMN_CLASSIFY_ITEM) }
            }

            // Parity uses the adapter position, title rows included: position 4 shows itemVr and
            // hides itemVl, and position 5 does the reverse.
            if (position % 2 == 0) {
                viewHolderItem.itemVr.visibility = View.VISIBLE
                viewHolderItem.itemVl.visibility = View.GONE
            } else {
                viewHolderItem.itemVl.visibility = View.VISIBLE
                viewHolderItem.itemVr.visibility = View.GONE
            }


        }
    }

    public interface OnItemClickListerner {
        fun OnClassifyItemClick(view: View, position: Int,type:Int) //0,标题  1：子项目
    }

    /**
     * listData is set from the constructor list in init, so the count follows that list's current
     * size.
     */
    override fun getItemCount(): Int = this.listData!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        //创建View布局 并制定ViewHolder
        if (COLUMN_CLASSIFY_TITLE == viewType) {
            var view: View = inflater!!.inflate(R.layout.service_column_title, parent, false)//判断viewType不同加载不同的布局，
            viewHolder = ViewHolderTitle(view)
        } else if (COLUMN_CLASSIFY_ITEM == viewType) {
            var view: View = inflater!!.inflate(R.layout.service_column_item, parent, false)//判断viewType不同加载不同的布局，
            viewHolder = ViewHolderItem(view)
        } else if (COLUMN_CLASSIFY_ITEM2 == viewType) {
            var view: View = inflater!!.inflate(R.layout.service_column_item2, parent, false)//判断viewType不同加载不同的布局，
            viewHolder = ViewHolderItem2(view)
        }
        // getItemViewType only returns 0, 1 or 2, so one branch always sets viewHolder before this
        // !!.
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        var viewTpye: Int = COLUMN_CLASSIFY_TITLE
        // Rows default to the title code, so type "0", a missing type or any other type value stay
        // titles. For example, type "1" with showclo "3" gives 1, and type "1" with showclo "2"
        // gives 2.
        if (this.listData!![position].containsKey("type") && this.listData!![position].get("type").equals("0")) {
            viewTpye = COLUMN_CLASSIFY_TITLE
        }
        // Rows with type "1" must carry a showclo entry, since it is read with !! here.
        if (this.listData!![position].containsKey("type") && this.listData!![position].get("type").equals("1") && !this.listData!![position].get("showclo")!!.equals("2")) {
            viewTpye = COLUMN_CLASSIFY_ITEM
        }
        if (this.listData!![position].containsKey("type") && this.listData!![position].get("type").equals("1") && this.listData!![position].get("showclo")!!.equals("2")) {
            viewTpye = COLUMN_CLASSIFY_ITEM2
        }
        return viewTpye
    }
}
