/*
 * Lets the user pick a nearby place or search for one by keyword, then returns the choice to the
 * caller as a PoiItem extra under INTENT_SELECTED_POI with RESULT_OK. Before creation it reads any
 * earlier selection from the launching intent; initView then starts location, and a successful
 * location fix runs a 1000-metre nearby POI search that fills locationAdapter. Pressing the
 * keyboard search action swaps to the search layout and runs a keyword search into searchAdapter;
 * clearing the text or tapping cancel swaps back. Both adapters read the shared selectPoiItem to
 * mark the checked row, and tapping any row or llNoChooseLocation finishes the activity at once.
 */
package com.tormenix.xsb_richEditText.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumActivitySelectLocationBinding
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.location.LocationUtils
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.LogUtils
import com.pribevan.view.LoadingView

/*
 *  Function : 选择位置
 */
class SelectLocationActivity : BaseUIActivity<ForumActivitySelectLocationBinding>() {
    companion object {
        /**
         * Used both to read the incoming selection from the launching intent and to write the
         * result extra.
         */
        const val INTENT_SELECTED_POI = "intent_selected_poi"
    }

    //选中的位置
    var selectPoiItem: PoiItem? = null

    /**
     * Flipped on every tap of llNoChooseLocation, where it drives the imgChoose and rlLocation
     * visibility.
     */
    var hasChoose: Boolean = false         //不显示位置


    /**
     * Both lists are built by the same factory but are separate lazy instances, so nearby results
     * and keyword results keep their own data.
     */
    val locationAdapter: BaseRecyclerAdapter<PoiItem, BaseRecycleViewHolder> by lazy { getAdapter() }
    val searchAdapter: BaseRecyclerAdapter<PoiItem, BaseRecycleViewHolder> by lazy { getAdapter() }

