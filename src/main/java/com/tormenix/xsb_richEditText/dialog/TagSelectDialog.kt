/*
 * Shows a bottom-anchored dialog with two three-column grids: candidate forum tags and the tags
 * picked so far. Candidates come either from a serialized list in the arguments or from a request
 * keyed by the subject id. Picked tags are swapped for the candidate objects with the same id, so
 * flipping `select` on one object changes both grids. The click handlers in both adapters edit
 * selectedTagList, then refresh both grids and the label's visibility. Confirm passes
 * selectedTagList to the callback, ignore may pass an empty list, and cancel calls onCancel.
 */
package com.tormenix.xsb_richEditText.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumTagSelectLayoutBinding
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumTagContentItemHolder
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.dp
import com.pribevan.view.divider.RecycleItemDecoration
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import java.io.Serializable

class TagSelectDialog constructor(val callback: TagSelectCallback?) : DialogFragment() {
    /** Used by the system to re-create the dialog; without its callback that dialog closes at once. */
    constructor() : this(null)

    /**
     * Read from ARG_ID. When non-empty it starts loadTagList, and the ignore button then skips the
     * callback.
     */
    var subjectId: String? = null
    var bean: ForumSubjectData? = null
    /**
     * Bound in onCreateView. The adapter click handlers and initView use it, so they only work
     * once the view exists.
     */
    lateinit var mBinding: ForumTagSelectLayoutBinding
    var tagList: MutableList<ForumTagData>? = null
    /**
     * onCreate may replace this reference. initView hands the current reference to
     * selectedAdapter, so that replacement must happen first, as it does.
     */
    var selectedTagList: MutableList<ForumTagData> = mutableListOf()

