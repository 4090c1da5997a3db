/*
 * Turns a core tiled-layer object into the matching public wrapper by reading its reported layer
 * type and handing it to that subclass's factory. A null input or an unlisted type yields null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

@Suppress("OPT_IN_USAGE_ERROR")
internal open class ImageTiledLayerFactory : ArcGISFactory<CoreImageTiledLayer, ImageTiledLayer>() {
    /**
     * Overwrites the super class convertToPublic method to handle all subclasses of ImageTiledLayer.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    override fun convertToPublic(coreObject: CoreImageTiledLayer?): ImageTiledLayer? {
        // When coreObject is null, the safe call gives a null type, which matches no branch, so
        // the else branch returns null.
        return when (coreObject?.objectType) {
            // Each typed branch casts to the specific core class and asserts non-null, so a null
            // from a subclass factory throws instead of being returned.
            CoreLayerType.ARCGISTILEDLAYER ->
                ArcGISTiledLayer.Factory.convertToPublic(coreObject as CoreArcGISTiledLayer)!!
            CoreLayerType.BINGMAPSLAYER ->
                BingMapsLayer.Factory.convertToPublic(coreObject as CoreBingMapsLayer)!!
            CoreLayerType.OPENSTREETMAPLAYER ->
                OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)!!
            CoreLayerType.SERVICEIMAGETILEDLAYER ->
                ServiceImageTiledLayer.Factory.convertToPublic(coreObject as CoreServiceImageTiledLayer)!!
            CoreLayerType.WEBTILEDLAYER ->
                WebTiledLayer.Factory.convertToPublic(coreObject as CoreWebTiledLayer)!!
            CoreLayerType.WMTSLAYER ->
                WmtsLayer.Factory.convertToPublic(coreObject as CoreWMTSLayer)!!
            // The base image tiled layer type is passed uncast to CustomTiledLayer's factory, and
            // its result is returned as is, null included.
            CoreLayerType.IMAGETILEDLAYER ->
                CustomTiledLayer.Factory.convertToPublic(coreObject)
            else -> null
        }
    }
}
