/*
 * Wraps a core KML altitude mode in a new public object per conversion. Because both overloads
 * erase to one JVM signature, the nullable one, which turns null into null, has its own JVM name.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKmlAltitudeMode

public class KmlAltitudeMode internal constructor(internal val coreKmlAltitudeMode: CoreKmlAltitudeMode) {
    public object Factory {
        public fun convertToPublic(coreKmlAltitudeMode: CoreKmlAltitudeMode): KmlAltitudeMode = KmlAltitudeMode(coreKmlAltitudeMode)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreKmlAltitudeMode: CoreKmlAltitudeMode?): KmlAltitudeMode? = coreKmlAltitudeMode?.let(::KmlAltitudeMode)
    }
}
