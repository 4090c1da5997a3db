/*
 * Wraps a GUID string as an inline value, building a fresh CoreGUID from it on each access.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreGUID

/**
 * Represents a GUID (globally unique identifier).
 */
@JvmInline
public value class Guid internal constructor(private val guid: String) {

    internal val coreGuid: CoreGUID
        get() = CoreGUID(guid)

    override fun toString(): String = guid

    public object Factory : GuidFactory()
}
