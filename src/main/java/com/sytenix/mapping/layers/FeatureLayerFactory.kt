/*
 * Routes core feature-layer objects to the right public wrapper: plain feature layers go through
 * the inherited caching factory, which builds a FeatureLayerImpl, while subtype layers go to
 * SubtypeFeatureLayer's own factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Factory for creating FeatureLayer and SubtypeFeatureLayer
 */
internal open class FeatureLayerFactory() :
    WrapperCachingFactory<CoreFeatureLayer, FeatureLayer>({ corePublicObject, addToCache ->
        FeatureLayerImpl(corePublicObject, addToCache)
    }) {
    override fun convertToPublic(coreObject: CoreFeatureLayer?): FeatureLayer? {
        // A null core object, or any other layer type, yields null.
        return when (coreObject?.objectType) {
            CoreLayerType.FEATURELAYER -> super.convertToPublic(coreObject)
            CoreLayerType.SUBTYPEFEATURELAYER -> SubtypeFeatureLayer.Factory.convertToPublic(coreObject as CoreSubtypeFeatureLayer)!!
            else -> null
        }
    }
}
