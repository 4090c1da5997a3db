/*
 * Exposes four barrier weight levels as public singletons, each carrying its matching core enum
 * value for the core layer, while Factory turns a core value back into that same singleton, so
 * results can be compared by identity.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelBarrierWeight

/**
 * Represents the weight of a barrier.
 */
public sealed class LabelBarrierWeight private constructor(
    internal val coreLabelBarrierWeight: CoreLabelBarrierWeight
) {
    /**
     * No barrier weight.
     */
    public object None : LabelBarrierWeight(CoreLabelBarrierWeight.NONE)

    /**
     * Low barrier weight.
     */
    public object Low : LabelBarrierWeight(CoreLabelBarrierWeight.LOW)

    /**
     * Medium barrier weight.
     */
    public object Medium : LabelBarrierWeight(CoreLabelBarrierWeight.MEDIUM)

    /**
     * High barrier Weight.
     */
    public object High : LabelBarrierWeight(CoreLabelBarrierWeight.HIGH)

    internal object Factory {
        /**
         * A core value outside NONE, LOW, MEDIUM and HIGH has no public counterpart and raises
         * IllegalArgumentException instead of falling back to a default.
         */
        fun convertToPublic(coreLabelBarrierWeight: CoreLabelBarrierWeight): LabelBarrierWeight =
            when (coreLabelBarrierWeight) {
                CoreLabelBarrierWeight.NONE -> None
                CoreLabelBarrierWeight.LOW -> Low
                CoreLabelBarrierWeight.MEDIUM -> Medium
                CoreLabelBarrierWeight.HIGH -> High
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLabelBarrierWeight enum value to public type."
                )
            }
    }
}
