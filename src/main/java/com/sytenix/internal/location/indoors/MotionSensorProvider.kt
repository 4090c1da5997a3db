/*
 * Registers this object with Android's SensorManager for the accelerometer, gyroscope or
 * magnetometer picked by a CoreSensorType, and publishes each reading as the latest value of a
 * StateFlow. Callers start and stop updates per sensor type. The same listener instance serves
 * every registered sensor, so all readings share one flow and are told apart by their Android
 * sensor type. The sensor service and each sensor are looked up lazily on first use.
 */
package com.sytenix.internal.location.indoors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.sytenix.internal.jni.CoreSensorType
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class MotionSensorProvider(private val context: Context): SensorEventListener {

  /**
   * Both values go to registerListener as the sampling period and the maximum batching latency, in
   * microseconds, so 5_000 means 5 ms.
   */
  private val sensorDelay = 5_000
  private val maxReportLatency = 5_000

  private val sensorManager: SensorManager? by lazy {
    context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
  }

  private val accelerometer: Sensor? by lazy {
    sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
  }

  private val gyroscope: Sensor? by lazy {
    sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
  }

  private val magnetometer: Sensor? by lazy {
    sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
  }


  data class SensorData(
    val type: Int,
    val scanFinishedTimestamp: Instant,
    val x: Float,
    val y: Float,
    val z: Float
  )

  /**
   * Null until the first reading. Because only the latest value is kept, a reading from one sensor
   * replaces any earlier reading from another.
   */
  private val _sensorDataReceived = MutableStateFlow<SensorData?>(null)

  val sensorDataReceived: StateFlow<SensorData?> get() = _sensorDataReceived.asStateFlow()


  /**
   * Any other CoreSensorType yields null, which makes startSensorUpdates fail with the "does not
   * have" message.
   */
  private fun getSensor(sensorType: CoreSensorType): Sensor? {
    return when (sensorType) {
      CoreSensorType.ACCELEROMETER -> accelerometer
      CoreSensorType.GYROSCOPE -> gyroscope
      CoreSensorType.MAGNETOMETER -> magnetometer
      else -> null
    }
  }

  override fun onSensorChanged(event: SensorEvent?) {
    if (event == null) return

    // The timestamp is taken at callback time, not from the event, and only the first three axis
    // values are copied.
    _sensorDataReceived.value = SensorData(
      type = event.sensor.type,
      scanFinishedTimestamp = Instant.now(),
      x = event.values[0],
      y = event.values[1],
      z = event.values[2]
    )
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    // do nothing
  }


  fun startSensorUpdates(sensorType: CoreSensorType): Result<Unit> {
    val sensorManager = sensorManager
    if (sensorManager == null){
      return Result.failure(Exception("Start failed. SENSOR_SERVICE is not available."))
    }

    val sensor = getSensor(sensorType) ?: return Result.failure(Exception("Start failed. The device does not have an ${sensorType.name}."))

    val success = sensorManager.registerListener(
      this,
      sensor,
      sensorDelay,
      maxReportLatency
    )

    if (success){
      // listener was registered successfully
      return Result.success(Unit)
    }else {
      // there was a problem registering the listener
      return Result.failure(Exception("Failed to start ${sensor.name}."))
    }
  }

  /**
   * Returns null when the sensor service is unavailable, otherwise Unit.
   */
  fun stopSensorUpdates(sensorType: CoreSensorType): Unit? {
    val sensorManager = sensorManager
    if (sensorManager == null){
      return null
    }

    // stop the sensor
    sensorManager.unregisterListener(this, getSensor(sensorType))
    return Unit
  }

}
