package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntityLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.LayerSceneProperties
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityDataSource
import com.sytenix.realtime.DynamicEntityObservation

/**
 *  The DynamicEntityLayer is used to visualize a DynamicEntityDataSource.
 *
 *  A DynamicEntityLayer has properties like the renderer, track display properties,
 *  scene properties, label definitions and popup definition.
 */
public class DynamicEntityLayer(
    @Suppress("UnsafeOptInUsageError") internal val coreDynamicEntityLayer: CoreDynamicEntityLayer,
    addToCache: Boolean
) : Layer(coreDynamicEntityLayer), PopupSource {

    /**
     * Creates a Dynamic Entity Layer from a DynamicEntityDataSource.
     */
    public constructor(
        dataSource: DynamicEntityDataSource
    ) : this(
        CoreDynamicEntityLayer(dataSource.coreDynamicEntityDataSource),
        addToCache = true
    ) {
        // This runs after the init block has cached the wrapper, so the getter returns the
        // caller's own data source object instead of wrapping the core one again.
        _dataSource = dataSource
    }

    init {
        // Registering here means Factory.convertToPublic on this core layer returns this instance.
        // When addToCache is false, nothing is registered.
        if (addToCache) Factory.cache(coreDynamicEntityLayer, this)
    }

    /**
     * Returns a cloned instance of this DynamicEntityLayer.
     */
    override fun clone(): DynamicEntityLayer {
        // The core clone is a new core object, so the factory builds a new wrapper for it. The !!
        // throws if the conversion gives null.
        return Factory.convertToPublic(coreDynamicEntityLayer.clone() as CoreDynamicEntityLayer)!!
    }

    /**
     * Cached instance of the Renderer object.
     */
    private var _renderer: Renderer? = null

    /**
     * Returns the DynamicEntityDataSource.
     */
    private var _dataSource: DynamicEntityDataSource? = null
    /**
     * Only a non-null conversion is cached. If the core layer has no data source, every read
     * retries the conversion and then throws at the !!.
     */
    public val dataSource: DynamicEntityDataSource
        get() = _dataSource
            ?: DynamicEntityDataSource.Factory.convertToPublic(
                coreDynamicEntityLayer.dataSource
            ).also { if (it != null) _dataSource = it }!!

    /**
     * The label definitions.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null
    /**
     * The list is converted once and reused, so every read returns the same list object.
     */
    public val labelDefinitions: List<LabelDefinition>
        get() = _labelDefinitions
            ?: coreDynamicEntityLayer.labelDefinitions.convertToPublic<LabelDefinition>().also { _labelDefinitions = it }

    /**
     * An object to manage this layer's popups and popup related settings.
     */
    private val popupSourceImpl = PopupSourceImpl(coreDynamicEntityLayer)

    /**
     * Indicates if Labels are enabled.
     */
    public var labelsEnabled: Boolean
        get() = coreDynamicEntityLayer.labelsEnabled
        set(value) {
            // Not cached on the Kotlin side. Every read and write goes straight to the core layer.
            coreDynamicEntityLayer.labelsEnabled = value
        }

    /**
     * Indicates if Popup is enabled.
     */
    public override var isPopupEnabled: Boolean
        get() = popupSourceImpl.isPopupEnabled
        set(value) {
            // Popup state lives in popupSourceImpl, which is shared with the PopupSource members.
            popupSourceImpl.isPopupEnabled = value
        }

    /**
     * The PopupDefinition object that defines a popup for this layer.
     */
    public override var popupDefinition: PopupDefinition?
        get() = popupSourceImpl.popupDefinition
        set(value) {
            // The getter reads back through popupSourceImpl, so no separate copy is kept here.
            popupSourceImpl.popupDefinition = value
        }

    /**
     * The layer's renderer.
     */
    public var renderer: Renderer?
        get() = _renderer ?: Renderer.Factory.convertToPublic(
            coreDynamicEntityLayer.renderer
        ).also { _renderer = it }
        set(renderer) {
            // Caching the given wrapper keeps the getter from building a second wrapper for the
            // same core renderer.
            _renderer = renderer
            // A null renderer is passed through as null and clears the core renderer. The getter
            // then converts again on each read while it stays null.
            coreDynamicEntityLayer.renderer = renderer?.coreRenderer
        }

    /**
     * The layer's scene properties.
     */
    private var _sceneProperties: LayerSceneProperties? = null
    /**
     * The !! assumes the core layer always has scene properties. If it has none, the getter
     * throws.
     */
    public var sceneProperties: LayerSceneProperties
        get() = _sceneProperties
            ?: LayerSceneProperties.Factory.convertToPublic(
                coreDynamicEntityLayer.sceneProperties
            )!!.also { _sceneProperties = it }
        set(value) {
            // The wrapper is stored before the core is updated, so later reads return this same
            // object.
            _sceneProperties = value
            coreDynamicEntityLayer.sceneProperties = value.coreLayerSceneProperties
        }


    /**
     * The selected DynamicEntity objects.
     */
    public val selectedDynamicEntities: List<DynamicEntity>
        get() = coreDynamicEntityLayer.selectedDynamicEntities.convertToPublic()

    /**
     * The selected DynamicEntityObservation objects.
     */
    public val selectedDynamicEntityObservations: List<DynamicEntityObservation>
        get() = coreDynamicEntityLayer.selectedDynamicEntityObservations.convertToPublic()

    /**
     * The track display properties that determine how a track displays.
     */
    private var _trackDisplayProperties: TrackDisplayProperties? = null
    /**
     * Read-only; the converted wrapper is cached after the first read and reused.
     */
    public val trackDisplayProperties: TrackDisplayProperties
        get() = _trackDisplayProperties
            ?: TrackDisplayProperties.Factory.convertToPublic(
                coreDynamicEntityLayer.trackDisplayProperties
            )!!.also { _trackDisplayProperties = it }


    /**
     * Clears the selected DynamicEntity objects and DynamicEntityObservation objects.
     */
    public fun clearSelection() {
        coreDynamicEntityLayer.clearSelection()
    }

    /**
     * Selects the dynamic entities.
     */
    public fun selectDynamicEntities(dynamicEntities: Iterable<DynamicEntity>) {
        // The element type must match the contents of the iterable, DYNAMICENTITY here.
        coreDynamicEntityLayer.selectDynamicEntities(dynamicEntities.createCoreVector(CoreElementType.DYNAMICENTITY))
    }

    /**
     * Selects the dynamic entity.
     */
    public fun selectDynamicEntity(dynamicEntity: DynamicEntity) {
        coreDynamicEntityLayer.selectDynamicEntity(dynamicEntity.coreDynamicEntity)
    }

    /**
     * Selects the dynamic entity observation.
     */
    public fun selectDynamicEntityObservation(dynamicEntityObservation: DynamicEntityObservation) {
        coreDynamicEntityLayer.selectDynamicEntityObservation(
            dynamicEntityObservation.coreDynamicEntityObservation
        )
    }

    /**
     * Selects the dynamic entity observations.
     */
    public fun selectDynamicEntityObservations(
        dynamicEntityObservations: Iterable<DynamicEntityObservation>
    ) {
        // Observations need the DYNAMICENTITYOBSERVATION element type, not DYNAMICENTITY.
        coreDynamicEntityLayer.selectDynamicEntityObservations(
            dynamicEntityObservations.createCoreVector(CoreElementType.DYNAMICENTITYOBSERVATION)
        )
    }

    /**
     * Unselects the dynamic entities.
     */
    public fun unselectDynamicEntities(dynamicEntities: Iterable<DynamicEntity>) {
        coreDynamicEntityLayer.unselectDynamicEntities(
            dynamicEntities.createCoreVector(CoreElementType.DYNAMICENTITY)
        )
    }

    /**
     * Unselects the dynamic entity.
     */
    public fun unselectDynamicEntity(dynamicEntity: DynamicEntity) {
        coreDynamicEntityLayer.unselectDynamicEntity(dynamicEntity.coreDynamicEntity)
    }

    /**
     * Unselects the dynamic entity observation.
     */
    public fun unselectDynamicEntityObservation(
        dynamicEntityObservation: DynamicEntityObservation
    ) {
        coreDynamicEntityLayer.unselectDynamicEntityObservation(
            dynamicEntityObservation.coreDynamicEntityObservation
        )
    }

    /**
     * Unselects the dynamic entity observations.
     */
    public fun unselectDynamicEntityObservations(
        dynamicEntityObservations: Iterable<DynamicEntityObservation>
    ) {
        coreDynamicEntityLayer.unselectDynamicEntityObservations(
            dynamicEntityObservations.createCoreVector(CoreElementType.DYNAMICENTITYOBSERVATION)
        )
    }

    /**
     * The factory calls the primary constructor, so it decides addToCache for wrappers it creates.
     */
    public object Factory :
        WrapperCachingFactory<CoreDynamicEntityLayer, DynamicEntityLayer>(::DynamicEntityLayer)
}
