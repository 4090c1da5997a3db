package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentValueType

/**
 * Represents the allowed values for a field in relation to a contingent attribute. Contingent value types
 * describe the kind of restriction applied to the field. Depending on the value type, the field values can
 * be without any restrictions (any), not permitted at all (null), limited to a collection of
 * values (coded values) or a value range.
 */
public sealed class ContingentValueType(
    internal val coreContingentValueType: CoreContingentValueType
) {
    /**
     * This contingent value type indicates that all input values for the associated field are valid.
     */
    public object ContingentAnyValue : ContingentValueType(CoreContingentValueType.CONTINGENTANYVALUE)

    /**
     * This contingent value type indicates that one or multiple individual contingent values associated
     * with a contingent field are valid. This is similar to coded value domains for a given field.
     */
    public object ContingentCodedValue : ContingentValueType(CoreContingentValueType.CONTINGENTCODEDVALUE)

    /**
     * This contingent value type indicates that all values for the field are invalid, meaning that no edits
     * for the field are permitted.
     */
    public object ContingentNullValue : ContingentValueType(CoreContingentValueType.CONTINGENTNULLVALUE)

    /**
     * This contingent value type indicates that the field values are constrained to a particular range.
     * This is similar to range domains for a given field.
     */
    public object ContingentRangeValue : ContingentValueType(CoreContingentValueType.CONTINGENTRANGEVALUE)

    /**
     * Kept internal so the core enum type stays out of the public API; callers only see the
     * singleton objects.
     */
    internal object Factory {
        /**
         * Each supported core constant maps to its one singleton. Any other constant throws
         * IllegalArgumentException instead of returning null, so a new core value must be added
         * here before it can reach callers.
         */
        public fun convertToPublic(coreContingentValueType: CoreContingentValueType): ContingentValueType =
            when (coreContingentValueType) {
                CoreContingentValueType.CONTINGENTCODEDVALUE -> ContingentCodedValue
                CoreContingentValueType.CONTINGENTRANGEVALUE -> ContingentRangeValue
                CoreContingentValueType.CONTINGENTNULLVALUE -> ContingentNullValue
                CoreContingentValueType.CONTINGENTANYVALUE -> ContingentAnyValue
                else -> throw IllegalArgumentException("Could not convert internal CoreContingentValueType enum value to public type.")
            }
    }
}
