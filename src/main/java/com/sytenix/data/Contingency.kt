package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingency
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A contingency object.
 *
 */
public class Contingency internal constructor(internal val coreContingency: CoreContingency) {

    internal object Factory : WrappingFactory<CoreContingency, Contingency>(::Contingency)

    /**
     * Only a non-null subtype is cached; a null one is converted again on each read.
     */
    private var _subtype: FeatureSubtype? = null

    /**
     * Caches the converted map so values returns the same instance on every read.
     */
    private var _values: MutableDictionaryImpl<String, ContingentValue>? = null

    /** Returns the contingency ID for this contingency. */
    public val id: Int
        get() = coreContingency.contingencyId

    /** The fetched subtype associated with this contingency. */
    public val subtype: FeatureSubtype?
        get() = _subtype ?: FeatureSubtype.Factory.convertToPublic(coreContingency.subtype).also {
            _subtype = it
        }

    /**
     * A fetched map of field names and contingent values. Keyed on field names, each dictionary entry
     * contains one contingent value representing a value associated with a field name.
     */
    public val values: Map<String, ContingentValue>
        get() {
            _values?.let { return it }
            // Converted once; the cached map is then reused for this instance's lifetime.
            val dictionary: MutableDictionaryImpl<String, ContingentValue> = coreContingency.values.convertToPublic<String, ContingentValue>()
            _values = dictionary
            return dictionary
        }

    /** Returns whether the contingent value has been retired. */
    public val isRetired: Boolean
        get() = coreContingency.isRetired
}
