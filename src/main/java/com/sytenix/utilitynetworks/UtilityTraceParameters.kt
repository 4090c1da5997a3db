package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityTraceParameters
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Parameters for performing a connected, subnetwork, loops, downstream, upstream, and shortest path traces.
 */
public class UtilityTraceParameters
/**
 * Wraps an existing core object. Every cached field below starts null and is filled from the core
 * object on first read.
 */
internal constructor(
  internal val coreUtilityTraceParameters: CoreUtilityTraceParameters
) {
  /**
   * Creates a default trace parameters object based on a named trace configuration.
   *
   * @param namedTraceConfiguration The named trace configuration object.
   * @param startingLocations The list of network starting locations where the trace should begin.
   */
  public constructor(
    namedTraceConfiguration: UtilityNamedTraceConfiguration,
    startingLocations: Iterable<UtilityElement>
  ) : this(
    CoreUtilityTraceParameters(
      namedTraceConfiguration.coreUtilityNamedTraceConfiguration,
      startingLocations.createCoreArray(
        coreElementType = CoreElementType.UTILITYELEMENT
      )
    )
  )

  /**
   * Creates a default trace parameters object based on a trace type.
   *
   * Note: This constructor returns a default trace parameter with default limitations for each trace type. For
   * [UtilityTraceType.findLoops] and [UtilityTraceType.shortestPath] trace types, it's required to for the input
   * territory to be defined in the trace configuration.
   *
   * @param traceType The trace type. To learn more about different trace types please see [UtilityTraceType].
   * @param startingLocations The list of network starting locations where the trace should begin.
   */
  public constructor(
    traceType: UtilityTraceType,
    startingLocations: Iterable<UtilityElement>
  ) : this(
    coreUtilityTraceParameters = CoreUtilityTraceParameters(
      traceType.coreUtilityTraceType,
      startingLocations.createCoreVector(
        coreElementType = CoreElementType.UTILITYELEMENT
      )
    )
  )

  /**
   * Configures the trace by choosing a number of conditions, categories, and traceable network elements.
   */
  public var traceConfiguration: UtilityTraceConfiguration?
    get() = _traceConfiguration
      ?: UtilityTraceConfiguration.Factory.convertToPublic(
        coreObject = coreUtilityTraceParameters.traceConfiguration
      ).also { _traceConfiguration = it }
    set(value) {
      // The wrapper is cached before the core object is updated, so the getter returns the same
      // instance that was set. Setting null clears both, and the next read falls back to
      // converting the core value.
      _traceConfiguration = value
      coreUtilityTraceParameters.traceConfiguration = value?.coreUtilityTraceConfiguration
    }
  // Null means not yet read or set. The getter then converts the core configuration, and that
  // conversion may itself give null.
  private var _traceConfiguration: UtilityTraceConfiguration? = null

  /**
   * The list of barrier network elements that should be used during the trace. If specified, the traversal of
   * the barrier elements depends on the configured traversability scope in a utility trace configuration.
   */
  public val barriers: MutableList<UtilityElement>
    get() = _barriers ?: coreUtilityTraceParameters.barriers.convertToPublic<UtilityElement>().also { _barriers = it }
  // Converted on first read and cached, so every read returns the same list instance and later
  // reads see changes made through it.
  private var _barriers: MutableListImpl<UtilityElement>? = null

  /**
   * The list of network elements that should be used as filter barriers during the trace.
   */
  public val filterBarriers: MutableList<UtilityElement>
    get() = _filterBarriers
      ?: coreUtilityTraceParameters.filterBarriers.convertToPublic<UtilityElement>().also { _filterBarriers = it }
  // Cached on first read like barriers, so all reads share one list instance.
  private var _filterBarriers: MutableListImpl<UtilityElement>? = null

  /**
   * The list of result types represented by the [UtilityTraceResultType] that should be identified by the trace.
   * You can suppress or identify different parts of the result.
   */
  public val resultTypes: MutableList<UtilityTraceResultType>
    get() = _resultTypes ?: coreUtilityTraceParameters.resultTypes.convertToPublic<UtilityTraceResultType>().also { _resultTypes = it }
  // Cached on first read like barriers, so all reads share one list instance.
  private var _resultTypes: MutableListImpl<UtilityTraceResultType>? = null

  /**
   * The list of network elements that should serve as starting locations for the trace. You can trace from one
   * starting point or a number of starting points.
   */
  public val startingLocations: MutableList<UtilityElement>
    get() = _startingLocations
      ?: coreUtilityTraceParameters.startingLocations.convertToPublic<UtilityElement>().also { _startingLocations = it }
  // Cached on first read. A list set at construction is not kept here, so the first read converts
  // it back from the core object.
  private var _startingLocations: MutableListImpl<UtilityElement>? = null

  /**
   * The trace type can be connected, subnetwork, upstream, downstream, findLoops, or shortestPath.
   */
  public val traceType: UtilityTraceType
    get() = UtilityTraceType.Factory.convertToPublic(coreUtilityTraceParameters.traceType)

  // Lets other wrappers turn a core parameters object into this class through the internal
  // constructor.
  internal object Factory :
    WrappingFactory<CoreUtilityTraceParameters, UtilityTraceParameters>(::UtilityTraceParameters)
}
