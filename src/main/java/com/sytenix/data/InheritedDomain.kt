/*
 * Wraps a CoreInheritedDomain as a public Domain and hands the same core object to the base class.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreInheritedDomain
import com.sytenix.internal.wrapping.WrappingFactory

public class InheritedDomain internal constructor(internal val coreInheritedDomain: CoreInheritedDomain) :
    Domain(coreInheritedDomain) {
    public object Factory : WrappingFactory<CoreInheritedDomain, InheritedDomain>(::InheritedDomain)
}
