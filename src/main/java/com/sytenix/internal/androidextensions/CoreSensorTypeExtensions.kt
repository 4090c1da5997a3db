package com.sytenix.internal.androidextensions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACCESS_WIFI_STATE
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_SCAN
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.sytenix.internal.jni.CoreSensorType

/**
 * Checks if all permissions required for this sensor type are granted.
 * The function considers both standard and SDK-version dependent dangerous permissions.
 *
 * @param applicationContext the application context
 * @return Result.success if all required permissions are granted,
 * or Result.failure[IllegalStateException] listing any missing permissions.
 */
internal fun CoreSensorType.checkPermissions(
    applicationContext: Context?
): Result<Unit> {
    // A null context, or a sensor type other than IBEACON or WIFI, gives an empty map, and an
    // empty map counts as success.
    val permissions = getPermissionsWithState(applicationContext)
    return when {
        // One denied permission is enough to fail. The message lists only the denied ones.
        permissions.containsValue(false) ->
            Result.failure(
                IllegalStateException(
                    permissions.getMissingPermissionsErrorMessage()
                )
            )
        else -> Result.success(Unit)
    }
}

/**
 * Returns an error message containing all permissions missing in this Map.
 *
 * @return An error message containing all permissions declared as missing.
 */
private fun Map<String, Boolean>.getMissingPermissionsErrorMessage(): String {
    // For example "Missing permissions: android.permission.BLUETOOTH_SCAN". The order follows
    // HashMap iteration, not insertion order.
    return "Missing permissions: " + this.filterValues { currentState : Boolean ->
        !currentState
    }.keys.joinToString(", ")
}

/**
 * Returns a map with the current permission state for the given sensorType.
 * If no permissions are required for sensorType, the returned Map will be empty.
 *
 * @param applicationContext the application context.
 * @return A Map containing each permission required by the [CoreSensorType] as a String key and its current state as a Boolean value.
 */
private fun CoreSensorType.getPermissionsWithState(applicationContext: Context?): Map<String, Boolean> {
    return applicationContext?.let { context ->
        when (this) {
            CoreSensorType.IBEACON -> context.necessaryBLEPermissionsWithState()
            CoreSensorType.WIFI -> context.necessaryWiFiPermissionsWithState()
            else -> hashMapOf()
        }
    } ?: hashMapOf()
}

/**
 * Returns a Map containing all permissions required for Bluetooth Low Energy data sources and their current permission state.
 *
 * @receiver The application context.
 * @return A Map containing all necessary permissions required for Bluetooth Low Energy usage as a String key and a Boolean value representing each permission state.
 */
private fun Context.necessaryBLEPermissionsWithState(): Map<String, Boolean> {
    // Fine location, BLUETOOTH and BLUETOOTH_ADMIN are checked on every API level.
    val permissionsMap = hashMapOf<String, Boolean>()
    permissionsMap[
        ACCESS_FINE_LOCATION
    ] = (
        ContextCompat.checkSelfPermission(
            this,
            ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    )

    permissionsMap[
        BLUETOOTH
    ] = (
        ContextCompat.checkSelfPermission(
            this,
            BLUETOOTH
        ) == PackageManager.PERMISSION_GRANTED
    )

    permissionsMap[
        BLUETOOTH_ADMIN
    ] = (
        ContextCompat.checkSelfPermission(
            this,
            BLUETOOTH_ADMIN
        ) == PackageManager.PERMISSION_GRANTED
    )

    // From API 31 (S) on, coarse location and BLUETOOTH_SCAN are also required. Below that the
    // keys are absent, so they can never cause a failure.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        permissionsMap[
            ACCESS_COARSE_LOCATION
        ] = (
            ContextCompat.checkSelfPermission(
                this,
                ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )

        permissionsMap[
            BLUETOOTH_SCAN
        ] = (
            ContextCompat.checkSelfPermission(
                this,
                BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    return permissionsMap
}

/**
 * Returns a Map containing all permissions required for Wifi data sources and their current permission state.
 *
 * @receiver The application context.
 * @return A Map containing all necessary permissions required for Wifi usage as a String key and a Boolean value
 * representing each permission state.
 */
private fun Context.necessaryWiFiPermissionsWithState(): Map<String, Boolean> {
    // Fine location and Wi-Fi state are checked on every API level.
    val permissionsMap = hashMapOf<String, Boolean>()
    permissionsMap[
        ACCESS_FINE_LOCATION
    ] = (
        ContextCompat.checkSelfPermission(
            this,
            ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    )

    permissionsMap[
        ACCESS_WIFI_STATE
    ] = (
        ContextCompat.checkSelfPermission(
            this,
            ACCESS_WIFI_STATE
        ) == PackageManager.PERMISSION_GRANTED
    )

    // Coarse location is added only from API 31 (S) on, the same as for BLE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        permissionsMap[
            ACCESS_COARSE_LOCATION
        ] = (
            ContextCompat.checkSelfPermission(
                this,
                ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    return permissionsMap
}
