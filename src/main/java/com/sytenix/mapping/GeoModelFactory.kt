/*
 * Turns a core geo model into its public wrapper by checking its object type and handing it to the
 * map or scene factory; a null input or any other type gives null.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreGeoModel
import com.sytenix.internal.jni.CoreGeoModelType
import com.sytenix.internal.jni.CoreMap
import com.sytenix.internal.jni.CoreScene
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory for creating [GeoModel] objects.
 *
 */
open class GeoModelFactory : ArcGISFactory<CoreGeoModel, GeoModel>() {

    /**
     * Converts the given [coreObject] to a GeoModel instance.
     */
    override fun convertToPublic(coreObject: CoreGeoModel?): GeoModel? {
        var geoModel: GeoModel? = null
        if (coreObject != null) {
            when (coreObject.objectType) {
                CoreGeoModelType.MAP -> {
                    // The cast depends on the type being MAP; the !! throws if the map factory
                    // returns null.
                    geoModel = ArcGISMap.Factory.convertToPublic(coreObject as CoreMap)!!
                }

                CoreGeoModelType.SCENE -> {
                    geoModel = ArcGISScene.Factory.convertToPublic(coreObject as CoreScene)!!
                }

                else -> {
                    // Unknown types give null here, whereas GeoModelType.Factory throws for them.
                    geoModel = null
                }
            }
        }
        return geoModel
    }
}
