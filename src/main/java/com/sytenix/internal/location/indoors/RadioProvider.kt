/*
 * Turns Bluetooth LE advertisements into iBeacon readings for indoor positioning. start checks
 * permissions and the adapter, then begins an unfiltered low-latency scan with this object as the
 * callback. Each advertisement reaches onScanResult, which parses the raw record through
 * IBeacon.fromScanRecord and publishes a timestamped name and RSSI on iBeaconDataReceived. Records
 * that are not iBeacons are dropped silently. The flow keeps only the latest reading, so a slow
 * collector sees just the newest one. stop ends the scan that was started with this same callback.
 */
package com.sytenix.internal.location.indoors

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.jni.CoreSensorType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.nio.ByteBuffer
import java.time.Instant
import java.util.UUID

@Suppress("unused")
internal class RadioProvider : ScanCallback() {

    /**
     * One published reading, where name is the uppercase uuid.major.minor key built in
     * onScanResult.
     */
    data class IBeaconData(
        val scanFinishedTimestamp: Instant,
        val name: String,
        val rssi: Int
    )

    data class IBeacon(
        val major: Int = 0,
        val minor: Int = 0,
        val uuid: String? = null,
        val txPower: Int = 0
    ) {
        companion object {
            private const val BYTE_START_POSITION = 5
            private const val MAX_NUMBER_OF_MINOR_MAJOR = 65536
            private const val TX_POWER_POSITION = 29
            private val IBEACON_PATTERN: ByteArray = byteArrayOf(0x4C, 0x00, 0x02, 0x15)

            /**
             * Copies to - from bytes, starting at index from + 5, into a fresh buffer and flips it
             * so reads start at the first copied byte. For example, from = 4 and to = 12 reads
             * record bytes 9 through 16.
             */
            private fun getByteBuffer(scanRecord: ByteArray, from: Int, to: Int): ByteBuffer {
                val buffer = ByteBuffer.allocate(scanRecord.size)

                buffer.put(
                    scanRecord,
                    from + BYTE_START_POSITION,
                    to - from
                )
                buffer.flip()
                return buffer
            }

            fun fromScanRecord(scanRecord: ByteArray): IBeacon? {
                // The read of index 29 needs at least 30 bytes, so records of 29 bytes or fewer
                // are rejected before any parsing.
                if (scanRecord.size <= TX_POWER_POSITION) {
                    return null
                }
                if (!scanRecord.copyOfRange(5, 9).contentEquals(IBEACON_PATTERN)) {
                    return null
                }

                // With the +5 shift in getByteBuffer, the UUID comes from bytes 9 to 24, major
                // from 25 to 26 and minor from 27 to 28. Each is read big-endian, which is the
                // ByteBuffer default.
                var mostSigBits = getByteBuffer(scanRecord, 4, 12).long
                var leastSigBits = getByteBuffer(scanRecord, 12, 20).long
                var major = getByteBuffer(scanRecord, 20, 22).short.toInt()
                var minor = getByteBuffer(scanRecord, 22, 24).short.toInt()
                // txPower stays a signed byte value and gets no unsigned adjustment like major and
                // minor.
                val txPower = scanRecord[TX_POWER_POSITION].toInt()

                // A short reads as signed, so values above 32767 come out negative; adding 65536
                // restores the unsigned range, so -1 becomes 65535.
                if (minor < 0) {
                    minor += MAX_NUMBER_OF_MINOR_MAJOR
                }
                if (major < 0) {
                    major += MAX_NUMBER_OF_MINOR_MAJOR
                }

                return IBeacon(
                    major = major,
                    minor = minor,
                    uuid = UUID(mostSigBits, leastSigBits).toString(),
                    txPower = txPower,
                )
            }
        }
    }

    private val scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY

    private val bluetoothManager: BluetoothManager? by lazy {
        val context = ArcGISEnvironment.applicationContext
        context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    }

    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        bluetoothManager?.adapter
    }

    /**
     * Read from the adapter on every access instead of cached, so it follows the adapter's current
     * state; it can be null while Bluetooth is off.
     */
    private val bluetoothLeScanner: BluetoothLeScanner?
        get() = bluetoothAdapter?.bluetoothLeScanner

    private val _iBeaconDataReceived = MutableStateFlow<IBeaconData?>(null)
    val iBeaconDataReceived: StateFlow<IBeaconData?>
        get() = _iBeaconDataReceived.asStateFlow()

    @SuppressLint("MissingPermission")
    fun start(): Result<Unit> {
        val exception: Throwable? =
            CoreSensorType.IBEACON.checkPermissions(ArcGISEnvironment.applicationContext)
                .exceptionOrNull()
        if (exception != null) {
            return Result.failure(exception)
        }

        val adapter: BluetoothAdapter = bluetoothAdapter
            ?: return Result.failure(IllegalStateException("BluetoothAdapter is not available."))
        // On Android 11 and lower the adapter is switched on directly, while newer versions return
        // a failure and leave Bluetooth off.
        if (!adapter.isEnabled) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                return Result.failure(IllegalStateException("Bluetooth is not enabled."))
            }
            adapter.enable()
        }

        // A report delay of 0 makes results arrive one at a time through onScanResult instead of
        // in batches.
        val scanSettings = ScanSettings.Builder()
            .setScanMode(scanMode)
            .setReportDelay(0L)
            .build()

        val scanner = bluetoothLeScanner
            ?: return Result.failure(IllegalStateException("BluetoothScanner is not available."))
        // Null filters mean every advertisement is reported, and runCatching turns an exception
        // from startScan into a failed Result.
        return runCatching {
            scanner.startScan(null, scanSettings, this@RadioProvider)
        }
    }

    @SuppressLint("MissingPermission")
    fun stop(): Result<Unit> =
        run {
            // With no adapter or scanner there is no scan to stop, so this counts as success.
            if (bluetoothAdapter == null || bluetoothLeScanner == null)
                return Result.success(Unit)

            runCatching {
                bluetoothLeScanner!!.stopScan(this)
            }
        }

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        super.onBatchScanResults(results)
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        // Scanning restarts after error codes other than already started or feature unsupported;
        // the Result of start is not inspected.
        if (errorCode != SCAN_FAILED_ALREADY_STARTED && errorCode != SCAN_FAILED_FEATURE_UNSUPPORTED) {
            start()
        }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        // A null result, a missing scan record or a failed iBeacon parse all return without
        // publishing anything.
        val scanResult = result ?: return

        val scanRecord = scanResult.scanRecord ?: return
        val iBeacon = IBeacon.fromScanRecord(scanRecord.bytes) ?: return
        // For example, major 1 and minor 65535 give the name UUID.1.65535 with the UUID in
        // uppercase; uppercase changes only the UUID's hex letters.
        _iBeaconDataReceived.value = IBeaconData(
            scanFinishedTimestamp = Instant.now(),
            name = "${iBeacon.uuid}.${iBeacon.major}.${iBeacon.minor}".uppercase(),
            rssi = scanResult.rssi
        )
    }
}
