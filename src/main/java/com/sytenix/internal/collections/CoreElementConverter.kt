package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a core element to a public value in a way of its own; null leaves the element to the general
 * conversion.
 */
public fun interface CoreElementConverter<out V> {
    public fun convertValueToPublic(coreElement: CoreElement): V?
}
