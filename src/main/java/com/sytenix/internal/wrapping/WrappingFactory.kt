package com.sytenix.internal.wrapping

/**
 * Makes a new public wrapper for each core object it is given; a null core object gives null.
 */
public open class WrappingFactory<C : Any, P>(private val coreObjectToWrappedObject: (C) -> P) {
    public open fun convertToPublic(coreObject: C?): P? = coreObject?.let(coreObjectToWrappedObject)

}
