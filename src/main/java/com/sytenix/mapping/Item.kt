package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreItem
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.portal.LoadableImage
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * Base class for items, such as portal items and local items.
 */
public sealed class Item(internal val coreItem: CoreItem) {
    /**
     * The access information string for data sharing.
     */
    public var accessInformation: String
        get() = coreItem.getAccessInformation()
        set(value) {
            coreItem.setAccessInformation(value)
        }

    /**
     * Cache for [created]. A null from the core item is not stored as a result, so the getter asks
     * the core item again on every read until it has a value.
     */
    private var _created: Instant? = null

    /**
     * The [Instant] when the item was created.
     */
    public val created: Instant?
        get() {
            if (_created == null) {
                _created = coreItem.getCreated()?.let { it.instant }
            }
            return _created
        }

    /**
     * The description of the item.
     */
    public var description: String
        get() = coreItem.getDescription()
        set(value) {
            coreItem.setDescription(value)
        }

    private var _extent: Envelope? = null

    /**
     * The extent of the item.
     */
    public var extent: Envelope?
        get() {
            // Converted once and then reused. If the core item has no extent, the lookup repeats
            // on each read.
            if (_extent == null) {
                _extent = Envelope.Factory.convertToPublic(coreItem.extent)
            }
            return _extent
        }
        set(value) {
            // Cache and core item are written together, so the next read returns this same
            // Envelope. Setting null clears the cache, so a later read converts whatever the core
            // item then holds.
            _extent = value
            coreItem.extent = value?.coreEnvelope
        }

    /**
     * The item identifier.
     */
    public var itemId: String
        get() = coreItem.itemId
        set(value) {
            coreItem.itemId = value
        }

    /**
     * Same lazy caching as [created]. Once a value is loaded, later changes on the core item are
     * not seen here.
     */
    private var _modified: Instant? = null

    /**
     * Returns [Instant] when the item was last modified.
     */
    public val modified: Instant?
        get() {
            if (_modified == null) {
                _modified = coreItem.modified?.let { it.instant }
            }
            return _modified
        }

    /**
     * The item name.
     */
    public var name: String
        get() = coreItem.name
        set(value) {
            coreItem.name = value
        }

    /**
     * Represents object type.
     */
    internal val objectType: ItemType
        get() = ItemType.Factory.convertToPublic(coreItem.getObjectType())

    /**
     * The item snippet.
     */
    public var snippet: String
        get() = coreItem.getSnippet()
        set(value) {
            coreItem.setSnippet(value)
        }

    /**
     * The name of the spatial reference.
     */
    public val spatialReferenceName: String
        get() = coreItem.getSpatialReferenceName()

    /**
     * Built on first read and kept, so later reads return the same list object.
     */
    private var _tags: MutableListImpl<String>? = null

    /**
     * The tags associated with the item.
     */
    public val tags: MutableList<String>
        get() = _tags ?: coreItem.getTags().convertToPublic<String>().also { _tags = it }

    /**
     * The terms of use information.
     */
    public var termsOfUse: String
        get() = coreItem.getTermsOfUse()
        set(value) {
            coreItem.setTermsOfUse(value)
        }

    /**
     * Filled on first non-null conversion and kept. A null result is not cached, so reads retry.
     */
    private var _thumbnail: LoadableImage? = null

    /**
     * The item thumbnail image.
     */
    public val thumbnail: LoadableImage?
        get() = _thumbnail
            ?: LoadableImage.Factory.convertToPublic(coreItem.getThumbnail()).also { _thumbnail = it }

    /**
     * The title of the item.
     */
    public var title: String
        get() = coreItem.getTitle()
        set(value) {
            coreItem.setTitle(value)
        }

    private var _typeKeywords: MutableListImpl<String>? = null

    /**
     * The type keywords associated with the item.
     */
    public val typeKeywords: MutableList<String>
        get() = _typeKeywords ?: coreItem.typeKeywords.convertToPublic<String>().also { _typeKeywords = it }

    /**
     * Fetches the item's data as a byte array.
     */
    public suspend fun fetchData(): Result<ByteArray> {
        // runCatching turns every throw into a failure result. That includes the
        // NullPointerException from either !! when the core returns no task or no buffer.
        val result = runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreItem.fetchData())!!
            taskWrapper.await { coreElement: CoreElement -> coreElement.valueAsBuffer!! }
        }
        // cancellation propagates instead of being reported as a failed result
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Sets the thumbnail image using the given image drawable.
     */
    public fun setThumbnail(image: BitmapDrawable?) {
        // A null drawable passes null through to the core item.
        return coreItem.setThumbnailWithImage(image?.let { it.coreImage })
    }

    /**
     * Updates the item's properties in the [Item]. This method is required when modifying item
     * properties to commit changes and apply them to the underlying item.
     *
     * @see [PortalItem.updateItemProperties]
     * @see [LocalItem.updateItemProperties]
     */
    public abstract suspend fun updateItemProperties(): Result<Unit>

    public object Factory : ItemFactory()
}
