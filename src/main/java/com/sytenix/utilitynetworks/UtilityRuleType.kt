package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRuleType

/**
 * The valid rule types for a network.
 */
public sealed class UtilityRuleType(
  internal val coreUtilityRuleType: CoreUtilityRuleType
  ) {
  
  /**
   * Attachment rule type.
   */
  public object Attachment : UtilityRuleType(CoreUtilityRuleType.ATTACHMENT)
  
  /**
   * Containment rule type.
   */
  public object Containment : UtilityRuleType(CoreUtilityRuleType.CONTAINMENT)
  
  /**
   * Edge junction-edge connectivity rule type.
   */
  public object EdgeJunctionEdgeConnectivity : UtilityRuleType(
        CoreUtilityRuleType.EDGEJUNCTIONEDGECONNECTIVITY)
  
  /**
   * Junction - edge connectivity rule type.
   */
  public object JunctionEdgeConnectivity : UtilityRuleType(
        CoreUtilityRuleType.JUNCTIONEDGECONNECTIVITY)
  
  /**
   * Junction - junction connectivity rule type.
   */
  public object JunctionJunctionConnectivity : UtilityRuleType(
        CoreUtilityRuleType.JUNCTIONJUNCTIONCONNECTIVITY)
  
  /**
   * INTERNAL: Object that converts internal values to [UtilityRuleType].
   */
  internal object Factory {
    /**
     * INTERNAL: Converts from internal [CoreUtilityRuleType]
     * instances to public instances consumable by API consumers.
     */
    public fun convertToPublic(coreUtilityRuleType: CoreUtilityRuleType):UtilityRuleType =
      when (coreUtilityRuleType) {
        // Every core value must be listed here. Any value without a branch reaches else and throws
        // IllegalArgumentException, so a new CoreUtilityRuleType constant needs a matching branch.
        CoreUtilityRuleType.JUNCTIONJUNCTIONCONNECTIVITY -> JunctionJunctionConnectivity
        CoreUtilityRuleType.CONTAINMENT -> Containment
        CoreUtilityRuleType.ATTACHMENT -> Attachment
        CoreUtilityRuleType.JUNCTIONEDGECONNECTIVITY -> JunctionEdgeConnectivity
        // Each branch returns a singleton object, so converting the same core value twice gives
        // the same instance.
        CoreUtilityRuleType.EDGEJUNCTIONEDGECONNECTIVITY -> EdgeJunctionEdgeConnectivity
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreUtilityRuleType enum value to public type."
        )
      }
  }
}
