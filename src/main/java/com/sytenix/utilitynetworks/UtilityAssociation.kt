/*
 * Holds one CoreUtilityAssociation; Factory, a WrappingFactory over the internal constructor,
 * creates instances, and the extension property passes the core object to
 * CoreElement.fromUtilityAssociation.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityAssociation
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityAssociation internal constructor(internal val coreUtilityAssociation: CoreUtilityAssociation) {
    public object Factory : WrappingFactory<CoreUtilityAssociation, UtilityAssociation>(::UtilityAssociation)
}

/**
 * Wraps the core utilityAssociation in a new CoreElement on every read.
 */
internal val UtilityAssociation.coreElementForUtilityAssociation: CoreElement
    get() = CoreElement.fromUtilityAssociation(this.coreUtilityAssociation)
