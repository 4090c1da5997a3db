package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal fun RelatedFeatureQueryResult.getCoreElementForRelatedFeatureQueryResult(): CoreElement {
  // Wraps the core result in a CoreElement so it can travel as a generic element value.
  return CoreElement.fromRelatedFeatureQueryResult(coreRelatedFeatureQueryResult)
}

/**
 * Wraps the core relatedFeatureQueryResult in a new CoreElement on every read.
 */
@get:JvmName("coreElementForRelatedFeatureQueryResultProperty")
internal val RelatedFeatureQueryResult.coreElementForRelatedFeatureQueryResult: CoreElement
    get() = CoreElement.fromRelatedFeatureQueryResult(this.coreRelatedFeatureQueryResult)
