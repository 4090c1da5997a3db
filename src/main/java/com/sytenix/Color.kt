/*
 * Wraps a core color. The internal RGBA constructor narrows each int to a short to build a core
 * RGB color, and the two companion colors are made that way. Factory hands the primary constructor
 * to WrappingFactory.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreRGBColor
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A color with red, green, blue and alpha components (0-255 each).
 */
public class Color internal constructor(internal val coreColor: CoreColor) {

    internal constructor(red: Int, green: Int, blue: Int, alpha: Int = 255) :
        this(CoreRGBColor(red.toShort(), green.toShort(), blue.toShort(), alpha.toShort()))

    public companion object {
        public val transparent: Color = Color(0, 0, 0, 0)

        public val cyan: Color = Color(0, 255, 255)
    }

    public object Factory : WrappingFactory<CoreColor, Color>(::Color)
}
