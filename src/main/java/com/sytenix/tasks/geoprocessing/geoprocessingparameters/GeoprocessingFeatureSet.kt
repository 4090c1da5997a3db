package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.data.FeatureSet
import com.sytenix.data.FeatureSetImpl
import com.sytenix.internal.jni.CoreGeoprocessingFeatureSet
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a geoprocessing feature set parameter type. This class implements [FeatureSet].
 */
public class GeoprocessingFeatureSet internal constructor(
    internal val coreGeoprocessingFeatureSet: CoreGeoprocessingFeatureSet
) : FeatureSet by FeatureSetImpl(coreGeoprocessingFeatureSet)
{

    /**
     * Whether the number of features returned exceeded a limit.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreGeoprocessingFeatureSet.isTransferLimitExceeded

    /**
     * Wraps an existing core feature set; the FeatureSet members are delegated to a FeatureSetImpl
     * built on that same core object.
     */
    public object Factory: WrappingFactory<CoreGeoprocessingFeatureSet, GeoprocessingFeatureSet>(::GeoprocessingFeatureSet)
}
