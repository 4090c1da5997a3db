package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCostAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Wraps a core cost attribute. parameterValues is converted once and cached, while unit is
 * converted on every read.
 */
public class CostAttribute(internal val coreCostAttribute: CoreCostAttribute) {

    public object Factory : WrappingFactory<CoreCostAttribute, CostAttribute>(::CostAttribute)

    private var _parameterValues: MutableDictionaryImpl<String, Any>? = null

    /**
     * Gets an unordered list of Key-Value pairs that are additional parameters required for the cost attribute.
     */
    public val parameterValues: Map<String, Any>
        get() {
            // Returns the cached map after the first read, so the core parameter values are not
            // read again for this wrapper.
            _parameterValues?.let { return it }
            coreCostAttribute.parameterValues.convertToPublic<String, Any>().also {
                _parameterValues = it
                return it
            }
        }

    /**
     * Gets the unit of cost attribute. Specifies the unit for performing computations with cost attribute.
     */
    public val unit: AttributeUnit
        get() = AttributeUnit.Factory.convertToPublic(coreCostAttribute.unit)
}
