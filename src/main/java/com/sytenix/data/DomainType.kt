/*
 * Wraps a core domain type. Factory converts a non-null core value, or passes null through under
 * the JVM name convertToPublicOrNull.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainType

public class DomainType internal constructor(internal val coreDomainType: CoreDomainType) {
    public object Factory {
        public fun convertToPublic(coreDomainType: CoreDomainType): DomainType = DomainType(coreDomainType)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreDomainType: CoreDomainType?): DomainType? = coreDomainType?.let(::DomainType)
    }
}
