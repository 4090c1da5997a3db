/*
 * Wraps a core expiration; its factory makes a new wrapper for each non-null core object.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreExpiration
import com.sytenix.internal.wrapping.WrappingFactory

public class Expiration internal constructor(internal val coreExpiration: CoreExpiration) {
    public object Factory : WrappingFactory<CoreExpiration, Expiration>(::Expiration)
}
