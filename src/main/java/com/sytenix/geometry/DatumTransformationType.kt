/*
 * Mirrors each supported core datum transformation type as a singleton object that holds its core
 * enum value, and the Factory maps a core value back to that singleton, so results can be compared
 * by identity.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformationType

/**
 * Sealed base class for all DatumTransformation subclasses.
 * Used as a discriminator for identifying specific types of DatumTransformation.
 *
 */
public sealed class DatumTransformationType(internal val coreDatumTransformationType: CoreDatumTransformationType ) {

    /**
     * DatumTransformationType for [GeographicTransformation]
     *
     */
    public object GeographicTransformation : DatumTransformationType(CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION)

    /**
     * DatumTransformationType for [HorizontalVerticalTransformation]
     *
     */
    public object HorizontalVerticalTransformation :
        DatumTransformationType(CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION)

    public object Factory {
        /**
         * Unlike DatumTransformationFactory, which yields null for unknown types, this mapping
         * never returns null.
         */
        public fun convertToPublic(coreDatumTransformationType: CoreDatumTransformationType): DatumTransformationType =
            when (coreDatumTransformationType) {
                CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION -> GeographicTransformation
                CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION -> HorizontalVerticalTransformation
                else -> {
                    // Any core value other than the two above ends up here, so a new core type
                    // needs its own branch.
                    throw IllegalArgumentException("Could not convert internal CoreDatumTransformationType enum value to public type.")
                }
            }
    }
}
