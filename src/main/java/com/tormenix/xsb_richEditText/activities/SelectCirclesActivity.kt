/*
 * Lets the user pick a forum subject and tags before publishing, then hands the choice on.
 * initView reads topic and category ids from the intent, may show a skip button, and adds one of
 * two selection fragments. onSelectedCircles is public; within this file only the skip button
 * calls it. It packs the selection, the ids and any challenge extras into one Bundle. In choose
 * mode that Bundle becomes the activity result; otherwise it opens a publish screen picked by
 * publishType and sends an analytics event, and the activity finishes either way.
 */
package com.tormenix.xsb_richEditText.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap

import cn.torvavel.news.analytics.Analytics

import com.alibaba.fastjson.JSONObject
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivitySelectCirclesBinding
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.ext.getPublishPostProcess
import com.tormenix.xsb_richEditText.ext.getPublishSelectCirclesType
import com.tormenix.xsb_richEditText.ext.isPublishRequiredSubject
import com.tormenix.xsb_richEditText.fragment.SelectCircleNormalFragment
import com.tormenix.xsb_richEditText.fragment.SelectCircleSingleCategoryFragment
import com.tormenix.xsb_richEditText.models.ForumCategoryData
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.pribevan.mvp.BaseVBFragment
import com.pribevan.mvp.utils.AppManager
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.getOldSelectTopicText

import java.io.Serializable
import java.lang.reflect.Field

class SelectCirclesActivity : BaseUIActivity<ActivitySelectCirclesBinding>() {
    var topicId: String? = null
    var categoryId: String? = null
    /**
     * True when the caller wants the selection back as a result instead of a jump to a publish
     * screen; a missing extra reads as false.
     */
    val chooseCallBack: Boolean by lazy {
        intent.getBooleanExtra(INTENT_SELECT_TYPE_IS_CHOOSE, false)
    }
    /**
     * Picks the publish route in onSelectedCircles: 2 gives the link screen, 4 the new image-text
     * screen, and 1 or any other value (for example 3) the image-text screen.
     */
    val publishType: Int by lazy {
        JumpUtils.getInt(INTENT_SELECT_TYPE, intent)
    }
    val publishTitle by lazy {
        JumpUtils.getString(INTENT_TITLE_TYPE, intent)
    }
    var forumCategoryDataList: List<ForumCategoryData>? = null

    override fun ActivitySelectCirclesBinding.initView() {
        categoryId = JumpUtils.getString("categoryId", intent)
        topicId = JumpUtils.getString("topicId", intent)
        setTitle(getOldSelectTopicText())
        // Skip is offered only when a subject is not required and getPublishPostProcess returns 1;
        // the toolbar lookup uses safe calls, so a missing toolbar or tvRight shows nothing.
        if (!isPublishRequiredSubject() && getPublishPostProcess() == 1) {
            getToolBarView()?.findViewById<TextView>(R.id.tvRight)?.let {
                it.text = "跳过"
                it.visibility = View.VISIBLE
                // In choose mode, skipping finishes without reaching onSelectedCircles. Otherwise
                // it continues with no subject and an empty tag list, and the empty list adds no
                // INTENT_SELECT_TAG entry.
                it.setOnClickListener {
                    if (chooseCallBack) {
                        finish()
                    } else {
                        onSelectedCircles(
                            null,
                            mutableListOf()
                        )
                    }
                }
            }

        }
        supportFragmentManager.beginTransaction().also { transaction ->
            val selectCirclesType = getPublishSelectCirclesType()
            // A type of 1 selects the single-category fragment; any other value selects the normal
            // one.
            val addFragment: androidx.fragment.app.Fragment = if (selectCirclesType == 1) {
                SelectCircleSingleCategoryFragment()
            } else {
                SelectCircleNormalFragment()
            }
            transaction.add(
                mBinding.fragmentContainer.id,
                addFragment,
            )
        }.commit()
    }

    override fun initRequestData() {
    }


    override fun initObserve() {
    }

