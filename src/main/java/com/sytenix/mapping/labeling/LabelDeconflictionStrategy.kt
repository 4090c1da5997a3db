package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelDeconflictionStrategy

/**
 * Specifies the method used for determining where labels are displayed.
 * see [MapView.labelDeconflictionStrategy][com.sytenix.mapping.view.MapView.labelDeconflictionStrategy]
 */
public sealed class LabelDeconflictionStrategy private constructor(internal val coreLabelDeconflictionStrategy: CoreLabelDeconflictionStrategy) {

    /**
     *  Allow each operational layer to determine its own label deconfliction strategy. This is the default strategy.
     */
    public object Automatic : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.AUTOMATIC)

    /**
     * Allow any layer to determine its own deconfliction strategy and allow labels that have not yet been drawn to cause
     * previously-drawn labels to be removed. However, labels in a layer that has the [Static] strategy will
     * never be removed.
     */
    public object Dynamic : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.DYNAMIC)

    /**
     * Allow any layer to determine its own deconfliction strategy and allow labels that have not yet been drawn to cause
     * previously-drawn labels to be removed. The layer's labels are forced to never be removed.
     * This is similar to Dynamic, but allows a layer to ensure its labels are never removed.
     */
    public object DynamicNeverRemove : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.DYNAMICNEVERREMOVE)

    /**
     * Allow any layer to determine its own deconfliction strategy and prevent any labels from being removed
     * after they are initially drawn. However, labels in a layer that has the [Dynamic] strategy allow their
     * labels to cause other (previously-drawn) labels to be removed. The layer's labels are forced to never be removed.
     */
    public object Static : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.STATIC)

    /**
     * Do not perform any deconfliction. Allow all labels to be drawn, regardless of whether they will overlap other labels.
     * Warning: This strategy can hurt performance considerably. Consider using [Static] instead.
     */
    public object None : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.NONE)

    /**
     * Returns the shared singleton for each core strategy, so results can be compared with == or
     * === against Automatic, Dynamic and the other objects.
     */
    internal object Factory {
        /**
         * A core value with no branch throws IllegalArgumentException instead of falling back to
         * Automatic, so callers never receive a substitute strategy.
         */
        fun convertToPublic(coreLabelDeconflictionStrategy: CoreLabelDeconflictionStrategy): LabelDeconflictionStrategy =
            when (coreLabelDeconflictionStrategy) {
                CoreLabelDeconflictionStrategy.AUTOMATIC -> Automatic
                CoreLabelDeconflictionStrategy.DYNAMIC -> Dynamic
                CoreLabelDeconflictionStrategy.NONE -> None
                CoreLabelDeconflictionStrategy.STATIC -> Static
                // DynamicNeverRemove has its own core value and maps only to its own object, never
                // to Dynamic.
                CoreLabelDeconflictionStrategy.DYNAMICNEVERREMOVE -> DynamicNeverRemove
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLabelDeconflictionStrategy enum value to public type."
                )
            }
    }
}
