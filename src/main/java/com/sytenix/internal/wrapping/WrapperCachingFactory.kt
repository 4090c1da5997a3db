package com.sytenix.internal.wrapping

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Hands back the wrapper already made for a core object while it lives, and makes one (which caches
 * itself, hence the `true`) when there is none. A null core object gives null.
 */
public open class WrapperCachingFactory<C : Any, P>(private val constructor: (C, Boolean) -> P) {
    private val wrappers = WeakHashMap<C, WeakReference<P>>()

    public fun cache(peer: C, native: P) {
        synchronized(wrappers) { wrappers[peer] = WeakReference(native) }
    }

    public open fun convertToPublic(coreObject: C?): P? {
        if (coreObject == null) return null
        synchronized(wrappers) { wrappers[coreObject]?.get() }?.let { return it }
        return constructor(coreObject, true)
    }

}
