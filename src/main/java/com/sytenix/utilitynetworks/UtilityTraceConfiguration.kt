package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The traversal configuration options that can be used when running a trace.
 */
public class UtilityTraceConfiguration internal constructor(
    internal val coreUtilityTraceConfiguration: CoreUtilityTraceConfiguration
) {
    /**
     * Creates a fresh core configuration. The Factory below instead wraps an existing one. In both
     * cases every cache starts empty, and first reads pull from the core object.
     */
    public constructor() : this(CoreUtilityTraceConfiguration())

    /**
     * Specifies whether the trace will traverse a connection even if one of the network elements
     * that it connects has an indeterminate flow condition.
     */
    public var allowIndeterminateFlow: Boolean
        get() = coreUtilityTraceConfiguration.getAllowIndeterminateFlow()
        set(value) {
            // Boolean settings are not cached. Each read and write goes straight to the core
            // object.
            coreUtilityTraceConfiguration.setAllowIndeterminateFlow(value)
        }

    /**
     * Caches the wrapper so repeated reads return the same instance. A null result is not
     * remembered, so a null core value is looked up again on every read.
     */
    private var _domainNetwork: UtilityDomainNetwork? = null

    /**
     * Specifies the domain network of the trace.
     */
    public var domainNetwork: UtilityDomainNetwork?
        get() = _domainNetwork ?: UtilityDomainNetwork.Factory
            .convertToPublic(coreUtilityTraceConfiguration.getDomainNetwork())
            .also { _domainNetwork = it }
        set(value) {
            // Cache and core are updated together, and setting null clears both. Once the cache
            // holds a value, the getter stops consulting the core object, so changes made directly
            // to it are not seen.
            _domainNetwork = value
            coreUtilityTraceConfiguration.setDomainNetwork(value?.coreUtilityDomainNetwork)
        }

    /**
     * Same caching rule as _domainNetwork.
     */
    private var _filter: UtilityTraceFilter? = null

    /**
     * Specifies the filter applied to the trace.
     */
    public var filter: UtilityTraceFilter?
        get() = _filter ?: UtilityTraceFilter.Factory
            .convertToPublic(coreUtilityTraceConfiguration.getFilter())
            .also { _filter = it }
        set(value) {
            _filter = value
            coreUtilityTraceConfiguration.setFilter(value?.coreUtilityTraceFilter)
        }

    /**
     * Built from the core list on first read. The same MutableListImpl is then returned on every
     * later read.
     */
    private lateinit var _functions: MutableListImpl<UtilityTraceFunction>

    /**
     * The list of utility trace functions to be performed when tracing through the network.
     *
     * The list returned by this property is mutable.
     */
    public val functions: MutableList<UtilityTraceFunction>
        get() {
            // The isInitialized check defers conversion until first access, so a list that is
            // never read is never converted.
            if (!::_functions.isInitialized) {
                _functions = coreUtilityTraceConfiguration.getFunctions().convertToPublic<UtilityTraceFunction>()
            }
            return _functions
        }

    /**
     * Specifies whether barriers at the starting points are ignored (`true`) or not (`false`).
     */
    public var ignoreBarriersAtStartingPoints: Boolean
        get() = coreUtilityTraceConfiguration.getIgnoreBarriersAtStartingPoints()
        set(value) {
            coreUtilityTraceConfiguration.setIgnoreBarriersAtStartingPoints(value)
        }

    /**
     * Specifies whether barriers are included (`true`) or excluded (`false`) in the trace.
     */
    public var includeBarriers: Boolean
        get() = coreUtilityTraceConfiguration.getIncludeBarriers()
        set(value) {
            coreUtilityTraceConfiguration.setIncludeBarriers(value)
        }

    /**
     * Specifies whether the trace returns containers (`true`) or not (`false`).
     */
    public var includeContainers: Boolean
        get() = coreUtilityTraceConfiguration.getIncludeContainers()
        set(value) {
            coreUtilityTraceConfiguration.setIncludeContainers(value)
        }

    /**
     * Specifies whether the trace returns contents (`true`) or not (`false`).
     */
    public var includeContent: Boolean
        get() = coreUtilityTraceConfiguration.getIncludeContent()
        set(value) {
            coreUtilityTraceConfiguration.setIncludeContent(value)
        }

    /**
     * Specifies whether isolated features will be included in the trace.
     */
    public var includeIsolatedFeatures: Boolean
        get() = coreUtilityTraceConfiguration.getIncludeIsolatedFeatures()
        set(value) {
            coreUtilityTraceConfiguration.setIncludeIsolatedFeatures(value)
        }

    /**
     * Specifies whether the trace returns structures (`true`) or not (`false`).
     */
    public var includeStructures: Boolean
        get() = coreUtilityTraceConfiguration.getIncludeStructures()
        set(value) {
            coreUtilityTraceConfiguration.setIncludeStructures(value)
        }

    /**
     * Specifies whether to include the first spatial container (`true`) or not (`false`) in the
     * results of a trace.
     */
    public var includeUpToFirstSpatialContainer: Boolean
        get() = coreUtilityTraceConfiguration.getIncludeUpToFirstSpatialContainer()
        set(value) {
            coreUtilityTraceConfiguration.setIncludeUpToFirstSpatialContainer(value)
        }

    /**
     * Same build-once rule as _functions.
     */
    private lateinit var _outputAssetTypes: MutableListImpl<UtilityAssetType>

    /**
     * Specifies the asset types to be returned by the trace.
     */
    public val outputAssetTypes: MutableList<UtilityAssetType>
        get() {
            if (!::_outputAssetTypes.isInitialized) {
                _outputAssetTypes = coreUtilityTraceConfiguration.getOutputAssetTypes().convertToPublic()
            }
            return _outputAssetTypes
        }

    /**
     * Holds whichever wrapper the condition factory picked for the core object's type. A core type
     * the factory does not recognize reads as null.
     */
    private var _outputCondition: UtilityTraceCondition? = null

    /**
     * The condition used to filter the results of a trace.
     */
    public var outputCondition: UtilityTraceCondition?
        get() = _outputCondition ?: UtilityTraceCondition.Factory
            .convertToPublic(coreUtilityTraceConfiguration.getOutputCondition())
            .also { _outputCondition = it }
        set(value) {
            _outputCondition = value
            coreUtilityTraceConfiguration.setOutputCondition(value?.coreUtilityTraceCondition)
        }

    /**
     * Same build-once rule as _functions.
     */
    private lateinit var _propagators: MutableListImpl<UtilityPropagator>

    /**
     * The list of [UtilityPropagator] to be performed when tracing through the network.
     *
     * The list returned by this property is mutable.
     */
    public val propagators: MutableList<UtilityPropagator>
        get() {
            if (!::_propagators.isInitialized) {
                _propagators = coreUtilityTraceConfiguration.getPropagators().convertToPublic()
            }
            return _propagators
        }

    private var _shortestPathNetworkAttribute: UtilityNetworkAttribute? = null

    /**
     * The network attribute to use as a cost in the shortest path function.
     */
    public var shortestPathNetworkAttribute: UtilityNetworkAttribute?
        get() = _shortestPathNetworkAttribute ?: UtilityNetworkAttribute.Factory
            .convertToPublic(coreUtilityTraceConfiguration.getShortestPathNetworkAttribute())
            .also { _shortestPathNetworkAttribute = it }
        set(value) {
            _shortestPathNetworkAttribute = value
            coreUtilityTraceConfiguration.setShortestPathNetworkAttribute(value?.coreUtilityNetworkAttribute)
        }

    private var _sourceTier: UtilityTier? = null

    /**
     * Specifies the source tier of the trace.
     */
    public var sourceTier: UtilityTier?
        get() = _sourceTier ?: UtilityTier.Factory
            .convertToPublic(coreUtilityTraceConfiguration.getSourceTier())
            .also { _sourceTier = it }
        set(value) {
            _sourceTier = value
            coreUtilityTraceConfiguration.setSourceTier(value?.coreUtilityTier)
        }

    private var _targetTier: UtilityTier? = null

    /**
     * Specifies the target tier of the trace.
     */
    public var targetTier: UtilityTier?
        get() = _targetTier ?: UtilityTier.Factory
            .convertToPublic(coreUtilityTraceConfiguration.getTargetTier())
            .also { _targetTier = it }
        set(value) {
            _targetTier = value
            coreUtilityTraceConfiguration.setTargetTier(value?.coreUtilityTier)
        }

    private var _traversability: UtilityTraversability? = null

    /**
     * The traversability of the trace.
     *
     * Set [traversability] to `null` to clear it.
     */
    public var traversability: UtilityTraversability?
        get() = _traversability ?: UtilityTraversability.Factory
            .convertToPublic(coreUtilityTraceConfiguration.getTraversability())
            .also { _traversability = it }
        set(value) {
            // Setting null clears both the cache and the core value. The next read then converts
            // whatever the core object reports.
            _traversability = value
            coreUtilityTraceConfiguration.setTraversability(value?.coreUtilityTraversability)
        }

    /**
     * Specifies whether validation of the network consistency is performed.
     */
    public var validateConsistency: Boolean
        get() = coreUtilityTraceConfiguration.getValidateConsistency()
        set(value) {
            coreUtilityTraceConfiguration.setValidateConsistency(value)
        }

    /**
     * Specifies whether the locatability of the traced elements is validated.
     */
    public var validateLocatability: Boolean
        get() = coreUtilityTraceConfiguration.getValidateLocatability()
        set(value) {
            coreUtilityTraceConfiguration.setValidateLocatability(value)
        }

    /**
     * Wraps an existing core configuration through the internal constructor. Its values are read
     * lazily on first access.
     */
    internal object Factory : WrappingFactory<CoreUtilityTraceConfiguration, UtilityTraceConfiguration>(
        ::UtilityTraceConfiguration
    )
}
