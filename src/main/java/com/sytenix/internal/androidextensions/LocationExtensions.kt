/*
 * Converts one Android platform location fix into the SDK's Location value. Position, accuracy,
 * speed, course and time are copied across, and a source-properties map records where the fix came
 * from and how many satellites it used, when the platform reports that.
 */
package com.sytenix.internal.androidextensions

import android.location.Location as AndroidLocation
import android.location.LocationManager as AndroidLocationManager
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.location.Location
import com.sytenix.location.Location.SourceProperties.Keys.POSITION_SOURCE
import com.sytenix.location.Location.SourceProperties.Keys.SATELLITE_COUNT
import com.sytenix.location.Location.SourceProperties.Values.POSITION_SOURCE_BLUETOOTH
import com.sytenix.location.Location.SourceProperties.Values.POSITION_SOURCE_CELL
import com.sytenix.location.Location.SourceProperties.Values.POSITION_SOURCE_GNSS
import com.sytenix.location.Location.SourceProperties.Values.POSITION_SOURCE_WIFI
import com.sytenix.location.SystemLocationDataSource.Companion.WKID_WGS_84
import com.sytenix.location.SystemLocationDataSource.Companion.WKID_WGS_84_VERTICAL
import java.time.Instant

/**
 * Converts this [AndroidLocation] instance to an ArcGIS [Location] instance,
 * providing detailed position information based on the Android Location.
 *
 * @param lastKnown Whether the location is the current or last known location.
 * @param currentLastKnownBearing The last known heading of the device to use if bearing of the
 *   [AndroidLocation] cannot be determined.
 */
internal fun AndroidLocation.toEsriLocation(
    lastKnown: Boolean,
    currentLastKnownBearing: Float = 0f
): Location {
    // Only a fix that reports altitude gets a Z value, and only then is the vertical WGS 84
    // reference attached; otherwise the point is 2D in plain WGS 84.
    val point = if (hasAltitude()) {
        Point(longitude, latitude, altitude, SpatialReference(WKID_WGS_84, WKID_WGS_84_VERTICAL))
    } else {
        Point(longitude, latitude, SpatialReference.wgs84())
    }
    val verticalAccuracy = verticalAccuracyMeters.toDouble()
    val sourceProperties: MutableMap<String, Any> = mutableMapOf()
    when (provider) {
        AndroidLocationManager.GPS_PROVIDER -> {
            sourceProperties[POSITION_SOURCE] = POSITION_SOURCE_GNSS
        }

        else -> {
            // Any provider other than GPS is classified by the "networkLocationType" extra. If the
            // extras are missing or hold any other value, POSITION_SOURCE is left out of the map.
            when (this.extras?.getString("networkLocationType")) {
                "wifi" -> {
                    sourceProperties[POSITION_SOURCE] = POSITION_SOURCE_WIFI
                }

                "cell" -> {
                    sourceProperties[POSITION_SOURCE] = POSITION_SOURCE_CELL
                }

                "ble" -> {
                    sourceProperties[POSITION_SOURCE] = POSITION_SOURCE_BLUETOOTH
                }
            }
        }
    }
    // -123456 is the default returned for an absent key, so SATELLITE_COUNT is set only when the
    // extras contain "satellites"; for example, a value of 7 is stored as 7.
    extras?.getInt("satellites", -123456)?.let { numberOfSatellites ->
        if (numberOfSatellites != -123456) {
            sourceProperties[SATELLITE_COUNT] = extras!!.getInt("satellites")
        }
    }
    // If the fix has no bearing, the caller's last known heading is used, so 90f gives a course of
    // 90.0, and with the default the course is 0.0.
    val esriBearing = if (hasBearing()) bearing else currentLastKnownBearing
    return Location.create(
        position = point,
        horizontalAccuracy = accuracy.toDouble(),
        verticalAccuracy = verticalAccuracy,
        speed = speed.toDouble(),
        course = esriBearing.toDouble(),
        lastKnown = lastKnown,
        timestamp = Instant.ofEpochMilli(time),
        additionalSourceProperties = sourceProperties
    )
}
