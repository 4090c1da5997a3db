/*
 * Casts an Any? to WfsFeatureTable and returns its CoreElement; null or any other type throws at
 * the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.WfsFeatureTable
import com.sytenix.data.getCoreElementForWfsFeatureTable
import com.sytenix.internal.jni.CoreElement

internal object WfsFeatureTableToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWfsFeatureTable(it as WfsFeatureTable) })
