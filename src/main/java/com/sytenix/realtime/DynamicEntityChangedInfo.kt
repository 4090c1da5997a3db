package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityChangedInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information about a change of a [DynamicEntity].
 */
public class DynamicEntityChangedInfo(
  internal val coreDynamicEntityChangedInfo: CoreDynamicEntityChangedInfo
) {
  /**
   * Each call wraps the core change info it is given.
   */
  internal object Factory : WrappingFactory<CoreDynamicEntityChangedInfo, DynamicEntityChangedInfo>(::DynamicEntityChangedInfo)

  /**
   * Returns whether a [DynamicEntity] was purged.
   */
  public val dynamicEntityPurged: Boolean
    get() = coreDynamicEntityChangedInfo.dynamicEntityPurged

  /**
   * The purged [DynamicEntityObservation], if any.
   */
  private var _purgedObservation: DynamicEntityObservation? = null
  /**
   * A null result is not stored, so without a purged observation every read queries the core
   * again.
   */
  public val purgedObservation: DynamicEntityObservation?
    get() = _purgedObservation
      ?: DynamicEntityObservation.Factory.convertToPublic(coreDynamicEntityChangedInfo.purgedObservation).also {
        _purgedObservation = it
      }


  /**
   * The newly received observation, if any.
   */
  private var _receivedObservation: DynamicEntityObservation? = null
  /**
   * Stored after the first non-null read. Later reads return the same instance.
   */
  public val receivedObservation: DynamicEntityObservation?
    get() = _receivedObservation
      ?: DynamicEntityObservation.Factory.convertToPublic(coreDynamicEntityChangedInfo.receivedObservation).also {
        _receivedObservation = it
      }

}
