package com.sytenix.location

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreIndoorPositioningDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Stores the fully loaded indoor positioning definition information from the
 * specified origins. Provide this definition to indoor positioning
 * libraries to enable indoor positioning.
 */
public class IndoorPositioningDefinition(
    internal val coreIndoorPositioningDefinition: CoreIndoorPositioningDefinition
) : Loadable by LoadableImplWithCore(coreIndoorPositioningDefinition) {

    /**
     * Specifies the data origin of the indoor positioning data defined in the
     * indoor positioning definition.
     */
    val dataOrigin: IndoorPositioningDataOrigin
        get() {
            // Nothing is cached, so each read converts again and may return a new origin object.
            val dataOrigin = coreIndoorPositioningDefinition.dataOrigin
            return IndoorPositioningDataOrigin.Factory.convertToPublic(
                dataOrigin,
                coreIndoorPositioningDefinition
            )
        }

    /**
     * Indicates whether the device can determine its indoor position by receiving broadcast
     * iBeacon messages from Bluetooth devices.
     */
    val isBluetoothCapable: Boolean
        get() = coreIndoorPositioningDefinition.isBluetoothCapable

    /**
     * Indicates whether the device can determine its indoor position by receiving a list of Wi-Fi
     * BSSIDs and signal strengths.
     */
    val isWifiCapable: Boolean
        get() = coreIndoorPositioningDefinition.isWifiCapable

    /**
     * Wraps core definitions through the public constructor, so the core object is shared rather
     * than copied.
     */
    internal object Factory : WrappingFactory<CoreIndoorPositioningDefinition,
            IndoorPositioningDefinition>(::IndoorPositioningDefinition)
}
