package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLevelOfDetail
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A level of detail of a tiling scheme: its number, its resolution (map units per pixel) and its scale.
 */
public class LevelOfDetail internal constructor(internal val coreLevelOfDetail: CoreLevelOfDetail) {

    public constructor(level: Int, resolution: Double, scale: Double) :
        this(CoreLevelOfDetail(level, resolution, scale))

    public val level: Int
        get() = coreLevelOfDetail.level

    public val resolution: Double
        get() = coreLevelOfDetail.resolution

    public val scale: Double
        get() = coreLevelOfDetail.scale

    public object Factory : WrappingFactory<CoreLevelOfDetail, LevelOfDetail>(::LevelOfDetail)
}

internal val LevelOfDetail.coreElementForLevelOfDetail: CoreElement
    get() = CoreElement.fromLevelOfDetail(this.coreLevelOfDetail)
