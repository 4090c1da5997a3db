package com.sytenix.internal.location.indoors

import com.sytenix.location.SystemLocationDataSource

/**
 * Uses a [SystemLocationDataSource] to provide location updates.
 */
class LocationProvider {

  /**
   * Created on first access and shared by start, stop and locationChanged, so all three act on the
   * same data source.
   */
  private val systemLocationDataSource: SystemLocationDataSource by lazy { SystemLocationDataSource() }

  /**
   * Flow to listen to location changes.
   */
  val locationChanged by lazy { systemLocationDataSource.locationChanged }

  /**
   * Starts receiving location updates.
   */
  suspend fun start(): Result<Unit> {
    return systemLocationDataSource.start()
  }

  /**
   * Stops receiving location updates.
   */
  suspend fun stop(): Result<Unit> {
    return systemLocationDataSource.stop()
  }
}
