/*
 * Converts a ListImpl to a CoreElement through the array helper; element types are erased, so the
 * cast checks only the ListImpl class.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.collections.ListImpl
import com.sytenix.internal.collections.getCoreElementForArray
import com.sytenix.internal.jni.CoreElement

internal object ListImplToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForArray(it as ListImpl<*>) })
