package com.sytenix.data

import com.sytenix.Guid
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.exceptions.GeodatabaseException
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeodatabase
import com.sytenix.internal.jni.CoreTransactionStatusChangedCallbackListener
import com.sytenix.internal.kotlinextensions.throwIfNotIn
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.geodatabase.SyncModel
import com.sytenix.utilitynetworks.UtilityNetwork
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Represents a geodatabase.
 */
public class Geodatabase internal constructor(
    internal val coreGeodatabase: CoreGeodatabase,
    addToCache: Boolean
) : Loadable {

    /**
     * Load, retry, cancel and status are all delegated to this object, which works on the same
     * core geodatabase.
     */
    private val loadableImpl = LoadableImplWithCore(coreGeodatabase)

    private var _domains: StateFlow<List<Domain>>? = null

    private var _geometryUsedInGeneration: Geometry? = null

    /**
     * Seeded from the core's current state so the flow is correct before any status-change
     * callback fires, for example when a transaction is already open.
     */
    private val _isInTransaction = MutableStateFlow(coreGeodatabase.inTransaction)

    /**
     * Creates a new instance of a geodatabase object from the geodatabase file at the given path.
     *
     * @param path
     */
    public constructor(path: String) : this(CoreGeodatabase(path), true)

    /**
     * The public path constructor passes true, so a geodatabase opened directly is put in the
     * cache keyed by its core object. The Factory lambda passes its own flag through instead.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGeodatabase, this)
        }
    }

    /**
     * Represents the status of a transaction. `true` indicates that a transaction is currently open;
     * otherwise, no transaction is currently open.
     */
    public val isInTransaction: StateFlow<Boolean> = _isInTransaction.asStateFlow()

    /**
     * Stored in a field so this wrapper holds a reference to the listener for as long as it lives.
     * It must be declared before the init block below, because property initializers and init
     * blocks run in source order; moved after it, a null listener would be registered.
     */
    private val transactionStatusChangedCallbackListener = CoreTransactionStatusChangedCallbackListener {
        _isInTransaction.value = it
    }

    /**
     * Registered only after _isInTransaction exists, so the first callback always has a flow to
     * write to.
     */
    init {
        coreGeodatabase.setTransactionStatusChangedCallback(transactionStatusChangedCallbackListener)
    }

    /**
     * Returns the annotation table with the given service layer id.
     * If the table is not found, null is returned.
     */
    public fun getAnnotationTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
        // convertToPublic passes a null core table through as null, which gives the "not found"
        // result.
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseAnnotationTableByServiceLayerId(serviceLayerId))
    }

    /**
     * Returns the dimension table with the given service layer id.
     * If the table is not found, null is returned.
     */
    public fun getDimensionTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseDimensionTableByServiceLayerId(serviceLayerId))
    }

    /**
     * Returns the feature table with the given service layer id.
     * If the table is not found, null is returned.
     */
    public fun getFeatureTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseFeatureTableByServiceLayerId(serviceLayerId))
    }

    /**
     * Returns the annotation table with the given name.
     * If the table is not found, null is returned.
     */
    public fun getAnnotationTable(tableName: String): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseAnnotationTable(tableName))
    }

    /**
     * Returns the dimension table with the given name.
     * If the table is not found, null is returned.
     */
    public fun getDimensionTable(tableName: String): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseDimensionTable(tableName))
    }

    /**
     * Returns the feature table with the given name.
     * If the table is not found, null is returned.
     */
    public fun getFeatureTable(tableName: String): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseFeatureTable(
            tableName
        ))
    }

    /**
     * Begins a transaction.
     */
    public fun beginTransaction(): Result<Unit> =
        runCatching { coreGeodatabase.beginTransaction() }.throwIfNotIn(GeodatabaseException::class)

    /**
     * Cancels the ongoing load operation.
     */
    override fun cancelLoad() {
        // Only affects an in-progress load started through load or retryLoad.
        loadableImpl.cancelLoad()
    }

    /**
     * Closes the geodatabase.
     */
    public fun close() {
        coreGeodatabase.close()
    }

    /**
     * Commits a transaction.
     */
    public fun commitTransaction(): Result<Unit> =
        runCatching { coreGeodatabase.commitTransaction() }.throwIfNotIn(GeodatabaseException::class)

    /**
     * This will return true if the [Geodatabase] contains local edits.
     */
    public fun hasLocalEdits(): Boolean = coreGeodatabase.hasLocalEdits()

    /**
     * Whether or not [Geodatabase] sync is enabled.
     */
    public fun isSyncEnabled(): Boolean = coreGeodatabase.isSyncEnabled

    /**
     * Loads the object and its resources.
     *
     * This function suspends execution until the load operation completes.
     *
     * @see [retryLoad] for details about retrying the load.
     */
    override suspend fun load(): Result<Unit> = loadableImpl.load()

    /**
     * The status of the [Geodatabase].
     *
     * Observe this value to listen for changes in the status.
     */
    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    /**
     * Retries loading after resolving errors to [Loadable.loadStatus].
     *
     * This function suspends execution until the load operation completes.
     *
     * @see [load] for details about what happens in a load operation.
     */
    override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

    /**
     * Rolls back a transaction.
     */
    public fun rollbackTransaction(): Result<Unit> =
        runCatching { coreGeodatabase.rollbackTransaction() }.throwIfNotIn(GeodatabaseException::class)

    /**
     * The list of domains in the Geodatabase. The flow is created on first access.
     */
    public fun getDomains(): StateFlow<List<Domain>> {
        // Built on the first call and reused afterwards. Every later call returns the same flow,
        // so the core domain list is read only once here.
        return _domains ?: run {
            val domains = coreGeodatabase.getDomains()
            val observable: StateFlow<List<Domain>> = ObservableListFlow(domains)
            _domains = observable
            observable
        }
    }

    /**
     * The list of annotation tables in the Geodatabase.
     */
    public fun getAnnotationTables(): List<GeodatabaseFeatureTable> {
        // Each call builds a new list from the core, so the returned list does not reflect later
        // table changes.
        val tables = coreGeodatabase.getGeodatabaseAnnotationTables()
        return tables.convertToPublic()
    }

    /**
     * The list of dimension tables in the Geodatabase.
     */
    public fun getDimensionTables(): List<GeodatabaseFeatureTable> {
        val tables = coreGeodatabase.getGeodatabaseDimensionTables()
        return tables.convertToPublic()
    }

    /**
     * The list of feature tables in the Geodatabase.
     */
    public fun getFeatureTables(): List<GeodatabaseFeatureTable> {
        return coreGeodatabase.getGeodatabaseFeatureTables().convertToPublic()
    }

    /**
     * The geometry used when this geodatabase was generated, or null.
     */
    public fun getGeometryUsedInGeneration(): Geometry? {
        // Only a non-null geometry is remembered. If the core has no generation geometry, every
        // call queries it again and returns null.
        return if (_geometryUsedInGeneration != null) {
            _geometryUsedInGeneration
        } else {
            _geometryUsedInGeneration = Geometry.Factory.convertToPublic(coreGeodatabase.generateGeodatabaseGeometry)
            _geometryUsedInGeneration
        }
    }

    /**
     * The minimum server generation of the geodatabase.
     */
    public fun getMinServerGeneration(): Long = coreGeodatabase.minServerGeneration

    /**
     * The path of the geodatabase file.
     */
    public fun getPath(): String = coreGeodatabase.path

    /**
     * The service URL that the geodatabase is associated with.
     */
    public fun getServiceUrl(): String? = coreGeodatabase.serviceURL

    /**
     * The sync identifier of the geodatabase.
     */
    public fun getSyncId(): Guid? = Guid.Factory.convertToPublic(coreGeodatabase.syncId)

    /**
     * The sync model of the geodatabase.
     */
    public fun getSyncModel(): SyncModel = SyncModel.Factory.convertToPublic(coreGeodatabase.syncModel)

    /**
     * Gets the utility network with the given name of the geodatabase.
     *
     * @param utilityNetworkName The name of the network to be returned.
     */
    public fun getUtilityNetwork(utilityNetworkName: String): UtilityNetwork?
            = UtilityNetwork.Factory.convertToPublic(coreGeodatabase.getUtilityNetwork(utilityNetworkName))

    /**
     * The array of utility networks in the geodatabase.
     */
    public fun getUtilityNetworks(): List<UtilityNetwork> {
        // As with the table lists, a new list is built on every call.
        return coreGeodatabase.getUtilityNetworks().convertToPublic()
    }

    /**
     * Creates a new domain with the provided domain description.
     *
     * @param domainDescription The description for the new domain to be created.
     */
    public suspend fun createDomain(domainDescription: DomainDescription): Result<Domain> = runCatching {
        // The !! turns a null wrapper or result into an exception inside runCatching, so it comes
        // back as a failed Result. onFailure rethrows CancellationException so coroutine
        // cancellation propagates instead of being returned as an ordinary failure.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabase.createDomainAsync(domainDescription.coreDomainDescription)
        )!!.await { element ->
            Domain.Factory.convertToPublic(element.valueAsDomain)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a new table with the provided description.
     *
     * @param tableDescription The description of the table to be created.
     */
    public suspend fun createTable(tableDescription: TableDescription): Result<GeodatabaseFeatureTable> = runCatching {
        // Same pattern as createDomain: null becomes a failed Result, and cancellation is rethrown
        // rather than returned.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabase.createTableAsync(tableDescription.coreTableDescription)
        )!!.await { element ->
            GeodatabaseFeatureTable.Factory.convertToPublic(element.valueAsGeodatabaseFeatureTable)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes a domain from the geodatabase.
     *
     * @param domainName The name of the domain to be deleted.
     */
    public suspend fun deleteDomain(domainName: String): Result<Unit> = runCatching {
        // With no mapping lambda, the task's result is ignored and success yields Unit.
        // Cancellation is still rethrown.
        CoreTaskWrapper.Factory.convertToPublic(coreGeodatabase.deleteDomainAsync(domainName))!!
            .await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes a table from the geodatabase.
     *
     * @param tableName The name of the table to be deleted.
     */
    public suspend fun deleteTable(tableName: String): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreGeodatabase.deleteTableAsync(tableName))!!
            .await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    public companion object {
        /**
         * Creates a new geodatabase with the provided path.
         *
         * @param path The path of the new geodatabase file.
         */
        public suspend fun create(path: String): Result<Geodatabase> = runCatching {
            // The new core geodatabase is wrapped through the Factory, so the result goes through
            // the same caching path as other conversions.
            CoreTaskWrapper.Factory.convertToPublic(CoreGeodatabase.createAsync(path))!!
                .await { element->
                    Geodatabase.Factory.convertToPublic(element.valueAsGeodatabase)!!
                }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * A Factory to create instances of [Geodatabase] class.
     **/
    public object Factory :
        WrapperCachingFactory<CoreGeodatabase, Geodatabase>({ coreGeodatabase, addToCache -> Geodatabase(coreGeodatabase, addToCache) })
}
