/*
 * Converts a WmsSublayer to a CoreElement; the cast throws on null or on any argument that is not
 * a WmsSublayer.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmsSublayer
import com.sytenix.mapping.layers.getCoreElementForWmsSublayer

internal object WmsSublayerToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWmsSublayer(it as WmsSublayer) })
