package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * A class to represent a feature layer whose features have subtypes. Each subtype can represent
 * different categories of real-world features and are based on a field in the layer's underlying
 * data source.
 */
@Suppress("NAME_SHADOWING")
public class SubtypeFeatureLayer internal constructor(
    internal val coreSubtypeFeatureLayer: CoreSubtypeFeatureLayer,
    addToCache: Boolean,
) : FeatureLayer(coreSubtypeFeatureLayer, false) {

    /**
     * Public constructors pass true, so the new wrapper is registered against its core object and
     * later conversions of that core object can resolve to this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSubtypeFeatureLayer, this)
        }
    }

    /**
     * Creates a subtype feature layer from the provided [featureTable].
     */
    public constructor(featureTable: ArcGISFeatureTable) : this(CoreSubtypeFeatureLayer(featureTable.coreArcGISFeatureTable), true)

    /**
     * Creates a subtype feature layer from the provided [item] and [layerId].
     */
    public constructor(item: Item, layerId: Long) : this(CoreSubtypeFeatureLayer(item.coreItem, layerId), true) {
        // Keeps the caller's Item on the wrapper, so the layer hands back that same Item object.
        _item = item
    }

    /**
     * Returns a copy of this [SubtypeFeatureLayer].
     *
     * @return Clone of this [SubtypeFeatureLayer].
     */
    override fun clone(): SubtypeFeatureLayer {
        // The cast assumes the core clone is still a subtype layer, and `!!` assumes the factory
        // returns a wrapper for a non-null core object.
        return Factory.convertToPublic(coreSubtypeFeatureLayer.clone() as CoreSubtypeFeatureLayer)!!
    }

    /**
     * Returns the sublayer corresponding to the specified [code].
     *
     * @param code the code of the subtype.
     * @return the sublayer with the specified code, or `null` if no sublayer matches the code.
     */
    public fun getSublayerWithSubtypeCode(code: Any): SubtypeSublayer? {
        // The code is typed Any, so it is turned into a core element before it reaches the core
        // lookup.
        val cleanedSubtypeCode = code.coreElement
        return SubtypeSublayer.Factory.convertToPublic(coreSubtypeFeatureLayer.getSublayerWithSubtypeCode(cleanedSubtypeCode))
    }

    /**
     * Returns the sublayer that has a subtype matching the provided [name].
     *
     * @param name the name of the subtype to find the corresponding sublayer for
     * @return the sublayer with the specified subtype name or null if no sublayer is found
     */
    public fun getSublayerWithSubtypeName(name: String): SubtypeSublayer? {
        return SubtypeSublayer.Factory.convertToPublic(coreSubtypeFeatureLayer.getSublayerWithSubtypeName(name))
    }

    /**
     * SubtypeSublayers of the layer. Each [SubtypeSublayer] in this list represents a subtype given by its code and
     * its corresponding name. A field value, specified by the subtype's code, identifies a feature's subtype and
     * determines some of the feature attribute's field values.
     */
    public val subtypeSublayers: List<SubtypeSublayer>
        get() {
            // Converted once on first read and then kept, so every later read returns the same
            // list object.
            return _subtypeSublayers ?: run {
                val coreSubtypeSublayers = coreSubtypeFeatureLayer.subtypeSublayers
                coreSubtypeSublayers.convertToPublic<SubtypeSublayer>().also { SubtypeSublayers ->
                    _subtypeSublayers = SubtypeSublayers
                }
            }
        }
    private var _subtypeSublayers: MutableListImpl<SubtypeSublayer>? = null

    /**
     * Maps each core layer to one wrapper through the factory cache.
     */
    internal object Factory : WrapperCachingFactory<CoreSubtypeFeatureLayer, SubtypeFeatureLayer>(
        ::SubtypeFeatureLayer
    )
}
