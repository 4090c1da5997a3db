/*
 * Turns a core trace condition into its public wrapper. It reads the core object's type tag and
 * hands the object to the factory for the matching wrapper type. A null input gives null, and so
 * does any tag not listed.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.jni.CoreUtilityTraceCondition
import com.sytenix.internal.jni.CoreUtilityTraceConditionType
import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class UtilityTraceConditionFactory : ArcGISFactory<CoreUtilityTraceCondition, UtilityTraceCondition>() {

    // Picks the public wrapper that matches the core object's concrete type.
    override fun convertToPublic(coreObject: CoreUtilityTraceCondition?): UtilityTraceCondition? {
        return if (coreObject != null) {
            // The tag picks the downcast in each branch, so it must agree with the core object's
            // concrete class, or the cast throws ClassCastException.
            when (coreObject.getObjectType()) {
                CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON ->
                    with(UtilityCategoryComparison.Factory) {
                        // Inside the with block, the call resolves to the subtype factory's
                        // convertToPublic rather than recursing into this method. The !! turns a
                        // null result into a NullPointerException, so a non-null input never comes
                        // back as null from these four branches.
                        convertToPublic(coreObject as CoreUtilityCategoryComparison)!!
                    }
                CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON ->
                    with(UtilityNetworkAttributeComparison.Factory) {
                        convertToPublic(coreObject as CoreUtilityNetworkAttributeComparison)!!
                    }
                CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION ->
                    with(UtilityTraceAndCondition.Factory) {
                        convertToPublic(coreObject as CoreUtilityTraceAndCondition)!!
                    }
                CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION ->
                    with(UtilityTraceOrCondition.Factory) {
                        convertToPublic(coreObject as CoreUtilityTraceOrCondition)!!
                    }
                else -> null
            }
        } else {
            null
        }
    }
}
