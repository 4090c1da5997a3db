/*
 * Wraps a core layer option for geodatabase generation and keeps no state but the core object. An
 * extension property gives internal code a CoreElement view of it.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGenerateLayerOption
import com.sytenix.internal.wrapping.WrappingFactory

public class GenerateLayerOption internal constructor(internal val coreGenerateLayerOption: CoreGenerateLayerOption) {
    public object Factory : WrappingFactory<CoreGenerateLayerOption, GenerateLayerOption>(::GenerateLayerOption)
}

/**
 * Wraps the core generateLayerOption in a new CoreElement on every read.
 */
internal val GenerateLayerOption.coreElementForGenerateLayerOption: CoreElement
    get() = CoreElement.fromGenerateLayerOption(this.coreGenerateLayerOption)
