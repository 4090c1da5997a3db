package com.sytenix.mapping.layers

import com.sytenix.data.FeatureTable
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.mapping.Item

/**
 * The plain feature layer: what [FeatureLayer]'s factory methods build and what its Factory wraps
 * a core feature layer of no more specific kind in.
 */
internal class FeatureLayerImpl(
    coreFeatureLayer: CoreFeatureLayer,
    addToCache: Boolean
) : FeatureLayer(coreFeatureLayer, addToCache) {

    constructor(featureTable: FeatureTable) : this(CoreFeatureLayer(featureTable.coreFeatureTable), true)

    constructor(item: Item) : this(CoreFeatureLayer(item.coreItem), true)

    constructor(item: Item, layerId: Long) : this(CoreFeatureLayer(item.coreItem, layerId), true)
}
