/*
 * Exposes a core floor-aware object's floor definition, caching its public wrapper and writing
 * every assignment through to the core.
 */
package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreFloorAware

internal class FloorAwareImpl(
    internal val coreFloorAware: CoreFloorAware,
) : FloorAware {

    /**
     * When null, the getter converts the core's definition again.
     */
    private var _floorDefinition: LayerFloorDefinition? = null
    override var floorDefinition: LayerFloorDefinition?
        get() = (_floorDefinition ?: LayerFloorDefinition.Factory.convertToPublic(
            coreFloorAware.floorDefinition
        ))
            .also { _floorDefinition = it }
        set(value) {
            _floorDefinition = value
            coreFloorAware.floorDefinition = value?.coreLayerFloorDefinition
        }
}
