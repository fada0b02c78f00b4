/*
 * Shows a list of recommendation texts in a RecyclerView and passes the tapped text to the
 * callback given to the constructor. Each row's click listener is set once, when its holder is
 * created, and reads the text straight from the TextView. Because of that, the callback always
 * gets whatever text is bound to the row at the moment of the tap.
 */
package com.pribevan.xsb_news.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.xsb_news.R

class AssistantRecommendAdapter(private val block: (content: String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val data: MutableList<AssistantRecommendBean> = ArrayList()

  override fun getItemCount(): Int = data.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_ai_recommends, parent, false)
    return RecommendHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val h = holder as RecommendHolder
    val item = data[position]
    h.bind(item)
  }

  /**
   * Replaces the whole list rather than appending to it, and redraws every row; passing an empty
   * list clears the view.
   */
  fun setData(recommendBeans: List<AssistantRecommendBean>) {
    data.clear()
    data.addAll(recommendBeans)
    notifyDataSetChanged()
  }

  inner class RecommendHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val contentView: TextView = itemView.findViewById<TextView>(R.id.recommend_content).apply {
      // Tapping a recommendation hands its text to the callback
      setOnClickListener { v -> block((v as TextView).text.toString()) }
    }

    fun bind(keyWordBean: AssistantRecommendBean) {
      contentView.setText(keyWordBean.content)
    }
  }
}
