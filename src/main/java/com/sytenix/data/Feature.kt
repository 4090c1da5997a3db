package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeature
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFeature
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement

/**
 * A row of a [FeatureTable]: its attributes and its geometry.
 */
public open class Feature internal constructor(
    internal val coreFeature: CoreFeature,
    addToCache: Boolean,
) : GeoElement {

    private var _geometry: Geometry? = null
    private var _attributes: MutableDictionaryImpl<String, Any?>? = null

    init {
        if (addToCache) {
            Factory.cache(coreFeature, this)
        }
    }

    override val attributes: MutableMap<String, Any?>
        get() = _attributes ?: coreFeature.attributes.convertToPublic<String, Any?>().also { _attributes = it }

    override var geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFeature.geometry).also { _geometry = it }
        set(value) {
            _geometry = value
            coreFeature.geometry = value?.coreGeometry
        }

    /** The table the feature belongs to, or null when it was made by none. */
    public val featureTable: FeatureTable?
        get() = FeatureTable.Factory.convertToPublic(coreFeature.featureTable)

    /** Drops the attributes read so far, after the core changed them. */
    internal fun invalidateAttributes() {
        _attributes?.clearCache()
    }

    /** Drops the geometry and attributes read so far, after the core changed them. */
    internal fun invalidateGeometryAndAttributes() {
        _geometry = null
        invalidateAttributes()
    }

    /**
     * Makes the wrapper of a core feature: an [ArcGISFeature] for a feature of an ArcGIS table.
     */
    public object Factory : WrapperCachingFactory<CoreFeature, Feature>(::Feature) {
        override fun convertToPublic(coreObject: CoreFeature?): Feature? =
            if (coreObject is CoreArcGISFeature) ArcGISFeature.Factory.convertToPublic(coreObject)
            else super.convertToPublic(coreObject)
    }
}

/**
 * Wraps the core feature in a new CoreElement on every read.
 */
internal val Feature.coreElementForFeature: CoreElement
    get() = CoreElement.fromFeature(this.coreFeature)