    fun onSelectedCircles(
        subjectData: ForumSubjectData?,
        tagData: List<ForumTagData>?,
    ) {
        disMissProgress()
        val bundleOf = Bundle()
        // A null or empty tag list is left out, so readers must treat a missing INTENT_SELECT_TAG
        // as no tags.
        if (!tagData.isNullOrEmpty()) {
            bundleOf.putSerializable(INTENT_SELECT_TAG, tagData as Serializable)
        }
        // The subject goes in twice: as the whole object and as its id under "subjectId".
        subjectData?.apply {
            bundleOf.putSerializable(INTENT_SELECT_SUBJECT, this)
            bundleOf.putString("subjectId", id)
        }
        if (!topicId.isNullOrEmpty()) {
            bundleOf.putString("topicId", topicId)
        }
        if (!categoryId.isNullOrEmpty()) {
            bundleOf.putString("categoryId", categoryId)
        }

        // 挑战赛，带上挑战赛参数
        if (JumpUtils.getInt("is_challenge", intent) == 1) {
            bundleOf.putString("challenge_title", JumpUtils.getString("challenge_title", intent))
            bundleOf.putInt("is_challenge", 1)
            bundleOf.putInt("is_challenge", 1)
            bundleOf.putInt("challenge_day", JumpUtils.getInt("challenge_day", intent))
            bundleOf.putString("challenge_head_img", JumpUtils.getString("challenge_head_img", intent))
            bundleOf.putInt(
                "challenge_activity_type",
                JumpUtils.getInt("challenge_activity_type", intent)
            )
            bundleOf.putString(
                "challenge_activity_id",
                JumpUtils.getString("challenge_activity_id", intent)
            )
        }
        // Added on every path, including skip.
        bundleOf.putInt("Specially_Subject_canChange", 1)
        Intent().also {
            it.putExtras(bundleOf)
        }.also {
            setResult(Activity.RESULT_OK, it)
        }
        if (chooseCallBack) {
            Intent().also {
                it.putExtras(bundleOf)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }
        } else {
            // The route is a string resource resolved by JumpUtils, and it receives the same
            // Bundle built above.
            JumpUtils.activityJump(
                this,
                when (publishType) {
                    1 -> R.string.are_router_post_ImageText_forum
                    2 -> R.string.are_router_post_link_forum
                    4 -> R.string.are_router_post_NewImageText_forum

                    else -> R.string.are_router_post_ImageText_forum
                },
                bundleOf
            )
            // After the jump, if AppManager reports a PublishForumActivity as the last activity,
            // that activity is finished.
            val lastActivity = AppManager.getAppManager().lastActivity()
            if (lastActivity is PublishForumActivity) {
                lastActivity.finish()
            }
            val shwValue = Analytics.create(
                this,
                "40003",
                "社区",
                false
            )
                .name("选择话题及标签")

            // 通过反射向埋点参数中加入 ext 字段
            try {
                val mSHWValue: Field? = shwValue.javaClass.getDeclaredField("mSHWValue")
                mSHWValue?.isAccessible = true
                val value = mSHWValue?.get(shwValue)
                value?.also {
                    val jsonObject = JSONObject()
                    jsonObject["subject"] = subjectData
                    jsonObject["label"] = tagData
                    val jsonString = jsonObject.toJSONString()
                    (it as? ArrayMap<String, Any?>)?.put("ext", jsonString)
                }
            } catch (e: Exception) {
            }
            shwValue.build().send()
        }
        // Runs on both branches, so the activity always closes after a selection or a non-choose
        // skip.
        finish()
    }

    companion object {
        const val INTENT_SELECT_SUBJECT = "intent_select_subject"
        const val INTENT_SELECT_TAG = "intent_select_tag"
        const val INTENT_SELECT_TYPE = "intent_select_type"
        const val INTENT_challenge_MODULE = "intent_challenge_module"
        const val INTENT_TITLE_TYPE = "intent_title_type"
        const val INTENT_SELECT_TYPE_IS_CHOOSE = "intent_select_type_is_choose"
        /**
         * Same key as the one read in initView, so callers can set the category with this
         * constant.
         */
        const val INTENT_CATEGORY_ID = "categoryId"
    }

    override fun showRightMoreIcon(): Boolean {
        return false
    }
}
