package com.sytenix.tasks.exportvectortiles

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreItemResourceCache
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.LocalItem

/**
 * Represents an item resource file cache on-disk. This class is created by a function which accepts
 * a local path.
 *
 * @see [ExportVectorTilesTask.createExportStyleResourceCacheJob]
 */
public class ItemResourceCache internal constructor(
    internal val coreItemResourceCache: CoreItemResourceCache
) : Loadable by LoadableImplWithCore(coreItemResourceCache) {

    /**
     * Constructs a [ItemResourceCache] using the file at [path].
     */
    public constructor(path: String) : this(CoreItemResourceCache(path))

    /**
     * The local item resource which points to on-disk information and metadata.
     */
    private var _item: LocalItem? = null

    /**
     * The local item resource which points to on-disk information and metadata.
     */
    public val item: LocalItem?
        get() = _item ?: LocalItem.Factory.convertToPublic(coreItemResourceCache.item).also {
            // Caches the first non-null LocalItem. A null result is not stored, so the next read
            // converts again.
            _item = it
        }

    /**
     * The path to the file on disk. This is the file passed to [ItemResourceCache].
     */
    public val path: String?
        get() = coreItemResourceCache.path

    /**
     * Wraps an existing core cache without a path. The path is then read from the core object.
     */
    internal object Factory : WrappingFactory<CoreItemResourceCache, ItemResourceCache>(::ItemResourceCache)
}
