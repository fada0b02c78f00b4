/*
 * Lets the user pick one of two join ranges for a challenge and hands the choice back to the
 * caller. A RangeBean passed in is matched by title to set currentIndex. That index is shared by
 * row binding, the radio listeners and the row click listener. Pressing next returns the selected
 * bean with RESULT_OK.
 */
package com.tormenix.xsb_richEditText.activities.challenge

import android.content.Intent
import android.graphics.Color
import android.widget.RadioButton
import androidx.core.os.bundleOf
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityForumChallengeRangeBinding
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.widget.ForumDivider
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.utils.dp

class ForumChallengeRangeActivity : BaseUIActivity<ActivityForumChallengeRangeBinding>() {
    companion object {
        /**
         * The same key is read for the incoming preselection and written for the returned result.
         */
        val BUNDLE_KEY_RANGE = "BUNDLE_KEY_RANGE"
    }

    /**
     * Position in list of the chosen range; stays 0 (the first entry) when no extra arrives or no
     * title matches.
     */
    var currentIndex = 0

    /**
     * Lazy, so the string resources are looked up on first access in initView rather than at
     * construction.
     */
    val list by lazy {
        mutableListOf(
            RangeBean(
                1,
                resources.getString(R.string.forum_new_challenge_theme_join_range_public),
                resources.getString(R.string.forum_new_challenge_theme_join_range_public_detail)
            ),
            RangeBean(
                2,
                resources.getString(R.string.forum_new_challenge_theme_join_range_part),
                resources.getString(R.string.forum_new_challenge_theme_join_range_part_detail)
            )
        )
    }

    /**
     * Turns off the shared toolbar; the layout's own imgBack handles going back.
     */
    override fun onInterceptCreate(): Boolean {
        setNeedToolBar(false)
        return super.onInterceptCreate()
    }

    override fun ActivityForumChallengeRangeBinding.initView() {
        // Preselect the range passed in, matched by title
        (intent.getSerializableExtra(BUNDLE_KEY_RANGE) as? RangeBean)?.apply {
            // Comparison is by title only, so an unknown title leaves index 0 selected.
            for (index in list.indices) {
                if (list[index].title == this.title) {
                    currentIndex = index
                    break
                }
            }
        }
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
        imgBack.setOnClickListener {
            finish()
        }
        rtvNext.setOnClickListener {
            // The caller reads the selected bean back under the same key it used to send one in.
            val bundle = bundleOf(BUNDLE_KEY_RANGE to list[currentIndex])
            val intent = Intent().apply { putExtras(bundle) }
            setResult(RESULT_OK, intent)
            finish()
        }
        rvSelector.apply {
            val selectorAdapter = object :
                BaseRecyclerAdapter<RangeBean, BaseRecycleViewHolder>(list, R.layout.forum_item_challenge_range) {
                override fun setViewData(holder: BaseRecycleViewHolder, data: RangeBean?, position: Int) {
                    val rbSelector = holder.getView<RadioButton>(R.id.rbSelector)
                    // Clearing the old listener first keeps a recycled row's previous listener
                    // from firing and writing its stale position into currentIndex.
                    rbSelector.setOnCheckedChangeListener(null)
                    rbSelector.isChecked = position == currentIndex
                    holder.setText(R.id.tvTitle, data?.title)
                    holder.setText(R.id.tvDetail, data?.detail)
                    holder.getView<RadioButton>(R.id.rbSelector).apply {
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                currentIndex = position
                                // Posted so all rows refresh after this callback, unchecking the
                                // previously selected radio.
                                rvSelector.post { rvSelector.adapter?.notifyDataSetChanged() }
                            }
                        }
                        isChecked = currentIndex == position
                    }
                }
            }
            // Tapping anywhere on a row selects it just like checking its radio.
            selectorAdapter.setOnItemClickListener { v, item, position ->
                currentIndex = position
                rvSelector.post { rvSelector.adapter?.notifyDataSetChanged() }
            }
            adapter = selectorAdapter
        }
        // A thin grey line separates the rows.
        rvSelector.addItemDecoration(
            ForumDivider(
                0.5f.dp(),
                0,
                Color.parseColor("#dfdfdf")
            )
        )
    }

    /**
     * All options are local strings, so there is nothing to observe or request.
     */
    override fun initObserve() {

    }

    override fun initRequestData() {

    }

}
