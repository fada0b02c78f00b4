/*
 * The view is built in code: a horizontal category row on top and a circle list filling the rest.
 * loadCategories fills the row and picks a category. selectCategory records it in
 * currentCategoryId, re-highlights the row and loads that category's circles. A tapped circle goes
 * to chooseCircle, which loads its tags and hands the circle back either at once or through
 * TagSelectDialog. The circle request and the final hand-off both need the host to be a
 * SelectCirclesActivity, and each result is checked against the current state when it arrives.
 */
package com.tormenix.xsb_richEditText.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.listener.OnItemClickListener
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.SelectCirclesActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.models.ForumCategoryData
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.GetAllCategoryRequest
import com.tormenix.xsb_richEditText.request.GetCirclesInCategoryRequest

/**
 * The circle picker of tenants with several categories: the categories in a row, the chosen category's
 * circles below. A circle with tags goes through the tag dialog, then both go back to SelectCirclesActivity.
 */
class SelectCircleNormalFragment : Fragment() {
    private lateinit var categoryAdapter: BaseRecyclerAdapter<ForumCategoryData, BaseRecycleViewHolder>
    private lateinit var circleAdapter: BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>
    /**
     * The category whose circles are wanted: its chip is drawn selected, and late circle results
     * for any other category are dropped.
     */
    private var currentCategoryId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        categoryAdapter = object : BaseRecyclerAdapter<ForumCategoryData, BaseRecycleViewHolder>(R.layout.forum_item_tag_content) {
            override fun setViewData(holder: BaseRecycleViewHolder, data: ForumCategoryData, position: Int) {
                (holder.itemView as android.widget.TextView).text = data.name
                holder.itemView.isSelected = data.id == currentCategoryId
                holder.itemView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.itemView.setPadding(24, 0, 24, 0)
            }
        }
        categoryAdapter.setOnItemClickListener(OnItemClickListener { _, data, _ -> data?.let { selectCategory(it.id) } })
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
            setPadding(16, 16, 16, 16)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        circleAdapter = object : BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>(R.layout.forum_item_search_circles_layout) {
            override fun setViewData(holder: BaseRecycleViewHolder, data: ForumSubjectData, position: Int) {
                holder.setText(R.id.rtvName, data.title)
                // A missing discussCount shows as 0, and a missing intro as empty text.
                holder.setText(R.id.rtvDiscussCount, "${data.discussCount ?: 0}讨论")
                holder.setText(R.id.rtvMessage, data.placeholderIntro ?: "")
                holder.getView<android.widget.ImageView>(R.id.ivHeader)?.let {
                    Glide.with(it).load(data.subjectIco).placeholder(R.drawable.news_bg_pic_default).into(it)
                }
            }
        }
        circleAdapter.setOnItemClickListener(OnItemClickListener { _, data, _ -> data?.let { chooseCircle(it) } })
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = circleAdapter
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        loadCategories()
        return root
    }

    private fun loadCategories() {
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult
            fun success(data: List<ForumCategoryData>?) {
                categoryAdapter.setData(data ?: emptyList())
                val preset = (activity as? SelectCirclesActivity)?.categoryId
                // Prefers the host's categoryId when the list contains it, otherwise the first
                // category. With a preset of "7" absent from the list, the first one is chosen; an
                // empty or null list selects null.
                selectCategory(data?.firstOrNull { it.id == preset }?.id ?: data?.firstOrNull()?.id)
            }
        }, NetApiInstance.netApi.getAllCategories(GetAllCategoryRequest()), 0)
    }

    private fun selectCategory(categoryId: String?) {
        currentCategoryId = categoryId
        categoryAdapter.notifyDataSetChanged()
        // Without a SelectCirclesActivity host, the row is still re-highlighted but no circles are
        // requested.
        val host = activity as? SelectCirclesActivity ?: return
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult
            fun success(data: List<ForumSubjectData>?) {
                // Tapping A and then B before A's answer arrives leaves A's late list unused,
                // because currentCategoryId is B by then.
                if (categoryId != currentCategoryId) return
                circleAdapter.setData(data ?: emptyList())
            }
        }, NetApiInstance.netApi.getSubjectsInCategory(GetCirclesInCategoryRequest(host.publishType, categoryId, 1, null)), 0)
    }

    private fun chooseCircle(subject: ForumSubjectData) {
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult
            fun success(tagData: List<ForumTagData>?) {
                // The host is looked up when the tags arrive, so nothing happens if the fragment
                // is no longer in a SelectCirclesActivity by then.
                val host = activity as? SelectCirclesActivity ?: return
                // A circle with a null or empty tag list goes straight back with null tags.
                if (tagData.isNullOrEmpty()) {
                    host.onSelectedCircles(subject, null)
                    return
                }
                // The circle goes back only when the dialog calls onSelected, together with the
                // tags it passes.
                TagSelectDialog.newInstance(subject, tagData, null, object : TagSelectDialog.TagSelectCallback {
                    override fun onSelected(dialogFragment: DialogFragment, list: List<ForumTagData>) {
                        host.onSelectedCircles(subject, list)
                    }
                }).show(host.supportFragmentManager, "TagSelectDialog")
            }
        }, NetApiInstance.netApi.getSubjectTagList(subject.id), 0)
    }
}
