package com.sytenix.io

import com.sytenix.internal.jni.CoreJSONSerializable

/**
 * Writes the JSON of a core object.
 */
public class JsonSerializableImpl(internal val coreJsonSerializable: CoreJSONSerializable) : JsonSerializable {
    override fun toJson(): String = coreJsonSerializable.toJSON()
}
