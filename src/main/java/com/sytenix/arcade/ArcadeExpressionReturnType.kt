/*
 * Mirrors the core Arcade expression return type with a sealed class whose single object,
 * Automatic, keeps its core value.
 */
package com.sytenix.arcade

import com.sytenix.internal.jni.CoreArcadeExpressionReturnType

public sealed class ArcadeExpressionReturnType(internal val coreArcadeExpressionReturnType: CoreArcadeExpressionReturnType) {
    public object Automatic : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.AUTOMATIC)

    public object Factory {
        public fun convertToPublic(coreArcadeExpressionReturnType: CoreArcadeExpressionReturnType): ArcadeExpressionReturnType {
            // Automatic is the only mapped value, so any other core value throws
            // IllegalArgumentException.
            return when (coreArcadeExpressionReturnType) {
                CoreArcadeExpressionReturnType.AUTOMATIC -> Automatic
                else -> throw IllegalArgumentException("Could not convert internal CoreArcadeExpressionReturnType enum value to public type.")
            }
        }
    }
}
