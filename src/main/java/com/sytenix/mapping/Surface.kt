package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSurface
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.BackgroundGrid
import java.util.concurrent.CancellationException

/**
 * A Surface is used to display elevation data in a Scene.
 *
 * The surface can have multiple [ElevationSource]s added to it through [elevationSources].
 */
public class Surface(internal val coreSurface: CoreSurface) : Loadable by LoadableImplWithCore(coreSurface) {

    /**
     * Creates a fresh native surface; the Factory wraps an existing one instead.
     */
    public constructor() : this(CoreSurface())

    /**
     * Gets or sets the background grid displayed by the surface.
     */
    public var backgroundGrid: BackgroundGrid
        get() {
            // Wraps the native grid only on first read, then returns the cached wrapper so callers
            // keep getting the same instance.
            if (!::_backgroundGrid.isInitialized) {
                _backgroundGrid = BackgroundGrid.Factory.convertToPublic(coreSurface.backgroundGrid)!!
            }
            return _backgroundGrid
        }
        set(value) {
            // The cache is updated before the native value, so the next read returns this exact
            // object rather than re-wrapping.
            _backgroundGrid = value
            coreSurface.backgroundGrid = _backgroundGrid.coreBackgroundGrid
        }
    private lateinit var _backgroundGrid: BackgroundGrid

    /**
     * Gets the elevation of the point on the surface.
     * Returns a Failure Result if unsuccessful.
     *
     * @param point location to get the elevation for.
     */
    public suspend fun getElevation(point: Point): Result<Double> {
        // runCatching also captures CancellationException, which is why the result is inspected
        // again after the call.
        val result = runCatching {
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreSurface.getElevationAsync(point.corePoint)
            )!!
            // The task yields a native element; only its float64 value is kept as the elevation.
            coreTaskWrapper.await { coreElement -> coreElement.valueAsFloat64 }
        }
        // Cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Holds either the elevation or a failure other than cancellation.
        return result
    }

    /**
     * Gets or sets the elevation exaggeration factor for the surface. When the value is greater than 1.0,
     * the elevation will be exaggerated by that factor.
     */
    public var elevationExaggeration: Float
        get() = coreSurface.elevationExaggeration
        set(value) {
            coreSurface.elevationExaggeration = value
        }

    /**
     * Represents a list of Elevation Sources.
     */
    public val elevationSources: List<ElevationSource>
        get() {
            // The list is converted once and cached, so later reads share one list instance.
            if (!::_elevationSources.isInitialized) {
                _elevationSources = coreSurface.elevationSources.convertToPublic<ElevationSource>()
            }
            return _elevationSources
        }
    private lateinit var _elevationSources: MutableListImpl<ElevationSource>

    /**
     * Gets or sets the name of the surface.
     */
    public var name: String
        get() = coreSurface.name
        set(value) {
            coreSurface.name = value
        }

    /**
     * Gets or sets the navigation constraint for the surface that limits how far above/below the surface a user can go.
     */
    public var navigationConstraint: NavigationConstraint
        get() = NavigationConstraint.Factory.convertToPublic(coreSurface.navigationConstraint)
        set(value) {
            coreSurface.navigationConstraint = value.coreNavigationConstraint
        }

    /**
     * Gets or sets the opacity of the surface. The value must be between 0 (transparent) and 1 (opaque).
     * A surface opacity of 0 means that the displayed content of the surface is invisible and layers such as 3D
     * objects that are part of the scene are visible.
     */
    public var opacity: Float
        get() = coreSurface.opacity
        set(value) {
            coreSurface.opacity = value
        }

    /**
     * Sets whether the Surface is enabled or disabled. If it is disabled, the underlying
     * elevation will not have an effect on the objects in the scene.
     */
    public var isEnabled: Boolean
        get() = coreSurface.isEnabled
        set(value) {
            coreSurface.isEnabled = value
        }

    /**
     * Builds a Surface around an existing native surface through the primary constructor.
     */
    public object Factory : WrappingFactory<CoreSurface, Surface>(::Surface)
}
