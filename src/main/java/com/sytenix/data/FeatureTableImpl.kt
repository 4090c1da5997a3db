package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureTable

/**
 * This wrapper subclass is used to handle the case where the [CoreFeatureTable] object
 * has an object type of [CoreFeatureTableType.FEATURETABLE]
 */
internal class FeatureTableImpl(
  coreFeatureTable: CoreFeatureTable,
  addToCache: Boolean
) : FeatureTable(coreFeatureTable, addToCache)
