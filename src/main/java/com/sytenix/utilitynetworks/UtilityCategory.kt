/*
 * Holds one CoreUtilityCategory; Factory, a WrappingFactory over the internal constructor, creates
 * instances, and the extension property passes the core object to CoreElement.fromUtilityCategory.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityCategory
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityCategory internal constructor(internal val coreUtilityCategory: CoreUtilityCategory) {
    public object Factory : WrappingFactory<CoreUtilityCategory, UtilityCategory>(::UtilityCategory)
}

/**
 * Wraps the core utilityCategory in a new CoreElement on every read.
 */
internal val UtilityCategory.coreElementForUtilityCategory: CoreElement
    get() = CoreElement.fromUtilityCategory(this.coreUtilityCategory)
