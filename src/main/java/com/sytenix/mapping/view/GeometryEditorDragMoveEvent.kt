package com.sytenix.mapping.view

/**
 * Emitted when a drag on the GeometryEditor moves.
 * @param screenCoordinate the coordinates to which the drag moved
 */
data class GeometryEditorDragMoveEvent(val screenCoordinate: DoubleXY)
