package com.sytenix.analysis

import com.sytenix.Color
import com.sytenix.internal.jni.CoreViewshed
import com.sytenix.internal.kotlinextensions.lte

/**
 * A sealed class representing the basics of a viewshed analysis.
 */
public sealed class Viewshed : Analysis {
    /**
     * internal CoreViewshed property to handle the lifetime of the object.
     */
    internal val coreViewshed: CoreViewshed

    /**
     * Toggles whether the frustum outline is shown.
     */
    public var frustumOutlineVisible: Boolean
        get() = coreViewshed.frustumOutlineVisible
        set(value) {
            coreViewshed.setFrustumOutlineVisible(value)
        }

    /**
     * The horizontal angular field of view of the viewshed, in degrees.
     */
    public var horizontalAngle: Double
        get() = coreViewshed.horizontalAngle
        set(value) {
            coreViewshed.setHorizontalAngle(value)
        }

    /**
     * The maximum distance of the area that will be checked for viewshed calculations.
     * Objects that are farther away than this distance will not be visible.
     */
    public var maxDistance: Double?
        get() = if (coreViewshed.maxDistance.lte(0.0) || coreViewshed.maxDistance.isNaN()) {
            // Stored values that satisfy lte(0.0), or are NaN, read as null. This mirrors the
            // setter, which stores 0.0 for null.
            null
        } else {
            coreViewshed.maxDistance
        }
        set(value) {
            // Null, NaN and negative inputs are all stored as 0.0. For example, maxDistance =
            // -10.0 stores 0.0, and the getter then returns null.
            coreViewshed.setMaxDistance(if (value == null || value.isNaN() || value < 0.0) 0.0 else value)
        }

    /**
     * The minimum distance of the area that will be checked for viewshed calculations.
     * Objects that are closer than this distance will not be visible.
     */
    public var minDistance: Double?
        get() = if (coreViewshed.minDistance.lte(0.0) || coreViewshed.minDistance.isNaN()) {
            null
        } else {
            coreViewshed.minDistance
        }
        set(value) {
            // Same clamping as maxDistance. Setting 0.0 directly is not told apart from setting
            // null when read back.
            coreViewshed.setMinDistance(if (value == null || value.isNaN() || value < 0.0) 0.0 else value)
        }

    /**
     * The vertical angular field of view of the viewshed, in degrees.
     */
    public var verticalAngle: Double
        get() = coreViewshed.verticalAngle
        set(value) {
            coreViewshed.setVerticalAngle(value)
        }

    /**
     * Companion object for static Viewshed colors
     */
    public companion object {
        /**
         * The frustum outline color of the viewshed.
         */
        public var frustumOutlineColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getFrustumOutlineColor())!!
            set(value) {
                // Called on CoreViewshed itself rather than an instance, so the color is shared by
                // every viewshed.
                CoreViewshed.setFrustumOutlineColor(value.coreColor)
            }

        /**
         * The color of the obstructed section of the viewshed.
         */
        public var obstructedColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getObstructedColor())!!
            set(value) {
                // Static like frustumOutlineColor. Changing it affects all viewsheds at once.
                CoreViewshed.setObstructedColor(value.coreColor)
            }

        /**
         * The color of the visible section of the viewshed.
         */
        public var visibleColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getVisibleColor())!!
            set(value) {
                // Static like the other colors. Changing it affects all viewsheds at once.
                CoreViewshed.setVisibleColor(value.coreColor)
            }
    }

    /**
     * Factory object for creating public Viewshed objects from core objects
     */
    internal object Factory : ViewshedFactory()

    /**
     * Protected on a sealed class, so only the subclasses in this package can build a Viewshed
     * around a core object.
     */
    protected constructor(viewshed: CoreViewshed) : super(viewshed) {
        coreViewshed = viewshed
    }
}
