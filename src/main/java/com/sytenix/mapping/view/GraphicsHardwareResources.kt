package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGraphicsHardwareResources

/**
 * Indicates how hardware resources used by graphics should be handled when the graphics overlay is scrolled off-screen.
 */
public sealed class GraphicsHardwareResources(internal val coreGraphicsHardwareResources: CoreGraphicsHardwareResources) {

    /**
     * Dispose of graphics hardware resources when scrolled off-screen.
     */
    public object Recycle : GraphicsHardwareResources(CoreGraphicsHardwareResources.RECYCLE)

    /**
     * Save graphics hardware resources when scrolled off-screen.
     */
    public object Save : GraphicsHardwareResources(CoreGraphicsHardwareResources.SAVE)

    public object Factory {
        public fun convertToPublic(coreGraphicsHardwareResources: CoreGraphicsHardwareResources): GraphicsHardwareResources {
            // Maps each core value to its singleton object. A core value without a matching branch
            // throws IllegalArgumentException instead of falling back to a default.
            return when (coreGraphicsHardwareResources) {
                CoreGraphicsHardwareResources.RECYCLE -> Recycle
                CoreGraphicsHardwareResources.SAVE -> Save
                else -> throw IllegalArgumentException("Could not convert internal CoreGraphicsHardwareResources enum value to public type.")
            }
        }
    }
}
