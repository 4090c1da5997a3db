package com.sytenix.internal.wrapping

/**
 * A factory that picks the public wrapper for a core object itself, by the object's kind.
 */
public abstract class ArcGISFactory<C : Any, P> {
    public abstract fun convertToPublic(coreObject: C?): P?

}
