package com.sytenix.mapping.symbology

import com.sytenix.data.Feature
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRenderer
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.view.Graphic
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation

/**
 * Renderers are used to symbolize graphics, graphics overlays, features, and layers. A variety of renderers are provided, and other specialized renderers can be created.
 */
public sealed class Renderer(
    internal val coreRenderer: CoreRenderer
) :
    JsonSerializable by JsonSerializableImpl(coreRenderer){

    /**
     * Picks the concrete subclass from the core renderer's type. See RendererFactory.
     */
    internal object Factory : RendererFactory()

    public companion object {
        /**
         * Creates a Renderer from a JSON definition.
         *
         * @param json the renderer JSON definition
         * @return a Renderer or null if the [json] can not be converted into a Renderer
         */
        public fun fromJsonOrNull(json: String): Renderer? {
            // Yields null both when parsing throws (any Throwable is caught) and when the parsed
            // type has no public mapping.
            return try {
                Factory.convertToPublic(CoreRenderer.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Both hashCode and equals defer to the core renderer rather than to wrapper identity. Two
     * wrappers around equal core renderers are therefore equal and hash alike.
     */
    override fun hashCode(): Int {
        // The core hash is narrowed with toInt to fit the Int return type.
        return coreRenderer.hash.toInt()
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Renderer -> {
                coreRenderer == other.coreRenderer
            }
            else -> {
                false
            }
        }
    }

    /**
     * Gets the renderer type of the Renderer.
     */
    internal val objectType: RendererType
        get() = RendererType.Factory.convertToPublic(coreRenderer.objectType)

    /**
     * Gets or sets an attribute whose value will be used to set a graphic's rotation. The value
     * of this attribute should be expressed in degrees, where north is 0 and east is 90.
     * See the [RotationType] property to further refine how the renderer will
     * calculate rotation for a graphic.
     */
    public var rotationExpression: String
        get() = coreRenderer.rotationExpression
        set(value) { coreRenderer.rotationExpression = value }

    /**
     * Gets or sets the rotation type of the renderer. Related to the [rotationExpression]
     * property, this field specifies the rotation system of your data. The default is arithmetic.
     * To match a compass heading, specify geographic.
     */
    public var rotationType: RotationType
        get() = RotationType.Factory.convertToPublic(coreRenderer.rotationType)
        set(value) {
            coreRenderer.rotationType = value.coreRotationType
        }

    /**
     * Caches the wrapper so repeated reads return the same RendererSceneProperties object.
     */
    private var _sceneProperties: RendererSceneProperties? = null

    /**
     * Gets or sets the renderer's scene properties for a 3D scene.
     */
    public var sceneProperties: RendererSceneProperties
        get() {
            // The !! assumes the core renderer always has scene properties.
            return _sceneProperties ?: RendererSceneProperties.Factory.convertToPublic(coreRenderer.sceneProperties)!!
                .also { _sceneProperties = it }
        }
        set(value) {
            // Keeps the cached wrapper in step with the core value, so a later read returns the
            // object just set.
            _sceneProperties = value
            coreRenderer.sceneProperties = value.coreRendererSceneProperties
        }

    /**
     * Filled on the first read of unknownJson and reused afterwards. Later changes in the core are
     * not re-read.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Gets the unknown JSON, i.e. the JSON that has not been parsed by the
     * renderer. One can log this unknown JSON for diagnostic purposes during
     * development.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            // JSON null elements are converted through JsonNullElementConverter when the core
            // dictionary is turned into a map.
            return _unknownJson ?: coreRenderer.getUnknownJSON().convertToPublic<String, Any>(JsonNullElementConverter())
                .also { _unknownJson = it }
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Gets the unsupported JSON, i.e. the JSON that the renderer supports but
     * is unsupported within this version of the SDK. One can log this unsupported JSON
     * for diagnostic purposes during development.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            // Cached on first read the same way as unknownJson.
            return _unsupportedJson ?: coreRenderer.getUnsupportedJSON().convertToPublic<String, Any>(JsonNullElementConverter())
                .also { _unsupportedJson = it }
        }

    /**
     * Gets a deep, mutable copy of this Renderer.
     */
    public abstract fun clone(): Renderer

    /**
     * Returns the visualization Symbol that the renderer assigns to a DynamicEntity, or null if this entity will not be visualized.
     *
     * @param dynamicEntity the dynamic entity to get the symbol for
     * @param applyAttributeOverrides flag indicating whether to apply attributes overrides. Default is `false`.
     */
    public fun getSymbol(dynamicEntity: DynamicEntity, applyAttributeOverrides: Boolean = false): Symbol? {
        // A null from the core, meaning the entity is not drawn, comes back as null. The three
        // overloads below work the same way.
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForDynamicEntityWithAttributeOverrides(
                dynamicEntity.coreDynamicEntity,
                applyAttributeOverrides
            )
        )
    }

    /**
     * Returns the visualization Symbol that the renderer assigns to a DynamicEntityObservation, or null if this entity will not be visualized.
     *
     * @param dynamicEntityObservation the dynamic entity observation to get the symbol for
     * @param applyAttributeOverrides flag indicating whether to apply attributes overrides. Default is `false`.
     */
    public fun getSymbol(dynamicEntityObservation: DynamicEntityObservation, applyAttributeOverrides: Boolean = false): Symbol? {
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForDynamicEntityObservationWithAttributeOverrides(
                dynamicEntityObservation.coreDynamicEntityObservation,
                applyAttributeOverrides
            )
        )
    }

    /**
     * Returns the visualization Symbol that the renderer assigns to a Feature, or null if the feature will not be visualized.
     *
     * @param feature the feature to get the symbol for
     * @param applyAttributeOverrides flag indicating whether to apply attributes overrides. Default is `false`.
     */
    public fun getSymbol(feature: Feature, applyAttributeOverrides: Boolean = false): Symbol? {
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForFeatureWithAttributeOverrides(
                feature.coreFeature,
                applyAttributeOverrides
            )
        )
    }

    /**
     * Returns the visualization Symbol that the renderer assigns to a [Graphic], or null if [Graphic] will not be visualized.
     *
     * @param graphic the graphic to get the symbol for
     * @param applyAttributeOverrides flag indicating whether to apply attributes overrides. Default is `false`.
     */
    public fun getSymbol(graphic: Graphic, applyAttributeOverrides: Boolean = false): Symbol? {
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForGraphicWithAttributeOverrides(
                graphic.coreGraphic,
                applyAttributeOverrides
            )
        )
    }
}
