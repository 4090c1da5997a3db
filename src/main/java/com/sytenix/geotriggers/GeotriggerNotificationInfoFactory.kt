package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotriggerNotificationInfo
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfo
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfoType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory class for converting internal implementations of [GeotriggerNotificationInfo] to its public wrapper.
 */
internal open class GeotriggerNotificationInfoFactory : ArcGISFactory<CoreGeotriggerNotificationInfo, GeotriggerNotificationInfo?>() {


    /**
     * Creates a Kotlin public object from a given core object.
     *
     * If [coreObject] is null, the public object is null.
     *
     * @param coreObject The core object to use in the creation of the public object.
     * @return A new Kotlin object or null if coreObject is null.
     */
    override fun convertToPublic(coreObject: CoreGeotriggerNotificationInfo?): GeotriggerNotificationInfo? {
        // A null core object and any type other than fence notification info both yield null. The
        // fence branch asserts non-null, so a null from that factory fails here with
        // NullPointerException rather than reaching callers.
        return when (coreObject?.objectType) {
            CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO -> FenceGeotriggerNotificationInfo.Factory.convertToPublic(coreObject as CoreFenceGeotriggerNotificationInfo)!!
            else -> null
        }
    }
}
