package com.sytenix.data

import android.graphics.drawable.BitmapDrawable
import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureCollection
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.Item
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalFolder
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemType

/**
 * A FeatureCollection combines a set of FeatureCollectionTable instances into a logical collection
 * of tables. A FeatureCollection is what can be saved to a Portal or serialized to JSON.
 */
public class FeatureCollection  internal constructor(
    internal val coreFeatureCollection: CoreFeatureCollection
) : JsonSerializable by JsonSerializableImpl(coreFeatureCollection),
    Loadable by LoadableImplWithCore(coreFeatureCollection)
{
    /**
     * Creates an empty FeatureCollection.
     */
    public constructor(): this(CoreFeatureCollection())

    /**
     * Constructs a feature collection object from a portal item.
     */
    public constructor(item: Item): this(CoreFeatureCollection(item.coreItem)) {
        // Caching the caller's instance makes the item getter return this same object rather than
        // a new wrapper around the core item.
        _item = item
    }

    /**
     * Constructs a FeatureCollection with a list of tables.
     */
    public constructor(
        featureCollectionTables: Iterable<FeatureCollectionTable>
    ): this(CoreFeatureCollection(featureCollectionTables.createCoreVector(CoreElementType.FEATURECOLLECTIONTABLE))
    )

    /**
     * Null means the item has not been read from the core yet, or the core holds none.
     */
    private var _item: Item? = null

    /**
     * Item associated with this feature collection. The portal item properties and
     * data will be displayed in the item page associated with this feature collection.
     */
    public var item: Item?
        get() {
            // The first read wraps the core item and caches it. If the conversion yields null,
            // nothing is cached and the next read asks the core again.
            return _item ?: (Item.Factory.convertToPublic(coreFeatureCollection.item).also {
                _item = it
            })
        }
        set(value) {
            // Cache and core are updated together so the getter and the core never disagree; null
            // clears both.
            _item = value
            coreFeatureCollection.item = value?.coreItem
        }

    private var _tables: MutableListImpl<FeatureCollectionTable>? = null

    /**
     * A (read-only) collection of tables for this collection.
     */
    public val tables: List<FeatureCollectionTable>
        get() {
            // Wrapped once and reused, so repeated reads return the same list object.
            return _tables ?: (coreFeatureCollection.tables.convertToPublic<FeatureCollectionTable>().also {
                _tables = it
            })
        }

    /**
     * Same lazy, cache-once pattern as tables, applied to the core's unknown JSON entries.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    internal val unknownJson: Map<String, Any>
        get() {
            return _unknownJson ?: (coreFeatureCollection.unknownJSON.convertToPublic<String, Any>(
                JsonNullElementConverter()).also {
                _unknownJson = it
            })
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    internal val unsupportedJson: Map<String, Any>
        get() {
            return _unsupportedJson ?: (coreFeatureCollection.unsupportedJSON.convertToPublic<String, Any>(
                JsonNullElementConverter()).also {
                _unsupportedJson = it
            })
        }

    /**
     * Saves changes to the FeatureCollection [item] stored on a Portal.
     * The FeatureCollection is loaded first if it is not loaded yet.
     *
     * If successful, local edits to the FeatureCollection will be saved to its portal item.
     */
    public suspend fun save(): Result<Unit> {
        return ArcGISEnvironment.license.runIfEditingAllowed {
            checkNotNull(item) { "This FeatureCollection.item property must not be null." }
            check(item is PortalItem) { "This FeatureCollection.item property must be of type PortalItem." }

            // A failed load throws here, so the portal item is never updated from an unloaded
            // collection.
            if (loadStatus.value != LoadStatus.Loaded) load().getOrThrow()
            ((item as PortalItem?) ?: error("This FeatureCollection.item property must not be null."))
                .updateItemProperties().getOrThrow()
        }
    }

    /**
     * Saves the FeatureCollection to the given portal as a new item. The feature collection
     * will also be saved (as JSON) as the underlying data representing the item.
     *
     * For FeatureCollection instances built using an existing portal item, use the [save]
     * method to update the existing portal item.
     *
     * Note: this method always saves the feature collection to the portal using a
     * portal item type of FeatureCollection.
     */
    public suspend fun saveAs(
        portal: Portal,
        folder: PortalFolder?,
        title: String,
        description: String?,
        tags: Iterable<String>,
        thumbnail: BitmapDrawable?
    ): Result<Unit> {
        return ArcGISEnvironment.license.runIfEditingAllowed {
            // An empty title is rejected before any load or portal work starts.
            require(title.isNotEmpty()) { "Title argument must not be empty." }

            if (loadStatus.value != LoadStatus.Loaded) load().getOrThrow()

            // The portal must be loaded before its user can be checked. An anonymously loaded
            // portal has no user and fails the check below.
            if (portal.loadStatus.value != LoadStatus.Loaded) portal.load().getOrThrow()

            checkNotNull(portal.user) {
                "FeatureCollection cannot be saved to a " +
                        "portal that is loaded anonymously"
            }

            // The item type is always FeatureCollection, whatever type the current item has.
            val portalItem = PortalItem(portal, PortalItemType.FeatureCollection).apply {
                this.title = title
                this.description = description ?: ""
                this.tags.addAll(tags)
                this.setThumbnail(thumbnail)
            }
            // Serialized only after the load above, so the JSON reflects the loaded tables.
            val params = PortalItemContentParameters.json(toJson())

            val user = checkNotNull(portal.user) {
                "FeatureCollection cannot be saved to a " +
                        "portal that is loaded anonymously"
            }
            // The item is assigned only after the add succeeds; a failed add throws and leaves it
            // unchanged.
            val addResult = user.addPortalItem(portalItem, params, folder)
            addResult.getOrThrow()
            // Later save() calls update this new portal item.
            item = portalItem
        }
    }

    /**
     * Creates a FeatureCollection from a JSON string.
     */
    public companion object {
        /**
         * Any throwable from parsing or wrapping yields null instead of propagating.
         */
        public fun fromJsonOrNull(json: String): FeatureCollection? {
            try {
                return Factory.convertToPublic(CoreFeatureCollection.fromJSON(json))
            } catch (e: Throwable) {
                return null
            }
        }
    }

    internal object Factory :
        WrappingFactory<CoreFeatureCollection, FeatureCollection>(::FeatureCollection)
}
