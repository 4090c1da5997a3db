/*
 * Wraps a core rendering rule info object, and Factory makes the wrappers through WrappingFactory.
 * The internal extension property exposes the wrapped core object as a CoreElement for core calls.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRenderingRuleInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class RenderingRuleInfo internal constructor(internal val coreRenderingRuleInfo: CoreRenderingRuleInfo) {
    public object Factory : WrappingFactory<CoreRenderingRuleInfo, RenderingRuleInfo>(::RenderingRuleInfo)
}

/**
 * Wraps the core renderingRuleInfo in a new CoreElement on every read.
 */
internal val RenderingRuleInfo.coreElementForRenderingRuleInfo: CoreElement
    get() = CoreElement.fromRenderingRuleInfo(this.coreRenderingRuleInfo)
