package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDashGeometricEffect
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeometricEffect

/**
 * An effect that changes the geometry a symbol layer is drawn along (for example a dash pattern).
 */
public sealed class GeometricEffect(internal val coreGeometricEffect: CoreGeometricEffect) {

    /**
     * Returns a copy of this object.
     */
    public abstract fun clone(): GeometricEffect

    /**
     * Converts a core object to the wrapper of its kind; one of no known kind gives null.
     */
    public object Factory {
        public fun convertToPublic(coreGeometricEffect: CoreGeometricEffect?): GeometricEffect? = when (coreGeometricEffect) {
            is CoreDashGeometricEffect -> DashGeometricEffect.Factory.convertToPublic(coreGeometricEffect)
            else -> null
        }
    }
}

/**
 * Wraps the core geometricEffect in a new CoreElement on every read.
 */
internal val GeometricEffect.coreElementForGeometricEffect: CoreElement
    get() = CoreElement.fromGeometricEffect(this.coreGeometricEffect)
