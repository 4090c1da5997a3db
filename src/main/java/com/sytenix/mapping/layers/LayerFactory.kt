/*
 * Converts a core layer to its public Layer by testing its runtime class against each core layer
 * kind and delegating to that public class's own Factory. Null gives null, and a kind with no
 * branch throws IllegalArgumentException naming its objectType.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISSceneLayer
import com.sytenix.internal.jni.CoreArcGISVectorTiledLayer
import com.sytenix.internal.jni.CoreDynamicEntityLayer
import com.sytenix.internal.jni.CoreENCLayer
import com.sytenix.internal.jni.CoreFeatureCollectionLayer
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreIntegratedMeshLayer
import com.sytenix.internal.jni.CoreKMLLayer
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.jni.CorePointCloudLayer
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Makes the public wrapper of a core layer: the factory of the layer's own class picks (or makes) it.
 */
internal open class LayerFactory : ArcGISFactory<CoreLayer, Layer>() {
    /**
     * The first matching branch wins, so a core type that subclassed another listed one would need
     * to sit above it to reach its own Factory. Each branch passes the smart-cast core object on.
     */
    override fun convertToPublic(coreObject: CoreLayer?): Layer? = when (coreObject) {
        // Handled first so the else branch can read objectType from a non-null object.
        null -> null
        is CoreArcGISVectorTiledLayer -> ArcGISVectorTiledLayer.Factory.convertToPublic(coreObject)
        is CoreFeatureLayer -> FeatureLayer.Factory.convertToPublic(coreObject)
        is CoreFeatureCollectionLayer -> FeatureCollectionLayer.Factory.convertToPublic(coreObject)
        is CoreImageTiledLayer -> ImageTiledLayer.Factory.convertToPublic(coreObject)
        is CoreWMSLayer -> WmsLayer.Factory.convertToPublic(coreObject)
        is CoreArcGISSceneLayer -> ArcGISSceneLayer.Factory.convertToPublic(coreObject)
        is CoreIntegratedMeshLayer -> IntegratedMeshLayer.Factory.convertToPublic(coreObject)
        is CorePointCloudLayer -> PointCloudLayer.Factory.convertToPublic(coreObject)
        is CoreKMLLayer -> KmlLayer.Factory.convertToPublic(coreObject)
        is CoreENCLayer -> EncLayer.Factory.convertToPublic(coreObject)
        is CoreDynamicEntityLayer -> DynamicEntityLayer.Factory.convertToPublic(coreObject)
        else -> throw IllegalArgumentException("Layer type ${coreObject.objectType} has no public class.")
    }
}
