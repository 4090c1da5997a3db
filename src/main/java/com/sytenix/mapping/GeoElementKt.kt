package com.sytenix.mapping

import com.sytenix.data.Feature
import com.sytenix.data.coreElementForFeature
import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.kml.KmlPlacemark
import com.sytenix.mapping.kml.coreElementForKmlNode
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.coreElementForRasterCell
import com.sytenix.mapping.layers.coreElementForWmsFeature
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.coreElementForGraphic
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.coreElementForDynamicEntity

/**
 * The [CoreElement] holding this geo element's core object. A geo element of no known kind throws
 * [UnsupportedOperationException].
 */
internal val GeoElement.coreElement: CoreElement
    get() = when (this) {
        is Graphic -> this.coreElementForGraphic
        is DynamicEntity -> this.coreElementForDynamicEntity
        is Feature -> this.coreElementForFeature
        is KmlPlacemark -> this.coreElementForKmlNode
        is RasterCell -> this.coreElementForRasterCell
        is WmsFeature -> this.coreElementForWmsFeature
        is GeoElementImpl -> CoreElement.fromGeoElement(this.coreGeoElement)
        else -> throw UnsupportedOperationException("Cannot convert GeoElement to CoreElement")
    }
