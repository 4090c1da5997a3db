package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLatitudeLongitudeGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Latitude/Longitude grid. Two label formats are supported: decimal degrees and degrees minutes seconds.
 * 经纬网格
 */
public class LatitudeLongitudeGrid(
    internal val coreLatitudeLongitudeGrid: CoreLatitudeLongitudeGrid
) : Grid(coreLatitudeLongitudeGrid) {

    /**
     * Creates a new Latitude/Longitude grid.
     */
    public constructor() : this(CoreLatitudeLongitudeGrid())

    /**
     * The format of the label text.
     * 格式化枚举
     */
    public var labelFormat: LatitudeLongitudeGridLabelFormat
        get() {
            // Converted on every read. The conversion throws IllegalArgumentException for a core
            // format that has no public object.
            return LatitudeLongitudeGridLabelFormat.Factory.convertToPublic(
                coreLatitudeLongitudeGrid.labelFormat
            )
        }
        set(value) {
            // Only the core value is written, so the next get reads back what the core holds.
            coreLatitudeLongitudeGrid.labelFormat =
                value.coreLatitudeLongitudeGridLabelFormat
        }


    public object Factory : WrappingFactory<CoreLatitudeLongitudeGrid, LatitudeLongitudeGrid>(
        ::LatitudeLongitudeGrid
    )
}
