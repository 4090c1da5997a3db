package com.sytenix.utilitynetworks

import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNetworkDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.cancellation.CancellationException

/**
 * The utility network definition provides important information about a utility network,
 * including the network schema, which consists of the rules that govern connectivity in
 * the utility network, and network capabilities, which describe what the utility network
 * is capable of.
 */
public class UtilityNetworkDefinition internal constructor(internal val coreUtilityNetworkDefinition: CoreUtilityNetworkDefinition) {

    /**
     * The capabilities of the network.
     */
    public val capabilities: UtilityNetworkCapabilities
        get() = _capabilities
            ?: UtilityNetworkCapabilities.Factory.convertToPublic(coreUtilityNetworkDefinition.capabilities)!!
                .also { _capabilities = it }
    /**
     * Null until the first read of capabilities; the converted wrapper is then stored and returned
     * on later reads. The !! throws NullPointerException if conversion yields null.
     */
    private var _capabilities: UtilityNetworkCapabilities? = null

    /**
     * The categories defined in the network.
     */
    public val categories: List<UtilityCategory>
        get() = coreUtilityNetworkDefinition.categories.convertToPublic()

    /**
     * The domain networks defined in the Network.
     */
    public val domainNetworks: List<UtilityDomainNetwork>
        get() = coreUtilityNetworkDefinition.domainNetworks.convertToPublic()

    /**
     * The full extent of the network.
     */
    public val extent: Envelope
        get() = _extent
            ?: Envelope.Factory.convertToPublic(coreUtilityNetworkDefinition.extent)!!.also { _extent = it }
    /**
     * Same lazy caching as capabilities: the extent is converted once and the same Envelope
     * instance is reused afterwards.
     */
    private var _extent: Envelope? = null

    /**
     * The network attributes that are defined in the network.
     */
    public val networkAttributes: List<UtilityNetworkAttribute>
        get() = coreUtilityNetworkDefinition.networkAttributes.convertToPublic()

    /**
     * The sources of the network.
     */
    public val networkSources: StateFlow<List<UtilityNetworkSource>>
        get() = _networkSources
            ?: ObservableListFlow<UtilityNetworkSource>(coreUtilityNetworkDefinition.networkSources)
                .also { _networkSources = it }
    /**
     * Built once and reused, so every caller collects from the same ObservableListFlow over the
     * core networkSources collection instead of getting a new flow per read.
     */
    private var _networkSources: StateFlow<List<UtilityNetworkSource>>? = null

    /**
     * The geodatabase schema version of the network.
     */
    public val schemaVersion: Int
        get() = coreUtilityNetworkDefinition.schemaVersion

    /**
     * The list of [UtilityTerminalConfiguration] objects defined in the network.
     */
    public val terminalConfigurations: List<UtilityTerminalConfiguration>
        get() = coreUtilityNetworkDefinition.terminalConfigurations.convertToPublic()

    /**
     * Returns the [UtilityDomainNetwork] with the specified [domainNetworkName], or null if it
     * does not exist.
     *
     * @param domainNetworkName the name of the [UtilityDomainNetwork]
     */
    public fun getDomainNetwork(domainNetworkName: String): UtilityDomainNetwork? =
        UtilityDomainNetwork.Factory.convertToPublic(coreUtilityNetworkDefinition.getDomainNetwork(domainNetworkName))

    /**
     * Returns the [UtilityNetworkAttribute] with the specified [networkAttributeName], or
     * null if it does not exist.
     *
     * @param networkAttributeName the name of the [UtilityNetworkAttribute]
     */
    public fun getNetworkAttribute(networkAttributeName: String): UtilityNetworkAttribute? =
        UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityNetworkDefinition.getNetworkAttribute(networkAttributeName))

    /**
     * Returns the [UtilityNetworkSource] with the specified [networkSourceName], or null if it
     * does not exist.
     *
     * @param networkSourceName the name of the [UtilityNetworkSource]
     */
    public fun getNetworkSource(networkSourceName: String): UtilityNetworkSource? =
        UtilityNetworkSource.Factory.convertToPublic(coreUtilityNetworkDefinition.getNetworkSource(networkSourceName))

    /**
     * Returns a [Result] with a list of [UtilityRule] objects describing where
     * and how network elements of the given asset types may be connected.
     * Cancellation is rethrown rather than wrapped in the result.
     *
     * @param assetTypes a [Iterable] of [UtilityAssetType] objects
     */
    public suspend fun getRules(assetTypes: Iterable<UtilityAssetType>): Result<List<UtilityRule>> =
        runCatching<List<UtilityRule>> {
            // The !! turns a null task conversion into an exception. That exception is thrown
            // inside runCatching, so it comes back as a failed Result rather than escaping.
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetworkDefinition.getRulesAsync(assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE))
            )!!
            // The core task completes with a single CoreElement. Its array value is converted into
            // the public list of rules.
            wrapper.await { coreElement: CoreElement -> coreElement.valueAsArray.convertToPublic() }
        }.also { result ->
            val error = result.exceptionOrNull()
            // runCatching also catches CancellationException. Rethrowing it lets coroutine
            // cancellation propagate to the caller, while every other error stays wrapped in the
            // Result.
            if (error != null && error is CancellationException) throw error
        }

    /**
     * Builds wrappers through the single-argument constructor.
     */
    internal object Factory : WrappingFactory<CoreUtilityNetworkDefinition, UtilityNetworkDefinition>(::UtilityNetworkDefinition)
}
