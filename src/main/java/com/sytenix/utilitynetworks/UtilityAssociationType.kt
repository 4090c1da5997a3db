/*
 * Maps the six association kinds of CoreUtilityAssociationType onto singleton objects of a sealed
 * class, each keeping its core constant so the value can go back to the core unchanged. Factory
 * turns a core constant into the matching object; because each object is a singleton, converting
 * the same constant twice returns the same instance, so === comparisons hold.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationType

/**
 * The kinds of utility association type.
 */
public sealed class UtilityAssociationType(internal val coreUtilityAssociationType: CoreUtilityAssociationType) {
    public object Attachment : UtilityAssociationType(CoreUtilityAssociationType.ATTACHMENT)
    public object Connectivity : UtilityAssociationType(CoreUtilityAssociationType.CONNECTIVITY)
    public object Containment : UtilityAssociationType(CoreUtilityAssociationType.CONTAINMENT)
    public object JunctionEdgeObjectConnectivityFromSide : UtilityAssociationType(CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE)
    public object JunctionEdgeObjectConnectivityMidspan : UtilityAssociationType(CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN)
    public object JunctionEdgeObjectConnectivityToSide : UtilityAssociationType(CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE)

    internal object Factory {
        /**
         * The when has no else branch, so it compiles only while it covers every
         * CoreUtilityAssociationType value; for example, CONTAINMENT gives Containment, whose core
         * field is CONTAINMENT again.
         */
        fun convertToPublic(coreUtilityAssociationType: CoreUtilityAssociationType): UtilityAssociationType = when (coreUtilityAssociationType) {
            CoreUtilityAssociationType.ATTACHMENT -> Attachment
            CoreUtilityAssociationType.CONNECTIVITY -> Connectivity
            CoreUtilityAssociationType.CONTAINMENT -> Containment
            CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE -> JunctionEdgeObjectConnectivityFromSide
            CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN -> JunctionEdgeObjectConnectivityMidspan
            CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE -> JunctionEdgeObjectConnectivityToSide
        }
    }
}
