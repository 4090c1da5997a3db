package com.sytenix.realtime

import com.sytenix.internal.jni.CoreConnectionStatus

/**
 * Represents the connection status of a [DynamicEntityDataSource].
 */
public sealed class ConnectionStatus(
  /**
   * The platform-specific connection status associated with this connection status.
   */
  internal val coreConnectionStatus: CoreConnectionStatus
) {

  /**
   * Indicates that the data source is disconnected.
   */
  public object Disconnected : ConnectionStatus(CoreConnectionStatus.DISCONNECTED)

  /**
   * Indicates that the data source is currently attempting to connect.
   *
   * @param previousConnectionError the error of the previous failed connection attempt (if any),
   * otherwise null.
   */
  public data class Connecting(
    public val previousConnectionError: Throwable?
  ) : ConnectionStatus(CoreConnectionStatus.CONNECTING)

  /**
   * Indicates that the data source is connected.
   */
  public object Connected : ConnectionStatus(CoreConnectionStatus.CONNECTED)

  /**
   * Indicates that the data source has failed.
   *
   * @property connectionError The error that occurred while working on the last connection attempt.
   */
  public data class Failed(
    public val connectionError: Throwable
  ) : ConnectionStatus(CoreConnectionStatus.FAILED)

  internal object Factory {

    /**
     * connectionError is read only for CONNECTING and FAILED; for CONNECTED and DISCONNECTED it is
     * ignored.
     */
    fun convertToPublic(
      coreConnectionStatus: CoreConnectionStatus,
      connectionError: Throwable? = null
    ): ConnectionStatus {
      // This when is an expression over the enum, so any new core status fails to compile until it
      // gets a branch here.
      return when(coreConnectionStatus) {
        CoreConnectionStatus.CONNECTED -> Connected
        CoreConnectionStatus.DISCONNECTED -> Disconnected
        // A null error is kept, meaning no earlier attempt failed.
        CoreConnectionStatus.CONNECTING -> Connecting(connectionError)
        // Failed needs a non-null error, so a missing core error becomes a generic exception
        // instead of null.
        CoreConnectionStatus.FAILED -> Failed(connectionError ?: Exception("Connection failed for unknown reason."))
      }
    }
  }
}
