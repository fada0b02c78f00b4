package com.pribevan.xsb_news_common.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A list over one view-binding layout: the binding class is the subclass's first type argument,
 * inflated through its static inflate(inflater, parent, attach). Position folds over the items
 * (realCount), so a subclass may report more rows than items to loop.
 */
abstract class NewsBaseAdapter<VB : ViewBinding, T> : RecyclerView.Adapter<NewsBaseViewHolder<VB>>() {
    private var data: MutableList<T>? = null

    val realCount: Int
        get() = data?.size ?: 0

    fun getData(): MutableList<T>? = data

    open fun setData(list: List<T>?) {
        data = list?.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = realCount

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsBaseViewHolder<VB> {
        var type: Class<*>? = javaClass
        var vb: Class<*>? = null
        while (type != null && vb == null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == NewsBaseAdapter::class.java) {
                vb = generic.actualTypeArguments[0] as Class<*>
            }
            type = type.superclass
        }
        val inflate = vb!!.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        return NewsBaseViewHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
    }

    override fun onBindViewHolder(holder: NewsBaseViewHolder<VB>, position: Int) {
        val count = realCount
        onBindViewHolder(holder, if (count == 0) null else data!![position % count], position)
    }

    abstract fun onBindViewHolder(holder: NewsBaseViewHolder<VB>, item: T?, position: Int)
}
