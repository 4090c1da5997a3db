/*
 * Public wrapper for a CoreUtilityCategoryComparison that also hands the same core object to its
 * UtilityTraceConditionalExpression base constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityCategoryComparison internal constructor(internal val coreUtilityCategoryComparison: CoreUtilityCategoryComparison) :
    UtilityTraceConditionalExpression(coreUtilityCategoryComparison) {
    public object Factory : WrappingFactory<CoreUtilityCategoryComparison, UtilityCategoryComparison>(::UtilityCategoryComparison)
}
