package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreOfflineCapability
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the offline capabilities of a layer or table.
 */
public class OfflineCapability(
  internal val coreOfflineCapability: CoreOfflineCapability
) {

  public object Factory : WrappingFactory<CoreOfflineCapability, OfflineCapability>(
    ::OfflineCapability
  )

  /**
   * The error that occurred when calculating the layer or table's offline capability. This will be null
   * if no error occurred.
   */
  private var _error: Throwable? = null
  /**
   * When the core has no error, null is stored in _error and is indistinguishable from "not yet
   * read". So each read queries the core again until an error appears.
   */
  public val error: Throwable?
    get() = _error ?: coreOfflineCapability.error?.convertToPublic().also { _error = it }

  /**
   * Indicates whether a layer or table stays online when generating an offline map.
   */
  public val remainsOnline: Boolean
    get() = coreOfflineCapability.remainsOnline

  /**
   * Indicates the offline support of a layer or table.
   */
  public val supportsOffline: Boolean
    get() = coreOfflineCapability.supportsOffline
}
