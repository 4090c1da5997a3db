/*
 * Turns a core viewshed into its public wrapper by reading the core object's analysis type and
 * handing the object, cast to the matching core subclass, to that subclass's factory.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.jni.CoreViewshed
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ViewshedFactory : ArcGISFactory<CoreViewshed, Viewshed>() {
     override fun convertToPublic(coreObject: CoreViewshed?): Viewshed? {
         // A null core object returns null, and so does an analysis type other than the two
         // viewshed kinds.
         return coreObject?.let {
             when (coreObject.getObjectType()) {
                 CoreAnalysisType.LOCATIONVIEWSHED -> LocationViewshed.Factory.convertToPublic(coreObject as CoreLocationViewshed)!!
                 CoreAnalysisType.GEOELEMENTVIEWSHED -> GeoElementViewshed.Factory.convertToPublic(coreObject as CoreGeoElementViewshed)!!
                 else -> null
             }
         }
     }
}
