/*
 * Connects an applet's Bluetooth calls to the Android Bluetooth stack. It covers three roles: a
 * central that scans, connects over GATT, and reads, writes and subscribes; a peripheral that
 * hosts a GATT server and advertises; and beacon discovery, which runs in BeaconService. Every
 * call comes through invoke. checkAdapterReady gates it, then a when block hands it to a private
 * handler, which answers through the ICallback with errCode/errMsg JSON built from the ErrorInfo
 * table. Results that arrive later come through scan, GATT, server and broadcast callbacks and are
 * pushed to the applet as named events by notifyEvent. The listening flag is set only when the
 * bluetooth scope is granted and is cleared by closeAdapter, so openBluetoothAdapter must succeed
 * before most other events are accepted.
 */
package com.syvonix.mop.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import com.google.gson.Gson
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedList
import java.util.UUID
import kotlin.math.min
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region
import org.json.JSONArray
import org.json.JSONObject

@SuppressLint("NewApi")
@Suppress("DEPRECATION")
class BluetoothPlugin(context: Context) : AppletApi(context) {

    /**
     * Error table shared by all handlers. Only code and message reach the applet, through toJson;
     * description appears only in toString output for logs.
     */
    companion object {
        private const val TAG = "BluetoothPlugin"
        private const val REQUEST_CODE = 1002

        /**
         * okInfo is the base success payload. Some handlers add fields to it, for example
         * checkAdapterReady adds "available": false.
         */
        val okInfo = ErrorInfo(0, "", "\u6b63\u5e38")
        private val alreadyConnectedInfo = ErrorInfo(-1, "already connet", "\u5df2\u8fde\u63a5")
        val authDeniedInfo = ErrorInfo(103, "auth deny", "\u65e0\u84dd\u7259\u6743\u9650")
        /**
         * notInitInfo is returned by checkAdapterReady when listening is false and the event is
         * not in allowedWhenDisabled.
         */
        private val notInitInfo = ErrorInfo(
            10000,
            "not init",
            "\u672a\u521d\u59cb\u5316\u84dd\u7259\u9002\u914d\u5668"
        )
        private val notAvailableInfo = ErrorInfo(
            10001,
            "not available",
            "\u5f53\u524d\u84dd\u7259\u9002\u914d\u5668\u4e0d\u53ef\u7528"
        )
        private val noDeviceInfo = ErrorInfo(
            10002,
            "no device",
            "\u6ca1\u6709\u627e\u5230\u6307\u5b9a\u8bbe\u5907"
        )
        val connectionFailInfo = ErrorInfo(10003, "connection fail", "\u8fde\u63a5\u5931\u8d25")
        private val noServiceInfo = ErrorInfo(
            10004,
            "no service ",
            "\u6ca1\u6709\u627e\u5230\u6307\u5b9a\u670d\u52a1"
        )
        private val noCharacteristicInfo = ErrorInfo(
            10005,
            "no characteristic",
            "\u6ca1\u6709\u627e\u5230\u6307\u5b9a\u7279\u5f81"
        )
        private val noConnectionInfo = ErrorInfo(
            10006,
            "no connection",
            "\u5f53\u524d\u8fde\u63a5\u5df2\u65ad\u5f00"
        )
        private val propertyNotSupportInfo = ErrorInfo(
            10007,
            "property not support",
            "\u5f53\u524d\u7279\u5f81\u4e0d\u652f\u6301\u6b64\u64cd\u4f5c"
        )
        val systemErrorInfo = ErrorInfo(
            10008,
            "system error",
            "\u5176\u4f59\u6240\u6709\u7cfb\u7edf\u4e0a\u62a5\u7684\u5f02\u5e38"
        )
        private val systemNotSupportInfo = ErrorInfo(
            10009,
            "system not support",
            "Android \u7cfb\u7edf\u7279\u6709\uff0c\u7cfb\u7edf\u7248\u672c\u4f4e\u4e8e 4.3 \u4e0d\u652f\u6301 BLE"
        )
        /**
         * timeoutInfo is used by the connect timer and by read and write after their retries run
         * out.
         */
        val timeoutInfo = ErrorInfo(10012, "operate time out", "\u8fde\u63a5\u8d85\u65f6")
        val invalidDataInfo = ErrorInfo(
            10013,
            "invalid_data",
            "\u8fde\u63a5 deviceId \u4e3a\u7a7a\u6216\u8005\u662f\u683c\u5f0f\u4e0d\u6b63\u786e"
        )
        private val unsupportInfo = ErrorInfo(11000, "unsupport", "\u7cfb\u7edf\u6216\u8bbe\u5907\u4e0d\u652f\u6301")
        private val bluetoothUnavailableInfo = ErrorInfo(
            11001,
            "bluetooth service unavailable",
            "\u84dd\u7259\u670d\u52a1\u4e0d\u53ef\u7528"
        )
        val locationUnavailableInfo = ErrorInfo(
            11002,
            "location service unavailable",
            "\u4f4d\u7f6e\u670d\u52a1\u4e0d\u53ef\u7528"
        )
        /**
         * alreadyStartInfo and notStartedInfo depend only on whether beaconRegion is set, not on
         * what BeaconService reports.
         */
        private val alreadyStartInfo = ErrorInfo(11003, "already start", "\u5df2\u7ecf\u5f00\u59cb\u641c\u7d22")
        private val notStartedInfo = ErrorInfo(
            11004,
            "not startBeaconDiscovery",
            "\u8fd8\u672a\u5f00\u59cb\u641c\u7d22"
        )
        val generalErrorInfo = ErrorInfo(11005, "system error", "\u7cfb\u7edf\u9519\u8bef")
        private val invalidParamsInfo = ErrorInfo(11006, "invalid data", "\u53c2\u6570\u4e0d\u6b63\u786e")

        /**
         * Value type whose equality and hash cover all three fields, so two instances with the
         * same code but different text are not equal.
         */
        class ErrorInfo(
            val code: Int,
            val message: String,
            val description: String
        ) {
            fun toJson() = JSONObject().put("errCode", code).put("errMsg", message)

            override fun toString(): String {
                return "Err(errCode=$code, errMsg=$message, desc=$description)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ErrorInfo) return false

                if (code != other.code) return false
                if (message != other.message) return false
                if (description != other.description) return false

                return true
            }

            // Standard 31-multiplier combination of code, message and description, consistent with
            // equals.
            override fun hashCode(): Int {
                var result = code
                result = 31 * result + message.hashCode()
                result = 31 * result + description.hashCode()
                return result
            }
        }
    }

    /**
     * The activity is needed to run callbacks on the UI thread, to ask for runtime permissions and
     * to push events to the applet.
     */
    private val activity = context as FinAppHomeActivity

    private val gson = Gson()

    /**
     * Null on hardware without Bluetooth. checkAdapterReady returns false in that case before
     * dispatching, and most handlers below dereference it without a null check.
     */
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * GATT servers opened by createPeripheralServer, keyed by the random UUID string returned to
     * the applet as serverId.
     */
    private val gattServers = mutableMapOf<String, BluetoothGattServer>()
    /**
     * One client connection per deviceId, which is the address passed to createBLEConnection.
     * connect replaces and closes any previous entry for the same address.
     */
    private val gatts = mutableMapOf<String, BluetoothGatt>()
    /**
     * The latest RSSI callback per address; a second request for the same address overwrites the
     * first. Entries stay after they are answered and are only dropped by closeAdapter.
     */
    private val rssiCallbacks = mutableMapOf<String, ICallback>()

