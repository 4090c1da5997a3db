/*
 * Gives internal code a CoreElement built from an estimate result's underlying native result
 * object.
 */
@file:JvmName("EstimateTileCacheSizeResultKt")

package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreElement

internal val EstimateTileCacheSizeResult.coreElementForEstimateTileCacheSizeResult: CoreElement
  get() = CoreElement.fromEstimateTileCacheSizeResult(coreEstimateTileCacheSizeResult)
