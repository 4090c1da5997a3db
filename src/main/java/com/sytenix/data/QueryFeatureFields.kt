/*
 * Maps the three core query-field levels one-to-one onto sealed singletons, so each public object
 * carries its core value and Factory converts back.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreQueryFeatureFields

/**
 * The kinds of query feature fields.
 */
public sealed class QueryFeatureFields(internal val coreQueryFeatureFields: CoreQueryFeatureFields) {
    public object IdsOnly : QueryFeatureFields(CoreQueryFeatureFields.IDSONLY)
    public object Minimum : QueryFeatureFields(CoreQueryFeatureFields.MINIMUM)
    public object LoadAll : QueryFeatureFields(CoreQueryFeatureFields.LOADALL)

    internal object Factory {
        /**
         * With no else branch, the when must cover every core value. A new core value without a
         * branch here fails to compile.
         */
        fun convertToPublic(coreQueryFeatureFields: CoreQueryFeatureFields): QueryFeatureFields = when (coreQueryFeatureFields) {
            CoreQueryFeatureFields.IDSONLY -> IdsOnly
            CoreQueryFeatureFields.MINIMUM -> Minimum
            CoreQueryFeatureFields.LOADALL -> LoadAll
        }
    }
}
