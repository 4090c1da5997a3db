/*
 * Wraps a core line-of-sight object by reading its analysis type, casting it to the matching core
 * subtype and delegating to that subtype's factory; null input or any other type yields null.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.jni.CoreLineOfSight
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class LineOfSightFactory : ArcGISFactory<CoreLineOfSight, LineOfSight>() {
	override fun convertToPublic(coreObject: CoreLineOfSight?): LineOfSight? {
		if (coreObject != null) {
			return when (coreObject.getObjectType()) {
				// The !! throws NullPointerException if the subtype factory returns null here.
				CoreAnalysisType.GEOELEMENTLINEOFSIGHT -> GeoElementLineOfSight.Factory.convertToPublic(coreObject as CoreGeoElementLineOfSight)!!
				CoreAnalysisType.LOCATIONLINEOFSIGHT -> LocationLineOfSight.Factory.convertToPublic(coreObject as CoreLocationLineOfSight)!!
				else -> null
			}
		}
        return null
    }
}
