package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNamedTraceConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A configuration for a named trace.
 *
 * @property creator The creator of the named trace configuration.
 * @property defaultTraceConfiguration The default trace configuration.
 * @property description The description of the named trace configuration.
 * @property globalId The global ID of the named trace configuration.
 * @property minimumStartingLocations The minimum number of starting locations for the named trace configuration.
 * @property name The name of the named trace configuration.
 * @property resultTypes The result types for the named trace configuration.
 * @property tags The tags for the named trace configuration.
 * @property traceType The trace type for the named trace configuration.
 */
public class UtilityNamedTraceConfiguration internal constructor(
    internal val coreUtilityNamedTraceConfiguration: CoreUtilityNamedTraceConfiguration
) {

    /**
     * The creator of the named trace configuration.
     */
    public val creator: String
        get() = coreUtilityNamedTraceConfiguration.creator

    /**
     * The default trace configuration.
     */
    public val defaultTraceConfiguration: UtilityTraceConfiguration
        get() = UtilityTraceConfiguration.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.defaultTraceConfiguration)!!

    /**
     * The description of the named trace configuration.
     */
    public val description: String
        get() = coreUtilityNamedTraceConfiguration.description

    /**
     * The global ID of the named trace configuration.
     */
    public val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.globalId)!!

    /**
     * The minimum number of starting locations for the named trace configuration.
     */
    public val minimumStartingLocations: UtilityMinimumStartingLocations
        get() = UtilityMinimumStartingLocations.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.minimumStartingLocations)

    /**
     * The name of the named trace configuration.
     */
    public val name: String
        get() = coreUtilityNamedTraceConfiguration.name

    /**
     * The result types for the named trace configuration.
     */
    public val resultTypes: List<UtilityTraceResultType>
        get() = coreUtilityNamedTraceConfiguration.resultTypes.convertToPublic()

    /**
     * The tags for the named trace configuration.
     */
    public val tags: List<String>
        get() = coreUtilityNamedTraceConfiguration.tags.convertToPublic()

    /**
     * The trace type for the named trace configuration.
     */
    public val traceType: UtilityTraceType
        get() = UtilityTraceType.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.traceType)

    /**
     * Factory wraps a core object through the internal constructor. No property is cached: each
     * getter reads the core object again and converts the result on every access.
     * defaultTraceConfiguration and globalId assert non-null with !!, so a null from their
     * conversion throws NullPointerException. minimumStartingLocations and traceType take the
     * converted value as it is.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityNamedTraceConfiguration, UtilityNamedTraceConfiguration>(
            ::UtilityNamedTraceConfiguration
        )
}
