/*
 * Wraps a core text group visibility settings object; its factory makes a new wrapper on every
 * call and turns a null core object into null.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreEncTextGroupVisibilitySettings
import com.sytenix.internal.wrapping.WrappingFactory

public class EncTextGroupVisibilitySettings internal constructor(internal val coreEncTextGroupVisibilitySettings: CoreEncTextGroupVisibilitySettings) {
    public object Factory : WrappingFactory<CoreEncTextGroupVisibilitySettings, EncTextGroupVisibilitySettings>(::EncTextGroupVisibilitySettings)
}
