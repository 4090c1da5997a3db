package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAngleAlignment

/**
 * Describes how the angle should be aligned.
 */
public sealed class SymbolAngleAlignment(
    internal val coreSymbolAngleAlignment: CoreSymbolAngleAlignment
) {

    /**
     * The angle is measured in reference to the map.
     */
    public object Map : SymbolAngleAlignment(CoreSymbolAngleAlignment.MAP)

    /**
     * The angle is measured in reference to the screen or view.
     */
    public object Screen : SymbolAngleAlignment(CoreSymbolAngleAlignment.SCREEN)

    /**
     * Returns the shared Map or Screen object, so converted values can be compared by identity.
     */
    public object Factory {
        public fun convertToPublic(coreSymbolAngleAlignment: CoreSymbolAngleAlignment) : SymbolAngleAlignment {
            // Any core value other than MAP or SCREEN makes this throw IllegalArgumentException.
            return when(coreSymbolAngleAlignment) {
                CoreSymbolAngleAlignment.MAP -> Map
                CoreSymbolAngleAlignment.SCREEN -> Screen
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreSymbolAngleAlignment enum value to public type."
                )
            }
        }
    }
}
