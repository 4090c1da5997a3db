package com.sytenix.geotriggers

import com.sytenix.geometry.Geometry
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFenceGeotriggerNotificationInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement

/**
 * Notification information containing data about the triggering event.
 */
public class FenceGeotriggerNotificationInfo internal constructor(
    internal val coreFenceGeotriggerNotificationInfo: CoreFenceGeotriggerNotificationInfo
) : GeotriggerNotificationInfo(coreFenceGeotriggerNotificationInfo) {

    /**
     * Both fields are filled on the first read of their getters, so each core value is converted
     * once per notification and the same wrapper is returned afterwards.
     */
    private lateinit var _fenceGeoElement: GeoElement
    private lateinit var _fenceGeometry: Geometry

    /**
     * The geo element feature associated with the notification.
     */
    public val fenceGeoElement: GeoElement
        get() {
            // The `!!` makes this getter throw if the core gives no element. Nothing is cached on
            // failure, so the next read tries again.
            if (!::_fenceGeoElement.isInitialized) {
                _fenceGeoElement = coreFenceGeotriggerNotificationInfo
                    .fenceGeoElement
                    .convertToPublic<Any>()!! as GeoElement
            }
            return _fenceGeoElement
        }

    /**
     * The geometry associated with the notification.
     */
    public val fenceGeometry: Geometry
        get() {
            if (!::_fenceGeometry.isInitialized) {
                // This follows the same lazy pattern: the first read converts, and a null
                // conversion throws instead of being stored.
                _fenceGeometry = Geometry.Factory.convertToPublic(coreFenceGeotriggerNotificationInfo.fenceGeometry)!!
            }
            return _fenceGeometry
        }

    /**
     * The ID of the fence geotrigger associated with the notification.
     */
    public val fenceId: String
        get() = coreFenceGeotriggerNotificationInfo.fenceId

    /**
     * The type of fence notification.
     */
    public val fenceNotificationType: FenceNotificationType
        get() = FenceNotificationType.Factory.convertToPublic(coreFenceGeotriggerNotificationInfo.fenceNotificationType)

    /**
     * Wraps a core notification info in this class through its internal constructor.
     */
    public object Factory : WrappingFactory<CoreFenceGeotriggerNotificationInfo, FenceGeotriggerNotificationInfo>(::FenceGeotriggerNotificationInfo)
}
