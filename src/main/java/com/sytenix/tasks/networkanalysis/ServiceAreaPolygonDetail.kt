/*
 * Converts CoreServiceAreaPolygonDetail values into public wrappers whose core value is a val and
 * so stays fixed after construction.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaPolygonDetail

public class ServiceAreaPolygonDetail internal constructor(internal val coreServiceAreaPolygonDetail: CoreServiceAreaPolygonDetail) {
    public object Factory {
        public fun convertToPublic(coreServiceAreaPolygonDetail: CoreServiceAreaPolygonDetail): ServiceAreaPolygonDetail = ServiceAreaPolygonDetail(coreServiceAreaPolygonDetail)

        /**
         * Renamed for the JVM, where it would otherwise share the other overload's signature; null
         * in gives null out.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreServiceAreaPolygonDetail: CoreServiceAreaPolygonDetail?): ServiceAreaPolygonDetail? = coreServiceAreaPolygonDetail?.let(::ServiceAreaPolygonDetail)
    }
}
