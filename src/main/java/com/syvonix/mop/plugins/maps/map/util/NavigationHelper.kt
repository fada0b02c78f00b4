/*
 * Shows a bottom sheet listing the installed navigation apps and opens a driving route to a
 * destination in the one the user picks. showMapChooser converts bd09ll input once, then uses
 * chooserItem for each of four rows to hide or show it by an install check. chooserItem also wires
 * the row's click to the matching launch function, reports the result to the callback, and
 * dismisses the sheet. Each launch function repeats the install check and builds that app's URI
 * with Locale.US formatting. It then starts an intent bound to the app's package, showing a toast
 * and returning false if the app is missing or startActivity throws. The chooser passes null for
 * every source field, so no start point is sent.
 */
package com.syvonix.mop.plugins.maps.map.util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.BaiduCoordinateConverter
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

object NavigationHelper {

    /**
     * These checks run twice per app: once to hide chooser rows and again as the guard inside each
     * launch function.
     */
    private fun Activity.hasBaiduMap() = MapUtils.isBaiduMapInstalled(this.packageManager)

    private fun Activity.hasAmap() = MapUtils.isAmapInstalled(this.packageManager)

    private fun Activity.hasTencentMap() = MapUtils.isTencentMapInstalled(this.packageManager)

    private fun Activity.hasGoogleMap() = MapUtils.isGoogleMapInstalled(this.packageManager)

    /**
     * isInstalledFun is evaluated once, when the sheet is built. A null parent skips all view
     * wiring, but the installed flag is still returned for the empty-tip decision. On click,
     * launchFun's Boolean chooses onSuccess(null) or fail, and the dialog is dismissed either way.
     */
    private fun chooserItem(
        parent: View?,
        dialog: Dialog,
        isInstalledFun: () -> Boolean,
        launchFun: () -> Boolean,
        callback: ICallback?
    ): Boolean {
        val isInstalled = isInstalledFun()
        parent?.visibility = if (isInstalled) View.VISIBLE else View.GONE
        parent?.setOnClickListener {
            val success = launchFun()
            if (success) {
                callback?.onSuccess(null)
            } else {
                callback?.fail("map app may not be installed")
            }
            dialog.dismiss()
        }
        return isInstalled
    }

