package com.sytenix.mapping.view

import android.view.View

/**
 * A change of the attribution bar's layout on a [GeoView]: its new and its old bounds, in pixels.
 */
public data class AttributionBarLayoutChangeEvent(
    public val view: View,
    public val left: Int,
    public val top: Int,
    public val right: Int,
    public val bottom: Int,
    public val oldLeft: Int,
    public val oldTop: Int,
    public val oldRight: Int,
    public val oldBottom: Int
)
