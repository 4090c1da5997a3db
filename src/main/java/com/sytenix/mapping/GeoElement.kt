package com.sytenix.mapping

import com.sytenix.geometry.Geometry

/**
 * An element on a map or scene with a geometry and attributes.
 */
public interface GeoElement {
    public val attributes: Map<String, Any?>

    public val geometry: Geometry?
}
