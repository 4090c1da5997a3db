/*
 * Collects Wi-Fi access point readings at a steady pace for indoor positioning. start checks the
 * service, permissions, that Wi-Fi is on and that scan throttling is off. It then registers this
 * receiver for scan-result broadcasts and starts a timer that requests a scan every 500 ms. Each
 * broadcast lands in onReceive, which turns BSSIDs into numbers and publishes a timestamped list
 * on wifiDataReceived. stop unregisters the receiver and cancels the timer, so it must follow a
 * successful start, because Android throws when unregistering a receiver that is not registered.
 */
package com.sytenix.internal.location.indoors

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.jni.CoreSensorType
import com.sytenix.location.WifiReading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.time.Instant
import java.util.Timer
import kotlin.concurrent.timerTask

@Suppress("DEPRECATION")
internal class WifiProvider(
    private val context: Context
) : BroadcastReceiver() {

    data class WifiData(
        val scanFinishedTimestamp: Instant,
        val wifiReadings: MutableList<WifiReading>
    )

    object BssidLongConverter {
        private const val MAC_ADDRESS_BYTE_LENGTH = 6
        private const val BITS_PER_BYTE = 8

        /**
         * Packs six colon-separated hex octets big-endian into a Long, so "00:00:00:00:01:02"
         * gives 1 shl 8 + 2 = 258. Any other component count returns 0, and a component that is
         * not hex makes toLong throw.
         */
        fun bssidToLong(bssid: String): Long {
            val components = bssid.split(":")
            var address: Long = 0
            if (components.size == MAC_ADDRESS_BYTE_LENGTH) {
                for (i in components.indices) {
                    val byte: Long = components[i].toLong(radix = 16)
                    address += byte shl (MAC_ADDRESS_BYTE_LENGTH - 1 - i) * BITS_PER_BYTE
                }
            }
            return address
        }
    }

    private var wifiScanTimer: Timer? = null
    private val scanInterval = 500L
    private val wifiThrottlingActivatedMessage =
        "WiFi throttling is enabled. IndoorsLocationDataSource WiFi positioning is not activated."

    private val wifiManager: WifiManager? by lazy {
        val applicationContext = context.applicationContext
        applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    private val _wifiDataReceived = MutableStateFlow<WifiData?>(null)
    val wifiDataReceived: StateFlow<WifiData?>
        get() = _wifiDataReceived.asStateFlow()

    @SuppressLint("MissingPermission")
    private fun checkForWifiThrottlingDisabled(wifiManager: WifiManager): Boolean {
        return when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.P -> {
                false
            }

            Build.VERSION_CODES.Q -> {
                try {
                    return (Settings.Global.getInt(
                        context.contentResolver,
                        "wifi_scan_throttle_enabled"
                    ) == 0)
                } catch (e: Settings.SettingNotFoundException) {
                    return false
                }
            }

            else -> {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    return true
                }
                return !wifiManager.isScanThrottleEnabled
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val readings = mutableListOf<WifiReading>()
        // When the broadcast says results were not updated, an empty list is still published with
        // a fresh timestamp.
        val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
        if (success) {
            val results = wifiManager?.scanResults
            if (results != null) {
                for (wifiScanResult in results) {
                    wifiScanResult.BSSID?.let { bssid ->
                        val address = BssidLongConverter.bssidToLong(bssid)
                        // Zero means the BSSID did not have six parts or was all zeros, so such
                        // entries are logged and skipped.
                        if (address > 0) {
                            readings.add(WifiReading(address, wifiScanResult.level))
                        } else {
                            Log.e("WifiProvider", "Invalid mac address $address")
                        }
                    }
                }
            }
        }

        // Each broadcast replaces the previous value with a new list built for this call.
        _wifiDataReceived.value = WifiData(
            scanFinishedTimestamp = Instant.now(),
            wifiReadings = readings
        )
    }

    fun start(): Result<Unit> {
        val wifiManager = wifiManager
            ?: return Result.failure(IllegalStateException("WiFi service is not available."))
        val permissionsFailure: Throwable? =
            CoreSensorType.WIFI.checkPermissions(ArcGISEnvironment.applicationContext)
                .exceptionOrNull()
        if (permissionsFailure != null) return Result.failure(permissionsFailure)

        // Check if Wifi is enabled.
        if (!wifiManager.isWifiEnabled) {
            return Result.failure(IllegalStateException("WiFi is deactivated."))
        }

        if (!checkForWifiThrottlingDisabled(wifiManager)) {
            return Result.failure(IllegalStateException(wifiThrottlingActivatedMessage))
        }
        val intentFilter = IntentFilter().also {
            it.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        }
        // The receiver is registered before the timer starts, so the broadcast from the first
        // scan, which runs at once with a delay of 0, is not missed.
        context.registerReceiver(this, intentFilter)
        val delay = 0L
        // The timer thread is not a daemon, so it keeps running until stop cancels it.
        wifiScanTimer = Timer(
            "WifiScanTimer",
            false,
        ).also {
            // Periodically trigger a scan; results arrive through onReceive.
            it.scheduleAtFixedRate(timerTask { wifiManager.startScan() }, delay, scanInterval)
        }
        return Result.success(Unit)
    }

    fun stop() {
        context.unregisterReceiver(this)
        // cancel stops future runs, and purge drops the cancelled tasks from the timer's queue.
        wifiScanTimer?.cancel()
        wifiScanTimer?.purge()
    }
}
