/*
 * Converts a core KML node into its public wrapper by reading the node's type and passing it to
 * the matching subclass factory. A null node, or a type with no branch here, gives null; every
 * listed type gives a non-null wrapper or throws.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.jni.CoreKMLGroundOverlay
import com.sytenix.internal.jni.CoreKMLNetworkLink
import com.sytenix.internal.jni.CoreKMLNode
import com.sytenix.internal.jni.CoreKMLNodeType
import com.sytenix.internal.jni.CoreKMLPhotoOverlay
import com.sytenix.internal.jni.CoreKMLPlacemark
import com.sytenix.internal.jni.CoreKMLScreenOverlay
import com.sytenix.internal.jni.CoreKMLTour
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory to convert internal KmlNode to public KmlNode.
 */
internal open class KmlNodeFactory : ArcGISFactory<CoreKMLNode, KmlNode>() {

    /**
     * UNKNOWN has no branch, so it falls to else and returns null rather than throwing.
     */
    override fun convertToPublic(coreObject: CoreKMLNode?): KmlNode? {
        return coreObject?.let {
            // Each branch casts to the core class that matches objectType; if the two disagree,
            // the cast throws ClassCastException.
            when (it.objectType) {
                CoreKMLNodeType.KMLDOCUMENT -> {
                    // The !! asserts that the subclass factory returned a wrapper; a null there
                    // becomes a NullPointerException rather than a null result.
                    KmlDocument.Factory.convertToPublic(it as CoreKMLDocument)!!
                }

                CoreKMLNodeType.KMLFOLDER -> KmlFolder.Factory.convertToPublic(
                    it as CoreKMLFolder,
                )!!

                CoreKMLNodeType.KMLGROUNDOVERLAY -> {
                    KmlGroundOverlay.Factory.convertToPublic(it as CoreKMLGroundOverlay)!!
                }

                CoreKMLNodeType.KMLNETWORKLINK -> {
                    KmlNetworkLink.Factory.convertToPublic(it as CoreKMLNetworkLink)!!
                }

                CoreKMLNodeType.KMLPHOTOOVERLAY -> KmlPhotoOverlay.Factory.convertToPublic(
                    it as CoreKMLPhotoOverlay,
                )!!

                CoreKMLNodeType.KMLPLACEMARK -> KmlPlacemark.Factory.convertToPublic(
                    it as CoreKMLPlacemark,
                )!!

                CoreKMLNodeType.KMLSCREENOVERLAY -> {
                    KmlScreenOverlay.Factory.convertToPublic(it as CoreKMLScreenOverlay)!!
                }

                CoreKMLNodeType.KMLTOUR -> KmlTour.Factory.convertToPublic(it as CoreKMLTour)!!
                else -> null
            }
        }
    }
}
