package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The types of relationships between portal items.
 */
@Serializable(with = PortalItemRelationshipSerializer::class)
sealed class PortalItemRelationship private constructor(override val encoding: String) : StringEncodable {

    /** Represents a relationship from an API Key to a portal item. */
    object ApiKeyToItem : PortalItemRelationship("APIKey2Item")
    /** Represents a relationship from an area to a custom package. */
    object AreaToCustomPackage : PortalItemRelationship("Area2CustomPackage")
    /** Represents a relationship from an area to a package. */
    object AreaToPackage : PortalItemRelationship("Area2Package")
    /** Represents a relationship from an item to an attachment. */
    object ItemToAttachment : PortalItemRelationship("Item2Attachment")
    /** Represents a relationship from an item to a report. */
    object ItemToReport : PortalItemRelationship("Item2Report")
    /** Represents a relationship from a listed to a provisioned item. */
    object ListedToProvisioned : PortalItemRelationship("Listed2Provisioned")
    /** Represents a relationship from a map to an application configuration. */
    object MapToAppConfig : PortalItemRelationship("Map2AppConfig")
    /** Represents a relationship from a map to an area. */
    object MapToArea : PortalItemRelationship("Map2Area")
    /** Represents a relationship from a map to a feature collection. */
    object MapToFeatureCollection : PortalItemRelationship("Map2FeatureCollection")
    /** Represents a relationship from a map to a service. */
    object MapToService : PortalItemRelationship("Map2Service")
    /** Represents a relationship from a mobile application to the code. */
    object MobileAppToCode : PortalItemRelationship("MobileApp2Code")
    /** Represents a relationship from a service to data. */
    object ServiceToData : PortalItemRelationship("Service2Data")
    /** Represents a relationship from a service to a layer. */
    object ServiceToLayer : PortalItemRelationship("Service2Layer")
    /** Represents a relationship from a service to a route. */
    object ServiceToRoute : PortalItemRelationship("Service2Route")
    /** Represents a relationship from a service to a service. */
    object ServiceToService : PortalItemRelationship("Service2Service")
    /** Represents a relationship from a service to a style. */
    object ServiceToStyle : PortalItemRelationship("Service2Style")
    /** Represents a relationship from a solution to an item. */
    object SolutionToItem : PortalItemRelationship("Solution2Item")
    /** Represents a relationship from a style to a style. */
    object StyleToStyle : PortalItemRelationship("Style2Style")
    /** Represents a relationship from a survey add-in to data. */
    object SurveyAddInToData : PortalItemRelationship("SurveyAddIn2Data")
    /** Represents a relationship from a survey to data. */
    object SurveyToData : PortalItemRelationship("Survey2Data")
    /** Represents a relationship from a survey to a service. */
    object SurveyToService : PortalItemRelationship("Survey2Service")
    /** Represents a relationship from a theme to a story map. */
    object ThemeToStory : PortalItemRelationship("Theme2Story")
    /** Represents a relationship from a track view to a map. */
    object TrackViewToMap : PortalItemRelationship("TrackView2Map")
    /** Represents a relationship from a web style to a desktop style. */
    object WebStyleToDesktopStyle : PortalItemRelationship("WebStyle2DesktopStyle")
    /** Represents a relationship from a web mapping application to the code. */
    object WmaToCode : PortalItemRelationship("WMA2Code")
    /** Represents a relationship from a workforce map to a feature map service. */
    object WorkforceMapToFeatureService : PortalItemRelationship("WorkforceMap2FeatureService")

    /**
     * The companion is the decoder, so the type itself maps a wire string back to its singleton
     * object.
     */
    internal companion object : SealedClassStringDecoder<PortalItemRelationship>() {
        // This is a getter, so every access rebuilds the map by reflection; sealedSubclasses needs
        // the kotlin-reflect library at run time. Only object subclasses are included, because a
        // subclass that is a class has a null objectInstance and is dropped. toMap keeps the last
        // pair for a repeated key, so two objects sharing an encoding leave only one of them
        // decodable.
        override val decoder: Map<String, PortalItemRelationship>
            get() {
                return PortalItemRelationship::class.sealedSubclasses
                    .mapNotNull { it.objectInstance }
                    .map { it.encoding to it }
                    .toMap()
            }
    }
}
