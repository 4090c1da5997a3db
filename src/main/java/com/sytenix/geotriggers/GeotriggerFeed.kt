/*
 * Public base for geotrigger feeds, exposing the feed kind through core conversion.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeed

public sealed class GeotriggerFeed(
    internal val coreGeotriggerFeed: CoreGeotriggerFeed
) {

    internal val objectType: GeotriggerFeedType
        get() = GeotriggerFeedType.Factory.convertToPublic(coreGeotriggerFeed.objectType)

    internal object Factory : GeotriggerFeedFactory()
}
