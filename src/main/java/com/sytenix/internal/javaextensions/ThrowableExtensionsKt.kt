package com.sytenix.internal.javaextensions

import java.io.IOException

/**
 * Converts the given [Throwable] to an [IOException]. If the object is already an [IOException],
 * it is returned unchanged. If it is any other type of [Throwable], the original throwable is
 * wrapped in an IOException and returned.
 */
internal fun Throwable.toIOException() = this as? IOException ?: IOException(this)
