package com.sytenix.data

import com.sytenix.internal.jni.CoreTableDescription

/**
 * Describes a table to create in a geodatabase: its [name].
 */
public class TableDescription private constructor(internal val coreTableDescription: CoreTableDescription) {

    public constructor(name: String) : this(CoreTableDescription(name))

    public val name: String
        get() = coreTableDescription.name
}
