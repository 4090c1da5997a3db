package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeedType

/**
 * The type of a [GeotriggerFeed].
 */
public sealed class GeotriggerFeedType(
    internal val coreGeotriggerFeedType: CoreGeotriggerFeedType
) {

    /**
     * The type of a [LocationGeotriggerFeed].
     */
    public object LocationGeotriggerFeed : GeotriggerFeedType(CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED)

    /**
     * A factory class for converting internal implementations of [GeotriggerFeedType] to its public wrapper.
     */
    internal object Factory {
        /**
         * Each core enum value maps to one singleton object, so types can be compared by identity.
         * Core values with no public counterpart throw instead of returning null.
         */
        fun convertToPublic(coreGeotriggerFeedType: CoreGeotriggerFeedType): GeotriggerFeedType {
            return when (coreGeotriggerFeedType) {
                CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED -> LocationGeotriggerFeed
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreGeotriggerFeedType enum value to public type.")
                }
            }
        }
    }
}
