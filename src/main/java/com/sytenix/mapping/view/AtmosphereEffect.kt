/*
 * Wraps a core atmosphere effect; each Factory call builds a new wrapper, and a null core value
 * gives null.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreAtmosphereEffect

public class AtmosphereEffect internal constructor(internal val coreAtmosphereEffect: CoreAtmosphereEffect) {
    public object Factory {
        public fun convertToPublic(coreAtmosphereEffect: CoreAtmosphereEffect): AtmosphereEffect = AtmosphereEffect(coreAtmosphereEffect)

        /**
         * Renamed for the JVM, where both overloads erase to one signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreAtmosphereEffect: CoreAtmosphereEffect?): AtmosphereEffect? = coreAtmosphereEffect?.let(::AtmosphereEffect)
    }
}
