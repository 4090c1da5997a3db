package com.sytenix.mapping

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreScene
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.view.SceneViewTilingScheme

/**
 * A scene is a one-stop container for displaying a collection of map layers (ex. WebScene/webmap or ArcGIS Scene, KML/GeoRSS).
 *
 * The Scene object is the most convenient way to work with a map within a scene view.
 *
 * ## Getting Started
 * A scene can be constructed from a [Basemap], a basemap style, an [Item], a [SceneViewTilingScheme] or a uri.
 * To create a new scene with a Topographic basemap you don't need to create a [Basemap] first.
 * You can just set the [BasemapStyle] to use in the constructor:
 *
 * ```
 * val scene = ArcGISScene(BasemapStyle.ArcGISTopographic)
 * ```
 *
 * Alternatively, you can create a scene from an [Item]. Using an item means that the metadata for the
 * scene will carry on to the scene created from it.
 *
 * To construct an empty scene, simply use its parameterless constructor.
 * ```
 * val emptyScene = ArcGISScene()
 * ```
 *
 * ## Surface
 * The base surface of the scene can be read and replaced through [baseSurface].
 *
 * ## UnknownJson
 * Loaded scenes may optionally contain JSON with fields the scene does not
 * recognize or support. The [unknownJson] and [unsupportedJson] properties expose this data.
 */

public class ArcGISScene(
    internal val coreScene: CoreScene,
    addToCache: Boolean
) : GeoModel(coreScene) {

    /**
     * Holds the public Surface wrapper. It stays null until the first read or assignment of
     * baseSurface.
     */
    private var _baseSurface: Surface? = null

    /**
     * Registers this wrapper with Factory against coreScene. All public constructors pass true for
     * this.
     */
    init {
        if (addToCache) Factory.cache(coreScene, this)
    }

    /**
     * Creates a scene specifying a [basemapStyle].
     */
    public constructor(
        basemapStyle: BasemapStyle
    ) : this(coreScene = CoreScene(basemapStyle.coreBasemapStyle), addToCache = true)

    /**
     * Creates a scene with a [Basemap].
     */
    public constructor(basemap: Basemap) : this(coreScene = CoreScene(basemap.coreBasemap), addToCache = true)

    /**
     * Creates a Scene from a Portal item.
     *
     * Note: When a Scene is constructed from a portal [item], it takes many properties (ex. title, portal item)
     * from the item and not the scene.
     */
    public constructor(item: Item): this(coreScene = CoreScene(item.coreItem), addToCache = true) {
        // Keeps the caller's Item so later reads hand back that same object.
        _item = item
    }

    /**
     * Creates a scene with a [tilingScheme].
     */
    public constructor(tilingScheme: SceneViewTilingScheme) : this(coreScene = CoreScene(tilingScheme.coreSceneViewTilingScheme), addToCache = true)

    /**
     * Creates a scene with a [uri].
     */
    public constructor(uri: String): this(coreScene = CoreScene(uri), addToCache = true)

    /**
     * The result is typed as GeoModel; use cloneScene to get an ArcGISScene.
     */
    override fun clone(): GeoModel {
        return cloneScene()
    }

    /**
     * Creates a clone of this scene.
     */
    public fun cloneScene(): ArcGISScene {
        // The cast assumes cloning a CoreScene yields a CoreScene. The !! throws
        // NullPointerException if the conversion returns null.
        return Factory.convertToPublic(coreScene.clone() as CoreScene)!!
    }

    /**
     * Constructs an empty scene to be loaded manually.
     */
    public constructor() : this(coreScene = CoreScene(), addToCache = true)

    /**
     * Specifies a surface to be drawn while rendering the scene. Specified surface
     * or the specified layers will be drawn depending on the configuration on the
     * base surface.
     */
    public var baseSurface: Surface
        get() = _baseSurface
            ?: Surface.Factory.convertToPublic(coreScene.baseSurface)!!.also {
                // The first read stores the wrapper so repeated reads return the same Surface
                // instance.
                _baseSurface = it
            }
        set(value) {
            // The cached wrapper and the core value are both updated, so the getter returns
            // exactly the assigned object.
            _baseSurface = value
            coreScene.baseSurface = value.coreSurface
        }

    /**
     * The tiling scheme that defines the tile grid of this scene; either the global tiling scheme or the local tiling scheme.
     */
    public val sceneViewTilingScheme: SceneViewTilingScheme
        get() = SceneViewTilingScheme.Factory.convertToPublic(coreScene.sceneViewTilingScheme)

    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Unknown JSON data from the store file.
     */
    public val unknownJson: Map<String, Any>
        get() = _unknownJson
            ?: coreScene.unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also {
                // Converted once; later reads reuse this map instead of reading
                // coreScene.unknownJSON again.
                _unknownJson = it
            }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Unsupported JSON data from the store file.
     */
    public val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson
            ?: coreScene.unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also {
                // Converted once; later reads reuse this map instead of reading
                // coreScene.unsupportedJSON again.
                _unsupportedJson = it
            }

    public companion object {
        /**
         * Creates a scene from a json string. If the given string is invalid, returns null.
         */
        public fun fromJsonOrNull(json: String): ArcGISScene? {
            // Any exception thrown while parsing or converting becomes null. A null conversion
            // result also yields null.
            return runCatching { Factory.convertToPublic(CoreScene.fromJSON(json)) }.getOrNull()
        }
    }

    /**
     * Builds wrappers through the primary (CoreScene, Boolean) constructor.
     */
    internal object Factory : WrapperCachingFactory<CoreScene, ArcGISScene>(::ArcGISScene)
}
