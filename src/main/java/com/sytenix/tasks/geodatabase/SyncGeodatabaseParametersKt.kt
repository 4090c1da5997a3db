/*
 * Wraps a parameters object's core counterpart in a generic CoreElement, mirroring the delta info
 * extension.
 */
@file:JvmName("SyncGeodatabaseParametersKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

public val SyncGeodatabaseParameters.coreElementForSyncGeodatabaseParameters: CoreElement
    get() = CoreElement.fromSyncGeodatabaseParameters(coreSyncGeodatabaseParameters)
