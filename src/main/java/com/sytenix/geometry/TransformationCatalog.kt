package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTransformationCatalog

/**
 * A global object that represents a singleton transformation catalog.
 *
 * The transformation catalog gives access to the datum transformations that can be
 * applied to locations between two spatial references. It is a singleton object, so there is a single
 * catalog for the entire application.
 */
public object TransformationCatalog {

    /**
     * projectionEngineDirectory is the path to the directory that contains the projection engine files.
     */
    public var projectionEngineDirectory: String?
        set(value) = CoreTransformationCatalog.setProjectionEngineDirectory(value)
        get() = CoreTransformationCatalog.getProjectionEngineDirectory()

    /**
     * The most suitable transformation from input [SpatialReference] to output [SpatialReference], optionally
     * restricted to an [areaOfInterest].
     *
     * @param inputSpatialReference the input SpatialReference
     * @param outputSpatialReference the output SpatialReference
     * @param areaOfInterest the area of interest
     * @param ignoreVertical true to ignore vertical z-coordinates for the transformation
     * @return the most suitable DatumTransformation, or null if none is available.
     */
    public fun getTransformation(
        inputSpatialReference: SpatialReference,
        outputSpatialReference: SpatialReference,
        areaOfInterest: Envelope? = null,
        ignoreVertical: Boolean = false
    ): DatumTransformation? {
        // A null areaOfInterest passes null to the core, leaving the search unrestricted by area.
        // The result is null when the conversion yields null, for example when no transformation
        // is found. Nothing is cached, so each call queries the catalog again.
        return DatumTransformation.Factory.convertToPublic(
            CoreTransformationCatalog.getTransformationWithAreaOfInterestAndIgnoreVertical(
                inputSpatialReference.coreSpatialReference,
                outputSpatialReference.coreSpatialReference,
                areaOfInterest?.coreEnvelope,
                ignoreVertical
            )
        )
    }

    /**
     * The list of suitable transformations from input [SpatialReference] to output [SpatialReference],
     * optionally restricted to an [areaOfInterest].
     *
     * @param inputSpatialReference the input SpatialReference
     * @param outputSpatialReference the output SpatialReference
     * @param areaOfInterest the area of interest
     * @param ignoreVertical true to ignore vertical z-coordinates for the transformation
     * @return the list of suitable DatumTransformation, ordered by suitability.
     */
    public fun getTransformationsBySuitability(
        inputSpatialReference: SpatialReference,
        outputSpatialReference: SpatialReference,
        areaOfInterest: Envelope? = null,
        ignoreVertical: Boolean = false
    ): List<DatumTransformation> {
        // The list keeps the order returned by the core, which the doc describes as ordered by
        // suitability. Defaults match getTransformation: no area restriction and vertical
        // coordinates considered.
        return CoreTransformationCatalog.getTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(
            inputSpatialReference.coreSpatialReference,
            outputSpatialReference.coreSpatialReference,
            areaOfInterest?.coreEnvelope,
            ignoreVertical
        ).convertToPublic()
    }
}
