package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLNodeType

/**
 * The KML node type defines the type of the `KmlNode`.
 */
public sealed class KmlNodeType private constructor(
    internal val coreKmlNodeType: CoreKMLNodeType
) {

    /** Describes a KML Document node.  */
    public object KmlDocument : KmlNodeType(coreKmlNodeType = CoreKMLNodeType.KMLDOCUMENT)

    /** Describes a KML Folder node.  */
    public object KmlFolder : KmlNodeType(coreKmlNodeType = CoreKMLNodeType.KMLFOLDER)

    /** Describes a KML Ground Overlay node.  */
    public object KmlGroundOverlay :
        KmlNodeType(coreKmlNodeType = CoreKMLNodeType.KMLGROUNDOVERLAY)

    /** Describes a KML Network Link node.  */
    public object KmlNetworkLink : KmlNodeType(coreKmlNodeType = CoreKMLNodeType.KMLNETWORKLINK)

    /** Describes a KML Photo Overlay node.  */
    public object KmlPhotoOverlay : KmlNodeType(coreKmlNodeType = CoreKMLNodeType.KMLPHOTOOVERLAY)

    /** Describes a KML Placemark node.  */
    public object KmlPlacemark : KmlNodeType(coreKmlNodeType = CoreKMLNodeType.KMLPLACEMARK)

    /** Describes a KML Screen Overlay node.  */
    public object KmlScreenOverlay :
        KmlNodeType(coreKmlNodeType = CoreKMLNodeType.KMLSCREENOVERLAY)

    /** Describes a KML Tour node.  */
    public object KmlTour : KmlNodeType(coreKmlNodeType = CoreKMLNodeType.KMLTOUR)

    /** Describes an unknown KML node.  */
    public object Unknown : KmlNodeType(coreKmlNodeType = CoreKMLNodeType.UNKNOWN)

    public object Factory {
        /**
         * Maps each core type to its singleton, with UNKNOWN going to Unknown. Any other core
         * value throws IllegalArgumentException, which is stricter than KmlNodeFactory, where an
         * unmatched type gives null.
         */
        public fun convertToPublic(coreKmlNodeType: CoreKMLNodeType): KmlNodeType {
            // Each branch matches one exact enum value, so their order does not affect the result.
            return when (coreKmlNodeType) {
                CoreKMLNodeType.KMLDOCUMENT -> KmlDocument
                CoreKMLNodeType.KMLFOLDER -> KmlFolder
                CoreKMLNodeType.KMLNETWORKLINK -> KmlNetworkLink
                CoreKMLNodeType.KMLPLACEMARK -> KmlPlacemark
                CoreKMLNodeType.KMLPHOTOOVERLAY -> KmlPhotoOverlay
                CoreKMLNodeType.KMLGROUNDOVERLAY -> KmlGroundOverlay
                CoreKMLNodeType.KMLSCREENOVERLAY -> KmlScreenOverlay
                CoreKMLNodeType.KMLTOUR -> KmlTour
                CoreKMLNodeType.UNKNOWN -> Unknown
                else -> throw java.lang.IllegalArgumentException("Could not convert internal CoreKMLNodeType enum value to public type.")
            }
        }
    }
}
