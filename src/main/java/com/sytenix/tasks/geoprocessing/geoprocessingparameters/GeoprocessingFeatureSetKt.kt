package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core geoprocessingFeatureSet in a new CoreElement on every read.
 */
internal val GeoprocessingFeatureSet.coreElementForGeoprocessingFeatureSet: CoreElement
    get() = CoreElement.fromGeoprocessingFeatureSet(this.coreGeoprocessingFeatureSet)
