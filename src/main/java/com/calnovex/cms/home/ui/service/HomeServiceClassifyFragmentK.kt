/*
 * Shows a column's sub-columns as a grid and opens the matching screen when one is tapped.
 * initViewsAndEvents asks ServiceClassifyPresenterImlK for the sub-columns of columnID, which
 * getBundleExtras reads from the arguments. The presenter is given this fragment as its
 * HomeServiceColumnView, whose callbacks either build the grid in getServiceSubColumn or switch
 * between the loading and error layouts. getServiceSubColumn flattens each visible group and its
 * visible children into two index-aligned lists: dataList for the adapter and dataList2 for
 * navigation. It also makes group header rows span the whole grid. OnClassifyItemClick reads both
 * lists at the tapped position and picks a destination by the row's style string.
 */
package com.calnovex.cms.home.ui.service

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.grrb.news.R
import com.wang.avi.AVLoadingIndicatorView
import com.calnovex.cms.activity.BaoLiaoActivity
import com.calnovex.cms.base.BaseFragment
import com.calnovex.cms.bean.Column
import com.calnovex.cms.bean.NewColumn
import com.calnovex.cms.digital.epaper.ui.EpapaerActivity
import com.calnovex.cms.digital.utils.ViewUtil
import com.calnovex.cms.home.presenter.ServiceClassifyPresenterImlK
import com.calnovex.cms.home.ui.HomeActivity
import com.calnovex.cms.home.ui.adapter.ColumnClassifyAdapterK
import com.calnovex.cms.home.view.HomeServiceColumnView
import com.calnovex.cms.util.StringUtils
import com.calnovex.cms.util.ToastUtils
import com.calnovex.cms.welcome.beans.ColumnClassifyResponse

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class HomeServiceClassifyFragmentK : BaseFragment(), HomeServiceColumnView, ColumnClassifyAdapterK.OnItemClickListerner {

    /**
     * Replaced by a new presenter on each retry before the request is sent again.
     */
    var serviceClassifyImlK: ServiceClassifyPresenterImlK? = null

    /**
     * Span of a single cell, used for every row that is not a group header.
     */
    val COLUMN_TITLE_GRID_SIZE: Int? = 1

    /**
     * Grid span count, which is also the span of group header rows so they fill a line; it is 4
     * unless the column keyword's showCols replaces it before the layout manager is built.
     */
    var COLUMN_ITEM_GRID_SIZE: Int? = 4

    /**
     * Click types accepted by OnClassifyItemClick; any other type value is ignored there.
     */
    val COLUMN_CLASSIFY_ITEM: Int = 1

    val COLUMN_CLASSIFY_ITEM2: Int = 2

    /**
     * Adapter rows; entry i here and entry i in dataList2 describe the same column, so the two
     * lists must only be appended together.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()

    /**
     * Full column data, read when a tapped row opens another screen.
     */
    var dataList2: ArrayList<NewColumn> = ArrayList()

    var columnAdapterK: ColumnClassifyAdapterK? = null

    /**
     * Column whose sub-columns are requested; it is 0 when the arguments lack thisAttID.
     */
    var columnID: Int? = 0

    override fun getContentViewLayoutID(): Int {
        return R.layout.home_service_fragment
    }

    override fun showLoading() {
        // The indicator is looked up on each call, and nothing happens if the layout has none;
        // view!! throws when the fragment has no view.
        if (view!!.findViewById<AVLoadingIndicatorView>(com.fenrerix.jcrb.android.R.id.avloadingprogressbar) != null) {
            view!!.findViewById<AVLoadingIndicatorView>(com.fenrerix.jcrb.android.R.id.avloadingprogressbar).visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        if (view!!.findViewById<AVLoadingIndicatorView>(com.fenrerix.jcrb.android.R.id.avloadingprogressbar) != null) {
            view!!.findViewById<AVLoadingIndicatorView>(com.fenrerix.jcrb.android.R.id.avloadingprogressbar).visibility = View.GONE
        }
    }

    override fun showError(msg: String?) {
        // The message is ignored; only the error layout is shown.
        showError(true)
    }

    override fun showException(msg: String?) {
        // Exceptions only show a toast and leave the loading and error layouts as they are.
        ToastUtils.showShort(mContext, msg)
    }

    override fun showNetError() {
        showError(true)
        ToastUtils.showShort(mContext, resources.getString(R.string.network_error))
    }

    /**
     * 切换错误布局与加载状态
     */
    fun showError(isShowError: Boolean) {
        // With true, hides the spinner, shows the tappable error layout and hides the list; with
        // false, does the reverse, as when a retry starts.
        if (isShowError) {
            hideLoading()
            view!!.findViewById<LinearLayout>(com.fenrerix.jcrb.android.R.id.layout_error).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(com.fenrerix.jcrb.android.R.id.ww_home_service).visibility = View.GONE
        } else {
            showLoading()
            view!!.findViewById<LinearLayout>(com.fenrerix.jcrb.android.R.id.layout_error).visibility = View.GONE
            view!!.findViewById<RecyclerView>(com.fenrerix.jcrb.android.R.id.ww_home_service).visibility = View.VISIBLE
        }
    }

    /**
     * Scratch value written and returned by the span lookup on every call; it carries no meaning
     * between calls.
     */
    var gridsize: Int = 1

    /**
     * The visibility callbacks do no work; loading starts in initViewsAndEvents.
     */
    override fun onFirstUserVisible() {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun initViewsAndEvents() {
        // Tapping the error layout restarts loading: it switches back to the spinner, then sends
        // the same request through a fresh presenter.
        view!!.findViewById<LinearLayout>(com.fenrerix.jcrb.android.R.id.layout_error).setOnClickListener({
            showError(false)
            serviceClassifyImlK = ServiceClassifyPresenterImlK(this)
            serviceClassifyImlK?.getSunColumnsData(columnID!!)
        })
        // First request; columnID is only ever assigned non-null values, so the !! cannot throw.
        serviceClassifyImlK = ServiceClassifyPresenterImlK(this)
        serviceClassifyImlK?.getSunColumnsData(columnID!!)
    }

    override fun getBundleExtras(extras: Bundle?) {
        // extras!! throws when the fragment has no arguments; a missing key falls back to column
        // 0.
        if (extras!!.containsKey("thisAttID")) {
            columnID = extras.getInt("thisAttID")
        } else {
            columnID = 0
        }
    }

    /**
     * Appends rows to dataList and dataList2 in lockstep: for each visible top-level column, its
     * own row (type 0) and then its visible children (type 1). Hidden columns are skipped together
     * with all their children.
     */
    override fun getServiceSubColumn(columnsResponse: ColumnClassifyResponse) {
        // posSum counts the rows of the groups handled so far; after each group it equals that
        // group's end, which is where the next group's header row sits.
        var posSum: Int = 0
        var positionlist = ArrayList<Int>()

        val keyword = columnsResponse.column?.keyword
        // 有一些栏目设置了栏目模板，用于设置一个栏目首页显示多少列数据，例如：【{"showCols": 3}】
        if (!StringUtils.isBlank(keyword)) {
            // JSONObject throws if keyword is not valid JSON or has no integer "showCols"; the
            // current column count is then kept.
            try {
                // Example: a keyword of {"showCols": 3} makes the grid 3 spans wide, so the child
                // cells sit three per line under full-width headers.
                val myjsonObject = JSONObject(keyword)
                val keycol = myjsonObject.getInt("showCols")
                COLUMN_ITEM_GRID_SIZE = keycol
            } catch (e: JSONException) {
            }
        }

        // Nothing is added unless the parent column reports sub-columns; with no rows the
        // RecyclerView gets no layout manager or adapter.
        if (columnsResponse.column != null && columnsResponse.column.hasSubColumn > 0) {
            for (bean in columnsResponse.columns) {
                if (bean.isHide == 0) {
                    // Starts at 1 to count the group's own header row.
                    var posSum1: Int = 1
                    val map1 = HashMap<String, String>()
                    var pColumn = NewColumn()
                    pColumn.columnID = bean.columnID
                    pColumn.columnStyle = bean.columnStyle
                    pColumn.columnName = bean.columnName
                    pColumn.description = bean.description
                    pColumn.imgUrl = bean.imgUrl
                    pColumn.linkUrl = bean.linkUrl
                    pColumn.channelType = bean.channelType
                    pColumn.isHide = bean.isHide
                    pColumn.topCount = bean.topCount
                    pColumn.hasSubColumn = bean.hasSubColumn

                    map1.put("type", "0")
                    map1.put("column", bean.columnName)
                    map1.put("style", bean.columnStyle)
                    map1.put("url", bean.imgUrl)
                    // showclo records the grid width in effect when the row was built, and the
                    // keyword has already been applied by this point.
                    map1.put("showclo", "" + COLUMN_ITEM_GRID_SIZE)
                    dataList.add(map1)
                    dataList2.add(pColumn)
                    // Every visible group adds an entry to positionlist.
                    if (bean.hasSubColumn > 0) {
                        // Children are read only when their group reports sub-columns, and hidden
                        // children are neither added nor counted.
                        for (bean2 in bean.columns) {
                            if (bean2.isHide == 0) {
                                val map2 = HashMap<String, String>()
                                var Column2 = NewColumn()
                                Column2.columnID = bean2.columnID
                                Column2.columnStyle = bean2.columnStyle
                                Column2.columnName = bean2.columnName
                                Column2.description = bean2.description
                                Column2.imgUrl = bean2.imgUrl
                                Column2.linkUrl = bean2.linkUrl
                                Column2.channelType = bean2.channelType
                                Column2.isHide = bean2.isHide
                                Column2.topCount = bean2.topCount
                                Column2.hasSubColumn = bean2.hasSubColumn

                                map2.put("type", "1");
                                map2.put("column", bean2.columnName);
                                map2.put("style", bean2.columnStyle);
                                map2.put("url", bean2.imgUrl);
                                map2.put("showclo", "" + COLUMN_ITEM_GRID_SIZE)
                                dataList.add(map2);
                                dataList2.add(Column2);
                                posSum1++
                            }
                        }
                    }
                    // Example: groups with 3 and 2 visible children give posSum1 values of 4 and
                    // 3, so positionlist becomes [4, 7]; the headers sit at 0 and 4, and 7 equals
                    // the total row count.
                    posSum += posSum1
                    positionlist.add(posSum)
                }
            }
        }

        if (dataList.size > 0) {
            // The span count and the header span both read COLUMN_ITEM_GRID_SIZE, so a header row
            // fills exactly one line.
            val gManager = GridLayoutManager(getActivity(), COLUMN_ITEM_GRID_SIZE!!)
            gManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 0 and every value in positionlist get the full width, and any other
                // position gets one cell. The loop stops at the first match, so gridsize keeps the
                // full width; without a match it ends at one cell. With positionlist [4, 7] and 4
                // spans, positions 0 and 4 span 4 while positions 1–3, 5 and 6 span 1.
                override fun getSpanSize(position: Int): Int {
                    if (positionlist.size > 0) {
                        // 首项及每组标题位置占满整行，其余按单格显示
                        for (i in 0..positionlist.size - 1) {
                            if (position == 0 || position == positionlist[i]) {
                                gridsize = COLUMN_ITEM_GRID_SIZE!!
                                break
                            } else {
                                gridsize = COLUMN_TITLE_GRID_SIZE!!
                            }
                        }
                    } else {
                        // With no group ends recorded, only position 0 is treated as a header.
                        if (position == 0) {
                            gridsize = COLUMN_ITEM_GRID_SIZE!!
                        } else {
                            gridsize = COLUMN_TITLE_GRID_SIZE!!
                        }
                    }
                    return gridsize
                }
            }
            view!!.findViewById<RecyclerView>(com.fenrerix.jcrb.android.R.id.ww_home_service).layoutManager = gManager
            // The adapter receives only dataList; dataList2 stays here for the click handler,
            // which relies on both lists sharing indices.
            columnAdapterK = ColumnClassifyAdapterK(dataList, getActivity()!!)
            view!!.findViewById<RecyclerView>(com.fenrerix.jcrb.android.R.id.ww_home_service).adapter = columnAdapterK
            // Registers this fragment so that taps arrive at OnClassifyItemClick.
            columnAdapterK!!.setOnItemClick(this)
            view!!.findViewById<RecyclerView>(com.fenrerix.jcrb.android.R.id.ww_home_service).itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Routes a tap by the style stored for the tapped row; styles not listed here do nothing.
     * position indexes both dataList and dataList2.
     */
    override fun OnClassifyItemClick(view: View, position: Int, type: Int) {
        val intent = Intent()
        val bundle = Bundle()
        if (type == COLUMN_CLASSIFY_ITEM || type == COLUMN_CLASSIFY_ITEM2) {
            when (dataList[position]["style"]) {
                "政情" -> {
                    // Taps flagged by ViewUtil.isFastDoubleClick() are dropped, as in most
                    // branches below.
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(getActivity()!!, ServiceComonActivityK::class.java)
                        bundle.putSerializable("column", dataList2[position])
                        bundle.putString("style", dataList[position]["style"])
                        // thisAttID is passed as a string here, not as an int.
                        bundle.putString("thisAttID", "" + dataList2[position].columnID)
                        bundle.putString("columnName", dataList2[position].columnName)
                        intent.putExtras(bundle)
                        getActivity()!!.startActivity(intent)
                    }
                }
                "外链" -> {
                    // Opens linkUrl in HomeServiceWebViewActivity; unlike most branches, this one
                    // has no fast double-click check.
                    var columnValue = dataList2[position].linkUrl
                    bundle.putString("url", columnValue)
                    bundle.putString("columnName", dataList2[position].columnName)
                    intent.putExtras(bundle)
                    intent.setClass(activity, HomeServiceWebViewActivity::class.java)
                    activity.startActivity(intent)
                }
                "新闻"  ,"生活"-> {
                    bundle.putString("thisAttID", "" + dataList2[position].columnID)
                    bundle.putString("columnName", "" + dataList2[position].columnName)
                    bundle.putSerializable("column", dataList2[position]);
                    intent.putExtras(bundle)
                    // Columns with children open the paged list, and leaf columns open the plain
                    // list.
                    if (dataList2[position].hasSubColumn > 0) {
                        intent.setClass(activity.baseContext, HomeServiceViewPagerNewsListActivity::class.java)
                    } else {
                        intent.setClass(activity.baseContext, HomeServiceNewsListActivity::class.java)
                    }
                    activity.startActivity(intent);
                }

                "话题+", "问答+" -> {
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(getActivity()!!, ServiceComonActivityK::class.java)
                        bundle.putSerializable("column", dataList2[position])
                        bundle.putString("style", dataList[position]["style"])
                        bundle.putString("thisAttID", "" + dataList2[position].columnID)
                        bundle.putString("columnName", dataList2[position].columnName)
                        intent.putExtras(bundle)
                        getActivity()!!.startActivity(intent)
                    }
                }
                "报料" -> {
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(getActivity()!!, BaoLiaoActivity::class.java)
                        // Only the isHomeLeft flag is passed; no column data goes to
                        // BaoLiaoActivity.
                        intent.putExtra("isHomeLeft", true)
                        getActivity()!!.startActivity(intent)
                    }
                }
                "直播" -> {
                    if (!ViewUtil.isFastDoubleClick()) {
                        // This branch sends a Column built from the NewColumn's fields instead of
                        // the NewColumn itself, with channelType as columnType.
                        val column = Column()
                        column.columnId = dataList2[position].columnID
                        column.columnName = dataList2[position].columnName
                        column.columnStyle = dataList2[position].columnStyle
                        column.columnImgUrl = dataList2[position].imgUrl
                        column.columnType = dataList2[position].channelType

                        intent.setClass(getActivity()!!, ServiceComonActivityK::class.java)
                        bundle.putSerializable("column", column)
                        bundle.putString("style", dataList[position]["style"])
                        bundle.putString("thisAttID", "" + dataList2[position].columnID)
                        bundle.putString("columnName", dataList2[position].columnName)
                        intent.putExtras(bundle)
                        getActivity()!!.startActivity(intent)
                    }
                }

                "积分商城" -> {
                    // Delegates to the host activity; the cast throws ClassCastException if the
                    // fragment is hosted by anything other than HomeActivity.
                    if (!ViewUtil.isFastDoubleClick()) {
                        (getActivity() as HomeActivity).getMalllUrlInfo()
                    }
                }
                "读报" -> {
                    if (!ViewUtil.isFastDoubleClick()) {
                        // Opens the e-paper screen with fixed flags only; the tapped column's data
                        // is not passed.
                        intent.setClass(getActivity()!!, EpapaerActivity::class.java)
                        bundle.putString("leftOrTab", "1")
                        bundle.putBoolean("isHomeLeft", true)
                        bundle.putBoolean("isBackVisible", true)
                        intent.putExtras(bundle)
                        getActivity()!!.startActivity(intent)
                    }
                }
                "服务" -> {
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(getActivity()!!, ServiceComonActivityK::class.java)
                        bundle.putSerializable("column", dataList2[position])
                        bundle.putString("style", dataList[position]["style"])
                        bundle.putString("thisAttID", "" + dataList2[position].columnID)
                        bundle.putString("columnName", dataList2[position].columnName)
                        intent.putExtras(bundle)
                        getActivity()!!.startActivity(intent)
                    }
                }
                "服务分类" -> {
                    // Carries the same four extras as the other ServiceComonActivityK branches and
                    // differs only in the style value passed.
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(getActivity()!!, ServiceComonActivityK::class.java)
                        bundle.putSerializable("column", dataList2[position])
                        bundle.putString("style", dataList[position]["style"])
                        bundle.putString("thisAttID", "" + dataList2[position].columnID)
                        bundle.putString("columnName", dataList2[position].columnName)
                        intent.putExtras(bundle)
                        getActivity()!!.startActivity(intent)
                    }
                }
            }
        }
    }
}
