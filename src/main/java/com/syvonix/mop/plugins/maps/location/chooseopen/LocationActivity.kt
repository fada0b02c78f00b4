package com.syvonix.mop.plugins.maps.location.chooseopen

import android.app.Fragment
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.actions.BaseController
import com.syvonix.mop.plugins.maps.location.chooseopen.actions.ChooseController
import com.syvonix.mop.plugins.maps.location.chooseopen.actions.FinishWithSelection
import com.syvonix.mop.plugins.maps.location.chooseopen.actions.LocationChooserView
import com.syvonix.mop.plugins.maps.location.chooseopen.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.location.chooseopen.baidu.LocationAMapFragment

/**
 * The screen of chooseLocation (a map with a sheet of nearby places and a keyword search; the choice
 * is returned as "location_info") and of openLocation (one place given as "location_info", with a
 * navigation chooser). Extras: "appId", "sdk" ("amap", "baidu" or "google", whose places come from the
 * device geocoder on the AMap page), and "latitude"/"longitude" to start the choice at.
 */
class LocationActivity : AppCompatActivity() {

    lateinit var controller: BaseController
        private set

    private var page: ChoosePage<*>? = null

    val isNightMode: Boolean
        get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The plain base dot is used for the user's own place in night mode. */
    fun isBaseMarkerEnabled(): Boolean = isNightMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = intent.getStringExtra(EXTRA_APP_ID).orEmpty()
        val sdk = intent.getStringExtra(EXTRA_SDK) ?: "amap"
        controller = if (intent.hasExtra(EXTRA_LOCATION_INFO)) LocationChooserView(appId, sdk) else ChooseController(appId, sdk)
        setContentView(controller.getLayoutId())
        controller.onActivityCreated(this, savedInstanceState)
        controller.onCreate(this, savedInstanceState)
        @Suppress("DEPRECATION")
        if (savedInstanceState == null) {
            val fragment: Fragment = if (sdk == "baidu") BaiduMapFragment.createFragment(this) else LocationAMapFragment.create(this)
            fragmentManager.beginTransaction().add(R.id.mapLayout, fragment, TAG_MAP).commitNow()
        }
    }

    /** Called by the map page once its map is ready. */
    fun onPageReady(page: ChoosePage<*>) {
        if (this.page === page) return
        this.page = page
        controller.onAttach(page)
        controller.onMapReady(page)
        controller.bindLocation(page)
    }

    fun getChoosePage(): ChoosePage<*>? = page

    /** The complete button: returns the selected place. */
    fun onChooseComplete() = FinishWithSelection.finishWithSelection(this)

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!controller.onBackPressed()) super.onBackPressed()
    }

    override fun onDestroy() {
        controller.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_APP_ID = "appId"
        const val EXTRA_SDK = "sdk"
        const val EXTRA_LOCATION_INFO = "location_info"
        private const val TAG_MAP = "map"
    }
}
