/*
 * Drives a location-picker screen: a fixed marker over the map center, a bottom sheet listing
 * nearby places around the camera center, and a search mode that lists keyword results. When the
 * camera stops, the map callback resets paging and calls searchNearbyAt. The POI searcher answers
 * through callbacks that fill the nearby adapter and stop the marker bounce. Search mode is read
 * from the search layout's visibility; openSearch and closeSearch toggle it, swap the RecyclerView
 * adapter, and closeSearch returns the camera to where search began. Two SearchState objects keep
 * page, keyword and center for each list, and the scroll listener uses them to request later
 * pages.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.adapter.AnyAdapter
import com.syvonix.mop.plugins.maps.adapter.LoadMoreScrollListener
import com.syvonix.mop.plugins.maps.adapter.TypedAdapter
import com.syvonix.mop.plugins.maps.adapter.TypedAdapter.ItemMapper
import com.syvonix.mop.plugins.maps.adapter.item.SearchItem
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.location.model.PoiData
import com.syvonix.mop.plugins.maps.location.model.PoiItem
import com.syvonix.mop.plugins.maps.location.poi.search.AMapPoiSearcher
import com.syvonix.mop.plugins.maps.location.poi.search.BaiduPoiSearcher
import com.syvonix.mop.plugins.maps.location.poi.search.GooglePoiSearcher
import com.syvonix.mop.plugins.maps.location.poi.search.PoiCallback
import com.syvonix.mop.plugins.maps.location.poi.search.PoiSearcher
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.util.ui.KeyboardUtil
import com.syvonix.mop.plugins.maps.widget.SearchEditText
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ChooseController(appId: String, sdk: String) : AbsController(appId, sdk) {
    /**
     * Assigned in onMapReady; the bounce and lift methods read its height, so they must not run
     * before onMapReady.
     */
    private lateinit var centerMarker: ImageView
    /**
     * Updated on every camera move; keyword searches use it as their center and do nothing while
     * it is null.
     */
    private var currentLocation: LatLng? = null
    /**
     * Snapshot of currentLocation taken when search opens; closeSearch moves the map back to it.
     */
    private var cameraLocation: LatLng? = null
    private var bounceAnimator: ObjectAnimator? = null
    private var liftAnimator: ObjectAnimator? = null
    private var poiSearcher: PoiSearcher? = null
    /**
     * Run once after the next successful keyword page, then cleared.
     */
    private var pendingCallback: (() -> Unit)? = null
    /**
     * Paging state of the nearby list; searchState below is the same for the keyword list.
     */
    private val locationState = SearchState()
    private val searchState = SearchState()
    /**
     * Tapping a nearby row selects it and recenters the map on that place.
     */
    private val nearbyAdapter = AnyAdapter().apply {
        register(SearchItem::class.java, object : TypedAdapter.OnItemClickListener<SearchItem> {
            override fun onItemClick(adapter: TypedAdapter, view: View, data: SearchItem, position: Int) {
                adapter.selection.selectItem(data)
                val item = data.poi
                setLocation(item.latitude, item.longitude, null, true)
                updateCompleteButton()
            }
        })
    }
    /**
     * Tapping a search result selects it, recenters, drops a marker, hides the keyboard and
     * remembers the picked place.
     */
    private val searchAdapter = AnyAdapter().apply {
        register(SearchItem::class.java, object : TypedAdapter.OnItemClickListener<SearchItem> {
            override fun onItemClick(adapter: TypedAdapter, view: View, data: SearchItem, position: Int) {
                val item = data.poi
                adapter.selection.selectItem(data)
                updateCompleteButton()
                setLocation(item.latitude, item.longitude, null, true)
                withMap { it.addMarker(item.latitude, item.longitude) }
                // searchResults is only filled below, so only the first pick since the keyword
                // last changed collapses the sheet; later picks leave it as it is.
                if (searchResults.isEmpty()) {
                    lowerSheet()
                }
                withActivity { KeyboardUtil.hideKeyboard(it) }
                // Keeps each picked place once, even if tapped repeatedly.
                if (!searchResults.contains(item))
                    searchResults.add(item)
            }
        })
    }
    /**
     * Places picked from keyword results; cleared when the keyword changes or search closes.
     */
    private val searchResults = ArrayList<PoiItem>()
    /**
     * Last keyword sent to searchPoi; given to every SearchItem built from keyword results, while
     * nearby rows get an empty string.
     */
    private var keyword: String = ""
    /**
     * True only until the first location update arrives.
     */
    private var autoLocate: Boolean = true

    /**
     * Read once; true only when the intent has both extras, false when no activity is available.
     */
    private val selectModelHasLocationParam: Boolean by lazy {
        withActivity { it.intent.hasExtra("latitude") && it.intent.hasExtra("longitude") } ?: false
    }

    // Loads the next page of whichever list is currently shown
    private val scrollListener: LoadMoreScrollListener = object : LoadMoreScrollListener() {
        // A set location means a first page was already requested, and the loading check stops
        // repeated scroll events from firing duplicate requests for the same page.
        override fun onLoadMore() {
            withActivity {
                if (isSearchMode()) {
                    if (searchState.location != null && !searchAdapter.isLoading()) {
                        searchState.incrementPage()
                        searchPoi(searchState.keyword, searchState.location!!)
                    }
                } else if (locationState.location != null && !nearbyAdapter.isLoading()) {
                    locationState.incrementPage()
                    searchNearbyAt(locationState.location!!)
                }
            }
        }
    }

    /**
     * Resolved on first use; the !! throws if no activity is available at that moment.
     */
    internal val bottomSheetBehavior: BottomSheetBehavior<LinearLayout> by lazy {
        withActivity { BottomSheetBehavior.from(it.findViewById<LinearLayout>(R.id.bottomSheet)) }!!
    }

    /**
     * Stops any pending POI request and the endless bounce so neither outlives the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        poiSearcher?.clear()
        bounceAnimator?.cancel()
        bounceAnimator = null
    }

    /**
     * Restores the expanded sheet and keyboard when the screen returns while search is open.
     */
    override fun onResume() {
        super.onResume()
        if (isSearchMode()) {
            expandSheet()
            withActivity { KeyboardUtil.showKeyboard(it.findViewById<SearchEditText>(R.id.searchEdt)) }
        }
    }

    private fun onCompleteClick() {
        withActivity { it.onChooseComplete() }
    }

    /**
     * The search layout's visibility is the only record of search mode; without an activity this
     * reports false.
     */
    private fun isSearchMode(): Boolean {
        return withActivity { it.findViewById<LinearLayout>(R.id.searchLayout).visibility == View.VISIBLE } ?: false
    }

    /**
     * Only a collapsed sheet is expanded; dragging, settling or other states are left alone.
     */
    private fun expandSheet() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // Keeps the marker bouncing while nearby places are loading
    private fun bounceCenterMarker() {
        // A height of 0 means the marker is not laid out yet, so the animation targets would all
        // be 0.
        if (centerMarker.height == 0) {
            return
        }

        bounceAnimator?.cancel()
        bounceAnimator = null

        liftAnimator?.cancel()
        liftAnimator = null
        // Animates from the current offset to a quarter of the height upward and back, forever;
        // from the resting -h/2 with h = 80 px it swings between -40 and -20.
        bounceAnimator = ObjectAnimator.ofFloat(
            centerMarker,
            "translationY",
            centerMarker.translationY,
            centerMarker.height / -4f
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            // Without an activity the duration falls back to 0.
            duration = withActivity { it.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong() } ?: 0L
            start()
        }
    }

    // Stops the bounce and brings the marker back to its resting position
    private fun liftCenterMarker() {
        if (centerMarker.height == 0) {
            return
        }

        // Does nothing unless a bounce is running, so the lift only follows a load that started
        // one.
        val bouncer = bounceAnimator ?: return
        bouncer.cancel()
        bounceAnimator = null

        liftAnimator?.cancel()
        liftAnimator = null
        // Returns the marker to -h/2, the same resting offset set in onMapReady (-40 px for h =
        // 80).
        liftAnimator = ObjectAnimator.ofFloat(
            centerMarker,
            "translationY",
            centerMarker.translationY,
            centerMarker.height / -2f
        ).apply {
            duration = withActivity { it.resources.getInteger(android.R.integer.config_shortAnimTime).toLong() } ?: 0L
            start()
        }
    }

    private fun lowerSheet() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Any sdk value other than "baidu" or "amap" gets the Google searcher; the !! throws when no
     * activity is available.
     */
    private fun createPoiSearcher(): PoiSearcher = withActivity { activity ->
        when (sdk) {
            "baidu" -> BaiduPoiSearcher()
            "amap" -> AMapPoiSearcher(activity)
            else -> GooglePoiSearcher(activity)
        }
    }!!

    /**
     * The early return keeps a second tap from resetting state while search is already open.
     */
    private fun openSearch() {
        if (isSearchMode()) {
            return
        }

        withActivity { activity ->
            locationState.reset()
            centerMarker.visibility = View.GONE
            KeyboardUtil.showKeyboard(activity.findViewById<SearchEditText>(R.id.searchEdt))
            activity.findViewById<LinearLayout>(R.id.searchEntrance).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.searchRv).adapter = searchAdapter
            searchAdapter.refresh()
            // With text present the button only lowers the sheet and keeps the results; with empty
            // text it leaves search.
            activity.findViewById<ImageView>(R.id.collapseBtn).setOnClickListener {
                val text = activity.findViewById<SearchEditText>(R.id.searchEdt).text
                if (text.isNullOrEmpty()) {
                    closeSearch()
                } else {
                    lowerSheet()
                    KeyboardUtil.hideKeyboard(activity)
                }
            }
            updateCompleteButton()
            // Saved so closeSearch can return the camera to this spot after the user has moved
            // around searching.
            cameraLocation = currentLocation
        }
    }

    private fun closeSearch() {
        if (!isSearchMode()) {
            return
        }

        withActivity { activity ->
            KeyboardUtil.hideKeyboard(activity)
            lowerSheet()
            activity.findViewById<SearchEditText>(R.id.searchEdt).setText(null)
            centerMarker.visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.searchEntrance).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE

            // Gives the list back to nearby places; the search adapter is refreshed once it is
            // detached.
            activity.findViewById<RecyclerView>(R.id.searchRv).adapter = nearbyAdapter
            searchAdapter.refresh()

            updateCompleteButton()
            withMap { it.clearMarkers() }

            // Returns to the spot saved in openSearch; nothing moves when it is null.
            cameraLocation?.let { location ->
                setLocation(
                    location.latitude,
                    location.longitude,
                    null,
                    true
                )
            }

            // Clearing the keyword and search state makes the next searchPoi call count as a new
            // search starting at page 1.
            searchResults.clear()
            keyword = ""
            searchState.reset()
        }
    }

    /**
     * Always enables the button, whatever the selection.
     */
    private fun updateCompleteButton() {
        withActivity { it.findViewById<View>(R.id.completeBtn).isEnabled = true }
    }

    override fun getLayoutId(): Int {
        return R.layout.fin_mop_plugins_activity_location_choose
    }

    @SuppressLint("CheckResult")
    private fun initSearchInput(map: ChoosePage<*>) {
        // Empty text clears the map markers; any other text searches around the current camera
        // center.
        val onKeywordChanged: (String) -> Unit = { text ->
            if (text.isEmpty()) {
                map.clearMarkers()
            } else {
                currentLocation?.let { searchPoi(text, it) }
            }
        }
        withActivity {
            it.findViewById<SearchEditText>(R.id.searchEdt).setOnKeywordChangedListener(onKeywordChanged)
        }
    }

    /**
     * Cancels any running nearby request, creates the searcher on first use, then decides between
     * a fresh page 1 and the next page.
     */
    private fun searchNearbyAt(location: LatLng) {
        poiSearcher?.cancelNearby()

        if (poiSearcher == null) {
            poiSearcher = createPoiSearcher()
        }

        // The callback is installed once and reused for every later nearby request.
        if (poiSearcher!!.nearbyCallback == null) {
            poiSearcher!!.nearbyCallback = object : PoiCallback {
                override fun onSuccess(list: List<PoiData>?, message: String?) {
                    liftCenterMarker()
                    val items = list?.map {
                        PoiItem(it.name, it.address, null, it.latitude, it.longitude)
                    }
                    nearbyAdapter.addData(items ?: emptyList(), ItemMapper<PoiItem> { SearchItem(it, "") })
                    nearbyAdapter.loadComplete()
                    // For a first page the list scrolls to the top and the first place is
                    // preselected.
                    if (locationState.page == 1) {
                        withActivity { it.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(0) }
                        nearbyAdapter.selection.select(0)
                    }
                    updateCompleteButton()
                }

                override fun onFailure(message: String?) {
                    liftCenterMarker()
                    nearbyAdapter.loadFailed()
                    FLog.d("ChooseController", "getLocationPoi failed error $message")
                }
            }
        }

        // A new center restarts at page 1. Paging repeats the same center, so onLoadMore's page 2
        // is appended, while a camera move passes a new center, resets to page 1 and clears the
        // list.
        if (locationState.location == null || location != locationState.location) {
            locationState.location = location
            locationState.page = 1
        }
        if (locationState.page == 1) {
            nearbyAdapter.clear()
        }
        // The location is non-null here because it was assigned just above when missing.
        poiSearcher!!.searchNearby(locationState.location!!, locationState.page)
        nearbyAdapter.showLoading()
        bounceCenterMarker()
    }

    /**
     * Wires the complete button; the map-dependent setup waits for onMapReady.
     */
    override fun onCreate(activity: LocationActivity, bundle: Bundle?) {
        super.onCreate(activity, bundle)
        activity.findViewById<View>(R.id.completeBtn).setOnClickListener {
            onCompleteClick()
        }
    }

    override fun onMapReady(map: ChoosePage<*>) {
        super.onMapReady(map)
        initSearchInput(map)
        withActivity { activity ->
            centerMarker = ImageView(activity).apply {
                setImageResource(R.drawable.fin_mop_plugins_map_marker)
            }
            activity.findViewById<FrameLayout>(R.id.mapLayout)
                .addView(centerMarker, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            activity.findViewById<FrameLayout>(R.id.mapLayout).viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // After the first layout the marker is raised by half its height; the
                        // listener removes itself so later layouts do not undo animated offsets.
                        centerMarker.translationY = centerMarker.height / -2f
                        activity.findViewById<FrameLayout>(R.id.mapLayout).viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    }
                })
            val layoutParams = activity.findViewById<LinearLayout>(R.id.bottomSheet).layoutParams
            val displayMetrics = activity.resources.displayMetrics
            // Sheet height is the screen height minus 170 dp; for 2000 px at density 3 that is
            // 2000 - 510 = 1490 px.
            layoutParams.height = (displayMetrics.heightPixels - 170 * displayMetrics.density).toInt()
            activity.findViewById<LinearLayout>(R.id.bottomSheet).requestLayout()
            anchorToCoordinator(
                activity.findViewById<FrameLayout>(R.id.locationLayout),
                activity.findViewById<LinearLayout>(R.id.bottomSheet).id
            )
            activity.findViewById<RecyclerView>(R.id.searchRv).apply {
                addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = nearbyAdapter
                addOnScrollListener(scrollListener)
            }
            // Coordinates passed by the caller are shown at zoom 16 and nearby places load there;
            // the 0.0 defaults are never used because both extras were checked.
            if (selectModelHasLocationParam) {
                val latitude = activity.intent.getDoubleExtra("latitude", 0.0)
                val longitude = activity.intent.getDoubleExtra("longitude", 0.0)
                setLocation(latitude, longitude, 16f, true)
                searchNearbyAt(LatLng(latitude, longitude))
            }
            activity.findViewById<LinearLayout>(R.id.searchEntrance).setOnClickListener {
                expandSheet()
                openSearch()
            }
            // Raises the map by half the sheet's peek height (peek 300 gives -150), matching the
            // center offset set below.
            activity.findViewById<FrameLayout>(R.id.mapLayout).translationY =
                bottomSheetBehavior.peekHeight / -2f
        }
        // In search mode the locate button only hides the keyboard, so search results are not
        // replaced by nearby ones.
        map.setOnLocateClickListener { latitude, longitude ->
            withActivity { KeyboardUtil.hideKeyboard(it) }
            if (!isSearchMode()) {
                setLocation(latitude, longitude, null, true)
                searchNearbyAt(LatLng(latitude, longitude))
            }
        }
        // The first location update moves the camera at zoom 16 unless the intent gave
        // coordinates; autoLocate is cleared after the first update either way.
        map.setOnLocationChangedListener { latitude, longitude ->
            if (autoLocate && !selectModelHasLocationParam) {
                map.moveCamera(latitude, longitude, 16f)
            }
            autoLocate = false
        }
        map.setOnMapClickListener {
            withActivity { KeyboardUtil.hideKeyboard(it) }
            lowerSheet()
        }
        map.setMapCallback(object : ChoosePage.MapCallback {
            override fun onCameraChangeFinish(latLng: LatLng) {
                currentLocation = latLng
                // When ignoreCameraChange is set, this one camera stop is skipped and the flag
                // cleared, so the nearby list is not reloaded.
                if (ignoreCameraChange) {
                    ignoreCameraChange = false
                    return
                }
                // Outside search, every camera stop restarts the nearby list at page 1 for the new
                // center.
                if (!isSearchMode()) {
                    locationState.reset()
                    searchNearbyAt(latLng)
                }
            }

            override fun onCameraChange(latLng: LatLng) {
                currentLocation = latLng
            }

            override fun onCameraChangeStart() {}
        })
        map.setCenterOffset(bottomSheetBehavior.peekHeight / 2)
        // In search mode a selected marker recenters the map and selects the list row whose
        // coordinates match it exactly, then scrolls to that row.
        map.setOnMarkerSelectedListener { latLng, selected ->
            if (isSearchMode() && selected) {
                withMap {
                    setLocation(latLng.latitude, latLng.longitude, null, true)
                    it.addMarker(latLng.latitude, latLng.longitude)
                }
                val index = searchAdapter.selection.selectWhere { item ->
                    item is SearchItem && item.poi.latitude == latLng.latitude &&
                            item.poi.longitude == latLng.longitude
                }
                withActivity { it.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(index) }
                updateCompleteButton()
            }
        }
        // Each time the sheet collapses the map's center offset is set again to half the peek
        // height.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    map.setCenterOffset(bottomSheetBehavior.peekHeight / 2)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * The location layout stays hidden until the first location arrives.
     */
    override fun onLocationChanged(latLng: LatLng) {
        withActivity { it.findViewById<View>(R.id.locationLayout).visibility = View.VISIBLE }
    }

    /**
     * Back first leaves search mode and consumes the event; otherwise the caller handles it.
     */
    override fun onBackPressed(): Boolean {
        if (isSearchMode()) {
            closeSearch()
            return true
        }
        return false
    }

    /**
     * The cast requires the view's parent to be a CoordinatorLayout; the view is then anchored at
     * the end side of anchorId.
     */
    private fun anchorToCoordinator(view: ViewGroup, anchorId: Int) {
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        params.anchorId = anchorId
        params.anchorGravity = Gravity.END
        view.layoutParams = params
    }

    /**
     * page starts at 0 but reset and the search methods set it to 1 before any request.
     */
    private data class SearchState(
        var page: Int = 0,
        var keyword: String = "",
        var location: LatLng? = null
    ) {
        fun incrementPage() {
            page++
        }

        fun reset() {
            page = 1
            keyword = ""
            location = null
        }
    }

    // 搜索
    private fun searchPoi(keyword: String, location: LatLng, listener: (() -> Unit)? = null) {
        poiSearcher?.cancelKeyword()

        if (poiSearcher == null) {
            poiSearcher = createPoiSearcher()
        }

        poiSearcher!!.keywordCallback = object : PoiCallback {
            override fun onFailure(message: String?) {
                searchAdapter.loadFailed()
            }

            override fun onSuccess(list: List<PoiData>?, message: String?) {
                val items = list?.map {
                    PoiItem(it.name, it.address, null, it.latitude, it.longitude)
                }
                searchAdapter.addData(
                    items ?: emptyList(),
                    ItemMapper<PoiItem> { SearchItem(it, this@ChooseController.keyword) }
                )
                searchAdapter.loadComplete()
                // Only a first page scrolls the list back to the top.
                if (searchState.page == 1) {
                    withActivity { it.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(0) }
                }
                listener?.invoke()
                pendingCallback?.invoke()
                pendingCallback = null
            }
        }

        // A different keyword drops the places picked under the old one.
        if (keyword != this.keyword) {
            searchResults.clear()
        }
        // A new keyword or center restarts at page 1 and clears the list and markers; the same
        // keyword and center, as sent by onLoadMore after incrementPage, fetches the next page and
        // appends it.
        if (searchState.location == null || location != searchState.location || keyword != searchState.keyword) {
            searchState.location = location
            searchState.page = 1
            searchState.keyword = keyword
            searchAdapter.clear()
            withMap { it.clearMarkers() }
        }

        poiSearcher!!.searchKeyword(searchState.keyword, searchState.location!!, searchState.page)
        searchAdapter.showLoading()
        // Stored after the request so the success callback builds its items with the newest
        // keyword.
        this.keyword = keyword
    }

}
