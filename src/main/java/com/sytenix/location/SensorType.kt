package com.sytenix.location

import com.sytenix.internal.jni.CoreSensorType

/**
 * An enumeration representing different types of sensors that can be used to provide location
 * information.
 **/
public sealed class SensorType(
  internal val coreSensorType: CoreSensorType
) {

  /**
   * Sensor that provides GPS coordinates.
   */
  public object Gps : SensorType(CoreSensorType.GPS)

  /**
   * Sensor that passively scans for iBeacons.
   */
  public object IBeacon : SensorType(CoreSensorType.IBEACON)

  /**
   * Sensor that measures the ambient magnetic field.
   */
  public object Magnetometer : SensorType(CoreSensorType.MAGNETOMETER)

  /**
   * Sensor that measures acceleration.
   */
  public object Accelerometer : SensorType(CoreSensorType.ACCELEROMETER)

  /**
   * Sensor that provides rotational velocity measurements.
   */
  public object Gyroscope : SensorType(CoreSensorType.GYROSCOPE)

  /**
   * Sensor that uses Wi-Fi.
   */
  public object Wifi : SensorType(CoreSensorType.WIFI)

  /**
   * Sensor that uses the Indoor Positioning System (IPS) from Apple.
   */
  public object AppleIps : SensorType(CoreSensorType.APPLEIPS)

  /**
   * Maps each core sensor value to its singleton object, so callers can compare results by
   * identity.
   */
  internal object Factory {
    /**
     * Any core value without a branch here throws IllegalArgumentException, so a new core sensor
     * type needs a branch added alongside its object.
     */
    fun convertToPublic(coreSensorType: CoreSensorType): SensorType = when (coreSensorType) {
      CoreSensorType.GPS -> Gps
      CoreSensorType.IBEACON -> IBeacon
      CoreSensorType.MAGNETOMETER -> Magnetometer
      CoreSensorType.ACCELEROMETER -> Accelerometer
      CoreSensorType.GYROSCOPE -> Gyroscope
      CoreSensorType.WIFI -> Wifi
      CoreSensorType.APPLEIPS -> AppleIps
      else -> throw IllegalArgumentException("Could not convert internal CoreSensorType enum value to public type.")
    }
  }
}
