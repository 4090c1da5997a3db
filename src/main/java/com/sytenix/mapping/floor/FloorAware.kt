package com.sytenix.mapping.floor

/**
 * Something whose content can be filtered by floor.
 */
public interface FloorAware {
    public var floorDefinition: LayerFloorDefinition?
}
