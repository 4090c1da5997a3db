package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelAngleRotationType

/**
 * Specifies how the label angle will be applied.
 * see [LabelAngle]
 */
public sealed class LabelAngleRotationType private constructor(
    internal val coreLabelAngleRotationType: CoreLabelAngleRotationType
) {

    /**
     * Applies the angle using arithmetic rotation.
     */
    public object Arithmetic : LabelAngleRotationType(CoreLabelAngleRotationType.ARITHMETIC)

    /**
     * The client application will determine how to apply the angle to the label.
     */
    public object Automatic : LabelAngleRotationType(CoreLabelAngleRotationType.AUTOMATIC)

    /**
     * Applies the angle to the y axis. A value of zero is pointing north, and angles are
     * interpreted clockwise.
     */
    public object Geographic : LabelAngleRotationType(CoreLabelAngleRotationType.GEOGRAPHIC)

    /**
     * Returns the shared singleton for each core rotation type, so results can be compared by
     * identity.
     */
    internal object Factory {
        fun convertToPublic(
            coreLabelAngleRotationType: CoreLabelAngleRotationType
        ): LabelAngleRotationType = when (coreLabelAngleRotationType) {
            // The order of the branches does not matter, because each core value matches exactly
            // one branch.
            CoreLabelAngleRotationType.AUTOMATIC -> Automatic
            CoreLabelAngleRotationType.ARITHMETIC -> Arithmetic
            CoreLabelAngleRotationType.GEOGRAPHIC -> Geographic
            else -> throw IllegalArgumentException(
                "Could not convert internal CoreLabelAngleRotationType " +
                    "enum value to public type."
            )
        }
    }
}
