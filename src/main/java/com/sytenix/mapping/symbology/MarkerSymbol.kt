package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbol

/**
 * A symbol for points: it has an angle and an offset from the point.
 */
public sealed class MarkerSymbol(internal val coreMarkerSymbol: CoreMarkerSymbol) : Symbol(coreMarkerSymbol) {
    public var angle: Float
        get() = coreMarkerSymbol.angle
        set(value) {
            coreMarkerSymbol.angle = value
        }

    public var offsetX: Float
        get() = coreMarkerSymbol.offsetX
        set(value) {
            coreMarkerSymbol.offsetX = value
        }

    public var offsetY: Float
        get() = coreMarkerSymbol.offsetY
        set(value) {
            coreMarkerSymbol.offsetY = value
        }
}
