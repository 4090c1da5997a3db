/*
 * Converts native CoreGUID objects to public Guid values through their string form, passing null
 * through.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreGUID
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GuidFactory : ArcGISFactory<CoreGUID, Guid>() {
    override fun convertToPublic(coreObject: CoreGUID?): Guid? {
        return coreObject?.toString()?.let { Guid(it) }
    }
}
