/*
 * Runs iBeacon ranging as a started service driven by two intent actions: one ranges the Region in
 * the "region" extra, the other stops ranging and the service. Each ranging result is rebroadcast
 * within the app as ACTION_BEACON_UPDATE. start, stop and onDestroy share the region field, so one
 * region at a time is ranged.
 */
package com.syvonix.mop.bluetooth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Parcelable
import com.syvonix.lib.applet.modules.common.broadcastPermission
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region

/**
 * Ranges iBeacons in the region startBeaconDiscovery gives, and broadcasts each update
 * ("ACTION_BEACON_UPDATE" with the "beacons" list) to BluetoothPlugin; stopBeaconDiscovery stops it.
 */
class BeaconService : Service() {

    /**
     * The region being ranged, kept so stop can end exactly that ranging.
     */
    private var region: Region? = null

    private val beaconManager: BeaconManager by lazy {
        BeaconManager.getInstanceForApplication(this).apply {
            // The manager is shared across the application, so the iBeacon parser is added only if
            // none with that identifier is registered yet.
            if (beaconParsers.none { it.identifier == IBEACON }) {
                beaconParsers.add(BeaconParser(IBEACON).setBeaconLayout(IBEACON_LAYOUT))
            }
        }
    }

    /**
     * Copied into an ArrayList as the extra requires; delivery is limited to this app's package
     * and to holders of broadcastPermission().
     */
    private val notifier = RangeNotifier { beacons: Collection<Beacon>, _: Region? ->
        val update = Intent(ACTION_BEACON_UPDATE).setPackage(packageName)
            .putParcelableArrayListExtra("beacons", ArrayList(beacons))
        sendBroadcast(update, broadcastPermission())
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "startBeaconDiscovery" -> {
                @Suppress("DEPRECATION")
                val wanted = intent.getParcelableExtra<Parcelable>("region") as? Region
                if (wanted != null) start(wanted)
            }
            "stopBeaconDiscovery" -> {
                stop()
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private fun start(wanted: Region) {
        // Stopping first ends any earlier region and keeps the notifier from being added twice.
        stop()
        region = wanted
        beaconManager.addRangeNotifier(notifier)
        beaconManager.startRangingBeacons(wanted)
    }

    private fun stop() {
        region?.let { beaconManager.stopRangingBeacons(it) }
        beaconManager.removeRangeNotifier(notifier)
        region = null
    }

    override fun onDestroy() {
        stop()
        super.onDestroy()
    }

    companion object {
        const val ACTION_BEACON_UPDATE = "ACTION_BEACON_UPDATE"
        private const val IBEACON = "ibeacon"
        private const val IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"
    }
}
