/*
 * Wraps a core geographic transformation as a public datum transformation, passing the same core
 * object to the superclass so both layers share it.
 */
package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeographicTransformation
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a datum transformation made of one or more [GeographicTransformationStep]s.
 *
 * @see [DatumTransformation]
 */
public class GeographicTransformation(internal val coreGeographicTransformation: CoreGeographicTransformation) :
    DatumTransformation(coreGeographicTransformation) {

    /**
     * The steps are packed into a core array tagged with the step element type before the core
     * object is built.
     */
    public constructor(steps: Iterable<GeographicTransformationStep>) : this(
        CoreGeographicTransformation(steps.createCoreArray(CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP))
    )

    public constructor(step: GeographicTransformationStep) : this(
        CoreGeographicTransformation(step.coreGeographicTransformationStep)
    )

    /**
     * Gets the steps of the transformation.
     */
    public val steps: List<GeographicTransformationStep>
        get() = coreGeographicTransformation.steps.convertToPublic()

    /**
     * Lets internal code turn a core transformation into this public wrapper through the primary
     * constructor.
     */
    internal object Factory :
        WrappingFactory<CoreGeographicTransformation, GeographicTransformation>(::GeographicTransformation)
}
