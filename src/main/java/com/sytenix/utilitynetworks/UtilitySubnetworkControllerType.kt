package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilitySubnetworkControllerType

/**
 * The valid types of subnetwork controllers in a utility network.
 */
public sealed class UtilitySubnetworkControllerType(
  internal val coreUtilitySubnetworkControllerType: CoreUtilitySubnetworkControllerType
  ) {
  
  /**
   * The feature acts as neither a subnetwork source nor a sink.
   */
  public object None : UtilitySubnetworkControllerType(CoreUtilitySubnetworkControllerType.NONE)
  
  /**
   * The feature acts as a subnetwork sink.
   */
  public object Sink : UtilitySubnetworkControllerType(CoreUtilitySubnetworkControllerType.SINK)
  
  /**
   * The feature acts as a subnetwork source.
   */
  public object Source : UtilitySubnetworkControllerType(CoreUtilitySubnetworkControllerType.SOURCE)
  
  /**
   * INTERNAL: Object that converts internal values to [UtilitySubnetworkControllerType].
   */
  internal object Factory {
    /**
     * INTERNAL: Converts from internal [CoreUtilitySubnetworkControllerType]
     * instances to public instances consumable by API consumers.
     */
    public fun convertToPublic(coreUtilitySubnetworkControllerType: CoreUtilitySubnetworkControllerType):UtilitySubnetworkControllerType =
      when (coreUtilitySubnetworkControllerType) {
        // Any core value not listed falls to else and throws IllegalArgumentException, so a new
        // CoreUtilitySubnetworkControllerType constant needs its own branch.
        CoreUtilitySubnetworkControllerType.NONE -> None
        CoreUtilitySubnetworkControllerType.SOURCE -> Source
        // The results are singleton objects, so callers may compare them by reference.
        CoreUtilitySubnetworkControllerType.SINK -> Sink
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreUtilitySubnetworkControllerType enum value to public type."
        )
      }
  }
}
