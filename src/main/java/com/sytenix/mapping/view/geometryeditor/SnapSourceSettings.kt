package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreSnapSourceSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Snap source settings have the following configurable property:
 *   - [isEnabled] - Gets or sets whether the snap source is enabled for snapping.
 * The [source] snap source property determines the layer or graphics overlay that this snap source belongs to.
 */
public class SnapSourceSettings internal constructor(internal val coreSnapSourceSettings: CoreSnapSourceSettings) {

    // cached public wrapper of the core source, created on first access
    private lateinit var _source: SnapSource

    /**
     * Gets the snap source associated with this snap source settings object.
     */
    public val source: SnapSource
        get() {
            // Built once and reused, so every read returns the same wrapper instance.
            if (!::_source.isInitialized) {
                // Throws NullPointerException if the core source has no public counterpart, and
                // ClassCastException if that counterpart is not a SnapSource.
                _source = coreSnapSourceSettings.source.convertToPublic<Any>()!! as SnapSource
            }
            return _source
        }

    /**
     * Whether snapping to this snap source is enabled.
     */
    public var isEnabled: Boolean
        get() = coreSnapSourceSettings.isEnabled
        set(value) {
            coreSnapSourceSettings.isEnabled = value
        }

    public object Factory : WrappingFactory<CoreSnapSourceSettings, SnapSourceSettings>(::SnapSourceSettings)

}
