/*
 * Wraps a core service type. The nullable Factory overload, named convertToPublicOrNull on the
 * JVM, returns null for null.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceType

public class ServiceType internal constructor(internal val coreServiceType: CoreServiceType) {
    public object Factory {
        public fun convertToPublic(coreServiceType: CoreServiceType): ServiceType = ServiceType(coreServiceType)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreServiceType: CoreServiceType?): ServiceType? = coreServiceType?.let(::ServiceType)
    }
}
