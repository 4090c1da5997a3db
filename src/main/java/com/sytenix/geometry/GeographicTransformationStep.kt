package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeographicTransformationStep
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a single step of a [GeographicTransformation].
 *
 * @see [GeographicTransformation]
 */
public class GeographicTransformationStep(
    internal val coreGeographicTransformationStep:
    CoreGeographicTransformationStep
) {

    public constructor(wkid: Int) : this(CoreGeographicTransformationStep(wkid))

    /**
     * Constructs a geographic transformation step using well-known text.
     */
    public constructor(wkText: String) : this(CoreGeographicTransformationStep(wkText))

    /**
     * Compares the given geographic transformation step with this transformation to determine if they
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        // Equality comes from the core step, not from object identity. Two wrappers around
        // different core instances can still be equal, and hashCode uses the core hash to stay
        // consistent.
        return if (other is GeographicTransformationStep) coreGeographicTransformationStep.equals(other.coreGeographicTransformationStep) else false
    }

    /**
     * Gets the inverse of a geographic transformation step, or `null` if it cannot be obtained.
     */
    public val inverseOrNull: GeographicTransformationStep?
        get() = try {
            // The !! throws if the core returns no inverse. The catch below turns that, and any
            // core error, into null, so every failure gives the same result.
            Factory.convertToPublic(coreGeographicTransformationStep.inverse)!!
        } catch (e: Throwable) {
            null
        }

    /**
     * Indicates whether the transformation step is inverted.
     */
    public val isInverse: Boolean
        get() = coreGeographicTransformationStep.isInverse

    /**
     * Indicates whether the transformation step requires one or more projection engine files
     * that are not available.
     */
    public val isMissingProjectionEngineFiles: Boolean
        get() = coreGeographicTransformationStep.isMissingProjectionEngineFiles

    /**
     * Gets the projection engine filenames, if any, which are required by the
     * transformation step.
     */
    public val projectionEngineFilenames: List<String>
        get() = coreGeographicTransformationStep.projectionEngineFilenames.convertToPublic()

    /**
     * Gets the well-known text for the geographic transformation step.
     */
    public val wkText: String
        get() = coreGeographicTransformationStep.wkText

    /**
     * Gets the numeric ID for the geographic transformation step.
     */
    public val wkid: Int
        get() = coreGeographicTransformationStep.wkid

    /**
     * Returns the hash for a geographic transformation step.
     */
    override fun hashCode(): Int {
        // The core hash is narrowed by toInt(). Equal steps still hash alike because equal cores
        // give the same hash.
        return coreGeographicTransformationStep.hash.toInt()
    }

    internal object Factory :
        WrappingFactory<CoreGeographicTransformationStep, GeographicTransformationStep>(::GeographicTransformationStep)
}