    /**
     * Reacts to system adapter broadcasts. A missing EXTRA_STATE falls back to 0, which is not
     * STATE_ON and so is reported as unavailable.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    val available = state == BluetoothAdapter.STATE_ON
                    // notifyAdapterState drops repeats itself, so repeated broadcasts with the
                    // same state push nothing new.
                    notifyAdapterState(available, discovering)
                    notifyBeaconServiceChange(available, beaconRegion != null)
                }
                // The bond-state branches take no action; pairing outcomes are not reported to the
                // applet.
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)
                    when (device?.bondState) {
                        BluetoothDevice.BOND_BONDED -> {

                        }
                        BluetoothDevice.BOND_BONDING -> {

                        }
                        BluetoothDevice.BOND_NONE -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Receives beacon lists broadcast by BeaconService. It was registered with the permission from
     * broadcastPermission(), so only senders holding that permission are delivered.
     */
    private val beaconReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_BEACON_UPDATE" -> {
                    val beaconList = intent.getParcelableArrayListExtra<Beacon>("beacons")
                    // Each broadcast replaces the whole list rather than merging it. A broadcast
                    // without the "beacons" extra throws here.
                    beacons = beaconList!!
                    notifyEvent("onBeaconUpdate", buildBeaconsJson())
                }
            }
        }
    }

    /**
     * Main-looper handler for read/write retries, connect timeouts and GATT results. Posting
     * through it runs them in order with the main-thread code that sets readCallback,
     * writeCallback and connectTimeouts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Pending connect-timeout runnables, keyed by the BluetoothGatt they guard. An entry is
     * removed when that connection succeeds, fails, times out, is replaced or the plugin is
     * destroyed.
     */
    private val connectTimeouts = hashMapOf<BluetoothGatt, Runnable>()


    /**
     * A single scan callback is shared by every scan, so stopScan can stop whatever scan is
     * running with this same object.
     */
    @SuppressLint("MissingPermission", "DefaultLocale")
    private val scanCallback = object : ScanCallback() {
        // Batched delivery happens when startScan set a nonzero report delay from "interval"; with
        // delay 0 results come one at a time through onScanResult.
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            processResults(results)
        }

        override fun onScanFailed(errorCode: Int) {
            Log.e(TAG, "onScanFailed:$errorCode")
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            processResults(listOf(result))
        }

        // Turns raw results into Device records keyed by address. With associate, a batch holding
        // the same address twice keeps only the last result.
        private fun processResults(results: List<ScanResult>) {
            val newDevices = results.associate {
                val address = it.device.address
                // Name falls back from the cached device name to the advertised local name, then
                // to an empty string, so the name is never null.
                val name = it.device.name ?: it.scanRecord?.deviceName ?: ""
                address to Device(
                    name,
                    it.device.address,
                    it.rssi,
                    it.scanRecord?.manufacturerSpecificData?.let { sa ->
                        if (sa.size() > 0) {
                            val list = arrayListOf<ByteArray>()
                            val n = sa.size()
                            for (i in 0 until n) {
                                val key = sa.keyAt(i)
                                val value = sa.valueAt(i)
                                val pid = ByteArray(2)
                                val byteBuffer = ByteBuffer.wrap(pid)
                                byteBuffer.order(ByteOrder.nativeOrder())
                                byteBuffer.asShortBuffer().put(key.toShort())
                                val packetData = ByteArray(2 + value.size)
                                System.arraycopy(pid, 0, packetData, 0, 2)
                                System.arraycopy(value, 0, packetData, 2, value.size)
                                list.add(packetData)
                            }
                            // m is the total length of all packets. In the example above it is 5 +
                            // 3 = 8.
                            val m = list.fold(0) { acc, b -> acc + b.size }
                            val packetData = ByteArray(m)
                            var pos = 0
                            list.forEach {
                                System.arraycopy(it, 0, packetData, pos, it.size)
                                pos += it.size
                            }
                            Base64.encodeToString(packetData, Base64.NO_WRAP)
                        } else null
                    },
                    it.scanRecord?.serviceUuids?.map { p -> "$p" } as ArrayList<String>?,
                    it.scanRecord?.deviceName,
                    it.scanRecord?.serviceData?.entries?.associate { pair -> "${pair.key}" to pair.value }
                )
            }
            // With allowDuplicates every result is reported again. Otherwise only addresses not
            // yet in foundAddresses since the last stopScan get through.
            val devices = if (allowDuplicates) {
                newDevices
            } else {
                newDevices.filterKeys { !foundAddresses.contains(it) }
            }
            // Nothing is emitted for a batch made only of already-seen devices.
            if (devices.isNotEmpty()) {
                // foundAddresses is what drops duplicates and is cleared by stopScan. devices
                // keeps the latest record per address for getBluetoothDevices and is cleared only
                // by closeAdapter.
                foundAddresses.addAll(devices.keys)
                this@BluetoothPlugin.devices.putAll(devices)
                // The event carries only the new devices. advertisServiceUUIDs and serviceData are
                // left out when empty, and serviceData goes through Gson, which writes each byte
                // array as a JSON array of numbers.
                val json = JSONObject().put("devices", JSONArray().also { array -> devices.values.forEach {
                    JSONObject().put("name", it.name).put("RSSI", it.RSSI).put("deviceId", it.deviceId)
                        .put("advertisData", it.advertisData)
                        .put("localName", it.localName)
                        .also {json ->
                            if (!it.advertisServiceUUIDs.isNullOrEmpty()) {
                                JSONArray().also {array -> it.advertisServiceUUIDs?.forEach {str -> array.put(str) }
                                    json.put("advertisServiceUUIDs", array)
                                }
                            }
                        }
                        .also { json ->
                            if (!it.serviceData.isNullOrEmpty()) {
                                json.put("serviceData", JSONObject(gson.toJson(it.serviceData)))
                            }
                        }
                        .also { array.put(it)
                    }
                }
                })
                notifyEvent("onBluetoothDeviceFound", json)
            }
        }
    }

    /**
     * Every device reported during this adapter session, keyed by address. A new result for a
     * known address overwrites its entry.
     */
    private val devices = mutableMapOf<String, Device>()
    private val foundAddresses = mutableSetOf<String>()
    /**
     * One AdvertiseCallback per startBLEPeripheralAdvertising call. Each is kept because the
     * advertiser stops an advertisement only by the callback that started it.
     */
    private val advertiseCallbacks = LinkedList<AdvertiseCallback>()
    /**
     * These names skip only the listening check in checkAdapterReady; the adapter-enabled and
     * scope checks still apply to them.
     */
    private val allowedWhenDisabled = listOf<String>(
        // APIs that may be called before openBluetoothAdapter
        "onBLEPeripheralConnectionStateChanged",
        "createBLEPeripheralServer",
        "addBLEPeripheralService",
        "stopBLEPeripheralAdvertising",
        "onCharacteristicReadRequest",
        "onCharacteristicSubscribed",
        "onCharacteristicUnsubscribed"
    )

    /**
     * The latest beacon list from BeaconService; it is emptied when beacon discovery stops.
     */
    private var beacons = emptyList<Beacon>()
    /**
     * Set when openBluetoothAdapter arrives while the adapter is off. notifyAdapterState reads
     * only the app id from it to reopen once the adapter turns on; the Boolean is not read.
     */
    private var pendingOpenAdapter: Pair<String, Boolean>? = null
    /**
     * A non-null region means beacon discovery is running. It is the only state that
     * startBeaconDiscovery and stopBeaconDiscovery check.
     */
    private var beaconRegion: Region? = null
    /**
     * True only after a scope grant through ScopeCheckHandler and false again after closeAdapter.
     * It controls checkAdapterReady, the adapter-state events and whether scope is prompted or
     * only checked.
     */
    private var listening = false
    private var discovering = false
    /**
     * Single read slot and single write slot. A new read or write that the stack accepts
     * overwrites the callback of one still waiting, so that earlier callback never receives a
     * result.
     */
    private var readCallback: ICallback? = null
    private var pendingReadRetry: Runnable? = null
    private var writeCallback: ICallback? = null
    private var pendingWriteRetry: Runnable? = null
    /**
     * Both start as null so the first notifyAdapterState call always passes its repeat check.
     */
    private var lastAvailable: Boolean? = null
    private var lastDiscovering: Boolean? = null
    /**
     * Copied from allowDuplicatesKey each time a scan starts, and read by processResults for every
     * result.
     */
    private var allowDuplicates = false

    /**
     * Both receivers are registered for the plugin's lifetime and unregistered in onDestroy.
     * ACTION_CONNECTION_STATE_CHANGED is in the filter, but stateReceiver has no branch for it.
     */
    init {
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        }
        context.registerReceiverCompat(stateReceiver, intentFilter, null, null)

        val beaconIntentFilter = IntentFilter().apply {
            addAction("ACTION_BEACON_UPDATE")
        }
        context.registerReceiverCompat(beaconReceiver, beaconIntentFilter, context.broadcastPermission(), null)

    }

    /**
     * The event names the host routes to invoke; invoke's when block handles each of them.
     */
    override fun apis(): Array<String> = arrayOf(
        "openBluetoothAdapter",
        "closeBluetoothAdapter",
        "startBluetoothDevicesDiscovery",
        "stopBluetoothDevicesDiscovery",
        "getConnectedBluetoothDevices",
        "getBluetoothDevices",
        "getBluetoothAdapterState",
        "makeBluetoothPair",
        "writeBLECharacteristicValue",
        "setBLEMTU",
        "readBLECharacteristicValue",
        "notifyBLECharacteristicValueChange",
        "getBLEDeviceServices",
        "getBLEDeviceRSSI",
        "getBLEDeviceCharacteristics",
        "createBLEConnection",
        "closeBLEConnection",
        "createBLEPeripheralServer",
        "closeBLEPeripheralServer",
        "addBLEPeripheralService",
        "removeBLEPeripheralService",
        "startBLEPeripheralAdvertising",
        "stopBLEPeripheralAdvertising",
        "writeBLEPeripheralCharacteristicValue",
        "startBeaconDiscovery",
        "stopBeaconDiscovery",
        "getBeacons"
    )

    /**
     * Single entry point. Exceptions thrown while a handler runs here, such as JSONException from
     * getString on a missing key or IllegalArgumentException from UUID.fromString, become
     * systemErrorInfo (10008). Failures inside later callbacks are not caught here.
     */
    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke (event=$event params=$param)")

        if (!checkAdapterReady(appId, event, callback)) return

        try {
            when (event) {
                "openBluetoothAdapter" -> openAdapterFor(appId, event, callback)
                "closeBluetoothAdapter" -> closeAdapter(callback)
                "startBluetoothDevicesDiscovery" -> {
                    // Scanning needs location permission first; the scope and, on Android 12 and
                    // later, BLUETOOTH_SCAN are asked for afterwards inside startScan.
                    context.isPermissionGranted(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).let {
                        if (it) {
                            startScan(appId, param, callback)
                        } else {
                            activity.askForPermissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                                .onGranted {
                                    startScan(appId, param, callback)
                                }
                                .onDenied {
                                    callback.unauthorized(event)
                                }
                                .onDisallowByApplet {
                                    callback.unauthorized(event)
                                }
                                .go()
                        }
                    }

                }
                "stopBluetoothDevicesDiscovery" -> stopScan(callback)
                "getBluetoothDevices" -> listBluetoothDevices(callback)
                "getConnectedBluetoothDevices" -> getConnectedDevices(param, callback)
                "getBluetoothAdapterState" -> getAdapterState(callback)
                "makeBluetoothPair" -> makePair(param, callback)
                "createBLEConnection" -> connect(param, callback)
                "closeBLEConnection" -> disconnect(param, callback)
                "getBLEDeviceServices" -> getBleServices(param, callback)
                "getBLEDeviceCharacteristics" -> getCharacteristics(param, callback)
                "readBLECharacteristicValue" -> readCharacteristicWithRetry(param, callback)
                "writeBLECharacteristicValue" -> writeCharacteristicWithRetry(param, callback)
                "setBLEMTU" -> setMtu(param, callback)
                "getBLEDeviceRSSI" -> readRemoteRssi(param, callback)
                "notifyBLECharacteristicValueChange" -> notifyCharacteristicChange(param, callback)
                "createBLEPeripheralServer" -> runAfterPermission(appId, event, callback)
                "closeBLEPeripheralServer" -> closePeripheralServer(param, callback)
                "addBLEPeripheralService" -> addPeripheralService(param, callback)
                "removeBLEPeripheralService" -> removePeripheralService(param, callback)
                "startBLEPeripheralAdvertising" -> startAdvertising(appId, param, callback)
                "stopBLEPeripheralAdvertising" -> stopPeripheralAdvertising(callback)
                "writeBLEPeripheralCharacteristicValue" -> writePeripheralCharacteristic(
                    param,
                    callback
                )
                "startBeaconDiscovery" -> {
                    // Same location gate as scanning, but a denial fails with authDeniedInfo (103)
                    // instead of the unauthorized helper.
                    context.isPermissionGranted(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).let { g ->
                        if (g) {
                            startBeaconDiscovery(param, callback)
                        } else {
                            activity.askForPermissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                                .onGranted {
                                    startBeaconDiscovery(param, callback)
                                }
                                .onDenied {
                                    callback.onFail(authDeniedInfo.toJson())
                                }
                                .onDisallowByApplet {
                                    callback.onFail(authDeniedInfo.toJson())
                                }
                                .go()
                        }
                    }
                }
                "stopBeaconDiscovery" -> stopBeaconDiscovery(callback)
                "getBeacons" -> getBeacons(param, callback)
            }
        } catch (e: Exception) {
            Log.e(TAG, "invoke", e)
            callback.onFail(systemErrorInfo.toJson())
        }
    }

    /**
     * Returns true only when the handler may run. Example: getBluetoothDevices before
     * openBluetoothAdapter fails with 10000. After opening with the adapter off, it fails with
     * 10001, or with 11001 for the three beacon events. If the scope was later revoked, the
     * callback gets onSuccess with available false and the handler is skipped.
     */
    private fun checkAdapterReady(appId: String, event: String, callback: ICallback): Boolean {
        if (event != "openBluetoothAdapter") {
            if (!listening && !allowedWhenDisabled.contains(event)) {
                callback.onFail(notInitInfo.toJson())
                return false
            } else if (adapter == null || !adapter.isEnabled) {
                if (event in listOf("startBeaconDiscovery", "stopBeaconDiscovery", "getBeacons")) {
                    callback.onFail(bluetoothUnavailableInfo.toJson())
                } else {
                    callback.onFail(notAvailableInfo.toJson())
                }
                return false
            } else {
                if (checkScopeAllowed(appId)) {
                    return true
                } else {
                    callback.onSuccess(okInfo.toJson().put("available", false))
                    return false
                }
            }
        } else {
            // Opening while the adapter is off still asks for the scope with a no-op result
            // handler and records the app id, so notifyAdapterState can finish the open once the
            // adapter turns on. This call itself fails with 10001.
            if (adapter == null || !adapter.isEnabled) {
                requestScope(appId, event, null, {})
                pendingOpenAdapter = Pair(appId, true)
                callback.onFail(notAvailableInfo.toJson())
                return false
            }
            return true
        }
    }

    /**
     * Result handler for a scope request. A grant is the only place listening becomes true, and it
     * is set before the action runs so the action sees the adapter as open.
     */
    private inner class ScopeCheckHandler(private val handler: () -> Unit, private val callback: ICallback?, private val event: String) : (Boolean) -> Unit {
        override fun invoke(granted: Boolean) {
            if (granted) {
                listening = true
                handler.invoke()
            } else {
                callback?.onFail(authDeniedInfo.toJson())
                Log.e(TAG, "$event:scope denied")
            }
        }

    }

    /**
     * Adapts a plain action to the grant slot of checkScopeAllowed without touching listening.
     */
    private inner class ScopeGrantHandler(private val handler: () -> Unit) : () -> Unit {
        override fun invoke() {
            handler.invoke()
        }
    }

    /**
     * Deny path of checkScopeAllowed: it fails the call with authDeniedInfo, or only logs when
     * there is no callback.
     */
    private inner class ScopeDenyHandler(private val callback: ICallback?) : () -> Unit {
        override fun invoke() {
            callback?.onFail(authDeniedInfo.toJson())
            Log.e(TAG, "bluetooth scope denied")
        }
    }


    /**
     * Only REQUEST_CODE results are handled; any other request code is ignored and the callback is
     * not called.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent,
        callback: ICallback
    ) {
        when (requestCode) {
            REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(okInfo.toJson())
            } else {
                callback.unauthorized("")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * closeAdapter runs first while the receivers are still registered, then both receivers are
     * removed. Pending connect timers are cancelled so none fires after destruction.
     */
    override fun onDestroy() {
        if (listening) {
            closeAdapter(null)
        }
        context.unregisterReceiver(stateReceiver)
        context.unregisterReceiver(beaconReceiver)
        connectTimeouts.forEach {
            handler.removeCallbacks(it.value)
        }
        connectTimeouts.clear()
        super.onDestroy()
    }

    /**
     * Scan, GATT and server callbacks may arrive off the main thread, so each event is sent to the
     * applet from the UI thread.
     */
    fun notifyEvent(event: String, json: JSONObject) {
        activity.runOnUiThread {
            activity.serviceSubscribeCallbackHandlerCompat(event, json.toString(), 0, null)
        }
    }

    @SuppressLint("MissingPermission")
    private fun disconnect(json: JSONObject, callback: ICallback) {
        val deviceId = json.getString("deviceId")
        val gatt = gatts[deviceId] ?: return callback.onFail(noConnectionInfo.toJson())
        gatt.disconnect()
        gatt.close()
        notifyEvent(
            "onBLEConnectionStateChange",
            JSONObject().put("deviceId", deviceId).put("connected", false)
        )
        gatts.remove(deviceId)
        callback.onSuccess(okInfo.toJson())
    }

    @SuppressLint("MissingPermission")
    private fun closePeripheralServer(json: JSONObject, callback: ICallback) {
        val serverId = json.optString("serverId")
        gattServers.remove(serverId)?.let {
            it.close()
            return callback.onSuccess(okInfo.toJson())
        }
        callback.onFail(noServiceInfo.toJson())
    }

    @SuppressLint("MissingPermission")
    private fun stopPeripheralAdvertising(callback: ICallback?) {
        val advertiser = adapter.bluetoothLeAdvertiser
        advertiseCallbacks.forEach {
            advertiser?.stopAdvertising(it)
        }
        advertiseCallbacks.clear()
        callback?.onSuccess(JSONObject())
    }

    @SuppressLint("MissingPermission")
    private fun writePeripheralCharacteristic(json: JSONObject, callback: ICallback) {
        val serverId = json.optString("serverId")
        val server = gattServers[serverId] ?: return callback.onFail(noServiceInfo.toJson())
        val serviceId = json.getString("serviceId")
        val service = server.getService(UUID.fromString(serviceId))
        if (service == null) {
            callback.onFail(noServiceInfo.toJson())
            return
        }
        val characteristicId = json.getString("characteristicId")
        val value = json.getString("value")
        val needNotify = json.optBoolean("needNotify")
        val callbackId = json.optInt("callbackId")
        val characteristic = service.getCharacteristic(UUID.fromString(characteristicId))?.also {
            it.value = Base64.decode(value, Base64.DEFAULT)
        }
            ?: BluetoothGattCharacteristic(
                UUID.fromString(characteristicId),
                0,
                0
            ).also {
                it.value = Base64.decode(value, Base64.DEFAULT)
                service.addCharacteristic(it)
            }
        // With confirm set to true, every connected device is sent an indication, whether or not
        // it subscribed.
        if (needNotify) {
            server.connectedDevices?.forEach {
                server.notifyCharacteristicChanged(it, characteristic, true)
            }
        }
        callback.onSuccess(okInfo.toJson())
    }

    @SuppressLint("MissingPermission")
    private fun addPeripheralService(json: JSONObject, callback: ICallback) {
        // Returns the flag when the value is true, else 0
        fun Boolean?.toBitFlag(flag: Int): Int = if (this == true) flag else 0

        val serverId = json.optString("serverId")
        val server = gattServers[serverId] ?: return callback.onFail(noServiceInfo.toJson())
        val serviceJson = json.optJSONObject("service") ?: return callback.onFail(invalidDataInfo.toJson())
        val service = gson.fromJson(serviceJson.toString(), BluetoothService::class.java)
        val serv = BluetoothGattService(UUID.fromString(service.uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.characteristics.forEach {
            // Each true flag adds its bit, and null or false adds 0. Example: read and notify true
            // give PROPERTY_READ | PROPERTY_NOTIFY = 0x02 | 0x10 = 0x12.
            var propertyFlags = it.properties?.indicate.toBitFlag(BluetoothGattCharacteristic.PROPERTY_INDICATE)
            propertyFlags = propertyFlags.or(it.properties?.notify.toBitFlag(BluetoothGattCharacteristic.PROPERTY_NOTIFY))
            propertyFlags = propertyFlags.or(it.properties?.read.toBitFlag(BluetoothGattCharacteristic.PROPERTY_READ))
            propertyFlags = propertyFlags.or(it.properties?.write.toBitFlag(BluetoothGattCharacteristic.PROPERTY_WRITE))
            propertyFlags = propertyFlags.or(it.properties?.writeNoResponse.toBitFlag(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE))
            // Permissions are built the same way. A characteristic with no permission flags set
            // ends up with permission 0.
            var permissionFlags = it.permission?.readable.toBitFlag(BluetoothGattCharacteristic.PERMISSION_READ)
            permissionFlags = permissionFlags.or(it.permission?.writeable.toBitFlag(BluetoothGattCharacteristic.PERMISSION_WRITE))
            permissionFlags = permissionFlags.or(it.permission?.readEncryptionRequired.toBitFlag(BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED))
            permissionFlags = permissionFlags.or(it.permission?.writeEncryptionRequired.toBitFlag(BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED))
            val characteristic = BluetoothGattCharacteristic(
                UUID.fromString(it.uuid),
                propertyFlags,
                permissionFlags
            )
            // Initial values arrive Base64-encoded and are stored only when present.
            it.value?.also { v ->
                characteristic.value = Base64.decode(v, Base64.DEFAULT)
            }
            it.descriptors?.forEach {
                // Descriptor permissions use only read and write; there are no encrypted variants
                // here.
                var descriptorPermissionFlags = it.permission?.read.toBitFlag(BluetoothGattDescriptor.PERMISSION_READ)
                descriptorPermissionFlags = descriptorPermissionFlags.or(it.permission?.write.toBitFlag(BluetoothGattDescriptor.PERMISSION_WRITE))
                val descriptor = BluetoothGattDescriptor(UUID.fromString(it.uuid), descriptorPermissionFlags)
                it.value?.let { v ->
                    descriptor.value =
                        Base64.decode(v, Base64.DEFAULT)
                }
                characteristic.addDescriptor(descriptor)
            }
            serv.addCharacteristic(characteristic)
        }
        server.addService(serv)
        callback.onSuccess(okInfo.toJson())
    }

    @SuppressLint("MissingPermission")
    private fun removePeripheralService(json: JSONObject, callback: ICallback) {
        val serverId = json.optString("serverId")
        val server = gattServers[serverId] ?: return callback.onFail(noServiceInfo.toJson())
        val serviceId = json.getString("serviceId")
        val service = server.getService(UUID.fromString(serviceId))
        if (service != null) {
            server.removeService(service)
        } else {
            callback.onFail(noServiceInfo.toJson())
            return
        }
        callback.onSuccess(okInfo.toJson())
    }

    @SuppressLint("MissingPermission")
    private fun startBeaconDiscovery(json: JSONObject, callback: ICallback) {
        if (beaconRegion != null) {
            callback.onFail(alreadyStartInfo.toJson())
        } else {
            try {
                val uuids = json.optJSONArray("uuids")?.let {
                    (0 until it.length()).map(it::getString)
                }
                if (uuids.isNullOrEmpty()) {
                    callback.onFail(invalidParamsInfo.toJson())
                    return
                }
                // If any UUID fails to parse, the exception leaves beaconRegion null, so a later
                // start is not blocked by this one.
                beaconRegion = Region("myRegion", uuids.map { Identifier.fromUuid(UUID.fromString(it)) })
            } catch (e: Exception) {
                callback.onFail(invalidParamsInfo.toJson())
                return
            }
            // The region goes to BeaconService by intent, and the service later sends results back
            // as ACTION_BEACON_UPDATE broadcasts.
            val intent = Intent(context, BeaconService::class.java)
                .also { it.action = "startBeaconDiscovery" }
                .putExtra("region", beaconRegion as Parcelable)
            context.startService(intent)
            notifyBeaconServiceChange(true, true)
            callback.onSuccess(okInfo.toJson())
        }
    }

    @SuppressLint("NewApi")
    private fun stopBeaconDiscovery(callback: ICallback?) {
        if (beaconRegion == null) {
            callback?.onFail(notStartedInfo.toJson())
        } else {
            val intent = Intent(context, BeaconService::class.java).also {
                it.action = "stopBeaconDiscovery"
            }
            context.startService(intent)
            beacons = emptyList()
            notifyBeaconServiceChange(true, false)
            beaconRegion = null
            callback?.onSuccess(okInfo.toJson())
        }
    }

    /**
     * Returns a snapshot of the last broadcast list; the json parameter is not read.
     */
    private fun getBeacons(json: JSONObject, callback: ICallback) {
        val res = buildBeaconsJson()
        callback.onSuccess(res)
    }

    /**
     * Maps the beacon identifiers to the applet's format: id1 is the uuid string, id2 and id3 are
     * major and minor as ints, accuracy is the estimated distance and proximity is always 0.
     */
    private fun buildBeaconsJson() = JSONObject().put(
        "beacons",
        JSONArray().also { array ->
            beacons.forEach {
                array.put(
                    JSONObject()
                        .put("uuid", it.id1.toString())
                        .put("major", it.id2.toInt())
                        .put("minor", it.id3.toInt())
                        .put("accuracy", it.distance)
                        .put("proximity", 0)
                        .put("rssi", it.rssi)
                )
            }
        }
    )

    private fun listBluetoothDevices(callback: ICallback) {
        // Gson writes every stored Device using its own field names; nothing is filtered by
        // whether a scan is running.
        val json = JSONObject().put("devices", JSONArray(gson.toJson(devices.values)))
        callback.onSuccess(json)
    }

    @SuppressLint("MissingPermission", "DefaultLocale")
    private fun getConnectedDevices(json: JSONObject, callback: ICallback) {
        val deviceIds = arrayListOf<String>()
        val services = json.optJSONArray("services")?.let {
            (0 until it.length()).map(it::optString).toCollection(deviceIds)
        }
        val connected = gatts.values.toList().filter { gatt ->
            services == null || services.any { gatt.services?.map { s -> s.uuid.toString() }?.contains(it) == true }
        }
        val json = JSONObject()
        json.put("devices", JSONArray().also { array ->
            connected.forEach {
                array.put(JSONObject().put("name", it.device.name).put("deviceId", it.device.address))
            }
        })
        callback.onSuccess(json)
    }

    /**
     * available comes from the adapter's current state, while discovering is the plugin's own flag
     * from startScan and stopScan.
     */
    private fun getAdapterState(callback: ICallback) {
        val json = JSONObject()
            .put("discovering", discovering)
            .put("available", adapter.state == BluetoothAdapter.STATE_ON)
        callback.onSuccess(json)
    }

    @SuppressLint("MissingPermission")
    private fun makePair(json: JSONObject, callback: ICallback) {
        val deviceId = json.optString("deviceId")
        val pin = json.optString("pin")
        val timeout = json.optLong("timeout", 20000)

        val device = getDevice(deviceId, callback)
        if (device != null) {
            device.setPin(Base64.decode(pin, Base64.DEFAULT))
            device.createBond()
            callback.onSuccess(okInfo.toJson())
        }
    }

    @SuppressLint("MissingPermission")
    private fun writeCharacteristicWithRetry(json: JSONObject, callback: ICallback, retryTimes: Int = 0) {
        val deviceId = json.getString("deviceId")
        val bluetoothGatt = gatts[deviceId] ?: return callback.onFail(noConnectionInfo.toJson())
        val serviceId = json.getString("serviceId")
        val characteristicId = json.getString("characteristicId")
        val writeTypeString = json.optString("writeType")
        val value = json.getString("value")
        val service = bluetoothGatt.getService(UUID.fromString(serviceId))
            ?: return callback.onFail(noServiceInfo.toJson())
        val characteristic = service.getCharacteristic(UUID.fromString(characteristicId))
            ?: return callback.onFail(noCharacteristicInfo.toJson())
        // writeType is changed only when the applet gives one; otherwise the characteristic keeps
        // its current write type.
        if (!TextUtils.isEmpty(writeTypeString)) {
            characteristic.writeType = when (writeTypeString) {
                "write" -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                "writeNoResponse" -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                else -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            }
        }
        // The type-specific checks apply only to the named type, and a characteristic must also
        // pass isWritable in every case.
        if ((writeTypeString == "writeNoResponse" && !characteristic.isWritableNoResponse())
            || (writeTypeString == "write" && !characteristic.isWritableDefault())
            || !characteristic.isWritable()) {
            callback.onFail(propertyNotSupportInfo.toJson())
            return
        }
        characteristic.value = Base64.decode(value, Base64.DEFAULT)
        // false means the stack did not accept the write, so it is retried after a delay instead
        // of failing at once.
        if (bluetoothGatt.writeCharacteristic(characteristic)) {
            writeCallback = callback
        } else {
            // Each attempt runs the whole validation again. That gives up to five
            // writeCharacteristic attempts over at least 800 ms before timeoutInfo.
            val runnable = Runnable {
                pendingWriteRetry = null
                writeCharacteristicWithRetry(json, callback, retryTimes+1)
            }
            // Attempts 0 to 3 are posted 200 ms later. The call that arrives with retryTimes 4
            // reports a timeout.
            if (retryTimes <= 3) {
                pendingWriteRetry = runnable
                handler.postDelayed(runnable, 200)
            } else {
                callback.onFail(timeoutInfo.toJson())
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun readCharacteristicWithRetry(json: JSONObject, callback: ICallback, retryTimes: Int = 0) {
        val deviceId = json.optString("deviceId")
        if (deviceId.isNullOrEmpty()) {
            callback.onFail(invalidParamsInfo.toJson())
            return
        }
        val bluetoothGatt = gatts[deviceId] ?: return callback.onFail(noConnectionInfo.toJson())
        val serviceId = json.optString("serviceId")
        if (serviceId.isNullOrEmpty()) {
            callback.onFail(invalidParamsInfo.toJson())
            return
        }
        val characteristicId = json.optString("characteristicId")
        if (characteristicId.isNullOrEmpty()) {
            callback.onFail(invalidParamsInfo.toJson())
            return
        }
        val service = bluetoothGatt.getService(UUID.fromString(serviceId))
            ?: return callback.onFail(noServiceInfo.toJson())
        val characteristic = service.getCharacteristic(UUID.fromString(characteristicId))
            ?: return callback.onFail(noCharacteristicInfo.toJson())
        if (!characteristic.isReadable()) {
            callback.onFail(propertyNotSupportInfo.toJson())
            return
        }
        // Same retry scheme as writing: five attempts at most, 200 ms apart, then timeoutInfo. The
        // result arrives through onCharacteristicRead.
        if (bluetoothGatt.readCharacteristic(characteristic)) {
            readCallback = callback
        } else {
            val runnable = Runnable {
                pendingReadRetry = null
                readCharacteristicWithRetry(json, callback, retryTimes+1)
            }
            // Attempts 0 to 3 are posted 200 ms later. The call that arrives with retryTimes 4
            // reports a timeout.
            if (retryTimes <= 3) {
                pendingReadRetry = runnable
                handler.postDelayed(runnable, 200)
            } else {
                callback.onFail(timeoutInfo.toJson())
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun setMtu(json: JSONObject, callback: ICallback) {
        val deviceId = json.getString("deviceId")
        val mtu = json.getInt("mtu")
        val bluetoothGatt = gatts[deviceId] ?: return callback.onFail(noConnectionInfo.toJson())
        if (bluetoothGatt.requestMtu(mtu)) {
            callback.onSuccess(JSONObject().put("mtu", mtu))
        } else {
            Log.e(TAG, "setBLEMTU $deviceId fail")
            callback.onFail(systemErrorInfo.toJson())
        }
    }

    @SuppressLint("MissingPermission")
    private fun readRemoteRssi(json: JSONObject, callback: ICallback) {
        val deviceId = json.getString("deviceId")
        val gatt = gatts[deviceId] ?: return callback.onFail(noConnectionInfo.toJson())
        val res = gatt.readRemoteRssi()
        rssiCallbacks[deviceId] = callback
        if (!res) {
            callback.onFail(systemErrorInfo.toJson())
        }
    }

    @SuppressLint("MissingPermission")
    private fun notifyCharacteristicChange(json: JSONObject, callback: ICallback) {
        val deviceId = json.getString("deviceId")
        val bluetoothGatt = gatts[deviceId] ?: return callback.onFail(noConnectionInfo.toJson())
        val serviceId = json.getString("serviceId")
        val characteristicId = json.getString("characteristicId")
        val enable = json.getBoolean("state")
        val type = json.optString("type", "indication")
        val service = bluetoothGatt.getService(UUID.fromString(serviceId))
            ?: return callback.onFail(noServiceInfo.toJson())
        val characteristic = service.getCharacteristic(UUID.fromString(characteristicId))
            ?: return callback.onFail(noCharacteristicInfo.toJson())
        val res = bluetoothGatt.setCharacteristicNotification(characteristic, enable)
        if (res) {
            // 00002902-0000-1000-8000-00805f9b34fb is the standard Client Characteristic
            // Configuration descriptor, which the remote device reads to decide what to send.
            val bluetoothGattDescriptors = characteristic.descriptors
                ?.filter { it.uuid == UUID.fromString("00002902-0000-1000-8000-00805f9b34fb") }
            bluetoothGattDescriptors?.forEach {
                // Indication is chosen only if asked for (the default) and supported; otherwise
                // notification is used. Example: with type omitted and a notify-only
                // characteristic, ENABLE_NOTIFICATION_VALUE is written.
                it.value = when {
                    !enable -> BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    type == "indication" && characteristic.isIndicatable() -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    else -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                }
                // Retry until the descriptor write is accepted
                var n = 0
                while (!bluetoothGatt.writeDescriptor(it) && n++ < 1000000) {
                }
            }
        }
        // Success depends only on setCharacteristicNotification, not on whether a descriptor was
        // found or written.
        if (res) {
            callback.onSuccess(okInfo.toJson())
        } else {
            callback.onFail()
        }
    }

    @SuppressLint("MissingPermission")
    private fun getBleServices(json: JSONObject, callback: ICallback) {
        val deviceId = json.getString("deviceId")
        val bluetoothGatt = gatts[deviceId] ?: return callback.onFail(noConnectionInfo.toJson())
        val serviceList = bluetoothGatt.services.map {
            JSONObject()
                .put("uuid", it.uuid.toString())
                .put("isPrimary", it.type == BluetoothGattService.SERVICE_TYPE_PRIMARY)
        }
        callback.onSuccess(
            JSONObject().put("services", JSONArray().also { array -> serviceList.forEach {
                array.put(it)
            } })
        )
    }

    /**
     * Each uuid is stored as a UUID object, which becomes its string form when serialized. Every
     * property flag comes from the characteristic helper checks.
     */
    private fun getCharacteristics(json: JSONObject, callback: ICallback) {
        val deviceId = json.getString("deviceId")
        val bluetoothGatt = gatts[deviceId] ?: return callback.onFail(noConnectionInfo.toJson())
        val serviceId = json.getString("serviceId")
        val service = bluetoothGatt.getService(UUID.fromString(serviceId))
            ?: return callback.onFail(noServiceInfo.toJson())
        val characteristicList = service.characteristics?.map {
            JSONObject()
                .put("uuid", it.uuid)
                .put(
                    "properties", JSONObject()
                    .put("read", it.isReadable())
                    .put("write", it.isWritable())
                    .put("notify", it.isNotifiable())
                    .put("indicate", it.isIndicatable())
                    .put("writeNoResponse", it.isWritableNoResponse())
                    .put("writeDefault", it.isWritableDefault())
                )
        }
        callback.onSuccess(
            JSONObject().put("characteristics", JSONArray().also { array -> characteristicList?.forEach {
                array.put(it)
            } })
        )
    }

    /**
     * Succeeds after scope handling. notifyAdapterState calls it with a null callback, and then
     * only listening changes.
     */
    private fun openAdapterFor(appId: String, event: String, callback: ICallback?) {
        runWhenScopeGranted(appId, event, callback) {
            callback?.onSuccess(okInfo.toJson())
        }
    }

    @SuppressLint("MissingPermission", "DefaultLocale")
    private fun startScan(appId: String, json: JSONObject, callback: ICallback) {
        fun scanTask() {
            // A null services list gives null filters, so every advertiser is reported.
            val services = json.optJSONArray("services")?.let {
                (0 until it.length()).map(it::optString)
            }/* null means any service may advertised */
            val allowDuplicatesKey = json.optBoolean("allowDuplicatesKey", false)
            // interval is the report delay in milliseconds: 0 gives single results, and a positive
            // value gives batched ones.
            val interval = json.optLong("interval", 0L)
            val powerLevel = json.optString("powerLevel", "medium")
            allowDuplicates = allowDuplicatesKey
            val scanner = adapter.bluetoothLeScanner
            if (scanner != null) {
                // One invalid UUID fails the call with invalidDataInfo and returns from scanTask
                // before any scan starts.
                val filters = services?.map {
                    try {
                        ScanFilter.Builder().setServiceUuid(ParcelUuid(UUID.fromString(it))).build()
                    } catch (e: Exception) {
                        callback.onFail(invalidDataInfo.toJson())
                        return
                    }
                }
                val scanSettings = ScanSettings.Builder()
                val scanMode = when (powerLevel) {
                    "high" -> ScanSettings.SCAN_MODE_LOW_LATENCY
                    "low" -> ScanSettings.SCAN_MODE_LOW_POWER
                    else -> ScanSettings.SCAN_MODE_BALANCED
                }
                scanner.startScan(
                    filters,
                    scanSettings.setScanMode(scanMode).setReportDelay(interval).build(),
                    scanCallback
                )
            }
            // discovering is set and announced even when there is no scanner.
            discovering = true
            notifyAdapterState(true, discovering)
            callback.onSuccess(okInfo.toJson())
        }

        val mgr = AppletScopeManager(activity, appId)
        val request = ScopeRequest().also {
            it.addScope("scope.bluetooth")
        }
        mgr.requestScope(request) { success ->
            if (success) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    activity.askForPermissions(Manifest.permission.BLUETOOTH_SCAN)
                        .onGranted {
                            scanTask()
                        }
                        .onDenied {
                            callback.onFail(systemErrorInfo.toJson())
                        }
                        .go()
                } else {
                    scanTask()
                }
            } else {
                callback.onFail(systemErrorInfo.toJson())
            }
        }

    }

    @SuppressLint("MissingPermission")
    private fun stopScan(callback: ICallback?) {
        val scanner = adapter.bluetoothLeScanner
        scanner?.stopScan(scanCallback)
        foundAddresses.clear()
        discovering = false
        notifyAdapterState(true, discovering)
        callback?.onSuccess(JSONObject())
    }

    @SuppressLint("MissingPermission")
    private fun connect(json: JSONObject, callback: ICallback) {
        val deviceId = json.optString("deviceId")
        val timeout = min(json.optLong("timeout", 32000L), 32000L) // max supported 32000L
        val device = getDevice(deviceId, callback)
        if (device != null) {
            val gatt = object :
                BluetoothGattCallback() {

                @SuppressLint("MissingPermission")
                override fun onConnectionStateChange(
                    gatt: BluetoothGatt,
                    status: Int,
                    newState: Int
                ) {
                    notifyEvent(
                        "onBLEConnectionStateChange",
                        JSONObject().put("deviceId", gatt.device.address).put("connected", newState == BluetoothProfile.STATE_CONNECTED)
                    )
                    // Any non-success status tears down on the UI thread: it cancels the timer,
                    // drops the map entry, closes the gatt and fails the call. GATT_FAILURE maps
                    // to 10003 and other statuses to 11005.
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        activity.runOnUiThread {
                            connectTimeouts.remove(gatt)?.let(handler::removeCallbacks)
                            gatts.remove(deviceId)
                            gatt.close()
                            callback.onFail(when (status) {
                                BluetoothGatt.GATT_FAILURE -> connectionFailInfo.toJson()
                                else -> generalErrorInfo.toJson()
                            })
                        }
                        return
                    }
                    // Service discovery starts on connect. The timer is cancelled through the
                    // handler so it is removed on the thread that posts it.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        gatt.discoverServices()
                        // cancel timeout check if any
                        handler.post { connectTimeouts.remove(gatt)?.let(handler::removeCallbacks) }
                    }
                }

                // The connect call succeeds only here, once services are discovered; the status is
                // not checked.
                override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                    activity.runOnUiThread {
                        callback.onSuccess(okInfo.toJson())
                    }
                }

                // The read callback reports only okInfo; the characteristic value is not added to
                // the response.
                override fun onCharacteristicRead(
                    gatt: BluetoothGatt?,
                    characteristic: BluetoothGattCharacteristic?,
                    status: Int
                ) {
                    handler.post {
                        when (status) {
                            BluetoothGatt.GATT_SUCCESS -> {
                                readCallback?.onSuccess(okInfo.toJson())
                            }
                            BluetoothGatt.GATT_FAILURE -> {
                                readCallback?.onFail(systemErrorInfo.toJson())
                            }
                            else -> {
                                readCallback?.onFail(systemErrorInfo.toJson())
                            }
                        }
                        // The slot is cleared after each result so a late duplicate callback does
                        // nothing.
                        readCallback = null
                    }
                }

                override fun onCharacteristicWrite(
                    gatt: BluetoothGatt?,
                    characteristic: BluetoothGattCharacteristic?,
                    status: Int
                ) {
                    handler.post {
                        when (status) {
                            BluetoothGatt.GATT_SUCCESS -> {
                                writeCallback?.onSuccess(okInfo.toJson())
                            }
                            BluetoothGatt.GATT_FAILURE -> {
                                writeCallback?.onFail(systemErrorInfo.toJson())
                            }
                            else -> {
                                writeCallback?.onFail(systemErrorInfo.toJson())
                            }
                        }
                        writeCallback = null
                    }
                }

                // Each changed value becomes an onBLECharacteristicValueChange event with the
                // value Base64-encoded without line breaks.
                override fun onCharacteristicChanged(
                    gatt: BluetoothGatt,
                    characteristic: BluetoothGattCharacteristic
                ) {
                    notifyEvent(
                        "onBLECharacteristicValueChange",
                        JSONObject()
                            .put("deviceId", gatt.device.address)
                            .put("serviceId", characteristic.service.uuid.toString())
                            .put("characteristicId", characteristic.uuid.toString())
                            .put("value", Base64.encodeToString(characteristic.value, Base64.NO_WRAP))
                    )
                }

                // The status is ignored, and the callback stays in rssiCallbacks for later reads.
                override fun onReadRemoteRssi(
                    gatt: BluetoothGatt,
                    rssi: Int,
                    status: Int
                ) {
                    val deviceCallback = rssiCallbacks[gatt.device.address]
                    deviceCallback?.onSuccess(JSONObject().put("RSSI", rssi))
                }
            }
            // Any earlier connection to the same address is closed and its timer cancelled, so
            // only one gatt per address is open.
            gatts.remove(deviceId)?.let {
                connectTimeouts.remove(it)?.let(handler::removeCallbacks)
                it.disconnect()
                it.close()
            }
            // autoConnect is true and the LE transport is forced.
            val bluetoothGatt = device.connectGatt(this.context, true, gatt, BluetoothDevice.TRANSPORT_LE)
            if (timeout > 0) {
                // On timeout the gatt is disconnected, closed and dropped, and the call fails with
                // timeoutInfo.
                val runnable = Runnable {
                    bluetoothGatt.disconnect()
                    bluetoothGatt.close()
                    gatts.remove(deviceId)
                    connectTimeouts.remove(bluetoothGatt)
                    callback.onFail(timeoutInfo.toJson())
                }
                handler.postDelayed(runnable, timeout)
                connectTimeouts[bluetoothGatt] = runnable
            }
            bluetoothGatt.discoverServices()
            // The gatt is stored right away, so read, write and disconnect find it even before the
            // connection completes.
            gatts[deviceId] = bluetoothGatt
        }
    }

    @SuppressLint("HardwareIds", "NewApi")
    private fun getDevice(deviceId: String, callback: ICallback): BluetoothDevice? {
        return try {
            adapter.getRemoteDevice(deviceId)
        } catch (e: Exception) {
            Log.e(TAG, "getDevice", e)
            callback.onFail(invalidDataInfo.toJson())
            null
        }
    }

    @SuppressLint("MissingPermission")
    private fun closeAdapter(callback: ICallback?) {
        stopScan(null)
        stopBeaconDiscovery(null)
        stopPeripheralAdvertising(null)
        gattServers.forEach {
            it.value.close()
        }
        gattServers.clear()
        gatts.forEach {
            it.value.disconnect()
            it.value.close()
        }
        gatts.clear()
        rssiCallbacks.clear()
        devices.clear()
        readCallback = null
        pendingReadRetry?.let(handler::removeCallbacks)
        writeCallback = null
        pendingWriteRetry?.let(handler::removeCallbacks)
        listening = false
        callback?.onSuccess(okInfo.toJson())
    }

    /**
     * createBLEPeripheralServer goes through the same scope flow as opening the adapter, so it can
     * also set listening.
     */
    private fun runAfterPermission(appId: String, event: String, callback: ICallback) {
        runWhenScopeGranted(appId, event, callback) {
            createPeripheralServer(callback)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startAdvertising(appId: String, json: JSONObject, callback: ICallback) {
        fun advertiseTask() {
            val powerLevel = json.optString("powerLevel", "medium")
            val advertiseRequest = json.getJSONObject("advertiseRequest")
            val connectable = advertiseRequest.optBoolean("connectable", true)
            val deviceName = advertiseRequest.optString("deviceName")
            val serviceUuids = advertiseRequest.optJSONArray("serviceUuids")?.let {
                (0 until it.length()).map(it::getString)
            }
            val manufacturerData = advertiseRequest.optJSONArray("manufacturerData")?.let {
                (0 until it.length()).map(it::getJSONObject)
            }
            val advertiser = adapter.bluetoothLeAdvertiser
            // setName renames the local adapter itself, and setIncludeDeviceName then puts that
            // name in the advertisement.
            if (!deviceName.isNullOrEmpty()) {
                adapter.setName(deviceName)
            }
            val adCallback = object : AdvertiseCallback() {
                override fun onStartFailure(errorCode: Int) {
                    super.onStartFailure(errorCode)
                    Log.e(TAG, "startBlePeripheralAdvertising failed:$errorCode")
                    callback.onFail()
                }

                override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
                    super.onStartSuccess(settingsInEffect)
                    callback.onSuccess(JSONObject())
                }
            }
            // powerLevel sets both the advertise mode and the TX power: "high", "low", or anything
            // else for the middle setting.
            val advertiseSettings = AdvertiseSettings.Builder()
                .setConnectable(connectable)
                .setAdvertiseMode(
                    when (powerLevel) {
                        "high" -> AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY
                        "low" -> AdvertiseSettings.ADVERTISE_MODE_LOW_POWER
                        else -> AdvertiseSettings.ADVERTISE_MODE_BALANCED
                    }
                )
                .setTxPowerLevel(
                    when (powerLevel) {
                        "high" -> AdvertiseSettings.ADVERTISE_TX_POWER_HIGH
                        "low" -> AdvertiseSettings.ADVERTISE_TX_POWER_LOW
                        else -> AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM
                    }
                )
                .build()

            val advertiseData = AdvertiseData.Builder()
            if (!deviceName.isNullOrEmpty()) {
                advertiseData.setIncludeDeviceName(true)
            }
            serviceUuids?.forEach {
                advertiseData.addServiceUuid(ParcelUuid.fromString(it))
            }
            manufacturerData?.forEach {
                val id = it.getString("manufacturerId")
                val data = it.getString("manufacturerSpecificData")
                // manufacturerId is parsed as hex with an optional 0x prefix. Example: "0x0A1B"
                // gives 2587. A non-hex id throws and ends as systemErrorInfo.
                advertiseData.addManufacturerData(
                    Integer.parseInt(id.removePrefix("0x"), 16),
                    Base64.decode(data, Base64.DEFAULT)
                )
            }
            // The call is answered later through adCallback. The callback is stored whether or not
            // advertising starts, so stopPeripheralAdvertising also stops it.
            advertiser.startAdvertising(advertiseSettings, advertiseData.build(), adCallback)
            advertiseCallbacks.add(adCallback)
        }

        val mgr = AppletScopeManager(activity, appId)
        val request = ScopeRequest().also {
            it.addScope("scope.bluetooth")
        }
        mgr.requestScope(request) { success ->
            if (success) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    activity.askForPermissions(Manifest.permission.BLUETOOTH_ADVERTISE)
                            .onGranted {
                                advertiseTask()
                            }
                            .onDenied {
                                callback.onFail(systemErrorInfo.toJson())
                            }
                            .go()
                } else {
                    advertiseTask()
                }
            } else {
                callback.onFail(systemErrorInfo.toJson())
            }
        }

    }

    @SuppressLint("MissingPermission")
    private fun createPeripheralServer(callback: ICallback) {
        val serverId = UUID.randomUUID().toString()
        val server = bluetoothManager.openGattServer(activity, object : BluetoothGattServerCallback() {
            override fun onConnectionStateChange(
                device: BluetoothDevice,
                status: Int,
                newState: Int
            ) {
                notifyEvent(
                    "onBLEPeripheralConnectionStateChanged",
                    JSONObject()
                        .put("deviceId", device.address)
                        .put("serverId", serverId)
                        .put("connected", newState == BluetoothProfile.STATE_CONNECTED)
                )
            }

            override fun onCharacteristicReadRequest(
                device: BluetoothDevice,
                requestId: Int,
                offset: Int,
                characteristic: BluetoothGattCharacteristic
            ) {
                // Returns the stored value from the requested offset. Example: a 10-byte value at
                // offset 4 sends bytes 4 to 9, and an offset past the end sends an empty array.
                gattServers[serverId]?.sendResponse(
                    device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
                    characteristic.value?.let { it.copyOfRange(min(offset, it.size), it.size) }
                )
                notifyEvent(
                    "onCharacteristicReadRequest",
                    JSONObject()
                        .put("serviceId", characteristic.service.uuid.toString())
                        .put("characteristicId", characteristic.uuid.toString())
                )
            }

            override fun onCharacteristicWriteRequest(
                device: BluetoothDevice?,
                requestId: Int,
                characteristic: BluetoothGattCharacteristic,
                preparedWrite: Boolean,
                responseNeeded: Boolean,
                offset: Int,
                value: ByteArray?
            ) {
                // Values from prepared writes are not stored. The response echoes the received
                // value at the same offset.
                if (!preparedWrite) {
                    characteristic.value = value
                }
                if (responseNeeded) {
                    device?.let { gattServers[serverId]?.sendResponse(it, requestId, BluetoothGatt.GATT_SUCCESS, offset, value) }
                }
                notifyEvent(
                    "onCharacteristicWriteRequest",
                    JSONObject()
                        .put("serviceId", characteristic.service.uuid.toString())
                        .put("characteristicId", characteristic.uuid.toString())
                        .put("value", Base64.encodeToString(value, Base64.NO_WRAP))
                )
            }
        })
        // Callbacks find the server through this map, so a request that arrives before this line
        // gets no response.
        gattServers[serverId] = server
        callback.onSuccess(JSONObject().put("serverId", serverId))
    }

    /**
     * Drops repeated states. Example: after (true,false), an ON broadcast with discovering false
     * returns at once. A pending open is resumed only on a real change to available.
     */
    fun notifyAdapterState(available: Boolean, discovering: Boolean) {
        if (lastAvailable == available && lastDiscovering == discovering) return
        if (available) {
            pendingOpenAdapter?.let { openAdapterFor(it.first, "openBluetoothAdapter", null) }
            pendingOpenAdapter = null
        }
        // Adapter-state events go to the applet only while the adapter is open, but the last-state
        // fields update either way.
        if (listening) {
            val json = JSONObject()
                .put("available", available)
                .put("discovering", discovering)
            notifyEvent("onBluetoothAdapterStateChange", json)
        }
        lastAvailable = available
        lastDiscovering = discovering
    }

    /**
     * No repeat check here; every call sends onBeaconServiceChange.
     */
    fun notifyBeaconServiceChange(available: Boolean, discovering: Boolean) {
        val json = JSONObject()
            .put("available", available)
            .put("discovering", discovering)
        notifyEvent("onBeaconServiceChange", json)
    }

    /**
     * When already listening, the grant is only checked without prompting. Otherwise it is
     * requested, and a grant sets listening before the action runs.
     */
    private fun runWhenScopeGranted(appId: String, event: String, callback: ICallback?, handler: () -> Unit) {
        if (listening) {
            checkScopeAllowed(appId, ScopeGrantHandler(handler), ScopeDenyHandler(callback))
            return
        }
        requestScope(appId, event, callback, ScopeCheckHandler(handler, callback, event))
    }

    /**
     * Returns false when the scope bean is unknown. The optional handlers run synchronously before
     * the result is returned.
     */
    private fun checkScopeAllowed(appId: String, handler: (() -> Unit)? = null, denied: (() -> Unit)? = null): Boolean {
        val manager = AppletScopeManager(context, appId)
        val bean = AppletScopeBean.getBean("scope.bluetooth")
        val allowed = if (bean != null) manager.isAllowed(bean) else false
        if (allowed) {
            handler?.invoke()
        } else {
            denied?.invoke()
        }
        return allowed
    }

    /**
     * Asks the user for scope.bluetooth for this applet and passes the granted flag to the
     * handler.
     */
    private fun requestScope(appId: String, event: String, callback: ICallback?, handler: (Boolean) -> Unit) {
        val mgr = AppletScopeManager(context, appId)
        val request = ScopeRequest().also {
            it.addScope("scope.bluetooth")
        }
        mgr.requestScope(request) { granted ->
            handler(granted)
        }
    }

}
