/*
 * Derives a native element from a spatial reference's wrapped core object, rebuilt on every
 * access.
 */
@file:JvmName("SpatialReferenceKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

internal val SpatialReference.coreElementForSpatialReference: CoreElement
    get() = CoreElement.fromSpatialReference(this.coreSpatialReference)
