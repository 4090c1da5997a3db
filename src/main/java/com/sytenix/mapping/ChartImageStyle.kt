/*
 * Maps the three native chart image styles to singleton public objects, each holding its native
 * value so setters can pass it back, while the factory turns native values read from the core into
 * those singletons.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreChartImageStyle

/**
 * Describes the style to render a image.
 */
public sealed class ChartImageStyle(internal val coreChartImageStyle: CoreChartImageStyle) {

    public object Neutral : ChartImageStyle(CoreChartImageStyle.NEUTRAL)

    public object Light : ChartImageStyle(CoreChartImageStyle.LIGHT)

    public object Dark : ChartImageStyle(CoreChartImageStyle.DARK)

    internal object Factory {

        fun convertToPublic(coreChartImageStyle: CoreChartImageStyle): ChartImageStyle {
            // Any native value other than these three makes the conversion throw
            // IllegalArgumentException.
            return when(coreChartImageStyle) {
                CoreChartImageStyle.NEUTRAL -> Neutral
                CoreChartImageStyle.LIGHT -> Light
                CoreChartImageStyle.DARK -> Dark
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreChartImageStyle enum value to public type."
                )
            }
        }
    }
}
