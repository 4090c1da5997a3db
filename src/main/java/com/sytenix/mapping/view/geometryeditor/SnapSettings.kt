package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSnapSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A set of configurable snap settings for a [GeometryEditor].
 */
public class SnapSettings(internal val coreSnapSettings: CoreSnapSettings) {

    public constructor(): this(CoreSnapSettings())

    /**
     * The source settings list for this snap settings.
     */
    public val sourceSettings: List<SnapSourceSettings> get() = coreSnapSettings.sourceSettings.convertToPublic()

    /**
     * The tolerance for snapping.
     */
    internal var tolerance: Double
        get() = coreSnapSettings.tolerance
        set(value) {
            coreSnapSettings.tolerance = value
        }

    /**
     * This snap settings enables (true) or disables (false) geometry elements snapping.
     */
    public var isEnabled: Boolean
        get() = coreSnapSettings.getIsEnabled()
        set(value) {
            // The core object exposes getIsEnabled and setIsEnabled as methods, not as a property.
            coreSnapSettings.setIsEnabled(value)
        }

    /**
     * Synchronizes the source settings of this snap settings.
     */
    public fun syncSourceSettings() {
        // The sourceSettings getter converts the core list on every access, so read it again after
        // syncing.
        coreSnapSettings.syncSourceSettings()
    }

    internal object Factory : WrappingFactory<CoreSnapSettings, SnapSettings>(::SnapSettings)
}
