package com.sytenix.mapping

import com.sytenix.arcgisservices.FeatureServiceSessionType
import com.sytenix.data.FeatureRequestMode
import com.sytenix.internal.jni.CoreLoadSettings
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.FeatureRenderingMode
import com.sytenix.mapping.layers.FeatureTilingMode

/**
 * LoadSettings provides a set of options for controlling the behavior of feature services opened using Feature Service URLs.
 */
public class LoadSettings(internal val coreLoadSettings: CoreLoadSettings) {

    /**
     * Starts from a new core settings object, so every option begins at the core's default.
     */
    public constructor() : this(CoreLoadSettings())

    /**
     * The feature request mode used when loading the layer.
     */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreLoadSettings.getFeatureRequestMode())
        set(value) {
            // These properties keep no local state. Each set writes straight to the core settings,
            // and each get converts the current core value. A wrapper therefore always reflects
            // its core object, including changes made elsewhere.
            coreLoadSettings.setFeatureRequestMode(value.coreFeatureRequestMode)
        }

    /**
     * The feature service session type.
     */
    public var featureServiceSessionType: FeatureServiceSessionType
        get() = FeatureServiceSessionType.Factory.convertToPublic(coreLoadSettings.getFeatureServiceSessionType())
        set(value) {
            coreLoadSettings.setFeatureServiceSessionType(value.coreFeatureServiceSessionType)
        }

    /**
     * Controls how features are loaded from the service.
     */
    public var featureTilingMode: FeatureTilingMode
        get() = FeatureTilingMode.Factory.convertToPublic(coreLoadSettings.getFeatureTilingMode())
        set(value) {
            coreLoadSettings.setFeatureTilingMode(value.coreFeatureTilingMode)
        }

    /**
     * The preferred rendering mode for point geometries.
     */
    public var preferredPointFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreLoadSettings.getPreferredPointFeatureRenderingMode())
        set(value) {
            coreLoadSettings.setPreferredPointFeatureRenderingMode(value.coreFeatureRenderingMode)
        }

    /**
     * The preferred rendering mode for polygon geometries.
     */
    public var preferredPolygonFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreLoadSettings.getPreferredPolygonFeatureRenderingMode())
        set(value) {
            coreLoadSettings.setPreferredPolygonFeatureRenderingMode(value.coreFeatureRenderingMode)
        }

    /**
     * The preferred rendering mode for polyline geometries.
     */
    public var preferredPolylineFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreLoadSettings.getPreferredPolylineFeatureRenderingMode())
        set(value) {
            coreLoadSettings.setPreferredPolylineFeatureRenderingMode(value.coreFeatureRenderingMode)
        }
    /**
     * When set to true, the renderer of the layer will leverage the advanced symbology
     * drawing engine to draw symbols with all of their advanced properties.
     */
    public var useAdvancedSymbology: Boolean
        get() = coreLoadSettings.getUseAdvancedSymbology()
        set(value) {
            coreLoadSettings.setUseAdvancedSymbology(value)
        }

    /**
     * Wraps the given core settings object through the primary constructor without copying it.
     * Setters on the wrapper change that same core object.
     */
    internal object Factory : WrappingFactory<CoreLoadSettings, LoadSettings>(::LoadSettings)
}
