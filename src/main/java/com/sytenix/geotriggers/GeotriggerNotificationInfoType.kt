/*
 * Maps the internal core notification-info enum onto a sealed public hierarchy. Its single object,
 * FenceGeotriggerNotificationInfo, carries its core value back, so conversion works in both
 * directions.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerNotificationInfoType

/**
 * Represents the types of notification info describing geotriggers.
 */
public sealed class GeotriggerNotificationInfoType(internal val coreGeotriggerNotificationInfoType: CoreGeotriggerNotificationInfoType) {

    internal object Factory {
        fun convertToPublic(coreGeotriggerNotificationInfoType: CoreGeotriggerNotificationInfoType): GeotriggerNotificationInfoType {
            return when (coreGeotriggerNotificationInfoType) {
                // Only the fence value maps; any other core value makes convertToPublic throw
                // IllegalArgumentException rather than return null.
                CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO -> FenceGeotriggerNotificationInfo
                else -> throw IllegalArgumentException("Could not convert internal CoreGeotriggerNotificationInfoType enum value to public " +
                        "type.")
            }
        }
    }

    /**
     * Represents the notification info type of a fence geotrigger, [FenceGeotriggerNotificationInfo].
     */
    public object FenceGeotriggerNotificationInfo : GeotriggerNotificationInfoType(
        CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO)
}
