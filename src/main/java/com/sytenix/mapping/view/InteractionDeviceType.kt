package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreInteractionDeviceType

/**
 * The type of devices that produce input events to be processed by the view to manipulate the viewpoint.
 */
public sealed class InteractionDeviceType(
    internal val coreInteractionDeviceType: CoreInteractionDeviceType
) {
    /**
     * The mouse of a desktop computer.
     */
    public object Mouse : InteractionDeviceType(CoreInteractionDeviceType.MOUSE)

    /**
     * The touch screen of a mobile device. For a stylus refer to [Stylus].
     */
    public object Touch : InteractionDeviceType(CoreInteractionDeviceType.TOUCH)

    /**
     * The stylus (also called digital pen) on mobile devices.
     */
    public object Stylus : InteractionDeviceType(CoreInteractionDeviceType.STYLUS)

    // Converts a CoreInteractionDeviceType enum value to its public instance.
    public object Factory {
        /**
         * Each core value maps to one shared object, so results can be compared by identity. A
         * core value with no branch here throws IllegalArgumentException instead of returning a
         * default.
         */
        public fun convertToPublic(coreInteractionDeviceType: CoreInteractionDeviceType): InteractionDeviceType {
            return when (coreInteractionDeviceType) {
                CoreInteractionDeviceType.MOUSE -> Mouse
                CoreInteractionDeviceType.TOUCH -> Touch
                CoreInteractionDeviceType.STYLUS -> Stylus
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreInteractionDeviceType enum value to public type."
                )
            }
        }
    }
}