    @JvmStatic
    fun showMapChooser(
        rootActivity: FragmentActivity,
        coordType: String,
        lng: Double,
        lat: Double,
        name: String,
        callback: ICallback? = null
    ) {
        // These keep the caller's values unless the coordinate type is bd09ll, and every launch
        // lambda captures them.
        var distLng = lng
        var distLat = lat
        // Lowercasing lets "BD09LL" and "bd09ll" take the same branch.
        val navType = coordType.lowercase(Locale.getDefault())
        // Baidu coordinates are converted before they are handed to the map apps
        if (navType == "bd09ll") {
            // fromBd09 takes latitude first, the reverse of this method's lng, lat parameter
            // order.
            val coordinatePair = BaiduCoordinateConverter().fromBd09(lat, lng)
            distLng = coordinatePair.longitude()
            distLat = coordinatePair.latitude()
        }

        val dialog = BottomSheetDialog(rootActivity)
        dialog.setContentView(R.layout.fin_mop_plugins_map_chooser_dialog)
        dialog.show()
        // Clearing the sheet container's background leaves only the layout's own drawables
        // visible.
        dialog.findViewById<View?>(R.id.design_bottom_sheet)?.background = null
        val hasAmap = chooserItem(
            dialog.findViewById(R.id.amapBtn),
            dialog,
            { rootActivity.hasAmap() },
            { launchAmap(rootActivity, null, null, null, distLng, distLat, name) },
            callback
        )
        val hasBaiduMap = chooserItem(
            dialog.findViewById(R.id.baiduMapBtn),
            dialog,
            { rootActivity.hasBaiduMap() },
            { launchBaiduMap(rootActivity, null, null, null, distLng, distLat, name) },
            callback
        )
        val hasTencentMap = chooserItem(
            dialog.findViewById(R.id.tencentMapBtn),
            dialog,
            { rootActivity.hasTencentMap() },
            { launchTencentMap(rootActivity, null, null, null, distLng, distLat, name) },
            callback
        )
        val hasGoogleMap = chooserItem(
            dialog.findViewById(R.id.googleMapBtn),
            dialog,
            { rootActivity.hasGoogleMap() },
            { launchGoogleMap(rootActivity, null, null, distLng, distLat) },
            callback
        )
        // All four chooserItem calls have already run, so each row is wired before this
        // combination. For example, if only Google Maps is installed, the result is true and the
        // empty tip stays hidden.
        val hasAnyMaps = hasAmap or hasBaiduMap or hasTencentMap or hasGoogleMap
        if (hasAnyMaps) {
            dialog.findViewById<View>(R.id.emptyTip)?.visibility = View.GONE
        } else {
            dialog.findViewById<View>(R.id.emptyTip)?.visibility = View.VISIBLE
        }
        // The chooser layout must contain itemsLayout, or this throws.
        val itemsLayout = dialog.findViewById<ViewGroup>(R.id.itemsLayout)!!
        // Only the first visible row gets the top-item drawable. For example, with Amap hidden and
        // Baidu shown, the Baidu row gets it.
        for (i in 0 until itemsLayout.childCount) {
            val child = itemsLayout.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                child.setBackgroundResource(R.drawable.fin_mop_plugins_dialog_item_top)
                break
            }

        }
        // Only this button and the item rows call the callback, so closing the sheet any other way
        // leaves the callback uncalled.
        dialog.findViewById<View>(R.id.cancelBtn)?.setOnClickListener {
            dialog.dismiss()
            callback?.fail("cancel")
        }
    }

    @JvmStatic
    fun launchAmap(
        rootActivity: Activity,
        sourceLng: Double?,
        sourceLat: Double?,
        sourceName: String?,
        destLng: Double,
        destLat: Double,
        destName: String
    ): Boolean {
        // The tip is resolved up front because both failure paths show it.
        val noAmapTip = rootActivity.getString(R.string.fin_mop_plugin_amap_not_installed)
        if (!rootActivity.hasAmap()) {
            Toast.makeText(rootActivity, noAmapTip, Toast.LENGTH_SHORT).show()
            return false
        }
        // sname is filled only when longitude, latitude and name are all given. The slat and slon
        // fields are still formatted from whichever source coordinates are present.
        val changedName = if (sourceLng != null && sourceLat != null && sourceName != null) {
            sourceName
        } else {
            ""
        }
        // With Locale.US, %f always uses a dot and six decimals, so 39.9 becomes "39.900000". The
        // source values use %s and print as either the Double's text or an empty string.
        val url = String.format(
            Locale.US,
            "amapuri://route/plan?sid=sourceApplication=&slat=%s&slon=%s&sname=%s&did=&dlat=%f&dlon=%f&dname=%s&dev=0&t=0&rideType=",
            sourceLat ?: "",
            sourceLng ?: "",
            changedName,
            destLat,
            destLng,
            Uri.encode(destName)
        )
        // startActivity throws if nothing in the package handles the URI. Any exception here
        // yields the same toast and a false result.
        try {
            val intent = Intent("android.intent.action.VIEW")
                .setPackage("com.autonavi.minimap")
                .addCategory("android.intent.category.DEFAULT")
                .setData(Uri.parse(url))
            rootActivity.startActivity(intent)
            return true
        } catch (e: Exception) {
            Toast.makeText(rootActivity, noAmapTip, Toast.LENGTH_SHORT).show()
            return false
        }
    }

    @JvmStatic
    fun launchBaiduMap(
        rootActivity: Activity,
        sourceLng: Double?,
        sourceLat: Double?,
        sourceName: String?,
        destLng: Double,
        destLat: Double,
        destName: String
    ): Boolean {
        val noBaiduMapTip = rootActivity.getString(R.string.fin_mop_plugin_baidu_map_not_installed)
        if (!rootActivity.hasBaiduMap()) {
            Toast.makeText(rootActivity, noBaiduMapTip, Toast.LENGTH_SHORT).show()
            return false
        }
        // With coordinates, the origin reads like "name:Home|latlng:31.2,121.4". Without them it
        // is empty, and sourceName is dropped even if given.
        val sourceInfo = if (sourceLng != null && sourceLat != null) {
            "name:${sourceName ?: ""}|latlng:$sourceLat,$sourceLng"
        } else {
            ""
        }
        // The URI declares coord_type=gcj02 for these coordinates.
        val url = String.format(
            Locale.US,
            "baidumap://map/direction?origin=%s&destination=name:%s|latlng:%f,%f&coord_type=gcj02&mode=driving",
            sourceInfo,
            Uri.encode(destName),
            destLat,
            destLng
        )
        try {
            // This intent sets no action; it relies only on the package and the data URI.
            val intent = Intent()
                .setPackage("com.baidu.BaiduMap")
                .setData(Uri.parse(url))
            rootActivity.startActivity(intent)
            return true
        } catch (e: Exception) {
            Toast.makeText(rootActivity, noBaiduMapTip, Toast.LENGTH_SHORT).show()
            return false
        }
    }

    @JvmStatic
    fun launchTencentMap(
        rootActivity: Activity,
        sourceLng: Double?,
        sourceLat: Double?,
        sourceName: String?,
        destLng: Double,
        destLat: Double,
        destName: String
    ): Boolean {
        val noTencentMapTip = rootActivity.getString(R.string.fin_mop_plugin_tencent_map_not_installed)
        if (!rootActivity.hasTencentMap()) {
            Toast.makeText(rootActivity, noTencentMapTip, Toast.LENGTH_SHORT).show()
            return false
        }
        // When source coordinates are missing, fromcoord falls back to the literal
        // "CurrentLocation". The from name still uses sourceName whenever it is non-null.
        val fromCoord = if (sourceLng != null && sourceLat != null) {
            "$sourceLat,$sourceLng"
        } else {
            "CurrentLocation"
        }
        val url = String.format(
            Locale.US,
            "qqmap://map/routeplan?type=drive&from=%s&fromcoord=%s&to=%s&tocoord=%f,%f&referer=",
            sourceName ?: "",
            fromCoord,
            Uri.encode(destName),
            destLat,
            destLng
        )
        try {
            val intent = Intent()
                .setPackage("com.tencent.map")
                .setData(Uri.parse(url))
            rootActivity.startActivity(intent)
            return true
        } catch (e: Exception) {
            Toast.makeText(rootActivity, noTencentMapTip, Toast.LENGTH_SHORT).show()
            return false
        }
    }

    @JvmStatic
    fun launchGoogleMap(
        rootActivity: Activity,
        sourceLng: Double?,
        sourceLat: Double?,
        destLng: Double,
        destLat: Double
    ): Boolean {
        val noGoogleMapTip = rootActivity.getString(R.string.fin_mop_plugin_google_map_not_installed)
        if (!rootActivity.hasGoogleMap()) {
            Toast.makeText(rootActivity, noGoogleMapTip, Toast.LENGTH_SHORT).show()
            return false
        }
        // Missing source coordinates leave the origin parameter empty.
        val origin = if (sourceLng != null && sourceLat != null) {
            "$sourceLat,$sourceLng"
        } else {
            ""
        }
        // The https URL is bound to the Google Maps package below, so it opens in that app rather
        // than any browser. If that package cannot handle it, the failure goes to the catch.
        val url = String.format(
            Locale.US,
            "https://www.google.com/maps/dir/?api=1&origin=%s&destination=%f,%f&travelmode=driving",
            origin,
            destLat,
            destLng
        )
        try {
            val intent = Intent("android.intent.action.VIEW")
                .setPackage("com.google.android.apps.maps")
                .setData(Uri.parse(url))
            rootActivity.startActivity(intent)
            return true
        } catch (e: Exception) {
            Toast.makeText(rootActivity, noGoogleMapTip, Toast.LENGTH_SHORT).show()
            return false
        }
    }

}