    val selectedAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(
                ForumTagData::class.java,
                ForumTagContentItemHolder({ item: ForumTagData ->
                    // Tapping an already selected tag removes it from the selection
                    item.select = false
                    // Removal matches by id, not by reference, so a copy that was never swapped
                    // for the candidate object is still dropped.
                    selectedTagList.removeAll { it.id == item.id }
                    selectedAdapter.notifyDataSetChanged()
                    // The candidate grid is refreshed too, because the shared object's select flag
                    // changed and its cell must redraw.
                    selectingAdapter.notifyDataSetChanged()
                    mBinding.tvSelectedTag.visibility =
                        if (selectedTagList.size == 0) View.GONE else View.VISIBLE
                }, true)
            )
        }
    }

    val selectingAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(
                ForumTagData::class.java,
                ForumTagContentItemHolder({ item: ForumTagData ->
                    // Tapping a candidate tag toggles its selection
                    item.select = !item.select
                    // A tap on an unselected tag adds this same object, so both grids now hold one
                    // instance.
                    if (item.select) {
                        selectedTagList.add(item)
                    } else {
                        selectedTagList.removeAll { it.id == item.id }
                    }
                    selectedAdapter.notifyDataSetChanged()
                    selectingAdapter.notifyDataSetChanged()
                    mBinding.tvSelectedTag.visibility =
                        if (selectedTagList.size == 0) View.GONE else View.VISIBLE
                }, false)
            )
        }
    }

    private fun initView() {
        // Both grids use three columns.
        val manager1 = GridLayoutManager(context, 3)
        mBinding.rvSelectedTag.layoutManager = manager1
        mBinding.rvSelectedTag.adapter = selectedAdapter
        selectedAdapter.setItems(selectedTagList)
        mBinding.tvSelectedTag.visibility =
            if (selectedTagList.size == 0) View.GONE else View.VISIBLE

        val manager2 = GridLayoutManager(context, 3)
        mBinding.rvSelectingTag.layoutManager = manager2
        mBinding.rvSelectingTag.adapter = selectingAdapter

        // One decoration instance, spacing 10dp, is added to both lists.
        val decoration = RecycleItemDecoration(dp(10f))
        mBinding.rvSelectedTag.addItemDecoration(decoration)
        mBinding.rvSelectingTag.addItemDecoration(decoration)
    }


    private fun initWindow() {
        // Without a dialog there is no window to configure.
        val dialog = dialog ?: return
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Back dismisses and consumes the event by returning true. Every other key returns false,
        // so default handling runs.
        dialog.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    dismissAllowingStateLoss()
                    return@setOnKeyListener true
                }
            }
            false
        }
        val window = dialog.window
        if (window != null) {
            // A transparent background and full width at the bottom turn the window into a bottom
            // sheet.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    /**
     * Called from onCreate before any view exists, and again from a successful tag request.
     */
    fun initSelectingAdapter(items: List<ForumTagData>) {
        selectingAdapter.setItems(items)
        selectingAdapter.notifyDataSetChanged()
    }

    interface TagSelectCallback {

        fun onSelected(dialogFragment: DialogFragment, list: List<ForumTagData>)

        fun onCancel(dialogFragment: DialogFragment) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips reading the arguments and the setStyle call.
        if (callback == null) return dismissAllowingStateLoss()
        arguments?.let {
            bean = it.getSerializable(ARG_TOPIC) as? ForumSubjectData
            subjectId = it.getString(ARG_ID)
            val temp = it.getSerializable(ARG_TAG_LIST)
            // Only List<*> is checked here. The element casts below are unchecked.
            if (temp is List<*>) {
                val select = it.getSerializable(ARG_SELECT_TAG_LIST)
                if (select is List<*>) {
                    selectedTagList = (select as List<ForumTagData>).toMutableList()
                    // Example: selection [A(id 1), copy] and candidates [A(id 1), B(id 2)].
                    // selectedTagList[0] becomes the candidate A with select = true. An entry with
                    // no match keeps its copy.
                    selectedTagList.forEachIndexed { index, temp1 ->
                        (temp as List<ForumTagData>).forEach { temp2 ->
                            if (temp1.id == temp2.id) {
                                temp2.select = true
                                selectedTagList[index] = temp2
                            }
                        }
                    }
                }
                // Candidates are shown even when no selection was passed.
                initSelectingAdapter(temp as List<ForumTagData>)
            }
            // If a subject id is present, the fetched list later replaces the candidates set
            // above.
            if (!TextUtils.isEmpty(subjectId)) {
                loadTagList()
            }
        }
        // Runs in onCreate so the style is applied before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent. Window size and gravity are set later in initWindow.
        val view =
            View.inflate(context, R.layout.forum_tag_select_layout, null)
        mBinding = ForumTagSelectLayoutBinding.bind(view)
        mBinding.tvConfirm.setOnClickListener {
            // The callback receives the live list, not a copy.
            callback?.onSelected(this, selectedTagList)
            dismissAllowingStateLoss()
        }
        mBinding.tvIgnore.setOnClickListener {
            // With a subject id set, ignore only dismisses and makes no callback.
            if (TextUtils.isEmpty(subjectId)) {
                callback?.onSelected(this, mutableListOf())
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvCancel.setOnClickListener {
            callback?.onCancel(this)
            dismissAllowingStateLoss()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initWindow()
    }


    companion object {
        const val ARG_TOPIC = "arg_topic"
        const val ARG_TAG_LIST = "arg_tag_list"
        const val ARG_SELECT_TAG_LIST = "arg_select_tag_list"
        const val ARG_ID = "arg_subjectId"

        /**
         * Passes only the subject id, so candidates are loaded from the network and the selection
         * starts empty.
         */
        fun newInstance(subjectId: String?, callback: TagSelectCallback) = TagSelectDialog(callback).apply {
            arguments = Bundle().apply {
                putString(ARG_ID, subjectId)
            }
        }


        /**
         * Passes the candidate list and the prior selection directly. No ARG_ID is stored, so no
         * request is made.
         */
        fun newInstance(
            bean: ForumSubjectData,
            tagData: List<ForumTagData>,
            selectedTagList: List<ForumTagData>?,
            callback: TagSelectCallback
        ) = TagSelectDialog(callback).apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TOPIC, bean)
                putSerializable(ARG_TAG_LIST, tagData as Serializable)
                // A null or empty selection is left out, and onCreate then keeps the empty default
                // list.
                if (selectedTagList?.isNotEmpty() == true) {
                    putSerializable(ARG_SELECT_TAG_LIST, selectedTagList as Serializable)
                }
            }
        }
    }

    private fun loadTagList() {
        // Both handlers carry netRequestCode = 0, the same code passed as the last argument.
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(forumTopicData: MutableList<ForumTagData>?) {
                forumTopicData?.let { items ->
                    if (selectedTagList.size > 0) {
                        // Swap already selected tags for the fetched instances so both lists share state
                        items.forEach { temp1 ->
                            var index = 0
                            selectedTagList.forEach {
                                if (TextUtils.equals(temp1.id, it.id)) {
                                    temp1.select = true
                                    selectedTagList[index] = temp1
                                }
                                index++
                            }
                        }
                    }
                    // A null response leaves the current candidates unchanged.
                    initSelectingAdapter(items)
                }
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(errorMsg: String, errorCode: Int) {
                // On failure the server's error message is shown as a toast.
                ToastUtils.show(context, errorMsg)
            }

        }, NetApiInstance.netApi.getSubjectTagList(subjectId), 0)
    }
}
