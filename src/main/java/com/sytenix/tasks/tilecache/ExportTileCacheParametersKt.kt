/*
 * Gives internal code a CoreElement built from the parameters' underlying native parameters
 * object.
 */
@file:JvmName("ExportTileCacheParametersKt")

package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreElement

internal val ExportTileCacheParameters.coreElementForExportTileCacheParameters: CoreElement
  get() = CoreElement.fromExportTileCacheParameters(coreExportTileCacheParameters)
