/*
 * Turns a core data source into its public wrapper, choosing the wrapper by the core object's
 * reported type. A null input gives null, and so does any type other than a stream service.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreArcGISStreamService
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import com.sytenix.internal.jni.CoreDynamicEntityDataSourceType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory used to create a [DynamicEntityDataSource].
 */
public open class DynamicEntityDataSourceFactory : ArcGISFactory<CoreDynamicEntityDataSource, DynamicEntityDataSource>() {

  override fun convertToPublic(coreObject: CoreDynamicEntityDataSource?): DynamicEntityDataSource? {
    return coreObject?.let {
      when (it.objectType) {
        // The cast depends on the reported type matching the core object's class, and the
        // assertion expects the stream service factory to return a wrapper.
        CoreDynamicEntityDataSourceType.ARCGISSTREAMSERVICE -> ArcGISStreamService.Factory.convertToPublic(
          coreObject as CoreArcGISStreamService
        )!!

        else -> null
      }
    }
  }

}
