package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceResult

/**
 * Used to return the result of a utility network trace operation.
 */
public sealed class UtilityTraceResult(
  internal val coreUtilityTraceResult: CoreUtilityTraceResult
) {
  /**
   * The nearest neighbor result of the trace.
   */
  public val nearestNeighborResult: UtilityNearestNeighborResult
    get() = UtilityNearestNeighborResult.Factory.convertToPublic(
      coreUtilityTraceResult.nearestNeighborResult
    )

  /**
   * Read from the core object on each access and not cached. An unmapped core type makes this
   * property throw.
   */
  internal val objectType: UtilityTraceResultObjectType
    get() = UtilityTraceResultObjectType.Factory.convertToPublic(
      coreUtilityTraceResultObjectType = coreUtilityTraceResult.objectType
    )

  /**
   * A list of warning messages containing one of the errors that occurred during the trace, in addition to any
   * associated reasons.
   */
  public val warnings: List<String>
    get() = coreUtilityTraceResult.warnings.convertToPublic()

  /**
   * Conversions go through UtilityTraceResultFactory, which picks the concrete result subclass.
   */
  public object Factory : UtilityTraceResultFactory()
}
