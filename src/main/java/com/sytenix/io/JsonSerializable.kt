package com.sytenix.io

/**
 * Something that can be written as JSON.
 */
public interface JsonSerializable {
    public fun toJson(): String
}
