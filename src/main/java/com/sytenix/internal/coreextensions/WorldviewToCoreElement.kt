/*
 * Converts a Worldview to a CoreElement; the cast fails when the argument is null or of another
 * type.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.Worldview
import com.sytenix.mapping.getCoreElementForWorldview

internal object WorldviewToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWorldview(it as Worldview) })
