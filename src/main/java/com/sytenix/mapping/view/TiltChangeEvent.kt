package com.sytenix.mapping.view

/**
 * A change of tilt on a [SceneView], in degrees since the previous event.
 */
public data class TiltChangeEvent(public val deltaSinceLastEvent: Double)
