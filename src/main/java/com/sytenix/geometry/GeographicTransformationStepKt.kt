/*
 * Exposes a geographic transformation step as a generic core element for code that takes untyped
 * core elements.
 */
@file:JvmName("GeographicTransformationStepKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the [GeographicTransformationStep] into a [CoreElement].
 */
internal val GeographicTransformationStep.coreElementForGeographicTransformationStep: CoreElement
    get() {
        // Built from the step's core object.
        return CoreElement.fromGeographicTransformationStep(this.coreGeographicTransformationStep)
    }
