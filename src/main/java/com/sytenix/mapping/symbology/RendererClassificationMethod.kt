package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererClassificationMethod

/**
 * The classification method used by the renderer, sometimes referred to as the data distribution scheme.
 */
public sealed class RendererClassificationMethod(
    internal val coreRendererClassificationMethod: CoreRendererClassificationMethod
) {

    /**
     * Maps a core value to its singleton. Each object keeps its core value, so the reverse mapping
     * is just coreRendererClassificationMethod.
     */
    internal object Factory {
        fun convertToPublic(coreRendererClassificationMethod: CoreRendererClassificationMethod): RendererClassificationMethod {
            // An unmapped core value throws IllegalArgumentException. RendererFactory returns null
            // in that case instead.
            return when(coreRendererClassificationMethod) {
                // A new classification method needs both an object below and a branch here.
                // Without the branch, conversion throws.
                CoreRendererClassificationMethod.DEFINEDINTERVAL -> DefinedInterval
                CoreRendererClassificationMethod.EQUALINTERVAL -> EqualInterval
                CoreRendererClassificationMethod.GEOMETRICALINTERVAL -> GeometricalInterval
                CoreRendererClassificationMethod.NATURALBREAKS -> NaturalBreaks
                CoreRendererClassificationMethod.QUANTILE -> Quantile
                CoreRendererClassificationMethod.STANDARDDEVIATION -> StandardDeviation
                CoreRendererClassificationMethod.MANUAL -> Manual
                else -> throw IllegalArgumentException("Could not convert internal CoreRendererClassificationMethod enum value to public type.")
            }
        }
    }

    /**
     * Data is classified based on pre-defined classes. These classes are defined by what the user specifies as the minimum value and the class intervals.
     * For example, if the minimum value for the classes is 2.0 with class intervals of 1.0 and 100 data intervals, the classes would be 2.0-3.0, 3.0-4.0 and so on.
     */
    public object DefinedInterval : RendererClassificationMethod(CoreRendererClassificationMethod.DEFINEDINTERVAL)

    /**
     * The data is classified into classes based on interval (equal range) specified by the user. For example, if the user specifies 8 classes, the data will be classified into 8 equal interval classes.
     */
    public object EqualInterval : RendererClassificationMethod(CoreRendererClassificationMethod.EQUALINTERVAL)

    /**
     * The data is classified into classes based on a geometric series in which the ratio between each consecutive interval is constant (ie. 1, 2, 4, 8, 16...).
     * The classes vary in range and so the best class for each quantity is easy to read and recall.
     */
    public object GeometricalInterval : RendererClassificationMethod(CoreRendererClassificationMethod.GEOMETRICALINTERVAL)

    /**
     * Natural Breaks uses Jenks classification to group value pairs into classes based on natural groups inherent in the data.
     * The data values are categorized such that similar values are grouped into the same class while dissimilar values are in separate classes.
     */
    public object NaturalBreaks : RendererClassificationMethod(CoreRendererClassificationMethod.NATURALBREAKS)

    /**
     * Equal values are grouped into classes.
     */
    public object Quantile : RendererClassificationMethod(CoreRendererClassificationMethod.QUANTILE)

    /**
     * Class breaks are created based on the mean and standard deviation values for attributes that result in normal distribution.
     */
    public object StandardDeviation : RendererClassificationMethod(CoreRendererClassificationMethod.STANDARDDEVIATION)

    /**
     * Class breaks are set manually.
     */
    public object Manual : RendererClassificationMethod(CoreRendererClassificationMethod.MANUAL)
}
