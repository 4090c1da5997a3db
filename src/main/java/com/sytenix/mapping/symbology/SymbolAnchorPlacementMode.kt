package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAnchorPlacementMode

/**
 * Describes how a x or y of the SymbolAnchor should be interpreted.
 */
public sealed class SymbolAnchorPlacementMode(
    internal val coreSymbolAnchorPlacementMode: CoreSymbolAnchorPlacementMode
) {

    /**
     * The component is measured as a ratio of the symbol's width/height.
     */
    public object Relative : SymbolAnchorPlacementMode(CoreSymbolAnchorPlacementMode.RELATIVE)

    /**
     * The component is measured as a distance to a point on the symbol.
     */
    public object Absolute : SymbolAnchorPlacementMode(CoreSymbolAnchorPlacementMode.ABSOLUTE)

    /**
     * Maps core values to the singleton objects, so converted results can be compared by identity
     * with Relative or Absolute.
     */
    public object Factory {
        public fun convertToPublic(coreSymbolAnchorPlacementMode: CoreSymbolAnchorPlacementMode): SymbolAnchorPlacementMode {
            // Any core value other than RELATIVE or ABSOLUTE makes this throw
            // IllegalArgumentException rather than return a default.
            return when (coreSymbolAnchorPlacementMode) {
                CoreSymbolAnchorPlacementMode.RELATIVE -> Relative
                CoreSymbolAnchorPlacementMode.ABSOLUTE -> Absolute
                else ->throw IllegalArgumentException(
                    "Could not convert internal CoreSymbolAnchorPlacementMode enum value to public type."
                )
            }
        }

    }
}