    private fun getAdapter(): BaseRecyclerAdapter<PoiItem, BaseRecycleViewHolder> {
        return object : BaseRecyclerAdapter<PoiItem, BaseRecycleViewHolder>(
            R.layout.forum_item_select_location_layout
        ) {
            override fun setViewData(helper: BaseRecycleViewHolder, item: PoiItem, position: Int) {
                helper.setText(R.id.rtv_title, item.title)
                helper.setText(R.id.rtv_address, item.snippet)
                // The check mark appears only on the row equal to selectPoiItem, so a selection
                // passed in by the caller is marked when its row is bound.
                helper.getView<ImageView>(R.id.img_Choose).visibility = if (item == selectPoiItem) View.VISIBLE else View.GONE
                helper.itemView.setOnClickListener {
                    selectPoiItem = item
                    // Returns the tapped item at once: it is put in a Bundle under
                    // INTENT_SELECTED_POI, set as the RESULT_OK data, and the activity finishes.
                    with(Intent())
                    {
                        val bundle = Bundle()
                        bundle.putParcelable(INTENT_SELECTED_POI, selectPoiItem)
                        putExtras(bundle)
                        setResult(Activity.RESULT_OK, this)
                        finish()
                    }
                }
            }
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun isOnCallBackLocation()=true

    override fun onInterceptCreate(): Boolean {
        // The incoming selection is read before the base class's decision is returned, so
        // selectPoiItem is set before any row binds.
        initParam(intent)
        return super.onInterceptCreate()
    }

    private fun initParam(intent: Intent?) {
        intent?.let {
            if (intent.extras != null) {
                // If the key is absent, getParcelable gives null and nothing is marked.
                selectPoiItem = intent.extras!!.getParcelable(INTENT_SELECTED_POI)
            }
        }
    }

    override fun onLocationCallBack(location: AMapLocation?, errorType: Int) {
        // Only errorType 0 with a non-null location counts as success; anything else hides the
        // search bar and the no-location row and shows a retryable error.
        if (location != null && errorType == 0) {
            mBinding.llSearch.visibility = View.VISIBLE
            mBinding.llNoChooseLocation.visibility = View.VISIBLE
            // The last argument is the search radius in metres around the fix.
            poiSearch(location.latitude, location.longitude, location.cityCode, 1000)

        } else {
            //显示错误页面
            mBinding.llSearch.visibility = View.GONE
            mBinding.llNoChooseLocation.visibility = View.GONE
            showLocationError(
                mBinding.loadingView,
                "定位获取失败",
                R.mipmap.defaultpage_404,
                true,
                true
            )
        }
    }

    /**
     * The error view always becomes visible; with isSetListener its reload tap restarts location,
     * which leads back to onLocationCallBack and a new nearby search.
     */
    fun showLocationError(loadView: LoadingView, message: String, imgRes: Int, showReload: Boolean, isSetListener: Boolean) {
        loadView.stopLoadingError(imgRes, message, showReload)
        loadView.visibility = View.VISIBLE
        if (isSetListener) {
            loadView.setListener { _ ->
                startLocation()
                true
            }
        }
    }


    override fun ForumActivitySelectLocationBinding.initView() {
        let {
            it.rlLocation.adapter = locationAdapter
            rightIcon?.visibility = View.GONE
            it.llNoChooseLocation.visibility = View.GONE
            it.llNoChooseLocation.setOnClickListener {
                // The no-location row clears any selection, so the caller receives the key with a
                // null PoiItem.
                hasChoose = !hasChoose
                selectPoiItem = null
                imgChoose.visibility = if (hasChoose) View.VISIBLE else View.GONE
                mBinding.rlLocation.visibility = if (!hasChoose) View.GONE else View.VISIBLE

                with(Intent())
                {
                    val bundle = Bundle()
                    bundle.putParcelable(INTENT_SELECTED_POI, selectPoiItem)
                    putExtras(bundle)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            }
            // The location loading view stays visible until the nearby search callback stops it;
            // retSearchEmpty checks its visibility to decide on the no-location row.
            it.loadingView.startLoading("正在定位...")
            it.loadingView.setReloadText("重新加载")
            //编辑
            it.retSearch.setOnEditorActionListener { _, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EmojiUtils.hideKeyboard(it.retSearch, this@SelectLocationActivity)
                    var searchTxt = it.retSearch.text.toString()
                    // An empty query is not sent; it switches back to the nearby list instead.
                    if (TextUtils.isEmpty(searchTxt)) {
                        retSearchEmpty()
                    } else {
                        startKeySearch(searchTxt)
                    }
                    // Returning true consumes the search action; other IME actions fall through.
                    true
                } else {
                    false
                }

            }
            it.retSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    // Any change that leaves the field empty, including deletion by backspace,
                    // returns to the nearby list.
                    if ((text != null && text.length == 0) || (TextUtils.isEmpty(text.toString()))) {
                        retSearchEmpty()
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            it.rtvCancel.setOnClickListener {
                retSearchEmpty()
                // Clearing the text also triggers afterTextChanged, so retSearchEmpty runs again
                // there.
                retSearch.setText(null)
                EmojiUtils.hideKeyboard(retSearch, this@SelectLocationActivity)
            }

            it.rlSearchLocation.adapter = searchAdapter
            it.searchLayout.visibility = View.GONE
            it.locationLayout.visibility = View.VISIBLE
            startLocation()
        }
    }

    private fun retSearchEmpty() {
        mBinding.searchLayout.visibility = View.GONE
        mBinding.locationLayout.visibility = View.VISIBLE

        // The no-location row is offered only once location loading no longer covers the screen.
        mBinding.llNoChooseLocation.visibility = if (mBinding.loadingView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    //关键字搜索
    private fun startKeySearch(key: String) {
        mBinding.locationLayout.visibility = View.GONE
        mBinding.searchLayout.visibility = View.VISIBLE
        mBinding.searchLoadingView.startLoading("正在搜索...")
        // Keyword only, with no type and no city, and cityLimit false, so results may come from
        // other cities.
        val mQuery = PoiSearch.Query(key, "", "")
        //不设置按城市搜索  无法跨城搜索
        mQuery.cityLimit = false
        // Only the first page of up to 100 results is requested.
        mQuery.pageSize = 100
        mQuery.setDistanceSort(true)
        val mPoiSearch = PoiSearch(this, mQuery)

        // Distance sorting needs an origin, which is set only when LocationUtils.newLocation is
        // known.
        if (LocationUtils.newLocation != null) {
            mQuery.setLocation(
                LatLonPoint(
                    LocationUtils.newLocation.latitude,
                    LocationUtils.newLocation.longitude
                )
            )
        }
        mPoiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {

            }

            override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                mBinding.searchLoadingView.stopLoading()
                // 1000 is the AMap search success code; a null or empty POI list is treated like a
                // failure.
                if (result != null && rCode == 1000 && result.pois != null && !result.pois.isEmpty()) {
                    mBinding.llNoChooseLocation.visibility = View.VISIBLE
                    searchAdapter.data = result.pois
                } else {
                    // Clearing the data keeps results from an earlier search from showing under
                    // the error view.
                    searchAdapter.data = null
                    mBinding.llNoChooseLocation.visibility = View.GONE
                    showLocationError(
                        mBinding.searchLoadingView,
                        "没有搜索到相关位置",
                        R.mipmap.forum_location_search_fail,
                        false,
                        false
                    )
                }

            }
        })
        mPoiSearch.searchPOIAsyn()

    }


    private fun poiSearch(lat: Double, lon: Double, cityCode: String, distances: Int) {
        // An empty keyword with the current city code; the SearchBound set below limits results to
        // a circle around the fix.
        val mQuery = PoiSearch.Query("", "", cityCode)
        mQuery.pageSize = 100
        mQuery.setDistanceSort(true)
        mQuery.cityLimit = true
        val mPoiSearch = PoiSearch(this, mQuery)
        //设置聆听者
        mPoiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
                LogUtils.log("-----------onPoiSearched--111------>$item-->$rCode")

            }

            override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                LogUtils.log("-----------onPoiSearched-222------->$result-->$rCode")
                mBinding.loadingView.stopLoading()
                //搜索到内容
                if (result != null && rCode == 1000) {
                    val poiLists = result.pois
                    locationAdapter.data = poiLists
                } else {
                    showLocationError(
                        mBinding.loadingView,
                        "定位获取失败",
                        R.mipmap.defaultpage_404,
                        true,
                        true
                    )
                }
            }
        })
        //设置中心搜索点
        val point = LatLonPoint(lat, lon)
        // The circle is centred on the location fix and has a radius of distances metres, which is
        // 1000 when called from onLocationCallBack.
        mPoiSearch.bound = PoiSearch.SearchBound(point, distances)
        //发起搜索
        mPoiSearch.searchPOIAsyn()
    }
}
