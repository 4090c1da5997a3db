package com.sytenix.mapping.view

/**
 * Emitted when a drag on the GeometryEditor ends.
 * @param screenCoordinate the coordinates at which the drag happened
 */
data class GeometryEditorDragEndEvent(val screenCoordinate: DoubleXY)
