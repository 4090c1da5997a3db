package com.sytenix.mapping.view

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSelectionProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Drawing properties for selected features.
 *
 */
public class SelectionProperties internal constructor(
    internal val coreSelectionProperties: CoreSelectionProperties
) {

    /** Creates an instance of SelectionProperties with color, cyan by default. */
    public constructor(color: Color = Color.cyan) : this(CoreSelectionProperties(color.coreColor))

    /**
     * An RGBA color value used to draw selected features.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSelectionProperties.color)!!
        set(value) {
            // No copy of the color is kept here. The getter rebuilds a Color from the core value
            // on every read, and the setter writes straight through to the core.
            coreSelectionProperties.color = value.coreColor
        }

    /**
     * Turns core selection properties into public instances through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreSelectionProperties, SelectionProperties>(
        ::SelectionProperties
    )
}
