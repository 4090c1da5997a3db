package com.sytenix.mapping.layers

import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTemplate
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSubtypeSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.symbology.Renderer

/**
 * An ArcGISSublayer that corresponds to a named [subtype][FeatureSubtype] of a parent
 * [SubtypeFeatureLayer].
 */
@Suppress("NAME_SHADOWING")
public class SubtypeSublayer internal constructor(
    internal val coreSubtypeSublayer: CoreSubtypeSublayer,
    addToCache: Boolean,
) : ArcGISSublayer(coreSubtypeSublayer) {

    /**
     * Registers this wrapper against its core sublayer when requested, so conversions of the same
     * core object can resolve to this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSubtypeSublayer, this)
        }
    }

    /**
     * Returns a copy of this [SubtypeSublayer].
     *
     * @return Clone of this [SubtypeSublayer].
     */
    override fun clone(): SubtypeSublayer {
        // `!!` assumes the factory always returns a wrapper for the freshly cloned core sublayer.
        return Factory.convertToPublic(coreSubtypeSublayer.clone() as CoreSubtypeSublayer)!!
    }

    /**
     * An array of FeatureTemplates corresponding to the available templates in the sublayer
     * corresponding to the subtype.
     */
    public val featureTemplates: List<FeatureTemplate>
        get() {
            // Not cached: every read converts the core templates again and returns a new list.
            return coreSubtypeSublayer.featureTemplates.convertToPublic()
        }

    /**
     * Label definitions of the subtype sublayer. Label definitions apply for their given max/min
     * scales and allow for multiple labels per feature.
     *
     * @see [labelsEnabled]
     */
    public val labelDefinitions: List<LabelDefinition>
        get() {
            // Converted once and then kept, so callers always see the same list object.
            return _labelDefinitions ?: run {
                val coreLabelDefinitions = coreSubtypeSublayer.labelDefinitions
                coreLabelDefinitions.convertToPublic<LabelDefinition>().also { labelDefinitions ->
                    _labelDefinitions = labelDefinitions
                }
            }
        }
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null

    /**
     * Returns or sets the flag that turns labeling on and off for the sublayer.
     */
    override var labelsEnabled: Boolean
        get() {
            return super.labelsEnabled
        }
        set(value) {
            // Only the core value is written. The getter reads through the base class, so nothing
            // is cached here.
            coreSubtypeSublayer.setLabelsEnabled(value)
        }

    /**
     * Returns or sets the sublayer's maximum scale at which the sublayer shows content. The maxScale is the denominator
     * of the scale ratio as a number, e.g. use 50000 for 1:50,000. A sublayer will not be visible between in its parent
     * layer if the map is zoomed to a scale smaller than the maxScale (map smaller but layer bigger). Setting the
     * maxScale will reject negative values, converting them internally to a 0, indicating no maxScale.
     */
    override var maxScale: Double?
        get() {
            return super.maxScale
        }
        set(value) {
            // Null, NaN and negative values all become 0.0, meaning no max scale. For example,
            // -5.0 is sent as 0.0 and 50000.0 is sent unchanged.
            val cleanedValue = if (value != null && !value.isNaN() && value >= 0.0) value else 0.0
            coreSubtypeSublayer.setMaxScale(cleanedValue)
        }

    /**
     * Returns or sets the sublayer's minimum scale at which the sublayer shows content. The minScale is the denominator
     * of the scale ratio as a number, e.g. use 50000 for 1:50,000. A sublayer will not be visible between in its parent
     * layer if the map is zoomed to a scale larger than the minScale (map smaller but layer bigger). Setting the
     * minScale will reject negative values, converting them internally to a 0, indicating no minScale.
     */
    override var minScale: Double?
        get() {
            return super.minScale
        }
        set(value) {
            // Same rule as maxScale: null, NaN or a negative value is sent as 0.0, meaning no min
            // scale.
            val cleanedValue = if (value != null && !value.isNaN() && value >= 0.0) value else 0.0
            coreSubtypeSublayer.setMinScale(cleanedValue)
        }

    /**
     * Controls the opacity of the sublayer representation. Valid values are in the range of 0.0 to 1.0.
     */
    override var opacity: Float
        get() {
            return super.opacity
        }
        set(value) {
            // The value goes to the core unchanged, with no clamping to 0.0–1.0 on this side.
            coreSubtypeSublayer.setOpacity(value)
        }

    /**
     * The renderer being used to draw the sublayer's geometry features and determines how features are symbolized
     * within the map view. In this case, the renderer will apply to the corresponding features whose subtype
     * matches this subtypeSublayer's subtype.
     */
    override var renderer: Renderer?
        get() {
            // Returns the cached wrapper if present. Otherwise the core renderer is converted and
            // kept.
            return _renderer ?: run {
                val coreRenderer = coreSubtypeSublayer.renderer
                Renderer.Factory.convertToPublic(coreRenderer).also { renderer ->
                    _renderer = renderer
                }
            }
        }
        set(value) {
            // Caching the given object means the getter returns the very instance that was set.
            // Setting null clears the cache, so the next read converts from the core again.
            _renderer = value
            coreSubtypeSublayer.setRenderer(value?.coreRenderer)
        }
    private var _renderer: Renderer? = null

    /**
     * The subtype corresponding to the subtype sublayer.
     */
    public val subtype: FeatureSubtype
        get() {
            return _subtype ?: run {
                val coreSubtype = coreSubtypeSublayer.subtype
                // `!!` assumes the core sublayer always has a subtype. The converted wrapper is
                // then kept for later reads.
                FeatureSubtype.Factory.convertToPublic(coreSubtype)!!.also { subtype ->
                    _subtype = subtype
                }
            }
        }
    private var _subtype: FeatureSubtype? = null

    /**
     * Keeps a record of all the information pertaining to the SubtypeSublayer that wasn't
     * recognized during the reading process.
     */
    public val unknownJson: MutableMap<String, Any?> get () {
        return _unknownJson ?: run {
            val coreJson = coreSubtypeSublayer.unknownJSON
            // JSON null entries are handled by JsonNullElementConverter. The map is cached, so
            // every read returns the same mutable map object.
            coreJson.convertToPublic<String, Any?>(JsonNullElementConverter()).also { json ->
                _unknownJson = json
            }
        }
    }
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The JSON representation of only and all the properties currently being used in the SubtypeSublayer's current
     * implementation that aren't already supported and/or accounted for in the SubtypeSublayer.
     */
    public val unsupportedJson: MutableMap<String, Any?> get () {
        return _unsupportedJson ?: run {
            // Built and cached the same way as unknownJson, so repeated reads share one mutable
            // map.
            val coreJson = coreSubtypeSublayer.unsupportedJSON
            coreJson.convertToPublic<String, Any?>(JsonNullElementConverter()).also { json ->
                _unsupportedJson = json
            }
        }
    }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    internal object Factory : WrapperCachingFactory<CoreSubtypeSublayer, SubtypeSublayer>(
        ::SubtypeSublayer
    )
}
