/*
 * Wraps a CoreHorizontalVerticalTransformationStep in a public class that Factory builds through
 * its constructor. Unlike the transformation, the step has no base class. The extension property
 * turns the held core object into a new CoreElement each time it is read.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformationStep
import com.sytenix.internal.wrapping.WrappingFactory

public class HorizontalVerticalTransformationStep internal constructor(internal val coreHorizontalVerticalTransformationStep: CoreHorizontalVerticalTransformationStep) {
    public object Factory : WrappingFactory<CoreHorizontalVerticalTransformationStep, HorizontalVerticalTransformationStep>(::HorizontalVerticalTransformationStep)
}

/**
 * Wraps the core horizontalVerticalTransformationStep in a new CoreElement on every read.
 */
internal val HorizontalVerticalTransformationStep.coreElementForHorizontalVerticalTransformationStep: CoreElement
    get() = CoreElement.fromHorizontalVerticalTransformationStep(this.coreHorizontalVerticalTransformationStep)
