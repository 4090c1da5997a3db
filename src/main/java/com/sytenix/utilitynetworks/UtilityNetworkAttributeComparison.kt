/*
 * Public wrapper for a CoreUtilityNetworkAttributeComparison that also gives the same core object
 * to its UtilityTraceConditionalExpression base constructor; Factory builds instances.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityNetworkAttributeComparison internal constructor(internal val coreUtilityNetworkAttributeComparison: CoreUtilityNetworkAttributeComparison) :
    UtilityTraceConditionalExpression(coreUtilityNetworkAttributeComparison) {
    public object Factory : WrappingFactory<CoreUtilityNetworkAttributeComparison, UtilityNetworkAttributeComparison>(::UtilityNetworkAttributeComparison)
}
