package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.ServiceGeodatabase
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNetwork
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.geoprocessing.GeoprocessingExecutionType
import com.sytenix.tasks.utilitynetworks.UtilityNetworkValidationJob
import java.util.concurrent.CancellationException

/**
 * A utility network.
 */
public class UtilityNetwork internal constructor(
    internal val coreUtilityNetwork: CoreUtilityNetwork,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreUtilityNetwork) {

    /** Registers this object in the factory cache when requested. */
    init {
        // The public constructors pass true, which registers this wrapper against its core object
        // in the factory cache.
        if (addToCache) {
            Factory.cache(coreUtilityNetwork, this)
        }
    }

    /**
     * Holds the wrapper after the first successful conversion. While conversion yields null, it
     * stays null and every read converts again.
     */
    private var _definition: UtilityNetworkDefinition? = null

    private var _dirtyAreaTable: ArcGISFeatureTable? = null

    private var _geodatabase: Geodatabase? = null

    private var _serviceGeodatabase: ServiceGeodatabase? = null

    /**
     * Represents the definition of a utility network.
     */
    public val definition: UtilityNetworkDefinition?
        get() = _definition ?: UtilityNetworkDefinition.Factory.convertToPublic(coreUtilityNetwork.definition).also {
            // Keeping the wrapper means later reads return this same instance instead of
            // converting again.
            _definition = it
        }

    /**
     * Represents the dirty area table of a utility network.
     */
    public val dirtyAreaTable: ArcGISFeatureTable?
        get() = _dirtyAreaTable ?: ArcGISFeatureTable.Factory.convertToPublic(coreUtilityNetwork.dirtyAreaTable).also {
            // Keeping the table wrapper makes repeated reads return the same object.
            _dirtyAreaTable = it
        }

    /**
     * Represents the geodatabase that defines a utility network.
     */
    public val geodatabase: Geodatabase?
        get() = _geodatabase ?: Geodatabase.Factory.convertToPublic(coreUtilityNetwork.geodatabase).also {
            // Kept so repeated reads of the geodatabase return one wrapper.
            _geodatabase = it
        }

    /**
     * The name of the utility network.
     */
    public val name: String
        get() = coreUtilityNetwork.name

    /**
     * Represents the service geodatabase that defines a utility network.
     */
    public val serviceGeodatabase: ServiceGeodatabase?
        get() = _serviceGeodatabase ?: ServiceGeodatabase.Factory.convertToPublic(coreUtilityNetwork.serviceGeodatabase).also {
            // Kept so repeated reads of the service geodatabase return one wrapper.
            _serviceGeodatabase = it
        }

    /**
     * The URI of the utility network.
     */
    public val uri: String?
        get() = coreUtilityNetwork.uri

    /** Creates a utility network from a URI. */
    public constructor(uri: String) : this(CoreUtilityNetwork(uri), true)

    /** Creates a utility network from a URI and a map. */
    public constructor(uri: String, map: ArcGISMap) : this(CoreUtilityNetwork(uri, map.coreMap), true)

    /**
     * Returns the collection of associations within the provided [extent], optionally of a particular [type].
     */
    public suspend fun getAssociations(
        extent: Envelope,
        type: UtilityAssociationType? = null
    ): Result<List<UtilityAssociation>> {
        // Any exception, including the NullPointerException from the !! below, becomes a failed
        // Result rather than reaching the caller.
        val result = runCatching<List<UtilityAssociation>> {
            // A null type selects the call that takes no association type, so associations of
            // every type within the extent are returned.
            val wrapper = if (type != null) {
                // If the task wrapper converts to null, !! throws inside runCatching, so the
                // caller gets a failed Result.
                CoreTaskWrapper.Factory.convertToPublic(
                    coreUtilityNetwork.getAssociationsWithEnvelopeAndAssociationType(
                        extent.coreEnvelope,
                        type.coreUtilityAssociationType
                    )
                )!!
            } else {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreUtilityNetwork.getAssociationsWithEnvelope(extent.coreEnvelope)
                )!!
            }
            // The task completes with an array element, which is converted into the public list.
            wrapper.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
        }
        // runCatching also catches CancellationException. Rethrowing it lets coroutine
        // cancellation propagate instead of coming back as an ordinary failed Result.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Returns the collection of associations for a utility element, optionally of a particular [type].
     */
    public suspend fun getAssociations(
        element: UtilityElement,
        type: UtilityAssociationType? = null
    ): Result<List<UtilityAssociation>> {
        val result = runCatching<List<UtilityAssociation>> {
            // A null type selects the call without a type filter, so every association of the
            // element is returned.
            val wrapper = if (type != null) {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreUtilityNetwork.getAssociationsWithAssociationType(
                        element.coreUtilityElement,
                        type.coreUtilityAssociationType
                    )
                )!!
            } else {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreUtilityNetwork.getAssociations(element.coreUtilityElement)
                )!!
            }
            wrapper.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
        }
        // CancellationException is rethrown rather than returned, for the same reason as in the
        // extent overload.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Returns true if the specified association can be created, otherwise false.
     */
    public suspend fun canAddAssociation(association: UtilityAssociation): Result<Boolean> {
        val result = runCatching<Boolean> {
            // The completed task carries a boolean element, and that value is returned as-is.
            CoreTaskWrapper.Factory.convertToPublic(coreUtilityNetwork.canAddAssociation(association.coreUtilityAssociation))!!
                .await { coreElement ->
                    coreElement.valueAsBool
                }
        }
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Returns true if an association with the specified type can be created for the provided pair of elements, otherwise false.
     */
    public suspend fun canAddAssociation(
        associationType: UtilityAssociationType,
        fromElement: UtilityElement,
        toElement: UtilityElement
    ): Result<Boolean> {
        val result = runCatching<Boolean> {
            // The element order matters: fromElement and toElement are passed to the core in that
            // order.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.canAddAssociationTypeAndElements(
                    associationType.coreUtilityAssociationType,
                    fromElement.coreUtilityElement,
                    toElement.coreUtilityElement
                )
            )!!.await { coreElement ->
                coreElement.valueAsBool
            }
        }
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Returns true if associations can be programmatically deleted, otherwise false.
     */
    public fun canDeleteAssociations(): Boolean = coreUtilityNetwork.canDeleteAssociations()

    /**
     * Adds an Association [association] to the utility network.
     */
    public suspend fun addAssociation(association: UtilityAssociation): Result<Unit> {
        val result = runCatching<Unit> {
            // await is given no converter, so any completion value is dropped. The Unit Result
            // only reports success or failure.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.addAssociationAsync(
                    association.coreUtilityAssociation
                )
            )!!.await()
        }
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Removes the specified [association] from the utility network.
     */
    public suspend fun deleteAssociation(association: UtilityAssociation): Result<Unit> {
        val result = runCatching<Unit> {
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.deleteAssociationAsync(
                    association.coreUtilityAssociation
                )
            )!!.await()
        }
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Removes the specified [associations] from the utility network.
     */
    public suspend fun deleteAssociations(associations: Iterable<UtilityAssociation>): Result<Unit> {
        val result = runCatching<Unit> {
            // The associations are turned into a core vector typed for utility associations before
            // the single delete call.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.deleteAssociationsAsync(
                    associations.createCoreVector(CoreElementType.UTILITYASSOCIATION)
                )
            )!!.await()
        }
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates a utility element from an ArcGISFeature, or returns null if that fails.
     */
    public fun createElementOrNull(
        arcGISFeature: ArcGISFeature,
        terminal: UtilityTerminal? = null
    ): UtilityElement? =
        kotlin.runCatching {
            // kotlin.runCatching turns any exception, including a null conversion caught by !!,
            // into a null return. The cause is not kept.
            if (terminal != null) {
                UtilityElement.Factory.convertToPublic(
                    coreUtilityNetwork.createElementWithArcGISFeatureAndTerminal(
                        arcGISFeature.coreArcGISFeature,
                        terminal.coreUtilityTerminal
                    )
                )!!
            } else {
                // Without a terminal, the element is built from the feature alone.
                UtilityElement.Factory.convertToPublic(
                    coreUtilityNetwork.createElementWithArcGISFeature(
                        arcGISFeature.coreArcGISFeature
                    )
                )!!
            }
        }.getOrNull()

    /**
     * Creates a utility element from an asset type and global ID, or returns null if that fails.
     */
    public fun createElementOrNull(
        assetType: UtilityAssetType,
        globalId: Guid,
        terminal: UtilityTerminal? = null
    ): UtilityElement? =
        kotlin.runCatching {
            // A terminal selects the core call that also takes the terminal. Otherwise only the
            // asset type and global ID are used.
            if (terminal != null) {
                UtilityElement.Factory.convertToPublic(
                    coreUtilityNetwork.createElementWithAssetTypeAndTerminal(
                        assetType.coreUtilityAssetType,
                        globalId.coreGuid,
                        terminal.coreUtilityTerminal
                    )
                )!!
            } else {
                UtilityElement.Factory.convertToPublic(
                    coreUtilityNetwork.createElementWithAssetType(
                        assetType.coreUtilityAssetType,
                        globalId.coreGuid
                    )
                )!!
            }
        }.getOrNull()

    /**
     * Returns the ArcGISFeatures associated with the provided [elements].
     */
    public suspend fun getFeaturesForElements(elements: Iterable<UtilityElement>): Result<List<ArcGISFeature>> {
        val result = runCatching<List<ArcGISFeature>> {
            // The elements are turned into a core vector typed for utility elements. The features
            // come back as one array.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.getFeaturesForElements(
                    elements.createCoreVector(CoreElementType.UTILITYELEMENT)
                )
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
        }
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Returns a state object containing summary information about the state of the utility network.
     */
    public suspend fun getState(): Result<UtilityNetworkState> {
        val result = runCatching<UtilityNetworkState> {
            // The state element goes through a second !!, so a null state also produces a failed
            // Result.
            CoreTaskWrapper.Factory.convertToPublic(coreUtilityNetwork.stateAsync)!!
                .await { coreElement ->
                    UtilityNetworkState.Factory.convertToPublic(coreElement.valueAsUtilityNetworkState)!!
                }
        }
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Retrieves the list of named trace configurations available in the utility network using the specified [queryParameters].
     */
    public suspend fun queryNamedTraceConfigurations(
        queryParameters: UtilityNamedTraceConfigurationQueryParameters? = null
    ): Result<List<UtilityNamedTraceConfiguration>> {
        val result = runCatching<List<UtilityNamedTraceConfiguration>> {
            // A null queryParameters is passed to the core as null rather than being replaced with
            // default parameters.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.queryNamedTraceConfigurations(
                    queryParameters?.coreUtilityNamedTraceConfigurationQueryParameters
                )
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
        }
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Executes a trace operation on the utility network with the specified [traceParameters].
     */
    public suspend fun trace(traceParameters: UtilityTraceParameters): Result<List<UtilityTraceResult>> {
        val result = runCatching<List<UtilityTraceResult>> {
            // All trace results arrive as one array element and are converted into the public
            // list.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.trace(
                    traceParameters.coreUtilityTraceParameters
                )
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
        }
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates a job that validates the network topology within the specified [extent].
     *
     * The execution type of the validation job is set to the specified [executionType].
     * By default, the execution type is [GeoprocessingExecutionType.SynchronousExecute].
     */
    public fun validateNetworkTopology(
        extent: Envelope,
        executionType: GeoprocessingExecutionType = GeoprocessingExecutionType.SynchronousExecute
    ): UtilityNetworkValidationJob = UtilityNetworkValidationJob.Factory.convertToPublic(
        coreUtilityNetwork.validateNetworkTopologyWithExecutionType(
            extent.coreEnvelope,
            executionType.coreGeoprocessingExecutionType
        )
    )!!

    /** Factory for [UtilityNetwork] objects */
    public object Factory : WrapperCachingFactory<CoreUtilityNetwork, UtilityNetwork>(
        ::UtilityNetwork
    )
}
