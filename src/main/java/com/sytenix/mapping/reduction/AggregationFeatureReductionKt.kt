/*
 * Exposes an aggregation feature reduction's core object as a generic CoreElement for callers that
 * need it.
 */
package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreElement

internal val AggregationFeatureReduction.coreElementForAggregationFeatureReduction: CoreElement
    get() = CoreElement.fromAggregationFeatureReduction(coreAggregationFeatureReduction)
