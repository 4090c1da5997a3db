/*
 * Wraps core generate-geodatabase parameters for public use and gives internal code a CoreElement
 * view of them. The wrapper holds only the core object, so all parameter state stays in the core.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGenerateGeodatabaseParameters
import com.sytenix.internal.wrapping.WrappingFactory

public class GenerateGeodatabaseParameters internal constructor(internal val coreGenerateGeodatabaseParameters: CoreGenerateGeodatabaseParameters) {
    public object Factory : WrappingFactory<CoreGenerateGeodatabaseParameters, GenerateGeodatabaseParameters>(::GenerateGeodatabaseParameters)
}

/**
 * Wraps the core generateGeodatabaseParameters in a new CoreElement on every read.
 */
internal val GenerateGeodatabaseParameters.coreElementForGenerateGeodatabaseParameters: CoreElement
    get() = CoreElement.fromGenerateGeodatabaseParameters(this.coreGenerateGeodatabaseParameters)
