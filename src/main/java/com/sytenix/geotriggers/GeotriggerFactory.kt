/*
 * Picks the public geotrigger subclass from the core type, and only the fence kind is handled.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotrigger
import com.sytenix.internal.jni.CoreGeotrigger
import com.sytenix.internal.jni.CoreGeotriggerType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeotriggerFactory : ArcGISFactory<CoreGeotrigger, Geotrigger>() {
    override fun convertToPublic(coreObject: CoreGeotrigger?): Geotrigger? {
        var geotrigger: Geotrigger? = null
        // Null input, or any type other than FENCEGEOTRIGGER, returns null.
        if (coreObject != null) {
            when(coreObject.objectType) {
                CoreGeotriggerType.FENCEGEOTRIGGER -> {
                    geotrigger = FenceGeotrigger.Factory.convertToPublic(coreObject as CoreFenceGeotrigger)!!
                }
                else -> {}
            }
        }
        return geotrigger
    }
}
