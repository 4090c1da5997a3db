/*
 * Wraps a core mobile map package; its factory makes a new wrapper on each call and turns null
 * into null.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreMobileMapPackage
import com.sytenix.internal.wrapping.WrappingFactory

public class MobileMapPackage internal constructor(internal val coreMobileMapPackage: CoreMobileMapPackage) {
    public object Factory : WrappingFactory<CoreMobileMapPackage, MobileMapPackage>(::MobileMapPackage)
}
