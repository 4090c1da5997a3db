/*
 * Exposes the wrapped core delta info as a generic CoreElement from the JNI layer.
 */
@file:JvmName("GeodatabaseDeltaInfoKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

public val GeodatabaseDeltaInfo.coreElementForGeodatabaseDeltaInfo: CoreElement
    get() = CoreElement.fromGeodatabaseDeltaInfo(coreGeodatabaseDeltaInfo)
