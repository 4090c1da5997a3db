package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRestrictionAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes a restriction applied to the solution route of a network analysis task.
 */
public class RestrictionAttribute(internal val coreRestrictionAttribute: CoreRestrictionAttribute) {

    /**
     * Gets the parameter values associated with the restriction attribute.
     *
     * The key is the name of the parameter. The value is an object which the param can be cast to.
     */
    public val parameterValues: Map<String, @JvmSuppressWildcards Any> by lazy {
        // Converted on the first read only. Every later read returns the same map, so later
        // changes in the core are not seen here.
        coreRestrictionAttribute.parameterValues.convertToPublic()
    }

    /**
     * Gets the parameter name for the restriction usage.
     */
    public val restrictionUsageParameterName: String
        get() = coreRestrictionAttribute.restrictionUsageParameterName

    /** @suppress */
    public object Factory :
        WrappingFactory<CoreRestrictionAttribute, RestrictionAttribute>(::RestrictionAttribute)
}
