/*
 * Wraps a core mariner settings object; its factory makes a fresh wrapper for each non-null core
 * object and gives null for null.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreEncMarinerSettings
import com.sytenix.internal.wrapping.WrappingFactory

public class EncMarinerSettings internal constructor(internal val coreEncMarinerSettings: CoreEncMarinerSettings) {
    public object Factory : WrappingFactory<CoreEncMarinerSettings, EncMarinerSettings>(::EncMarinerSettings)
}
