package com.sytenix.geotriggers

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfo
import com.sytenix.location.Location

/**
 * Geotrigger notification info. Provides authors of geotriggers a way to define associated actions
 * to carry out when conditions for the geotrigger are met.
 */
public sealed class GeotriggerNotificationInfo(
    internal val coreGeotriggerNotificationInfo: CoreGeotriggerNotificationInfo
){

    /**
     * The actions for the notification.
     * The [GeotriggerMonitor] does not do anything with the actions;
     * they must be interpreted and acted upon external to this API.
     * It is up to the end user to work out what these should be.
     */
    public val actions: List<String>
        get() = coreGeotriggerNotificationInfo.actions.convertToPublic()

    /**
     * The entity ID of the update that triggered the notification.
     *
     * For notifications that are not for a specific entity, this property returns an empty string.
     */
    public val feedEntityId: String
        get() = coreGeotriggerNotificationInfo.feedEntityId

    /* Private backing property for [geotriggerMonitor]. */
    private var _geotriggerMonitor: GeotriggerMonitor? = null

    /**
     * The [GeotriggerMonitor] that triggered the notification.
     */
    public val geotriggerMonitor: GeotriggerMonitor
        get() = _geotriggerMonitor ?: GeotriggerMonitor.Factory.convertToPublic(coreGeotriggerNotificationInfo.geotriggerMonitor)!!.also {
            // Stored after the first read, so repeated reads return the same monitor wrapper
            // without converting again.
            _geotriggerMonitor = it
        }

    /**
     * The message for the notification.
     * The [GeotriggerMonitor] does not do anything with the message;
     * it must be interpreted and displayed externally to this API or it can be logged.
     * It is up to the end user to work out what this should be.
     */
    public val message: String
        get() = coreGeotriggerNotificationInfo.message

    /* Private backing property for [messageProperties]. */
    private var _messageProperties: MutableDictionaryImpl<String, Any>? = null

    /**
     * The message properties for the notification.
     *
     * The [GeotriggerMonitor] does not do anything with the properties;
     * they must be interpreted and acted upon external to this API. It is up to the end user
     * to work out what these should be. This dictionary should be used as a replacement for the message string
     * if string substitutions are needed in the notification message.
     */
    public val messageProperties: Map<String, Any>
        get() {
            // The core dictionary is converted only on the first read. Later reads return the
            // stored instance.
            val properties: MutableDictionaryImpl<String, Any> =
                _messageProperties ?: coreGeotriggerNotificationInfo.messageProperties.convertToPublic<String, Any>()
            // Assigning on every read has no effect after the first call, because it stores the
            // same instance again.
            _messageProperties = properties
            return properties
        }

    /**
     * The type of the notification info.
     */
    internal val objectType: GeotriggerNotificationInfoType
        get() = GeotriggerNotificationInfoType.Factory.convertToPublic(coreGeotriggerNotificationInfo.objectType)

    /**
     * The location related to the notification.
     *
     * For a proximity geotrigger, this is the location of the user when the geotrigger was tested.
     * For a fence geotrigger, this is the location of the update that triggered the notification.
     */
    private var _feedLocation: Location? = null
    /**
     * Stored on first read and reused. The property type is non-null, so the conversion must
     * return a Location here, and no null assertion is applied.
     */
    public val feedLocation: Location
        get() = _feedLocation ?: Location.Factory.convertToPublic(coreGeotriggerNotificationInfo.feedLocation)!!.also {
            _feedLocation = it
        }

    /**
     * A factory class for converting internal implementations of [GeotriggerNotificationInfo] to its public wrapper.
     */
    internal object Factory : GeotriggerNotificationInfoFactory() {

    }
}
