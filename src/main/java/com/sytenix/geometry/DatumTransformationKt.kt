@file:JvmName("DatumTransformationKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a datum transformation to a CoreElement.
 */
public val DatumTransformation.coreElementForDatumTransformation: CoreElement
    get() =
        CoreElement.fromDatumTransformation(coreDatumTransformation)
