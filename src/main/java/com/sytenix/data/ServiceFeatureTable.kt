package com.sytenix.data

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException

/**
 * The table associated with an ArcGIS Feature Service layer. Features in a feature layer have always-on
 * persistent cache information that can be updated with load and sync operations. By default, a feature
 * layer displays features from its cache. If you want a subset of the features, you can define a query
 * and the feature layer fetches only the features that meet the query criteria.
 */
public class ServiceFeatureTable internal constructor(
    internal val coreServiceFeatureTable: CoreServiceFeatureTable,
    addToCache: Boolean
) : ArcGISFeatureTable(coreServiceFeatureTable),
    ApiKeyResource by ApiKeyResourceImpl(coreServiceFeatureTable) {
    /**
     * Creates a service feature table from the given [portalItem].
     */
    public constructor(portalItem: PortalItem) :
            this(CoreServiceFeatureTable(portalItem.coreItem), addToCache = true)

    /**
     * Creates a service feature table using given [portalItem] and [layerId].
     */
    public constructor(portalItem: PortalItem, layerId: Long) :
            this(CoreServiceFeatureTable(portalItem.coreItem, layerId), addToCache = true)

    /**
     * Creates a related table from a [table] based on the [relationshipInfo].
     */
    public constructor(table: ServiceFeatureTable, relationshipInfo: RelationshipInfo) :
            this(
                CoreServiceFeatureTable(table.coreServiceFeatureTable, relationshipInfo.coreRelationshipInfo),
                addToCache = true
            )


    /**
     * Creates a table from the REST resource at the given [uri].
     */
    public constructor(uri: String) : this(CoreServiceFeatureTable(uri), addToCache = true)

    init {
        // Only when addToCache is true is this wrapper registered with Factory; every public
        // constructor passes true, so tables built by callers are the ones handed back later for
        // the same core table.
        if (addToCache) {
            // cache a reference so the same wrapper is returned for this core table
            Factory.cache(coreServiceFeatureTable, this)
        }
    }

    /**
     * Backing fields for the lazily converted properties; each conversion runs once and the
     * wrapper is reused after that.
     */
    private var _portalItem: PortalItem? = null
    private var _serviceGeodatabase: ServiceGeodatabase? = null

    /**
     * The buffer factor, or area around map tiles to download, when a table is
     * in [feature request mode][FeatureRequestMode.OnInteractionCache].
     */
    public var bufferFactor: Double
        get() = coreServiceFeatureTable.bufferFactor
        set(value) {
            // Nothing is stored on this wrapper, so reads and writes always go straight to the
            // core table.
            coreServiceFeatureTable.bufferFactor = value
        }

    /**
     * A definition (filter) expression to filter which features are populated/displayed for a table.
     */
    public var definitionExpression: String
        get() = coreServiceFeatureTable.definitionExpression
        set(value) {
            coreServiceFeatureTable.definitionExpression = value
        }

    /**
     * The interaction mode for requesting features for synchronization
     * (identify, select, pan, zoom and refresh).
     *
     * @see [FeatureRequestMode]
     */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreServiceFeatureTable.featureRequestMode)
        set(value) {
            coreServiceFeatureTable.featureRequestMode = value.coreFeatureRequestMode
        }

    /**
     * The geodatabase version that this feature table currently references.
     */
    public var geodatabaseVersion: String
        get() = coreServiceFeatureTable.geodatabaseVersion
        set(value) {
            coreServiceFeatureTable.geodatabaseVersion = value
        }

    /**
     * The Portal item associated with this service feature table, or null if the table's item
     * is not a portal item.
     */
    public val portalItem: PortalItem?
        get() {
            // A null result is not remembered, so a table with no portal item repeats the
            // conversion on every read.
            if (_portalItem == null) {
                // The safe cast yields null when the core item is some other kind of item, so
                // portalItem is then null, not an error.
                _portalItem = PortalItem.Factory.convertToPublic(coreServiceFeatureTable.item as? CorePortalItem)
            }
            return _portalItem
        }

    /**
     * Gets the [ServiceGeodatabase] instance associated with this service feature table, if any.
     */
    public val serviceGeodatabase: ServiceGeodatabase?
        get() {
            // As with portalItem, a null here is converted again on the next read.
            if (_serviceGeodatabase == null) {
                _serviceGeodatabase = ServiceGeodatabase.Factory.convertToPublic(coreServiceFeatureTable.serviceGeodatabase)
            }
            return _serviceGeodatabase
        }

    /**
     * The URI of the service feature table in the Feature Service.
     */
    public val uri: String?
        get() = coreServiceFeatureTable.uri

    /**
     * Loads (or refreshes) features which ensures all the metadata and resource images associated
     * with features is available.
     *
     * Note: After the features are loaded, their cached geometry and attributes are invalidated.
     *
     * @param features the features to load/refresh
     */
    public suspend fun loadOrRefreshFeatures(features: Iterable<Feature>): Result<Unit> {
        return try {
            // Features are invalidated only after this await returns, so a failed or cancelled
            // load leaves their cached geometry and attributes in place.
            CoreTaskWrapper.Factory.convertToPublic(
                coreServiceFeatureTable.loadOrRefreshFeatures(features.createCoreVector(CoreElementType.FEATURE))
            )!!.await<Unit>()
            // invalidate the cached geometry and attributes of the features
            features.forEach { it.invalidateGeometryAndAttributes() }
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Cancellation is rethrown instead of being wrapped, so the calling coroutine still
            // sees it and stops; every other error, including a null from the conversions below,
            // becomes a failed Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Populates features on a feature layer based on a query. The query results are added to the
     * table's cache and are available through the list returned by the [QueryResult].
     *
     * @param parameters a Query Parameters instance that specifies the query
     * @param clearCache whether the table's cache is cleared before the results are added
     * @param outFields a list of field names
     */
    public suspend fun populateFromService(
        parameters: QueryParameters,
        clearCache: Boolean,
        outFields: Iterable<String>
    ): Result<FeatureQueryResult> {
        return try {
            val result = CoreTaskWrapper.Factory.convertToPublic(
                coreServiceFeatureTable.populateFromService(
                    parameters.coreQueryParameters,
                    clearCache,
                    outFields.createCoreVector(CoreElementType.STRING)
                )
            )!!.await {
                // The non-null assertion turns a missing query result into a thrown error, which
                // the catch below reports as a failure.
                FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult)!!
            }
            Result.success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Performs a query operation on the service feature table.
     *
     * @param parameters a QueryParameters object specifying the query.
     * @param queryFeatureFields specifies whether all, none or only loaded feature fields are queried.
     * @return A QueryResult instance that is empty if no features were found, or contains the features
     * that met the specified query.
     */
    public suspend fun queryFeatures(
        parameters: QueryParameters,
        queryFeatureFields: QueryFeatureFields
    ): Result<FeatureQueryResult> {
        return try {
            // The core call is made inside the try, so an exception thrown while starting the
            // query is returned as a failure rather than escaping.
            val queryFuture = coreServiceFeatureTable.queryFeaturesWithFieldOptions(
                parameters.coreQueryParameters,
                queryFeatureFields.coreQueryFeatureFields
            )
            // The transform runs only on success and wraps the core result once.
            val result = CoreTaskWrapper.Factory.convertToPublic(queryFuture)!!.await {
                FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult)!!
            }
            Result.success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Queries for features in related tables for a feature from the service.
     *
     * @param feature the feature for which to find related results
     * @param parameters the parameters for the relationship query
     * @param queryFeatureFields the fields associated with the features to be returned
     * in the query results
     */
    public suspend fun queryRelatedFeatures(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters,
        queryFeatureFields: QueryFeatureFields
    ): Result<List<RelatedFeatureQueryResult>> {
        return try {
            val future = coreServiceFeatureTable.queryRelatedFeaturesWithFieldOptions(
                feature.coreArcGISFeature,
                parameters.coreRelatedQueryParameters,
                queryFeatureFields.coreQueryFeatureFields
            )
            val relatedQueryResult = CoreTaskWrapper.Factory.convertToPublic(future)!!.await {
                // Each element of the returned array is converted to its public type, giving one
                // result per relationship.
                it.valueAsArray.convertToPublic<RelatedFeatureQueryResult>()
            }
            Result.success(relatedQueryResult)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Sets the [username] on the underlying core table.
     */
    internal fun setUsername(username: String) {
        // Internal only; it changes the core table directly and returns nothing.
        coreServiceFeatureTable.setUsername(username)
    }

    /**
     * Undo the edits that were made to the ServiceFeatureTable since the last time applyEdits()
     * succeeded for the ServiceFeatureTable.
     */
    public suspend fun undoLocalEdits(): Result<Unit> {
        return try {
            // The task has no value, so success is reported as Unit.
            CoreTaskWrapper.Factory.convertToPublic(coreServiceFeatureTable.undoLocalEdits())!!.await<Unit>()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Applies the edits made to the table and returns the result of each edit.
     */
    public suspend fun applyEdits(): Result<List<FeatureEditResult>> {
        return try {
            val resultArray = CoreTaskWrapper.Factory.convertToPublic(coreServiceFeatureTable.applyEdits())!!
                .await {
                    // One FeatureEditResult per edit, in the order the core array returns them.
                    it.valueAsArray.convertToPublic<FeatureEditResult>()
                }
            Result.success(resultArray)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Clear the cache for the [ServiceFeatureTable].
     *
     * @param keepLocalEdits whether local edits are kept when the cache is cleared
     */
    public fun clearCache(keepLocalEdits: Boolean) {
        // Runs synchronously with no Result; any error from the core call is thrown to the caller.
        coreServiceFeatureTable.clearCache(keepLocalEdits)
    }

    /**
     * Static Factory class providing locally-cached instances of [ServiceFeatureTable].
     */
    public companion object Factory : WrapperCachingFactory<CoreServiceFeatureTable, ServiceFeatureTable>(
        ::ServiceFeatureTable
    )
}
