/*
 * Wraps a core purge-options object for a dynamic entity data source and holds it unchanged.
 * Outside this module, wrappers are made only through Factory.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityDataSourcePurgeOptions
import com.sytenix.internal.wrapping.WrappingFactory

public class DynamicEntityDataSourcePurgeOptions internal constructor(internal val coreDynamicEntityDataSourcePurgeOptions: CoreDynamicEntityDataSourcePurgeOptions) {
    public object Factory : WrappingFactory<CoreDynamicEntityDataSourcePurgeOptions, DynamicEntityDataSourcePurgeOptions>(::DynamicEntityDataSourcePurgeOptions)
}
