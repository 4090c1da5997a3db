/*
 * Wraps a core dynamic entity data source type, and Factory makes a new wrapper on each call.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityDataSourceType

public class DynamicEntityDataSourceType internal constructor(internal val coreDynamicEntityDataSourceType: CoreDynamicEntityDataSourceType) {
    public object Factory {
        public fun convertToPublic(coreDynamicEntityDataSourceType: CoreDynamicEntityDataSourceType): DynamicEntityDataSourceType = DynamicEntityDataSourceType(coreDynamicEntityDataSourceType)

        /**
         * JvmName keeps this overload apart from the non-null one, since both share one JVM
         * signature. Null in gives null out.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreDynamicEntityDataSourceType: CoreDynamicEntityDataSourceType?): DynamicEntityDataSourceType? = coreDynamicEntityDataSourceType?.let(::DynamicEntityDataSourceType)
    }
}
