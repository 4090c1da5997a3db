/*
 * Does the same type-tag dispatch as UtilityTraceConditionFactory but declares
 * UtilityTraceConditionalExpression as its result type, which is what
 * UtilityTraceConditionalExpression.Factory, an object built on this class, returns. The four tags
 * go to the same four wrapper factories, and null input or any other tag gives null.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.jni.CoreUtilityTraceConditionType
import com.sytenix.internal.jni.CoreUtilityTraceConditionalExpression
import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class UtilityTraceConditionalExpressionFactory :
    ArcGISFactory<CoreUtilityTraceConditionalExpression, UtilityTraceConditionalExpression>() {

    // Picks the public wrapper that matches the core object's concrete type.
    override fun convertToPublic(coreObject: CoreUtilityTraceConditionalExpression?): UtilityTraceConditionalExpression? =
        if (coreObject != null) {
            // If a tag disagrees with the core object's concrete class, the cast in that branch
            // throws ClassCastException.
            when (coreObject.getObjectType()) {
                CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON ->
                    with(UtilityCategoryComparison.Factory) {
                        // The with block sends the call to the category comparison factory instead
                        // of back into this method. The !! turns a null from it into a
                        // NullPointerException, and the three branches below work the same way.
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
