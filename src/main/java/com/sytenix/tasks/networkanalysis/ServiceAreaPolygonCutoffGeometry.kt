/*
 * Converts CoreServiceAreaPolygonCutoffGeometry values into public wrappers, building a new
 * wrapper on each call.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaPolygonCutoffGeometry

public class ServiceAreaPolygonCutoffGeometry internal constructor(internal val coreServiceAreaPolygonCutoffGeometry: CoreServiceAreaPolygonCutoffGeometry) {
    public object Factory {
        /**
         * Non-null input always yields a fresh wrapper; no earlier instance is reused.
         */
        public fun convertToPublic(coreServiceAreaPolygonCutoffGeometry: CoreServiceAreaPolygonCutoffGeometry): ServiceAreaPolygonCutoffGeometry = ServiceAreaPolygonCutoffGeometry(coreServiceAreaPolygonCutoffGeometry)

        /**
         * With nullability erased, both overloads would clash on the JVM, so this one is renamed;
         * a null argument returns null without building a wrapper.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreServiceAreaPolygonCutoffGeometry: CoreServiceAreaPolygonCutoffGeometry?): ServiceAreaPolygonCutoffGeometry? = coreServiceAreaPolygonCutoffGeometry?.let(::ServiceAreaPolygonCutoffGeometry)
    }
}
