/*
 * Wraps a core attribute unit. Factory has one overload for non-null input and a second, kept
 * apart by JvmName, that maps null to null.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreAttributeUnit

public class AttributeUnit internal constructor(internal val coreAttributeUnit: CoreAttributeUnit) {
    public object Factory {
        public fun convertToPublic(coreAttributeUnit: CoreAttributeUnit): AttributeUnit = AttributeUnit(coreAttributeUnit)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreAttributeUnit: CoreAttributeUnit?): AttributeUnit? = coreAttributeUnit?.let(::AttributeUnit)
    }
}
