package com.sytenix.mapping

import com.sytenix.internal.jni.CoreChartImageParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The settings to describe how to render a requested chart image.
 */
public class ChartImageParameters internal constructor(
    internal val coreChartImageParameters: CoreChartImageParameters
) {
    /**
     * Creates a chart image parameters object for the given [width] and [height].
     */
    public constructor(width: Int, height: Int) :
        this(CoreChartImageParameters(width, height))

    /**
     * Wraps an existing core parameters object, while the public constructor creates a new core
     * object from width and height. Nothing is cached in this class: every property reads or
     * writes the core object directly, so a value set on the core side is seen on the next read.
     */
    internal object Factory : WrappingFactory<CoreChartImageParameters, ChartImageParameters>(
        coreObjectToWrappedObject = { coreChartImageParameters -> ChartImageParameters(coreChartImageParameters) }
    )

    /**
     * The height to render the requested chart image in pixels.
     */
    public val height: Int
        get() = coreChartImageParameters.height

    /**
     * The width to render the requested chart image in pixels.
     */
    public val width: Int
        get() = coreChartImageParameters.width

    /**
     * Gets or sets if a legend for chart image is generated.
     */
    public var generateLegend: Boolean
        get() = coreChartImageParameters.generateLegend
        set(value ) { coreChartImageParameters.generateLegend = value }

    /**
     * Gets or sets the screen scale (DPI).
     */
    public var screenScale: Float
        get() = coreChartImageParameters.screenScale
        set(value) { coreChartImageParameters.screenScale = value }

    /**
     * Gets or sets the style of the chart image.
     */
    public var style: ChartImageStyle
        get() = ChartImageStyle.Factory.convertToPublic(coreChartImageParameters.style)
        set(value) { coreChartImageParameters.style = value.coreChartImageStyle }
}
