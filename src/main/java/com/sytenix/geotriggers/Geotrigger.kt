/*
 * Public base for geotriggers that forwards to a core geotrigger and caches some wrappers. `feed`
 * and `requestedActions` are wrapped on first read and then reused. `messageExpression` is cached
 * when set or read, while `name`, `geotriggerId` and `objectType` go to core on every access.
 */
package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotrigger

public sealed class Geotrigger(
    internal val coreGeotrigger: CoreGeotrigger
) {

    internal lateinit var _feed: GeotriggerFeed
    public val feed: GeotriggerFeed
        get() {
            // Wraps the core feed once, and later reads return that same wrapper; `!!` throws if
            // conversion gives null.
            if (!::_feed.isInitialized) {
                _feed = GeotriggerFeed.Factory.convertToPublic(coreGeotrigger.feed)!!
            }
            return _feed
        }

    public val geotriggerId: String
        get() = coreGeotrigger.geotriggerId

    internal var _messageExpression: ArcadeExpression? = null
    public var messageExpression: ArcadeExpression?
        get() {
            // A null cache is treated as not yet loaded, so core is queried again on each read
            // until it returns a non-null expression.
            if (_messageExpression == null) {
                _messageExpression = ArcadeExpression.Factory.convertToPublic(
                    coreGeotrigger.messageExpression
                )
            }
            return _messageExpression
        }
        set(value) {
            // Updates the cache and core together, so a later read matches what was set; null
            // clears both.
            _messageExpression = value
            coreGeotrigger.messageExpression = value?.coreArcadeExpression
        }

    public var name: String
        get() = coreGeotrigger.name
        set(value) {
            coreGeotrigger.name = value
        }

    internal val objectType: GeotriggerType
        get() = GeotriggerType.Factory.convertToPublic(coreGeotrigger.objectType)

    private lateinit var _requestedActions: MutableListImpl<String>
    public val requestedActions: List<String>
        get() {
            // The list wrapper is built once and the same instance is returned afterwards.
            if (!::_requestedActions.isInitialized) {
                _requestedActions = coreGeotrigger.requestedActions.convertToPublic<String>()
            }
            return _requestedActions
        }

    public object Factory : GeotriggerFactory()
}
