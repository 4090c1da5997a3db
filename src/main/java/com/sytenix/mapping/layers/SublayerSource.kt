package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSublayerSource
import com.sytenix.internal.jni.CoreTableJoinSublayerSource
import com.sytenix.internal.jni.CoreTableQuerySublayerSource
import com.sytenix.internal.jni.CoreTableSublayerSource

/**
 * The source of a dynamically created sublayer's data: a table, a table query or a table join.
 */
public sealed class SublayerSource(internal val coreSublayerSource: CoreSublayerSource) {

    /**
     * Converts a core object to the wrapper of its kind; one of no known kind gives null.
     */
    public object Factory {
        public fun convertToPublic(coreSublayerSource: CoreSublayerSource?): SublayerSource? = when (coreSublayerSource) {
            is CoreTableSublayerSource -> TableSublayerSource.Factory.convertToPublic(coreSublayerSource)
            is CoreTableQuerySublayerSource -> TableQuerySublayerSource.Factory.convertToPublic(coreSublayerSource)
            is CoreTableJoinSublayerSource -> TableJoinSublayerSource.Factory.convertToPublic(coreSublayerSource)
            else -> null
        }
    }
}
