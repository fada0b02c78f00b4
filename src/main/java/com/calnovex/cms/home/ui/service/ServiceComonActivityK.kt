/*
 * Shows one fragment, chosen by the "style" extra, inside the single R.id.service_comon_fl
 * container, with the "columnName" extra as the screen title. getBundleExtras stores style and
 * title and keeps the incoming extras as the bundle, rewriting two of its entries into the forms
 * the fragments read. initData reads that style and bundle, so getBundleExtras must already have
 * run. It then builds the candidate fragments on that bundle and commits a replace for the
 * matching one. A missing "columnName" makes ActivityTitle throw.
 */
package com.calnovex.cms.home.ui.service

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

import com.grrb.news.R
import com.calnovex.cms.askbarPlus.ui.AskBarPlusColumnListFragment
import com.calnovex.cms.base.BaseActivity
import com.calnovex.cms.bean.ExchangeColumnBean
import com.calnovex.cms.bean.NewColumn
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment
import com.calnovex.cms.home.ui.political.HomePoliticalFragment
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnListFragment

class ServiceComonActivityK : BaseActivity() {


    override fun initView() {
    }

    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    override fun initData() {
        manager = supportFragmentManager
        transaction = manager!!.beginTransaction()
        // All six fragments get the very same Bundle object as arguments, so any entry changed by
        // one fragment is seen by every other.
        val fragment = HomeServiceClassifyFragmentK().apply { arguments = bundle }
        val serviceFragment = HomeServiceFragment().apply { arguments = bundle }
        val newColumnFragment = NewsColumnListFragment().apply { arguments = bundle }
        val homePoliticalFragment = HomePoliticalFragment().apply { arguments = bundle }
        val askBarFragemnt = AskBarPlusColumnListFragment().apply { arguments = bundle }
        val topicFragment = TopicPlusColumnListFragment().apply { arguments = bundle }
        // For example, a style of 直播 puts NewsColumnListFragment in the container; a null or
        // unmatched style adds no operation, so the container stays empty.
        when (style) {
            "服务" -> transaction!!.replace(R.id.service_comon_fl, serviceFragment)
            "服务分类" -> transaction!!.replace(R.id.service_comon_fl, fragment)
            "政情" -> transaction!!.replace(R.id.service_comon_fl, homePoliticalFragment)
            "问答+" -> transaction!!.replace(R.id.service_comon_fl, askBarFragemnt)
            "话题+" -> transaction!!.replace(R.id.service_comon_fl, topicFragment)
            "直播" -> {
                transaction!!.replace(R.id.service_comon_fl, newColumnFragment)
            }
            else -> {
            }

        }
        // Commit runs even when no replace was added, committing an empty transaction.
        transaction!!.commit()
    }



    var style: String? = null
    var bundle: Bundle? = null
    override fun getBundleExtras(extras: Bundle?) {
        // Null extras throw here, because of the !! assertion.
        if (extras!!.containsKey("style")) {
            style = extras.getString("style")
        }
        if (extras!!.containsKey("columnName")) {
            thisColumnName = extras.getString("columnName")
        }
        // Bundle is the same object as extras, not a copy, so the puts below overwrite the entries
        // in the incoming extras.
        bundle = extras
        // the callers send the column id as text and the column as a NewColumn; the fragments read a number and a Column
        extras.getString("thisAttID")?.let { bundle!!.putInt("thisAttID", it.toInt()) }
        (extras.getSerializable("column") as? NewColumn)?.let { bundle!!.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it)) }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_service_comon
    }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    var thisColumnName: String? = null
    override fun ActivityTitle(): String {
        // Throws when the extras carried no "columnName".
        return thisColumnName!!
    }
}
