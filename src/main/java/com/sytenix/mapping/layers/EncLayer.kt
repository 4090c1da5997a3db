package com.sytenix.mapping.layers

import com.sytenix.hydrography.EncCell
import com.sytenix.hydrography.EncFeature
import com.sytenix.internal.jni.CoreENCLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The EncLayer displays ENC (Electronic Navigational Chart) data.
 * @param coreEncLayer the backing internal EncLayer
 */
public class EncLayer(
    @Suppress("UnsafeOptInUsageError") internal val coreEncLayer: CoreENCLayer,
    addToCache: Boolean
) : Layer(coreEncLayer) {

  /**
   * Creates an EncLayer for the given cell.
   */
    public constructor(encCell: EncCell) : this(CoreENCLayer(encCell.coreEncCell), addToCache = true) {
        // Set after init, so the cell getter returns the caller's EncCell without converting.
        _cell = encCell
    }

    init {
        // Cached only when addToCache is true. Factory.convertToPublic then maps the core layer to
        // this instance.
        if (addToCache) Factory.cache(coreEncLayer, this)
    }

    /**
     * Returns a cloned instance of this EncLayer.
     */
    override fun clone(): EncLayer {
        // The !! throws if the factory returns null for the cloned core layer.
        return Factory.convertToPublic(coreEncLayer.clone() as CoreENCLayer)!!
    }

    /**
     * Cached instance of the EncCell object.
     */
    private var _cell: EncCell? = null

    /**
     * The cell for the underlying data source.
     */
    public val cell: EncCell
        get() = _cell ?: EncCell.Factory.convertToPublic(coreEncLayer.cell)!!.also { _cell = it }

    /**
     * Selects the given feature.
     */
    public fun selectFeature(encFeature: EncFeature) {
        coreEncLayer.selectFeature(encFeature.coreEncFeature)
    }

    /**
     * Clears the result of selection.
     */
    public fun clearSelection(): Unit = coreEncLayer.clearSelection()

    /**
     * Wrappers built from existing core layers come through here.
     */
    public object Factory :
        WrapperCachingFactory<CoreENCLayer, EncLayer>(::EncLayer)
}
