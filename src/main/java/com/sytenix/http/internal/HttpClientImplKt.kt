@file:JvmName("HttpClientImplKt")

package com.sytenix.http.internal

import com.sytenix.exceptions.OperationCancelledException

/**
 * Only causes are checked, never the receiver itself. Returns null when the chain ends without
 * one. For example, IOException caused by RuntimeException caused by OperationCancelledException
 * yields the innermost exception.
 */
private fun Throwable.unwrapCauseIfOperationCancelledException(): Throwable? = when (this.cause) {
    is OperationCancelledException -> cause
    // Recursively search the exception stack until an [OperationCancelledException] cause is found or
    // there are no more causes to search
    else -> this.cause?.unwrapCauseIfOperationCancelledException()
}

/**
 * Returns an [OperationCancelledException] if this Throwable was caused by one, otherwise returns this Throwable.
 */
internal fun Throwable.unwrapIfCausedByOperationCancelledException(): Throwable {
    return unwrapCauseIfOperationCancelledException() ?: this
}
