/*
 * Turns a core geotrigger feed into its public wrapper by checking the core object's type tag and
 * handing location feeds to the LocationGeotriggerFeed factory.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeed
import com.sytenix.internal.jni.CoreGeotriggerFeedType
import com.sytenix.internal.jni.CoreLocationGeotriggerFeed
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory class for converting internal implementations of [GeotriggerFeed] to its public wrapper.
 */
internal open class GeotriggerFeedFactory : ArcGISFactory<CoreGeotriggerFeed, GeotriggerFeed?>() {
    override fun convertToPublic(coreObject: CoreGeotriggerFeed?): GeotriggerFeed? {
        // A null coreObject makes the safe call yield null, so null input and any unlisted feed
        // type both reach the else branch and return null.
        return when (coreObject?.objectType) {
            // The cast depends on the type tag matching, and the !! throws if the location factory
            // returns null.
            CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED -> LocationGeotriggerFeed.Factory.convertToPublic(
                coreObject as CoreLocationGeotriggerFeed
            )!!
            else -> null
        }
    }
}
