/*
 * Casts the argument to WmtsTileMatrix and returns the CoreElement built by
 * getCoreElementForWmtsTileMatrix; an argument of another type throws.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.getCoreElementForWmtsTileMatrix

internal object WmtsTileMatrixToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWmtsTileMatrix(it as WmtsTileMatrix) })
