package com.sytenix.data

import com.sytenix.internal.collections.ListImpl
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingentValuesResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents contingent values results for a feature. A feature whose field is associated with
 * contingent values may have, depending on the contingent value type, a set of coded values or
 * a range of values.
 * See also [ContingentValuesDefinition].
 */
public class ContingentValuesResult internal constructor(
    internal val coreContingentValuesResult: CoreContingentValuesResult
) {
    /**
     * Returns a list of contingent values that have been assigned to the feature irrespective of
     * any field group.
     */
    public val allGroups: List<ContingentValue>
        get() = coreContingentValuesResult.contingentValuesAllGroups.convertToPublic()

    /**
     * Filled on the first read of byFieldGroup and reused afterwards. Unlike allGroups, which
     * converts on every access, later reads return the same map instance.
     */
    private lateinit var _byFieldGroup: MutableDictionaryImpl<String, ListImpl<ContingentValue>>

    /**
     * Returns a map of contingent values that have been assigned to the feature grouped by
     * field group.
     */
    public val byFieldGroup: Map<String, List<ContingentValue>>
        get() {
            if (!::_byFieldGroup.isInitialized) {
                _byFieldGroup = coreContingentValuesResult.contingentValuesByFieldGroup.convertToPublic()
            }
            return _byFieldGroup
        }

    public object Factory : WrappingFactory<CoreContingentValuesResult, ContingentValuesResult>(::ContingentValuesResult)
}
