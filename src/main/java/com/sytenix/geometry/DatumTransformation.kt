package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformation

/**
 * Base class for all datum transformations.
 * DatumTransformations define how the geodetic data from one geographic coordinate system
 * is transformed to another geographic or projected coordinate system.
 *
 */
public sealed class DatumTransformation(
    internal val coreDatumTransformation: CoreDatumTransformation
) {

    override fun equals(other: Any?): Boolean {
        return when {
            // Equality is delegated to the core objects, so distinct wrappers around equal core
            // transformations compare equal.
            other == null || other !is DatumTransformation -> false
            else -> coreDatumTransformation.equals(other.coreDatumTransformation)
        }
    }

    /**
     * Gets the spatial reference (wkid or wkt) of the input coordinates.
     */
    private var _inputSpatialReference: SpatialReference? = null
    public val inputSpatialReference: SpatialReference?
        get() {
            // There is no !! here. A null result is returned and the cache stays null, so the core
            // is queried again on the next read.
            return _inputSpatialReference
                ?: SpatialReference.Factory.convertToPublic(coreDatumTransformation.getInputSpatialReference()).also {
                    _inputSpatialReference = it
                }
        }


    /**
     * Gets the inverse. Note that not all DatumTransformations can be inverted.
     * "null" will be returned for transformations that are not invertable.
     *
     */
    public fun getInverseOrNull(): DatumTransformation? {
        return try {
            // Any failure is returned as null rather than thrown, including the !! on a null or
            // unconverted inverse.
            Factory.convertToPublic(coreDatumTransformation.getInverse())!!
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Gets the name of the DatumTransformation.
     */
    public val name: String
        get() = coreDatumTransformation.getName()

    internal val objectType: DatumTransformationType
        get() = DatumTransformationType.Factory.convertToPublic(coreDatumTransformation.getObjectType())

    /**
     * Gets the spatial reference (wkid or wkt) of the output coordinates.
     */
    private var _outputSpatialReference: SpatialReference? = null
    public val outputSpatialReference: SpatialReference?
        get() {
            return _outputSpatialReference
                ?: SpatialReference.Factory.convertToPublic(coreDatumTransformation.getOutputSpatialReference()).also {
                    _outputSpatialReference = it
                }
        }

    override fun hashCode(): Int {
        // toInt() keeps only the low 32 bits of the core hash.
        return coreDatumTransformation.getHash().toInt()
    }

    /**
     * Indicates whether the projection engine files needed by this transformation are missing.
     *
     */
    public fun isMissingProjectionEngineFiles(): Boolean {
        return coreDatumTransformation.getIsMissingProjectionEngineFiles()
    }


    /**
     * Public factory that picks the concrete subclass from the core object type.
     */
    public object Factory : DatumTransformationFactory()
}
