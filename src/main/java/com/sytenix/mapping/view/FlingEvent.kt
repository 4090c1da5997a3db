package com.sytenix.mapping.view

/**
 * A fling on a [GeoView], with its velocity in pixels per second.
 */
public data class FlingEvent(public val velocity: DoubleXY)
