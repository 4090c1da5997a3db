package com.sytenix.data

import com.sytenix.internal.jni.CoreRelationshipConstraintViolationType

/**
 * A relationship constraint violation.
 */
public sealed class RelationshipConstraintViolation(
    internal val coreRelationshipConstraintViolationType: CoreRelationshipConstraintViolationType
) {

    /**
     * A class representation of the none value of [CoreRelationshipConstraintViolationType].
     */
    public object None : RelationshipConstraintViolation(CoreRelationshipConstraintViolationType.NONE)

    /**
     * A class representation of the cardinality value of [CoreRelationshipConstraintViolationType].
     */
    public object Cardinality :
        RelationshipConstraintViolation(CoreRelationshipConstraintViolationType.CARDINALITY)

    /**
     * A class representation of the orphaned value of [CoreRelationshipConstraintViolationType].
     */
    public object Orphaned :
        RelationshipConstraintViolation(CoreRelationshipConstraintViolationType.ORPHANED)

    /**
     * Maps each core value to its singleton object, so callers can compare results by identity or
     * use them in an exhaustive when.
     */
    public object Factory {

        /**
         * Converts an [CoreRelationshipConstraintViolationType] to its associated
         * [RelationshipConstraintViolation] value.
         *
         * @throws IllegalArgumentException if the value has no public counterpart
         */
        public fun convertToPublic(coreRelationshipConstraintViolationType: CoreRelationshipConstraintViolationType): RelationshipConstraintViolation =
            when (coreRelationshipConstraintViolationType) {
                // Only these three core values have counterparts. Any other value throws
                // IllegalArgumentException rather than falling back to None.
                CoreRelationshipConstraintViolationType.NONE -> None
                CoreRelationshipConstraintViolationType.CARDINALITY -> Cardinality
                CoreRelationshipConstraintViolationType.ORPHANED -> Orphaned
                else -> throw IllegalArgumentException("Could not convert internal CoreRelationshipConstraintViolationType enum value to public type.")
            }
    }
}
