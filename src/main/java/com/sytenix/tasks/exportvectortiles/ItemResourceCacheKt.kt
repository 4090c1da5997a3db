/*
 * Converts an ItemResourceCache's wrapped core object into a CoreElement for internal use.
 */
@file:JvmName("ItemResourceCacheKt")

package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreElement

/**
 * Recomputed on every access; the result is not cached.
 */
internal val ItemResourceCache.coreElementForItemResourceCache: CoreElement
    get() = CoreElement.fromItemResourceCache(coreItemResourceCache)
