/*
 * Maps each core device orientation to one of four singleton objects, so the same public instance
 * comes back for the same value and can be compared by identity; the Factory is internal to the
 * module.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDeviceOrientation

/**
 * The kinds of device orientation.
 */
public sealed class DeviceOrientation(internal val coreDeviceOrientation: CoreDeviceOrientation) {
    public object Portrait : DeviceOrientation(CoreDeviceOrientation.PORTRAIT)
    public object LandscapeRight : DeviceOrientation(CoreDeviceOrientation.LANDSCAPERIGHT)
    public object ReversePortrait : DeviceOrientation(CoreDeviceOrientation.REVERSEPORTRAIT)
    public object LandscapeLeft : DeviceOrientation(CoreDeviceOrientation.LANDSCAPELEFT)

    /**
     * Has no else branch, so a new core constant stops compilation until it gets a case here.
     */
    internal object Factory {
        fun convertToPublic(coreDeviceOrientation: CoreDeviceOrientation): DeviceOrientation = when (coreDeviceOrientation) {
            CoreDeviceOrientation.PORTRAIT -> Portrait
            CoreDeviceOrientation.LANDSCAPERIGHT -> LandscapeRight
            CoreDeviceOrientation.REVERSEPORTRAIT -> ReversePortrait
            CoreDeviceOrientation.LANDSCAPELEFT -> LandscapeLeft
        }
    }
}
