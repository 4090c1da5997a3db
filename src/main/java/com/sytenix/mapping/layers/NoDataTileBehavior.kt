/*
 * Holds a core no-data tile behavior object, and the factory wraps one in a new instance on each
 * call.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreNoDataTileBehavior

public class NoDataTileBehavior internal constructor(internal val coreNoDataTileBehavior: CoreNoDataTileBehavior) {
    public object Factory {
        public fun convertToPublic(coreNoDataTileBehavior: CoreNoDataTileBehavior): NoDataTileBehavior = NoDataTileBehavior(coreNoDataTileBehavior)

        /**
         * Both overloads share one Java signature, so this one needs its own JVM name. Null input
         * gives null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreNoDataTileBehavior: CoreNoDataTileBehavior?): NoDataTileBehavior? = coreNoDataTileBehavior?.let(::NoDataTileBehavior)
    }
}
