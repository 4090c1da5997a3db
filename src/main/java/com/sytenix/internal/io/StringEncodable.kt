package com.sytenix.internal.io

/**
 * A value written as a string in JSON: its [encoding].
 */
public interface StringEncodable {
    public val encoding: String
}

/**
 * A [StringEncodable] that also stands for strings it does not know (its unknown case keeps the string).
 */
public interface UnknownStringEncodable : StringEncodable
