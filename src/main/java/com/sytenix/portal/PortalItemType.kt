/*
 * Pairs each portal item type with its core value and the type name the portal uses, and maps a
 * core value back to the matching object. Each type is a singleton object, so a converted type can
 * be compared by identity with, say, PortalItemType.WebMap.
 */
package com.sytenix.portal

import com.sytenix.internal.jni.CorePortalItemType

/**
 * The type of a portal item; [encoding] is the type name the portal uses (for example "Web Map").
 */
public sealed class PortalItemType(internal val corePortalItemType: CorePortalItemType, public val encoding: String) {
    /**
     * Each object's core value must match the branch in Factory.convertToPublic that returns it,
     * or a round trip through the core lands on another type.
     */
    public object FeatureCollection : PortalItemType(CorePortalItemType.FEATURECOLLECTION, "Feature Collection")

    public object FeatureService : PortalItemType(CorePortalItemType.FEATURESERVICE, "Feature Service")

    public object MapService : PortalItemType(CorePortalItemType.MAPSERVICE, "Map Service")

    public object MobileMapPackage : PortalItemType(CorePortalItemType.MOBILEMAPPACKAGE, "Mobile Map Package")

    public object TilePackage : PortalItemType(CorePortalItemType.TILEPACKAGE, "Tile Package")

    public object VectorTilePackage : PortalItemType(CorePortalItemType.VECTORTILEPACKAGE, "Vector Tile Package")

    public object VectorTileService : PortalItemType(CorePortalItemType.VECTORTILESERVICE, "Vector Tile Service")

    public object WebMap : PortalItemType(CorePortalItemType.WEBMAP, "Web Map")

    public object WebScene : PortalItemType(CorePortalItemType.WEBSCENE, "Web Scene")

    public object Unknown : PortalItemType(CorePortalItemType.UNKNOWN, "")

    public object Factory {
        public fun convertToPublic(corePortalItemType: CorePortalItemType): PortalItemType {
            // A when expression without else must cover every CorePortalItemType value, so a new
            // core value fails to compile until it gets a branch here and an object above.
            return when (corePortalItemType) {
                CorePortalItemType.FEATURECOLLECTION -> FeatureCollection
                CorePortalItemType.FEATURESERVICE -> FeatureService
                CorePortalItemType.MAPSERVICE -> MapService
                CorePortalItemType.MOBILEMAPPACKAGE -> MobileMapPackage
                CorePortalItemType.TILEPACKAGE -> TilePackage
                CorePortalItemType.VECTORTILEPACKAGE -> VectorTilePackage
                CorePortalItemType.VECTORTILESERVICE -> VectorTileService
                CorePortalItemType.WEBMAP -> WebMap
                CorePortalItemType.WEBSCENE -> WebScene
                CorePortalItemType.UNKNOWN -> Unknown
            }
        }
    }
}
