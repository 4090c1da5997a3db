/*
 * Converts CoreUtilityAttributeComparisonOperator values into public wrappers, creating a new
 * wrapper on each call instead of reusing one.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAttributeComparisonOperator

public class UtilityAttributeComparisonOperator internal constructor(internal val coreUtilityAttributeComparisonOperator: CoreUtilityAttributeComparisonOperator) {
    public object Factory {
        public fun convertToPublic(coreUtilityAttributeComparisonOperator: CoreUtilityAttributeComparisonOperator): UtilityAttributeComparisonOperator = UtilityAttributeComparisonOperator(coreUtilityAttributeComparisonOperator)

        /**
         * Both overloads erase to one JVM signature, so this one is renamed; a null argument
         * returns null and no wrapper is built.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreUtilityAttributeComparisonOperator: CoreUtilityAttributeComparisonOperator?): UtilityAttributeComparisonOperator? = coreUtilityAttributeComparisonOperator?.let(::UtilityAttributeComparisonOperator)
    }
}
