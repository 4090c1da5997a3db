/*
 * Converts a WmtsTileMatrixSet to a CoreElement; invoking the object runs the delegated lambda,
 * which casts the argument and calls the helper.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.layers.getCoreElementForWmtsTileMatrixSet

internal object WmtsTileMatrixSetToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWmtsTileMatrixSet(it as WmtsTileMatrixSet) })
