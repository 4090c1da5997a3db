package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureTable
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.popup.PopupDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CancellationException

/**
 * Represents rows in a table.
 *
 * ### Creating a FeatureTable
 * The FeatureTable object should not be created directly. Instead, create instances through a subclass.
 *
 * ### Loading
 * The [loadStatus] property indicates whether the object is loaded or not. [getField] requires the
 * table to be loaded. The [retryLoad] method may be used to attempt to load the FeatureTable again.
 *
 * ### Feature Editing
 * FeatureTable enables users to add, change, and delete features through [addFeature], [addFeatures],
 * [deleteFeature], [deleteFeatures], [updateFeature], and [updateFeatures].
 *
 * ### Querying
 * To perform a query on a feature table use the [queryFeatures] method and pass in [QueryParameters].
 */
public sealed class FeatureTable(
    internal val coreFeatureTable: CoreFeatureTable,
    addToCache: Boolean
) : Loadable, PopupSource {
    /**
     * @suppress
     */
    private val loadableDelegate = LoadableImplWithCore(coreFeatureTable)
    /**
     * Popup state is stored on the core table through this delegate. popupDefinition and
     * isPopupEnabled keep no local copy.
     */
    private val popupSourceDelegate = PopupSourceImpl(coreFeatureTable)

    /**
     * Factory object to create FeatureTable instances. Use this Factory object instead of the FeatureTable constructor to
     * create FeatureTable instances.
     */
    internal object Factory : FeatureTableFactory()

    private var _extent: Envelope? = null
    private var _layer: Layer? = null
    private var _spatialReference: SpatialReference? = null

    /**
     * Property initializers above this block run first, so the delegates and cache fields are
     * already set when this instance is registered with Factory against its core peer.
     * Registration happens only when addToCache is true.
     */
    init {
        if (addToCache) {
            // Moving this block above the delegate declarations would publish an instance whose
            // delegates are still null.
            Factory.cache(peer = coreFeatureTable, native = this)
        }
    }

    /**
     * The name of the feature table.
     */
    public val tableName: String
        get() = coreFeatureTable.tableName

    /**
     * The display name of the feature table.
     */
    public var displayName: String
        get() = coreFeatureTable.displayName
        set(value) {
            // Writes go straight to the core table with nothing cached here, so the getter always
            // reads the current core value.
            coreFeatureTable.displayName = value
        }

    /**
     * The geometry type of the features.
     */
    public open val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreFeatureTable.geometryType)

    /**
     * Returns true if the FeatureTable supports editing (add, delete, update).
     */
    public val isEditable: Boolean
        get() = coreFeatureTable.isEditable

    /**
     * The object type of the feature table.
     */
    internal final val objectType: FeatureTableType
        get() = FeatureTableType.Factory.convertToPublic(coreFeatureTable.objectType)

    /**
     * The list of fields in the feature table.
     */
    public open val fields: List<Field>
        get() = coreFeatureTable.fields.convertToPublic()

    /**
     * true if the feature table features have geometry. It is false if the table is non-spatial.
     */
    public val hasGeometry: Boolean
        get() = coreFeatureTable.hasGeometry

    /**
     * The spatial reference of the features in the feature table.
     */
    public open val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreFeatureTable.spatialReference).also {
            // The first non-null conversion is kept and reused, and later changes on the core
            // table are not picked up. A null result is stored as null, so the elvis tests it
            // again on every call and conversion is retried.
            _spatialReference = it
        }

    /**
     * The number of features in the feature table.
     */
    public val numberOfFeatures: Long
        get() = coreFeatureTable.numberOfFeatures

    /**
     * The spatial extent of the feature table.
     */
    public val extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreFeatureTable.extent).also {
            // This is the same caching rule as spatialReference: a non-null extent is kept for the
            // object's lifetime, and a null one is converted afresh on each read.
            _extent = it
        }

    /**
     * true if the feature table features have M values. It is false if the table is non-spatial.
     */
    public val hasM: Boolean
        get() = coreFeatureTable.hasM

    /**
     * true if the feature table features have z values. It is false if the table is non-spatial.
     */
    public val hasZ: Boolean
        get() = coreFeatureTable.hasZ

    /**
     * The layer associated with this feature table.
     */
    public val layer: Layer?
        get() = _layer ?: Layer.Factory.convertToPublic(coreFeatureTable.layer).also {
            // This is the same caching rule: a non-null layer is kept once converted, and a null
            // one is looked up again on each read.
            _layer = it
        }

    /**
     * The popup definition of the feature table. This contains metadata used to configure a popup.
     */
    override var popupDefinition: PopupDefinition?
        get() = popupSourceDelegate.popupDefinition
        set(value) {
            popupSourceDelegate.popupDefinition = value
        }

    /**
     * Returns a Boolean value indicating whether the popup defined for this table is enabled.
     */
    override var isPopupEnabled: Boolean
        get() = popupSourceDelegate.isPopupEnabled
        set(value) {
            popupSourceDelegate.isPopupEnabled = value
        }

    /**
     * for Loadable
     */
    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableDelegate.loadStatus

    /**
     * Creates a new feature and returns it. Once you set the geometry and attribute values, use the
     * [addFeature] method to save it to the feature table.
     */
    public fun createFeature(): Feature {
        // The `!!` turns a null conversion into a NullPointerException thrown straight to the
        // caller. This method is not wrapped in runCatching.
        return Feature.Factory.convertToPublic(
            coreFeatureTable.createFeature()
        )!!
    }

    /**
     * Creates a new feature with the specified [attributes] (or field values) and geometry. The attributes are
     * passed as a map of key-value pairs, where the keys represent the field names and the values represent the
     * corresponding field values. The [geometry] parameter represents the geometry of the feature. It can be null
     * if the feature does not have a geometry. Returns the newly created feature object.
     *
     * **Note:** The feature should be added to the feature table using [FeatureTable.addFeature] after it is
     * created.
     *
     * @param attributes The map of field names and values.
     * @param geometry The geometry of the feature (can be null).
     */
    public fun createFeature(attributes: Map<String, Any?>, geometry: Geometry?): Feature {
        // Attributes go to the core as a string-to-variant dictionary, and a null geometry is
        // passed through as a null core geometry. As with the overload above, a null conversion
        // throws NullPointerException to the caller.
        return Feature.Factory.convertToPublic(
            coreFeatureTable.createFeatureWithAttributes(
                attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT),
                geometry?.coreGeometry
            )
        )!!
    }

    /**
     * true if the FeatureTable supports adding a new feature.
     */
    public fun canAdd(): Boolean = coreFeatureTable.canAdd()

    /**
     * true if the FeatureTable supports deleting an existing feature.
     */
    public fun canDelete(feature: Feature): Boolean = coreFeatureTable.canDelete(feature.coreFeature)

    /**
     * true if the FeatureTable supports editing the geometry of an existing feature.
     */
    public fun canEditGeometry(): Boolean = coreFeatureTable.canEditGeometry()

    /**
     * true if the FeatureTable supports updating an existing feature.
     */
    public fun canUpdate(feature: Feature): Boolean = coreFeatureTable.canUpdate(feature.coreFeature)

    /**
     * @suppress
     */
    override fun cancelLoad() {
        loadableDelegate.cancelLoad()
    }

    /**
     * Returns the [Field] with the [fieldName] specified.
     *
     * If the field cannot be retrieved, it will return null.
     *
     * @throws IllegalStateException if the table is not loaded
     */
    public fun getField(fieldName: String): Field? {
        // throws if load status is not Loaded
        check(loadStatus.value == LoadStatus.Loaded)
        // The check above sits outside runCatching, so an unloaded table throws
        // IllegalStateException to the caller. Any failure from here on, including an unknown
        // field name, becomes null instead.
        return runCatching {
            Field.Factory.convertToPublic(coreFeatureTable.getField(fieldName))
        }.getOrNull()
    }

    /**
     * Places a request to load the table. When the load status changes, the [loadStatus] observable
     * will be notified. Use the [cancelLoad] method to cancel the loading.
     */
    override suspend fun load() = loadableDelegate.load()

    /**
     * @suppress
     */
    override suspend fun retryLoad(): Result<Unit> {
        return loadableDelegate.retryLoad()
    }

    /**
     * Deletes a feature from a table.
     */
    public suspend fun deleteFeature(feature: Feature): Result<Unit> = runCatching {
        // runCatching also catches coroutine cancellation, so onFailure rethrows
        // CancellationException. The caller's coroutine is then cancelled rather than handed a
        // failed Result. Every suspending edit and query below follows the same pattern.
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.deleteFeature(feature.coreFeature))!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes a collection of [features] from a table.
     */
    public suspend fun deleteFeatures(features: Iterable<Feature>): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.deleteFeatures(
                features.createCoreVector(CoreElementType.FEATURE)
            )
        )!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Updates a feature and saves it to the feature table.
     */
    public suspend fun updateFeature(feature: Feature): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.updateFeature(feature.coreFeature))!!
            .await<Unit>()
        // This runs only after await returns. If the core delete, add or update fails, the
        // exception skips this line and the feature keeps whatever geometry and attributes it held
        // before.
        feature.invalidateGeometryAndAttributes()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Updates a collection of features and saves them to the feature table.
     */
    public suspend fun updateFeatures(features: Iterable<Feature>): Result<Unit> = runCatching {
        // The features are iterated twice, once to build the core vector and once to invalidate
        // each feature. The Iterable must therefore yield the same features on both passes.
        CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.updateFeatures(
                features.createCoreVector(CoreElementType.FEATURE)
            )
        )!!.await<Unit>()
        // invalidate the attributes and geometry after the features are updated in the feature table
        features.forEach { it.invalidateGeometryAndAttributes() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Adds a feature to the table.
     */
    public suspend fun addFeature(feature: Feature): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.addFeature(feature.coreFeature))!!
            .await<Unit>()
        // invalidate the attributes and geometry after the feature is added to the feature table
        feature.invalidateGeometryAndAttributes()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Adds a collection of features to the table.
     */
    public suspend fun addFeatures(features: Iterable<Feature>): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.addFeatures(
                features.createCoreVector(CoreElementType.FEATURE)
            )
        )!!.await<Unit>()
        // invalidate the attributes and geometry after the feature is added to the feature table
        features.forEach { it.invalidateGeometryAndAttributes() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Retrieves the extent of the features matching [queryParameters].
     */
    public suspend fun queryExtent(queryParameters: QueryParameters): Result<Envelope> = runCatching {
        // The cast to Envelope throws ClassCastException if the core geometry is of another type.
        // That exception is raised inside runCatching, so it becomes a failed Result rather than
        // escaping.
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.queryExtent(queryParameters.coreQueryParameters))!!
            .await { Geometry.Factory.convertToPublic(it.valueAsGeometry) as Envelope }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Query the number of features in the table matching [queryParameters].
     */
    public suspend fun queryFeatureCount(queryParameters: QueryParameters): Result<Long> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.queryFeatureCount(queryParameters.coreQueryParameters))!!
            .await { it.valueAsUInt64 }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries the features matching [parameters] and returns them as a [FeatureQueryResult].
     * If you wish only to know the number of selected features, use [queryFeatureCount].
     *
     * If you wish to perform statistical queries on specific fields use
     * [queryStatistics].
     */
    public suspend fun queryFeatures(parameters: QueryParameters): Result<FeatureQueryResult> = runCatching {
        // A null query result fails the `!!` inside the await block, and runCatching turns that
        // into a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.queryFeatures(parameters.coreQueryParameters))!!
            .await { FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult)!! }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Executes the specified statistical definitions over the resulting features in the query.
     */
    public suspend fun queryStatistics(
        statisticsQueryParameters: StatisticsQueryParameters
    ): Result<StatisticsQueryResult> = runCatching {
        // The `!!` inside await means a null statistics result becomes a failed Result, as in
        // queryFeatures.
        CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.queryStatistics(statisticsQueryParameters.coreStatisticsQueryParameters)
        )!!.await { StatisticsQueryResult.Factory.convertToPublic(it.valueAsStatisticsQueryResult)!! }
    }.onFailure { if (it is CancellationException) throw it }
}
