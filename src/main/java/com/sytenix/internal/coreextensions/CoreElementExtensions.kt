/*
 * Converts values between the internal CoreElement form and public Kotlin, java.time and Android
 * objects, in both directions. CoreElement.convertToPublic reads the element's objectType tag and
 * fetches the value with that tag's accessor. It then either returns the value directly or passes
 * it to the Factory of the matching public class, and casts the result to E without a check. The
 * Any?.coreElement getter goes the other way: it tests a value's runtime class in a fixed order
 * and hands it to the coreElementFor extension of the first match. Neither keeps state of its own,
 * and unsupported input throws, IllegalArgumentException when reading and IllegalStateException
 * when building.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.Color
import com.sytenix.ExtensionLicense
import com.sytenix.Guid
import com.sytenix.LicenseInfo
import com.sytenix.LicenseStatus
import com.sytenix.analysis.Analysis
import com.sytenix.arcade.ArcadeEvaluationResult
import com.sytenix.arcgisservices.IdInfo
import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.arcgisservices.ServiceVersionInfo
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Attachment
import com.sytenix.data.CodedValue
import com.sytenix.data.CodedValueDescription
import com.sytenix.data.Contingency
import com.sytenix.data.ContingencyConstraintViolation
import com.sytenix.data.ContingentValue
import com.sytenix.data.Domain
import com.sytenix.data.EditResult
import com.sytenix.data.Feature
import com.sytenix.data.FeatureCollectionTable
import com.sytenix.data.FeatureEditResult
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTable
import com.sytenix.data.FeatureTableEditResult
import com.sytenix.data.FeatureTemplate
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.data.FieldDescription
import com.sytenix.data.FieldGroup
import com.sytenix.data.GeoPackageFeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.data.LocalFeatureEdit
import com.sytenix.data.LocalFeatureEditsResult
import com.sytenix.data.OgcFeatureCollectionTable
import com.sytenix.data.OrderBy
import com.sytenix.data.QueryParameters
import com.sytenix.data.RelatedFeatureQueryResult
import com.sytenix.data.RelationshipConstraintViolation
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.data.StatisticDefinition
import com.sytenix.data.StatisticRecord
import com.sytenix.data.StatisticsQueryParameters
import com.sytenix.data.StatisticsQueryResult
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.data.WfsFeatureTable
import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.GeographicTransformationStep
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.HorizontalVerticalTransformationStep
import com.sytenix.geometry.SpatialReference
import com.sytenix.geotriggers.Geotrigger
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.ArcGISTokenInfo
import com.sytenix.httpcore.authentication.OAuthApplicationCredential
import com.sytenix.httpcore.authentication.OAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.OAuthUserCredential
import com.sytenix.httpcore.authentication.OAuthUserTokenInfo
import com.sytenix.httpcore.authentication.TokenCredential
import com.sytenix.httpcore.authentication.TokenInfo
import com.sytenix.hydrography.EncDataset
import com.sytenix.hydrography.EncFeature
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.location.Location
import com.sytenix.location.NmeaSatelliteInfo
import com.sytenix.location.WifiReading
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.BasemapStyleInfo
import com.sytenix.mapping.BasemapStyleLanguageInfo
import com.sytenix.mapping.BasemapStyleLanguageStrategy
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.ChartImage
import com.sytenix.mapping.ClientResponse
import com.sytenix.mapping.ElevationSource
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.RequestAttachment
import com.sytenix.mapping.Worldview
import com.sytenix.mapping.featureforms.FormAttachment
import com.sytenix.mapping.featureforms.FormElement
import com.sytenix.mapping.featureforms.FormExpressionEvaluationError
import com.sytenix.mapping.floor.FloorFacility
import com.sytenix.mapping.floor.FloorLevel
import com.sytenix.mapping.floor.FloorSite
import com.sytenix.mapping.kml.KmlGeometry
import com.sytenix.mapping.kml.KmlNode
import com.sytenix.mapping.kml.KmlSchema
import com.sytenix.mapping.kml.KmlSchemaData
import com.sytenix.mapping.kml.KmlSimpleField
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.layers.AnnotationSublayer
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.DisplayFilter
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.LegendInfo
import com.sytenix.mapping.layers.MapServiceImageFormat
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.ScaleRangeDisplayFilter
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.TileCache
import com.sytenix.mapping.layers.TileImageFormat
import com.sytenix.mapping.layers.WfsLayerInfo
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.WmsLayerInfo
import com.sytenix.mapping.layers.WmsSublayer
import com.sytenix.mapping.layers.WmtsLayerInfo
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.popup.PopupAttachment
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.popup.PopupExpression
import com.sytenix.mapping.popup.PopupExpressionEvaluation
import com.sytenix.mapping.popup.PopupField
import com.sytenix.mapping.popup.PopupMedia
import com.sytenix.mapping.popup.PopupRelatedFeaturesSortOrder
import com.sytenix.mapping.reduction.AggregateField
import com.sytenix.mapping.reduction.AggregateGeoElement
import com.sytenix.mapping.reduction.AggregationFeatureReduction
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.DistanceSymbolRange
import com.sytenix.mapping.symbology.GeometricEffect
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.SymbolLayer
import com.sytenix.mapping.symbology.SymbolStyle
import com.sytenix.mapping.symbology.SymbolStyleSearchParameters
import com.sytenix.mapping.symbology.SymbolStyleSearchResult
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.mapping.symbology.VectorMarkerSymbolElement
import com.sytenix.mapping.view.AnalysisOverlay
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.IdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.IdentifyLayerResult
import com.sytenix.mapping.view.ImageFrame
import com.sytenix.mapping.view.ImageOverlay
import com.sytenix.mapping.view.geometryeditor.SnapSourceSettings
import com.sytenix.navigation.TrackingStatus
import com.sytenix.portal.Portal
import com.sytenix.raster.GeoPackageRaster
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.exportvectortiles.ItemResourceCache
import com.sytenix.tasks.geocode.GeocodeResult
import com.sytenix.tasks.geocode.LocatorAttribute
import com.sytenix.tasks.geocode.SuggestResult
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.GenerateLayerOption
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.SyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.SyncLayerOption
import com.sytenix.tasks.geodatabase.SyncLayerResult
import com.sytenix.tasks.geoprocessing.GeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.GeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.networkanalysis.AttributeParameterValue
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.CostAttribute
import com.sytenix.tasks.networkanalysis.DirectionEvent
import com.sytenix.tasks.networkanalysis.DirectionManeuver
import com.sytenix.tasks.networkanalysis.DirectionMessage
import com.sytenix.tasks.networkanalysis.Facility
import com.sytenix.tasks.networkanalysis.Incident
import com.sytenix.tasks.networkanalysis.PointBarrier
import com.sytenix.tasks.networkanalysis.PolygonBarrier
import com.sytenix.tasks.networkanalysis.PolylineBarrier
import com.sytenix.tasks.networkanalysis.RestrictionAttribute
import com.sytenix.tasks.networkanalysis.Route
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.RouteResult
import com.sytenix.tasks.networkanalysis.ServiceAreaFacility
import com.sytenix.tasks.networkanalysis.ServiceAreaParameters
import com.sytenix.tasks.networkanalysis.ServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.ServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.ServiceAreaResult
import com.sytenix.tasks.networkanalysis.Stop
import com.sytenix.tasks.networkanalysis.TravelMode
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.OfflineCapability
import com.sytenix.tasks.offlinemaptask.OfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.OfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.OfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.PreplannedMapArea
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.ExportTileCacheParameters
import com.sytenix.utilitynetworks.UtilityAssetGroup
import com.sytenix.utilitynetworks.UtilityAssetType
import com.sytenix.utilitynetworks.UtilityAssociation
import com.sytenix.utilitynetworks.UtilityCategory
import com.sytenix.utilitynetworks.UtilityDomainNetwork
import com.sytenix.utilitynetworks.UtilityElement
import com.sytenix.utilitynetworks.UtilityFunctionTraceResult
import com.sytenix.utilitynetworks.UtilityGeometryTraceResult
import com.sytenix.utilitynetworks.UtilityNamedTraceConfiguration
import com.sytenix.utilitynetworks.UtilityNetwork
import com.sytenix.utilitynetworks.UtilityNetworkAttribute
import com.sytenix.utilitynetworks.UtilityNetworkSource
import com.sytenix.utilitynetworks.UtilityNetworkState
import com.sytenix.utilitynetworks.UtilityPropagator
import com.sytenix.utilitynetworks.UtilityRule
import com.sytenix.utilitynetworks.UtilityTerminal
import com.sytenix.utilitynetworks.UtilityTerminalConfiguration
import com.sytenix.utilitynetworks.UtilityTerminalConfigurationPath
import com.sytenix.utilitynetworks.UtilityTerminalPath
import com.sytenix.utilitynetworks.UtilityTier
import com.sytenix.utilitynetworks.UtilityTierGroup
import com.sytenix.utilitynetworks.UtilityTraceFunction
import com.sytenix.utilitynetworks.UtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.UtilityTraceFunctionOutput
import com.sytenix.utilitynetworks.UtilityTraceResult
import com.sytenix.utilitynetworks.UtilityTraceResultType
import android.graphics.drawable.BitmapDrawable
import com.sytenix.data.ServiceGeodatabase
import com.sytenix.internal.platformextensions.coreElement
import com.sytenix.tasks.Job
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import com.sytenix.coreElementForExtensionLicense
import com.sytenix.coreElementForLicenseInfo
import com.sytenix.analysis.coreElementForAnalysis
import com.sytenix.arcade.coreElementForArcadeEvaluationResult
import com.sytenix.arcgisservices.coreElementForIdInfo
import com.sytenix.arcgisservices.coreElementForLevelOfDetail
import com.sytenix.arcgisservices.coreElementForRelationshipInfo
import com.sytenix.arcgisservices.coreElementForRenderingRuleInfo
import com.sytenix.data.coreElementForArcGISFeatureTable
import com.sytenix.data.coreElementForAttachment
import com.sytenix.data.coreElementForCodedValue
import com.sytenix.data.coreElementForCodedValueDescription
import com.sytenix.data.coreElementForContingency
import com.sytenix.data.coreElementForContingencyConstraintViolation
import com.sytenix.data.coreElementForContingentValue
import com.sytenix.data.coreElementForDomain
import com.sytenix.data.coreElementForEditResult
import com.sytenix.data.coreElementForFeature
import com.sytenix.data.coreElementForFeatureCollectionTable
import com.sytenix.data.coreElementForFeatureEditResult
import com.sytenix.data.coreElementForFeatureQueryResult
import com.sytenix.data.coreElementForFeatureSubtype
import com.sytenix.data.coreElementForFeatureTable
import com.sytenix.data.coreElementForFeatureTemplate
import com.sytenix.data.coreElementForFeatureType
import com.sytenix.data.coreElementForField
import com.sytenix.data.coreElementForFieldDescription
import com.sytenix.data.coreElementForFieldGroup
import com.sytenix.data.coreElementForGeoPackageFeatureTable
import com.sytenix.data.coreElementForGeodatabase
import com.sytenix.data.coreElementForGeodatabaseFeatureTable
import com.sytenix.data.coreElementForLocalFeatureEdit
import com.sytenix.data.coreElementForOgcFeatureCollectionTable
import com.sytenix.data.coreElementForOrderBy
import com.sytenix.data.coreElementForQueryParameters
import com.sytenix.data.coreElementForRelatedFeatureQueryResult
import com.sytenix.data.coreElementForServiceFeatureTable
import com.sytenix.data.coreElementForServiceGeodatabase
import com.sytenix.data.coreElementForStatisticDefinition
import com.sytenix.data.coreElementForStatisticRecord
import com.sytenix.data.coreElementForStatisticsQueryParameters
import com.sytenix.data.coreElementForStatisticsQueryResult
import com.sytenix.data.coreElementForTransportationNetworkDataset
import com.sytenix.data.coreElementForWfsFeatureTable
import com.sytenix.geometry.coreElementForDatumTransformation
import com.sytenix.geometry.coreElementForGeographicTransformationStep
import com.sytenix.geometry.coreElementForGeometry
import com.sytenix.geometry.coreElementForHorizontalVerticalTransformationStep
import com.sytenix.geometry.coreElementForSpatialReference
import com.sytenix.geotriggers.coreElementForGeotrigger
import com.sytenix.httpcore.authentication.coreElementForArcGISCredential
import com.sytenix.httpcore.authentication.coreElementForArcGISTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthUserCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthUserTokenInfo
import com.sytenix.httpcore.authentication.coreElementForTokenCredential
import com.sytenix.httpcore.authentication.coreElementForTokenInfo
import com.sytenix.hydrography.coreElementForEncDataset
import com.sytenix.hydrography.coreElementForEncFeature
import com.sytenix.location.coreElementForLocation
import com.sytenix.location.coreElementForNmeaSatelliteInfo
import com.sytenix.location.coreElementForWifiReading
import com.sytenix.mapping.coreElementForArcGISMap
import com.sytenix.mapping.coreElementForArcGISScene
import com.sytenix.mapping.coreElementForBasemapStyleInfo
import com.sytenix.mapping.coreElementForBasemapStyleLanguageInfo
import com.sytenix.mapping.coreElementForBookmark
import com.sytenix.mapping.coreElementForClientResponse
import com.sytenix.mapping.coreElementForElevationSource
import com.sytenix.mapping.coreElementForPortalItem
import com.sytenix.mapping.coreElementForRequestAttachment
import com.sytenix.mapping.coreElementForWorldview
import com.sytenix.mapping.floor.coreElementForFloorFacility
import com.sytenix.mapping.floor.coreElementForFloorLevel
import com.sytenix.mapping.floor.coreElementForFloorSite
import com.sytenix.mapping.kml.coreElementForKmlGeometry
import com.sytenix.mapping.kml.coreElementForKmlNode
import com.sytenix.mapping.kml.coreElementForKmlSchema
import com.sytenix.mapping.kml.coreElementForKmlSchemaData
import com.sytenix.mapping.kml.coreElementForKmlSimpleField
import com.sytenix.mapping.labeling.coreElementForLabelDefinition
import com.sytenix.mapping.labeling.coreElementForLabelStackSeparator
import com.sytenix.mapping.labeling.coreElementForLabelingInfo
import com.sytenix.mapping.layers.coreElementForAnnotationSublayer
import com.sytenix.mapping.layers.coreElementForArcGISSublayer
import com.sytenix.mapping.layers.coreElementForDisplayFilter
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.layers.coreElementForLegendInfo
import com.sytenix.mapping.layers.coreElementForOgcFeatureCollectionInfo
import com.sytenix.mapping.layers.coreElementForRasterCell
import com.sytenix.mapping.layers.coreElementForScaleRangeDisplayFilter
import com.sytenix.mapping.layers.coreElementForSubtypeSublayer
import com.sytenix.mapping.layers.coreElementForTileCache
import com.sytenix.mapping.layers.coreElementForWfsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsFeature
import com.sytenix.mapping.layers.coreElementForWmsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsSublayer
import com.sytenix.mapping.layers.coreElementForWmtsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrix
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrixSet
import com.sytenix.mapping.layers.vectortiles.coreElementForVectorTileCache
import com.sytenix.mapping.popup.coreElementForPopup
import com.sytenix.mapping.popup.coreElementForPopupAttachment
import com.sytenix.mapping.popup.coreElementForPopupElement
import com.sytenix.mapping.popup.coreElementForPopupExpression
import com.sytenix.mapping.popup.coreElementForPopupExpressionEvaluation
import com.sytenix.mapping.popup.coreElementForPopupField
import com.sytenix.mapping.popup.coreElementForPopupMedia
import com.sytenix.mapping.popup.coreElementForPopupRelatedFeaturesSortOrder
import com.sytenix.mapping.reduction.coreElementForAggregateField
import com.sytenix.mapping.reduction.coreElementForAggregateGeoElement
import com.sytenix.mapping.reduction.coreElementForAggregationFeatureReduction
import com.sytenix.mapping.symbology.coreElementForClassBreak
import com.sytenix.mapping.symbology.coreElementForDictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.coreElementForDistanceSymbolRange
import com.sytenix.mapping.symbology.coreElementForGeometricEffect
import com.sytenix.mapping.symbology.coreElementForSymbol
import com.sytenix.mapping.symbology.coreElementForSymbolLayer
import com.sytenix.mapping.symbology.coreElementForSymbolStyle
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchParameters
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchResult
import com.sytenix.mapping.symbology.coreElementForUniqueValue
import com.sytenix.mapping.symbology.coreElementForVectorMarkerSymbolElement
import com.sytenix.mapping.view.coreElementForAnalysisOverlay
import com.sytenix.mapping.view.coreElementForGraphic
import com.sytenix.mapping.view.coreElementForGraphicsOverlay
import com.sytenix.mapping.view.coreElementForIdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.coreElementForIdentifyLayerResult
import com.sytenix.mapping.view.coreElementForImageFrame
import com.sytenix.mapping.view.coreElementForImageOverlay
import com.sytenix.mapping.view.geometryeditor.coreElementForSnapSourceSettings
import com.sytenix.navigation.coreElementForTrackingStatus
import com.sytenix.portal.coreElementForPortal
import com.sytenix.raster.coreElementForGeoPackageRaster
import com.sytenix.realtime.coreElementForDynamicEntity
import com.sytenix.realtime.coreElementForDynamicEntityObservation
import com.sytenix.tasks.getCoreElementForJob
import com.sytenix.tasks.coreElementForJobMessage
import com.sytenix.tasks.exportvectortiles.coreElementForExportVectorTilesParameters
import com.sytenix.tasks.exportvectortiles.coreElementForItemResourceCache
import com.sytenix.tasks.geocode.coreElementForGeocodeResult
import com.sytenix.tasks.geocode.coreElementForLocatorAttribute
import com.sytenix.tasks.geocode.coreElementForSuggestResult
import com.sytenix.tasks.geodatabase.coreElementForGenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForGenerateLayerOption
import com.sytenix.tasks.geodatabase.coreElementForGeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.coreElementForSyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerOption
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerResult
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingParameter
import com.sytenix.tasks.networkanalysis.coreElementForAttributeParameterValue
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityResult
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.coreElementForCostAttribute
import com.sytenix.tasks.networkanalysis.coreElementForDirectionEvent
import com.sytenix.tasks.networkanalysis.coreElementForDirectionManeuver
import com.sytenix.tasks.networkanalysis.coreElementForDirectionMessage
import com.sytenix.tasks.networkanalysis.coreElementForFacility
import com.sytenix.tasks.networkanalysis.coreElementForIncident
import com.sytenix.tasks.networkanalysis.coreElementForPointBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolygonBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolylineBarrier
import com.sytenix.tasks.networkanalysis.coreElementForRestrictionAttribute
import com.sytenix.tasks.networkanalysis.coreElementForRoute
import com.sytenix.tasks.networkanalysis.coreElementForRouteParameters
import com.sytenix.tasks.networkanalysis.coreElementForRouteResult
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaFacility
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaParameters
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaResult
import com.sytenix.tasks.networkanalysis.coreElementForStop
import com.sytenix.tasks.networkanalysis.coreElementForTravelMode
import com.sytenix.tasks.offlinemaptask.coreElementForDownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineCapability
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.coreElementForPreplannedMapArea
import com.sytenix.tasks.tilecache.coreElementForEstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.coreElementForExportTileCacheParameters
import com.sytenix.utilitynetworks.coreElementForUtilityAssetType
import com.sytenix.utilitynetworks.coreElementForUtilityAssociation
import com.sytenix.utilitynetworks.coreElementForUtilityCategory
import com.sytenix.utilitynetworks.coreElementForUtilityElement
import com.sytenix.utilitynetworks.coreElementForUtilityNetwork
import com.sytenix.utilitynetworks.coreElementForUtilityPropagator
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunction
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunctionBarrier
/**
 * Extension function to convert a [CoreElement] to the public value matching its [CoreElementType].
 *
 * @throws IllegalArgumentException if the element type is not supported.
 */
public fun <E> CoreElement.convertToPublic(): E {
    // Picks the branch whose constant equals objectType, reads the value with that tag's accessor
    // and returns it, either raw or through a Factory. The when's Any? result is then cast to E. E
    // is not reified, so that cast checks nothing and the caller's call site does the real check.
    // Example: an INT32 element holding 7 read as convertToPublic<Int>() gives 7, while
    // convertToPublic<String>() returns normally and then throws ClassCastException where the
    // caller treats it as a String. The first equal constant wins, so a second branch for a tag
    // already listed would never run.
    return when (objectType) {
        // BOOL is returned straight from valueAsBool with no Factory, boxed by the Any? result.
        // The caller must ask for Boolean, because the final cast never converts between types.
        // The getter's Boolean branch covers the opposite direction.
        CoreElementType.BOOL -> valueAsBool
        CoreElementType.FLOAT -> valueAsFloat32
        // DOUBLE yields the Double from valueAsFloat64. FLOAT and DOUBLE map to two different
        // Kotlin classes, so code that can meet both tags has to check objectType first, or ask
        // for Any? and test the class of what comes back.
        CoreElementType.DOUBLE -> valueAsFloat64
        // The signed integer tags keep their width. INT16 gives the Short from valueAsInt16, so an
        // element holding 300 must be read as Short. Asking for Int fails at the call site even
        // though 300 fits, because a boxed Short is not an Integer.
        CoreElementType.INT16 -> valueAsInt16
        // INT32 gives the Int from valueAsInt32. The getter's Int branch handles Int values on the
        // way in, while Short and Long values each take their own branch there.
        CoreElementType.INT32 -> valueAsInt32
        // INT64 gives Long. Example: an INT64 element holding 3 read as convertToPublic<Int>()
        // throws ClassCastException at the call site. Read it as Long instead, and narrow with
        // toInt() only when the value is known to fit in 32 bits.
        CoreElementType.INT64 -> valueAsInt64
        // From here on, most tags follow one pattern: the accessor named after the tag supplies
        // the value, and the Factory of the matching public class, here AggregateField, builds the
        // public object. A new tag needs both calls in a single branch. A tag without a branch
        // falls to else and throws.
        CoreElementType.AGGREGATEFIELD -> AggregateField.Factory.convertToPublic(valueAsAggregateField)
        // AGGREGATEGEOELEMENT and AGGREGATEFIELD are separate tags with separate factories, so
        // each element comes back as exactly one of the two classes, chosen by its tag.
        CoreElementType.AGGREGATEGEOELEMENT -> AggregateGeoElement.Factory.convertToPublic(valueAsAggregateGeoElement)
        CoreElementType.AGGREGATIONFEATUREREDUCTION -> AggregationFeatureReduction.Factory.convertToPublic(valueAsAggregationFeatureReduction)
        // A single ANALYSIS tag feeds Analysis.Factory. If a narrower analysis class results, that
        // is decided inside the Factory, not by this dispatch.
        CoreElementType.ANALYSIS -> Analysis.Factory.convertToPublic(valueAsAnalysis)
        // ANALYSISOVERLAY, GRAPHICSOVERLAY and IMAGEOVERLAY are three distinct tags, and the
        // getter likewise has a separate branch for each of the three overlay classes.
        CoreElementType.ANALYSISOVERLAY -> AnalysisOverlay.Factory.convertToPublic(valueAsAnalysisOverlay)
        CoreElementType.ANNOTATIONSUBLAYER -> AnnotationSublayer.Factory.convertToPublic(valueAsAnnotationSublayer)
        CoreElementType.ARCADEEVALUATIONRESULT -> ArcadeEvaluationResult.Factory.convertToPublic(valueAsArcadeEvaluationResult)
        // The credential tags are split by kind. ARCGISCREDENTIAL goes to the ArcGISCredential
        // Factory, while OAUTHAPPLICATIONCREDENTIAL, OAUTHUSERCREDENTIAL and TOKENCREDENTIAL
        // further down each go to their own factory. The tag carried by the element, not any class
        // test, picks the factory.
        CoreElementType.ARCGISCREDENTIAL -> ArcGISCredential.Factory.convertToPublic(valueAsArcGISCredential)
        // ARCGISFEATURETABLE is one of several table tags. FEATURETABLE, GEODATABASEFEATURETABLE,
        // SERVICEFEATURETABLE, GEOPACKAGEFEATURETABLE, FEATURECOLLECTIONTABLE,
        // OGCFEATURECOLLECTIONTABLE and WFSFEATURETABLE each have their own branch and Factory. On
        // the way in, the getter tests the narrower table classes before ArcGISFeatureTable and
        // FeatureTable.
        CoreElementType.ARCGISFEATURETABLE -> ArcGISFeatureTable.Factory.convertToPublic(valueAsArcGISFeatureTable)
        // ARCGISSUBLAYER, ANNOTATIONSUBLAYER, SUBTYPESUBLAYER and WMSSUBLAYER each use their own
        // Factory. On the way in, the getter tests SubtypeSublayer and AnnotationSublayer before
        // ArcGISSublayer, so a value matching several of them is written with the earlier
        // converter.
        CoreElementType.ARCGISSUBLAYER -> ArcGISSublayer.Factory.convertToPublic(valueAsArcGISSublayer)
        // Token info comes in four tags, ARCGISTOKENINFO here and OAUTHAPPLICATIONTOKENINFO,
        // OAUTHUSERTOKENINFO and TOKENINFO below, each with its own Factory. In the getter, the
        // three specific token-info classes are tested before TokenInfo.
        CoreElementType.ARCGISTOKENINFO -> ArcGISTokenInfo.Factory.convertToPublic(valueAsArcGISTokenInfo)
        CoreElementType.ATTACHMENT -> Attachment.Factory.convertToPublic(valueAsAttachment)
        CoreElementType.ATTRIBUTEPARAMETERVALUE -> AttributeParameterValue.Factory.convertToPublic(valueAsAttributeParameterValue)
        CoreElementType.BASEMAPSTYLEINFO -> BasemapStyleInfo.Factory.convertToPublic(valueAsBasemapStyleInfo)
        CoreElementType.BASEMAPSTYLELANGUAGEINFO -> BasemapStyleLanguageInfo.Factory.convertToPublic(valueAsBasemapStyleLanguageInfo)
        CoreElementType.BASEMAPSTYLELANGUAGESTRATEGY -> BasemapStyleLanguageStrategy.Factory.convertToPublic(valueAsBasemapStyleLanguageStrategy)
        CoreElementType.BOOKMARK -> Bookmark.Factory.convertToPublic(valueAsBookmark)
        CoreElementType.CLASSBREAK -> ClassBreak.Factory.convertToPublic(valueAsClassBreak)
        CoreElementType.CLIENTRESPONSE -> ClientResponse.Factory.convertToPublic(valueAsClientResponse)
        // The closest-facility tags split parameters, the overall result and single routes across
        // three factories, so a result element never comes back as parameters. ROUTE,
        // ROUTEPARAMETERS and ROUTERESULT, and the SERVICEAREA tags below, are split the same way.
        CoreElementType.CLOSESTFACILITYPARAMETERS -> ClosestFacilityParameters.Factory.convertToPublic(valueAsClosestFacilityParameters)
        CoreElementType.CLOSESTFACILITYRESULT -> ClosestFacilityResult.Factory.convertToPublic(valueAsClosestFacilityResult)
        CoreElementType.CLOSESTFACILITYROUTE -> ClosestFacilityRoute.Factory.convertToPublic(valueAsClosestFacilityRoute)
        // CODEDVALUE and CODEDVALUEDESCRIPTION are separate tags feeding separate factories. The
        // tag an element carries decides the public class, not the shape of its contents.
        CoreElementType.CODEDVALUE -> CodedValue.Factory.convertToPublic(valueAsCodedValue)
        CoreElementType.CODEDVALUEDESCRIPTION -> CodedValueDescription.Factory.convertToPublic(valueAsCodedValueDescription)
        // COLOR goes through Color.Factory like the object tags do, rather than being returned
        // raw. The getter's Color branch uses coreElementForColor for the opposite direction.
        CoreElementType.COLOR -> Color.Factory.convertToPublic(valueAsColor)
        // CONTINGENCY, CONTINGENCYCONSTRAINTVIOLATION and CONTINGENTVALUE each map to their own
        // Factory. The constraint violation has a sibling tag further down,
        // RELATIONSHIPCONSTRAINTVIOLATION, which uses a different Factory.
        CoreElementType.CONTINGENCY -> Contingency.Factory.convertToPublic(valueAsContingency)
        CoreElementType.CONTINGENCYCONSTRAINTVIOLATION -> ContingencyConstraintViolation.Factory.convertToPublic(valueAsContingencyConstraintViolation)
        CoreElementType.CONTINGENTVALUE -> ContingentValue.Factory.convertToPublic(valueAsContingentValue)
        CoreElementType.COSTATTRIBUTE -> CostAttribute.Factory.convertToPublic(valueAsCostAttribute)
        // DATEONLY uses no Factory: it returns the localDate property of the value from
        // valueAsDateOnly as is. The getter's LocalDate branch covers the same kind of value on
        // the way in, so a caller reads this tag as convertToPublic<LocalDate>().
        CoreElementType.DATEONLY -> valueAsDateOnly.localDate
        // DATETIME returns the instant property of valueAsDateTime, and the getter's Instant
        // branch is its counterpart. Request Instant here; OffsetDateTime belongs to the
        // TIMESTAMPOFFSET tag further down.
        CoreElementType.DATETIME -> valueAsDateTime.instant
        // DATUMTRANSFORMATION, GEOGRAPHICTRANSFORMATIONSTEP and
        // HORIZONTALVERTICALTRANSFORMATIONSTEP are distinct tags, so a transformation and its
        // steps come back as separate public objects, one per element.
        CoreElementType.DATUMTRANSFORMATION -> DatumTransformation.Factory.convertToPublic(valueAsDatumTransformation)
        CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION -> DictionarySymbolStyleConfiguration.Factory.convertToPublic(valueAsDictionarySymbolStyleConfiguration)
        CoreElementType.DIRECTIONEVENT -> DirectionEvent.Factory.convertToPublic(valueAsDirectionEvent)
        CoreElementType.DIRECTIONMANEUVER -> DirectionManeuver.Factory.convertToPublic(valueAsDirectionManeuver)
        CoreElementType.DIRECTIONMESSAGE -> DirectionMessage.Factory.convertToPublic(valueAsDirectionMessage)
        // DISPLAYFILTER uses DisplayFilter.Factory, and SCALERANGEDISPLAYFILTER further down uses
        // its own. In the getter, ScaleRangeDisplayFilter is tested before DisplayFilter, so the
        // narrower converter takes precedence there too.
        CoreElementType.DISPLAYFILTER -> DisplayFilter.Factory.convertToPublic(valueAsDisplayFilter)
        CoreElementType.DISTANCESYMBOLRANGE -> DistanceSymbolRange.Factory.convertToPublic(valueAsDistanceSymbolRange)
        // DOMAIN is one tag for every domain. Any narrower type is decided inside Domain.Factory,
        // not by this when.
        CoreElementType.DOMAIN -> Domain.Factory.convertToPublic(valueAsDomain)
        CoreElementType.DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS -> DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(valueAsDownloadPreplannedOfflineMapParameters)
        // DYNAMICENTITY and DYNAMICENTITYOBSERVATION are separate tags with separate factories, so
        // reading one never yields the other's class.
        CoreElementType.DYNAMICENTITY -> DynamicEntity.Factory.convertToPublic(valueAsDynamicEntity)
        CoreElementType.DYNAMICENTITYOBSERVATION -> DynamicEntityObservation.Factory.convertToPublic(valueAsDynamicEntityObservation)
        // EDITRESULT, FEATUREEDITRESULT and FEATURETABLEEDITRESULT are separate tags with separate
        // factories. On the way in, the getter tests FeatureEditResult before EditResult, so the
        // narrower converter runs first.
        CoreElementType.EDITRESULT -> EditResult.Factory.convertToPublic(valueAsEditResult)
        CoreElementType.ELEVATIONSOURCE -> ElevationSource.Factory.convertToPublic(valueAsElevationSource)
        // Accessor names do not always match the public class's spelling: valueAsENCDataset feeds
        // EncDataset, and the same holds for the KML, NMEA, OGC, WFS, WMS, WMTS and GUID accessors
        // further down. When adding a similar branch, match the accessor name, not the class name.
        CoreElementType.ENCDATASET -> EncDataset.Factory.convertToPublic(valueAsENCDataset)
        CoreElementType.ENCFEATURE -> EncFeature.Factory.convertToPublic(valueAsENCFeature)
        CoreElementType.ESTIMATETILECACHESIZERESULT -> EstimateTileCacheSizeResult.Factory.convertToPublic(valueAsEstimateTileCacheSizeResult)
        CoreElementType.EXPORTTILECACHEPARAMETERS -> ExportTileCacheParameters.Factory.convertToPublic(valueAsExportTileCacheParameters)
        CoreElementType.EXPORTVECTORTILESPARAMETERS -> ExportVectorTilesParameters.Factory.convertToPublic(valueAsExportVectorTilesParameters)
        // EXTENSIONLICENSE, LICENSEINFO and LICENSESTATUS are three separate tags with three
        // factories. The getter converts ExtensionLicense and LicenseInfo through coreElementFor
        // extensions imported from the root package.
        CoreElementType.EXTENSIONLICENSE -> ExtensionLicense.Factory.convertToPublic(valueAsExtensionLicense)
        CoreElementType.FACILITY -> Facility.Factory.convertToPublic(valueAsFacility)
        // FEATURE uses the general Feature Factory. Features tagged ARCGISFEATURE, ENCFEATURE or
        // WMSFEATURE have factories of their own, so the public class of a feature depends on the
        // tag its element carries.
        CoreElementType.FEATURE -> Feature.Factory.convertToPublic(valueAsFeature)
        // FEATURECOLLECTIONTABLE is one of the narrower table tags, and the getter tests
        // FeatureCollectionTable ahead of FeatureTable, so the narrower converter is used for it
        // in both directions.
        CoreElementType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable.Factory.convertToPublic(valueAsFeatureCollectionTable)
        CoreElementType.FEATUREEDITRESULT -> FeatureEditResult.Factory.convertToPublic(valueAsFeatureEditResult)
        CoreElementType.FEATUREQUERYRESULT -> FeatureQueryResult.Factory.convertToPublic(valueAsFeatureQueryResult)
        CoreElementType.FEATURESUBTYPE -> FeatureSubtype.Factory.convertToPublic(valueAsFeatureSubtype)
        CoreElementType.FEATURETABLE -> FeatureTable.Factory.convertToPublic(valueAsFeatureTable)
        CoreElementType.FEATURETEMPLATE -> FeatureTemplate.Factory.convertToPublic(valueAsFeatureTemplate)
        CoreElementType.FEATURETYPE -> FeatureType.Factory.convertToPublic(valueAsFeatureType)
        CoreElementType.FIELD -> Field.Factory.convertToPublic(valueAsField)
        CoreElementType.FIELDDESCRIPTION -> FieldDescription.Factory.convertToPublic(valueAsFieldDescription)
        CoreElementType.FIELDGROUP -> FieldGroup.Factory.convertToPublic(valueAsFieldGroup)
        // FLOORFACILITY, FLOORLEVEL and FLOORSITE are separate tags with separate factories,
        // matched by three separate branches in the getter.
        CoreElementType.FLOORFACILITY -> FloorFacility.Factory.convertToPublic(valueAsFloorFacility)
        CoreElementType.FLOORLEVEL -> FloorLevel.Factory.convertToPublic(valueAsFloorLevel)
        CoreElementType.FLOORSITE -> FloorSite.Factory.convertToPublic(valueAsFloorSite)
        // The geodatabase task tags keep generate and sync parameters, layer options and results
        // apart. GENERATEGEODATABASEPARAMETERS and GENERATELAYEROPTION are here, and
        // SYNCGEODATABASEPARAMETERS, SYNCLAYEROPTION and SYNCLAYERRESULT are below, each with its
        // own Factory.
        CoreElementType.GENERATEGEODATABASEPARAMETERS -> GenerateGeodatabaseParameters.Factory.convertToPublic(valueAsGenerateGeodatabaseParameters)
        CoreElementType.GENERATELAYEROPTION -> GenerateLayerOption.Factory.convertToPublic(valueAsGenerateLayerOption)
        // GENERATEOFFLINEMAPPARAMETEROVERRIDES and GENERATEOFFLINEMAPPARAMETERS differ by one word
        // but are distinct tags. If a new branch mixed them up, it would build the wrong public
        // class with no error here, because only the final cast follows, and that cast checks
        // nothing.
        CoreElementType.GENERATEOFFLINEMAPPARAMETEROVERRIDES -> GenerateOfflineMapParameterOverrides.Factory.convertToPublic(valueAsGenerateOfflineMapParameterOverrides)
        CoreElementType.GENERATEOFFLINEMAPPARAMETERS -> GenerateOfflineMapParameters.Factory.convertToPublic(valueAsGenerateOfflineMapParameters)
        CoreElementType.GEOCODERESULT -> GeocodeResult.Factory.convertToPublic(valueAsGeocodeResult)
        CoreElementType.GEODATABASE -> Geodatabase.Factory.convertToPublic(valueAsGeodatabase)
        CoreElementType.GEODATABASEDELTAINFO -> GeodatabaseDeltaInfo.Factory.convertToPublic(valueAsGeodatabaseDeltaInfo)
        CoreElementType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(valueAsGeodatabaseFeatureTable)
        CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP -> GeographicTransformationStep.Factory.convertToPublic(valueAsGeographicTransformationStep)
        CoreElementType.GEOMETRICEFFECT -> GeometricEffect.Factory.convertToPublic(valueAsGeometricEffect)
        // All geometries share the GEOMETRY tag, and only Geometry.Factory receives the value, so
        // any split into narrower geometry classes happens there, if at all.
        CoreElementType.GEOMETRY -> Geometry.Factory.convertToPublic(valueAsGeometry)
        CoreElementType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable.Factory.convertToPublic(valueAsGeoPackageFeatureTable)
        CoreElementType.GEOPACKAGERASTER -> GeoPackageRaster.Factory.convertToPublic(valueAsGeoPackageRaster)
        // GEOPROCESSINGFEATURESET, GEOPROCESSINGPARAMETER, GEOPROCESSINGPARAMETERINFO and
        // GEOPROCESSINGPARAMETERS each go to their own Factory. The second and fourth differ only
        // by a final S, so a branch added for one must not reuse the other's accessor.
        CoreElementType.GEOPROCESSINGFEATURESET -> GeoprocessingFeatureSet.Factory.convertToPublic(valueAsGeoprocessingFeatureSet)
        CoreElementType.GEOPROCESSINGPARAMETER -> GeoprocessingParameter.Factory.convertToPublic(valueAsGeoprocessingParameter)
        CoreElementType.GEOPROCESSINGPARAMETERINFO -> GeoprocessingParameterInfo.Factory.convertToPublic(valueAsGeoprocessingParameterInfo)
        CoreElementType.GEOPROCESSINGPARAMETERS -> GeoprocessingParameters.Factory.convertToPublic(valueAsGeoprocessingParameters)
        CoreElementType.GEOTRIGGER -> Geotrigger.Factory.convertToPublic(valueAsGeotrigger)
        CoreElementType.GRAPHIC -> Graphic.Factory.convertToPublic(valueAsGraphic)
        CoreElementType.GRAPHICSOVERLAY -> GraphicsOverlay.Factory.convertToPublic(valueAsGraphicsOverlay)
        // GUID is read with valueAsGUID and converted by Guid.Factory. The getter's Guid branch
        // uses coreElementForGuid for the opposite direction.
        CoreElementType.GUID -> Guid.Factory.convertToPublic(valueAsGUID)
        CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP -> HorizontalVerticalTransformationStep.Factory.convertToPublic(valueAsHorizontalVerticalTransformationStep)
        // IDENTIFYGRAPHICSOVERLAYRESULT and IDENTIFYLAYERRESULT are separate tags, so the tag
        // alone decides which of the two result classes comes back.
        CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT -> IdentifyGraphicsOverlayResult.Factory.convertToPublic(valueAsIdentifyGraphicsOverlayResult)
        CoreElementType.IDENTIFYLAYERRESULT -> IdentifyLayerResult.Factory.convertToPublic(valueAsIdentifyLayerResult)
        CoreElementType.ID_INFO -> IdInfo.Factory.convertToPublic(valueAsIdInfo)
        // IMAGE returns the bitmapDrawable property of valueAsImage rather than going through a
        // Factory. The getter's Android BitmapDrawable branch is its counterpart, so callers
        // request BitmapDrawable.
        CoreElementType.IMAGE -> valueAsImage.bitmapDrawable
        CoreElementType.IMAGEFRAME -> ImageFrame.Factory.convertToPublic(valueAsImageFrame)
        CoreElementType.IMAGEOVERLAY -> ImageOverlay.Factory.convertToPublic(valueAsImageOverlay)
        CoreElementType.INCIDENT -> Incident.Factory.convertToPublic(valueAsIncident)
        CoreElementType.ITEMRESOURCECACHE -> ItemResourceCache.Factory.convertToPublic(valueAsItemResourceCache)
        // JOBMESSAGE converts a single message through JobMessage.Factory. The JOB tag near the
        // end converts a job itself, through JobImpl.Factory.
        CoreElementType.JOBMESSAGE -> JobMessage.Factory.convertToPublic(valueAsJobMessage)
        // The five KML tags read through accessors spelled with KML in capitals and map to the Kml
        // classes. KMLGEOMETRY goes to KmlGeometry.Factory, not Geometry.Factory, so KML geometry
        // stays separate from the GEOMETRY tag.
        CoreElementType.KMLGEOMETRY -> KmlGeometry.Factory.convertToPublic(valueAsKMLGeometry)
        CoreElementType.KMLNODE -> KmlNode.Factory.convertToPublic(valueAsKMLNode)
        CoreElementType.KMLSCHEMA -> KmlSchema.Factory.convertToPublic(valueAsKMLSchema)
        CoreElementType.KMLSCHEMADATA -> KmlSchemaData.Factory.convertToPublic(valueAsKMLSchemaData)
        CoreElementType.KMLSIMPLEFIELD -> KmlSimpleField.Factory.convertToPublic(valueAsKMLSimpleField)
        // LABELDEFINITION, LABELINGINFO and LABELSTACKSEPARATOR are three tags with three
        // factories, and the getter mirrors them with three branches.
        CoreElementType.LABELDEFINITION -> LabelDefinition.Factory.convertToPublic(valueAsLabelDefinition)
        CoreElementType.LABELINGINFO -> LabelingInfo.Factory.convertToPublic(valueAsLabelingInfo)
        CoreElementType.LABELSTACKSEPARATOR -> LabelStackSeparator.Factory.convertToPublic(valueAsLabelStackSeparator)
        // LAYER is one tag for layers in general and is not narrowed here. The sublayer tags are
        // separate and use their own factories.
        CoreElementType.LAYER -> Layer.Factory.convertToPublic(valueAsLayer)
        CoreElementType.LEGENDINFO -> LegendInfo.Factory.convertToPublic(valueAsLegendInfo)
        CoreElementType.LEVELOFDETAIL -> LevelOfDetail.Factory.convertToPublic(valueAsLevelOfDetail)
        CoreElementType.LICENSEINFO -> LicenseInfo.Factory.convertToPublic(valueAsLicenseInfo)
        CoreElementType.LOCALFEATUREEDIT -> LocalFeatureEdit.Factory.convertToPublic(valueAsLocalFeatureEdit)
        CoreElementType.LOCATION -> Location.Factory.convertToPublic(valueAsLocation)
        CoreElementType.LOCATORATTRIBUTE -> LocatorAttribute.Factory.convertToPublic(valueAsLocatorAttribute)
        // The tag is MAP while the public class is ArcGISMap, and SCENE below maps to ArcGISScene.
        // The getter's ArcGISMap and ArcGISScene branches are the counterparts.
        CoreElementType.MAP -> ArcGISMap.Factory.convertToPublic(valueAsMap)
        CoreElementType.MAPSERVICEIMAGEFORMAT -> MapServiceImageFormat.Factory.convertToPublic(valueAsMapServiceImageFormat)
        CoreElementType.NMEASATELLITEINFO -> NmeaSatelliteInfo.Factory.convertToPublic(valueAsNMEASatelliteInfo)
        // The OAuth tags cover two credentials and two token infos. An element tagged
        // OAUTHAPPLICATIONCREDENTIAL or OAUTHUSERCREDENTIAL goes to its own Factory, never to the
        // ARCGISCREDENTIAL branch above.
        CoreElementType.OAUTHAPPLICATIONCREDENTIAL -> OAuthApplicationCredential.Factory.convertToPublic(valueAsOAuthApplicationCredential)
        CoreElementType.OAUTHAPPLICATIONTOKENINFO -> OAuthApplicationTokenInfo.Factory.convertToPublic(valueAsOAuthApplicationTokenInfo)
        CoreElementType.OAUTHUSERCREDENTIAL -> OAuthUserCredential.Factory.convertToPublic(valueAsOAuthUserCredential)
        CoreElementType.OAUTHUSERTOKENINFO -> OAuthUserTokenInfo.Factory.convertToPublic(valueAsOAuthUserTokenInfo)
        // The offline map tags cover capabilities, parameter keys, sync layer results, sync
        // parameters and update info, each with its own Factory. OFFLINECAPABILITY and
        // OFFLINEMAPCAPABILITIES are distinct tags despite their similar names.
        CoreElementType.OFFLINECAPABILITY -> OfflineCapability.Factory.convertToPublic(valueAsOfflineCapability)
        CoreElementType.OFFLINEMAPCAPABILITIES -> OfflineMapCapabilities.Factory.convertToPublic(valueAsOfflineMapCapabilities)
        CoreElementType.OFFLINEMAPPARAMETERSKEY -> OfflineMapParametersKey.Factory.convertToPublic(valueAsOfflineMapParametersKey)
        CoreElementType.OFFLINEMAPSYNCLAYERRESULT -> OfflineMapSyncLayerResult.Factory.convertToPublic(valueAsOfflineMapSyncLayerResult)
        CoreElementType.OFFLINEMAPSYNCPARAMETERS -> OfflineMapSyncParameters.Factory.convertToPublic(valueAsOfflineMapSyncParameters)
        CoreElementType.OFFLINEMAPUPDATESINFO -> OfflineMapUpdatesInfo.Factory.convertToPublic(valueAsOfflineMapUpdatesInfo)
        // OGCFEATURECOLLECTIONINFO maps to a class in the layers package, while
        // OGCFEATURECOLLECTIONTABLE maps to a class in the data package, even though both read
        // through accessors spelled with OGC.
        CoreElementType.OGCFEATURECOLLECTIONINFO -> OgcFeatureCollectionInfo.Factory.convertToPublic(valueAsOGCFeatureCollectionInfo)
        CoreElementType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(valueAsOGCFeatureCollectionTable)
        CoreElementType.ORDERBY -> OrderBy.Factory.convertToPublic(valueAsOrderBy)
        // POINTBARRIER, POLYGONBARRIER and POLYLINEBARRIER are separate tags, so the barrier class
        // is fixed by the tag rather than worked out here.
        CoreElementType.POINTBARRIER -> PointBarrier.Factory.convertToPublic(valueAsPointBarrier)
        CoreElementType.POLYGONBARRIER -> PolygonBarrier.Factory.convertToPublic(valueAsPolygonBarrier)
        CoreElementType.POLYLINEBARRIER -> PolylineBarrier.Factory.convertToPublic(valueAsPolylineBarrier)
        // Each popup tag, from POPUP to POPUPRELATEDFEATURESSORTORDER, has its own branch, so a
        // popup and each of its parts come back as separate public objects, one per element.
        CoreElementType.POPUP -> Popup.Factory.convertToPublic(valueAsPopup)
        CoreElementType.POPUPATTACHMENT -> PopupAttachment.Factory.convertToPublic(valueAsPopupAttachment)
        CoreElementType.POPUPELEMENT -> PopupElement.Factory.convertToPublic(valueAsPopupElement)
        CoreElementType.POPUPEXPRESSION -> PopupExpression.Factory.convertToPublic(valueAsPopupExpression)
        CoreElementType.POPUPEXPRESSIONEVALUATION -> PopupExpressionEvaluation.Factory.convertToPublic(valueAsPopupExpressionEvaluation)
        CoreElementType.POPUPFIELD -> PopupField.Factory.convertToPublic(valueAsPopupField)
        CoreElementType.POPUPMEDIA -> PopupMedia.Factory.convertToPublic(valueAsPopupMedia)
        CoreElementType.POPUPRELATEDFEATURESSORTORDER -> PopupRelatedFeaturesSortOrder.Factory.convertToPublic(valueAsPopupRelatedFeaturesSortOrder)
        CoreElementType.PORTAL -> Portal.Factory.convertToPublic(valueAsPortal)
        CoreElementType.PORTALITEM -> PortalItem.Factory.convertToPublic(valueAsPortalItem)
        CoreElementType.PREPLANNEDMAPAREA -> PreplannedMapArea.Factory.convertToPublic(valueAsPreplannedMapArea)
        // QUERYPARAMETERS is separate from STATISTICSQUERYPARAMETERS further down. Each element
        // carries one of the two tags and comes back only as that class.
        CoreElementType.QUERYPARAMETERS -> QueryParameters.Factory.convertToPublic(valueAsQueryParameters)
        CoreElementType.RASTERCELL -> RasterCell.Factory.convertToPublic(valueAsRasterCell)
        CoreElementType.RELATEDFEATUREQUERYRESULT -> RelatedFeatureQueryResult.Factory.convertToPublic(valueAsRelatedFeatureQueryResult)
        // RELATIONSHIPCONSTRAINTVIOLATION is a separate tag from CONTINGENCYCONSTRAINTVIOLATION
        // above. Each uses its own accessor and Factory.
        CoreElementType.RELATIONSHIPCONSTRAINTVIOLATION -> RelationshipConstraintViolation.Factory.convertToPublic(valueAsRelationshipConstraintViolation)
        CoreElementType.RELATIONSHIPINFO -> RelationshipInfo.Factory.convertToPublic(valueAsRelationshipInfo)
        CoreElementType.RENDERINGRULEINFO -> RenderingRuleInfo.Factory.convertToPublic(valueAsRenderingRuleInfo)
        CoreElementType.REQUESTATTACHMENT -> RequestAttachment.Factory.convertToPublic(valueAsRequestAttachment)
        CoreElementType.RESTRICTIONATTRIBUTE -> RestrictionAttribute.Factory.convertToPublic(valueAsRestrictionAttribute)
        // ROUTE converts a single route. ROUTEPARAMETERS and ROUTERESULT that follow are separate
        // tags, so parameters, results and routes never share a Factory.
        CoreElementType.ROUTE -> Route.Factory.convertToPublic(valueAsRoute)
        CoreElementType.ROUTEPARAMETERS -> RouteParameters.Factory.convertToPublic(valueAsRouteParameters)
        CoreElementType.ROUTERESULT -> RouteResult.Factory.convertToPublic(valueAsRouteResult)
        // SCALERANGEDISPLAYFILTER has its own Factory rather than reusing the DISPLAYFILTER
        // branch. In the getter, the ScaleRangeDisplayFilter test precedes the DisplayFilter test.
        CoreElementType.SCALERANGEDISPLAYFILTER -> ScaleRangeDisplayFilter.Factory.convertToPublic(valueAsScaleRangeDisplayFilter)
        // SCENE reads valueAsScene and builds an ArcGISScene, mirroring MAP and ArcGISMap above.
        CoreElementType.SCENE -> ArcGISScene.Factory.convertToPublic(valueAsScene)
        // The SERVICEAREA tags split facility, parameters, polygon, polyline and result across
        // five factories. Polygon and polyline outputs have separate tags rather than one shared
        // geometry tag.
        CoreElementType.SERVICEAREAFACILITY -> ServiceAreaFacility.Factory.convertToPublic(valueAsServiceAreaFacility)
        CoreElementType.SERVICEAREAPARAMETERS -> ServiceAreaParameters.Factory.convertToPublic(valueAsServiceAreaParameters)
        CoreElementType.SERVICEAREAPOLYGON -> ServiceAreaPolygon.Factory.convertToPublic(valueAsServiceAreaPolygon)
        CoreElementType.SERVICEAREAPOLYLINE -> ServiceAreaPolyline.Factory.convertToPublic(valueAsServiceAreaPolyline)
        CoreElementType.SERVICEAREARESULT -> ServiceAreaResult.Factory.convertToPublic(valueAsServiceAreaResult)
        // SERVICEFEATURETABLE has its own Factory. In the getter, ServiceFeatureTable and
        // GeodatabaseFeatureTable are tested before ArcGISFeatureTable, which in turn comes before
        // FeatureTable.
        CoreElementType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(valueAsServiceFeatureTable)
        CoreElementType.SNAPSOURCESETTINGS -> SnapSourceSettings.Factory.convertToPublic(valueAsSnapSourceSettings)
        CoreElementType.SPATIALREFERENCE -> SpatialReference.Factory.convertToPublic(valueAsSpatialReference)
        // The four statistics tags keep definition, record, query parameters and query result
        // apart, and the getter mirrors them with four branches.
        CoreElementType.STATISTICDEFINITION -> StatisticDefinition.Factory.convertToPublic(valueAsStatisticDefinition)
        CoreElementType.STATISTICRECORD -> StatisticRecord.Factory.convertToPublic(valueAsStatisticRecord)
        CoreElementType.STATISTICSQUERYPARAMETERS -> StatisticsQueryParameters.Factory.convertToPublic(valueAsStatisticsQueryParameters)
        CoreElementType.STATISTICSQUERYRESULT -> StatisticsQueryResult.Factory.convertToPublic(valueAsStatisticsQueryResult)
        CoreElementType.STOP -> Stop.Factory.convertToPublic(valueAsStop)
        // STRING returns valueAsString directly, with no Factory. The getter's String branch sends
        // strings the other way, through coreElementForString.
        CoreElementType.STRING -> valueAsString
        CoreElementType.SUBTYPESUBLAYER -> SubtypeSublayer.Factory.convertToPublic(valueAsSubtypeSublayer)
        CoreElementType.SUGGESTRESULT -> SuggestResult.Factory.convertToPublic(valueAsSuggestResult)
        // SYMBOL, SYMBOLLAYER, SYMBOLSTYLE and the two symbol style search tags each use their own
        // Factory, so a SYMBOLSTYLESEARCHRESULT element comes back as a search result, not as a
        // SymbolStyle.
        CoreElementType.SYMBOL -> Symbol.Factory.convertToPublic(valueAsSymbol)
        CoreElementType.SYMBOLLAYER -> SymbolLayer.Factory.convertToPublic(valueAsSymbolLayer)
        CoreElementType.SYMBOLSTYLE -> SymbolStyle.Factory.convertToPublic(valueAsSymbolStyle)
        CoreElementType.SYMBOLSTYLESEARCHPARAMETERS -> SymbolStyleSearchParameters.Factory.convertToPublic(valueAsSymbolStyleSearchParameters)
        CoreElementType.SYMBOLSTYLESEARCHRESULT -> SymbolStyleSearchResult.Factory.convertToPublic(valueAsSymbolStyleSearchResult)
        CoreElementType.SYNCGEODATABASEPARAMETERS -> SyncGeodatabaseParameters.Factory.convertToPublic(valueAsSyncGeodatabaseParameters)
        CoreElementType.SYNCLAYEROPTION -> SyncLayerOption.Factory.convertToPublic(valueAsSyncLayerOption)
        CoreElementType.SYNCLAYERRESULT -> SyncLayerResult.Factory.convertToPublic(valueAsSyncLayerResult)
        // TILECACHE and VECTORTILECACHE below are different tags with different factories.
        // TILEIMAGEFORMAT and MAPSERVICEIMAGEFORMAT are also converted through factories rather
        // than returned raw.
        CoreElementType.TILECACHE -> TileCache.Factory.convertToPublic(valueAsTileCache)
        CoreElementType.TILEIMAGEFORMAT -> TileImageFormat.Factory.convertToPublic(valueAsTileImageFormat)
        // TIMEONLY returns the localTime property of valueAsTimeOnly, and the getter's LocalTime
        // branch is its counterpart on the way in.
        CoreElementType.TIMEONLY -> valueAsTimeOnly.localTime
        // TIMESTAMPOFFSET returns the offsetDateTime property of valueAsTimestampOffset, so it
        // yields a different class from DATETIME's instant. The getter's OffsetDateTime branch
        // covers the same class on the way in.
        CoreElementType.TIMESTAMPOFFSET -> valueAsTimestampOffset.offsetDateTime
        // TOKENCREDENTIAL and TOKENINFO are the general token tags. In the getter, TokenCredential
        // is tested before ArcGISCredential, while TokenInfo is tested after the specific
        // token-info classes.
        CoreElementType.TOKENCREDENTIAL -> TokenCredential.Factory.convertToPublic(valueAsTokenCredential)
        CoreElementType.TOKENINFO -> TokenInfo.Factory.convertToPublic(valueAsTokenInfo)
        CoreElementType.TRACKINGSTATUS -> TrackingStatus.Factory.convertToPublic(valueAsTrackingStatus)
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> TransportationNetworkDataset.Factory.convertToPublic(valueAsTransportationNetworkDataset)
        CoreElementType.TRAVELMODE -> TravelMode.Factory.convertToPublic(valueAsTravelMode)
        CoreElementType.UNIQUEVALUE -> UniqueValue.Factory.convertToPublic(valueAsUniqueValue)
        // The utility network tags fall into two runs of this when: UTILITYASSETTYPE to
        // UTILITYTRACERESULTTYPE here, and UTILITYASSETGROUP to UTILITYTRACE near the end. Both
        // runs use the same accessor-plus-Factory pattern, and their position has no effect on the
        // result.
        CoreElementType.UTILITYASSETTYPE -> UtilityAssetType.Factory.convertToPublic(valueAsUtilityAssetType)
        CoreElementType.UTILITYASSOCIATION -> UtilityAssociation.Factory.convertToPublic(valueAsUtilityAssociation)
        CoreElementType.UTILITYCATEGORY -> UtilityCategory.Factory.convertToPublic(valueAsUtilityCategory)
        CoreElementType.UTILITYELEMENT -> UtilityElement.Factory.convertToPublic(valueAsUtilityElement)
        CoreElementType.UTILITYNETWORK -> UtilityNetwork.Factory.convertToPublic(valueAsUtilityNetwork)
        CoreElementType.UTILITYPROPAGATOR -> UtilityPropagator.Factory.convertToPublic(valueAsUtilityPropagator)
        CoreElementType.UTILITYTRACEFUNCTION -> UtilityTraceFunction.Factory.convertToPublic(valueAsUtilityTraceFunction)
        CoreElementType.UTILITYTRACEFUNCTIONBARRIER -> UtilityTraceFunctionBarrier.Factory.convertToPublic(valueAsUtilityTraceFunctionBarrier)
        // UTILITYTRACERESULTTYPE is distinct from UTILITYTRACE, whose branch near the end builds a
        // UtilityTraceResult. The two must not be confused when adding utility tags.
        CoreElementType.UTILITYTRACERESULTTYPE -> UtilityTraceResultType.Factory.convertToPublic(valueAsUtilityTraceResultType)
        CoreElementType.VECTORMARKERSYMBOLELEMENT -> VectorMarkerSymbolElement.Factory.convertToPublic(valueAsVectorMarkerSymbolElement)
        CoreElementType.VECTORTILECACHE -> VectorTileCache.Factory.convertToPublic(valueAsVectorTileCache)
        // The OGC web-service tags read through accessors spelled WFS, WMS and WMTS in capitals,
        // while the classes use Wfs, Wms and Wmts. WFSFEATURETABLE is also one of the table tags
        // the getter orders before FeatureTable.
        CoreElementType.WFSFEATURETABLE -> WfsFeatureTable.Factory.convertToPublic(valueAsWFSFeatureTable)
        CoreElementType.WFSLAYERINFO -> WfsLayerInfo.Factory.convertToPublic(valueAsWFSLayerInfo)
        CoreElementType.WIFIREADING -> WifiReading.Factory.convertToPublic(valueAsWifiReading)
        CoreElementType.WMSFEATURE -> WmsFeature.Factory.convertToPublic(valueAsWMSFeature)
        CoreElementType.WMSLAYERINFO -> WmsLayerInfo.Factory.convertToPublic(valueAsWMSLayerInfo)
        CoreElementType.WMSSUBLAYER -> WmsSublayer.Factory.convertToPublic(valueAsWMSSublayer)
        // WMTSLAYERINFO, WMTSTILEMATRIX and WMTSTILEMATRIXSET are three tags with three factories,
        // so a set element and a single matrix element return different classes.
        CoreElementType.WMTSLAYERINFO -> WmtsLayerInfo.Factory.convertToPublic(valueAsWMTSLayerInfo)
        CoreElementType.WMTSTILEMATRIX -> WmtsTileMatrix.Factory.convertToPublic(valueAsWMTSTileMatrix)
        CoreElementType.WMTSTILEMATRIXSET -> WmtsTileMatrixSet.Factory.convertToPublic(valueAsWMTSTileMatrixSet)
        CoreElementType.WORLDVIEW -> Worldview.Factory.convertToPublic(valueAsWorldview)
        // ARRAY hands valueAsArray to the collection convertToPublic imported from the internal
        // collections package, with Any? as the element type, so elements are not tied to one
        // class and may be null. A caller asking for a narrower collection type gets it only
        // through the unchecked cast, so a wrong element type shows up when that element is read,
        // not here.
        CoreElementType.ARRAY -> valueAsArray.convertToPublic<Any?>()
        // ERROR calls the convertToPublic imported from com.sytenix.internal on valueAsError,
        // leaving its type argument to inference. This branch returns whatever that call produces
        // rather than throwing it itself.
        CoreElementType.ERROR -> valueAsError.convertToPublic()
        // JOB is rebuilt through JobImpl.Factory, the same implementation class that the getter's
        // Job branch casts to on the way in.
        CoreElementType.JOB -> JobImpl.Factory.convertToPublic(valueAsJob)
        // ARCGISFEATURE uses ArcGISFeature.Factory, not the general Feature.Factory that the
        // FEATURE tag uses, so the tag decides which of the two classes comes back.
        CoreElementType.ARCGISFEATURE -> ArcGISFeature.Factory.convertToPublic(valueAsArcGISFeature)
        // CHARTIMAGE goes through ChartImage.Factory, whereas IMAGE returns a bitmapDrawable
        // directly, so the two tags yield different public classes.
        CoreElementType.CHARTIMAGE -> ChartImage.Factory.convertToPublic(valueAsChartImage)
        // FEATURETABLEEDITRESULT is a third edit result tag, beside EDITRESULT and
        // FEATUREEDITRESULT, with its own accessor and Factory.
        CoreElementType.FEATURETABLEEDITRESULT -> FeatureTableEditResult.Factory.convertToPublic(valueAsFeatureTableEditResult)
        // FORMATTACHMENT, FORMELEMENT and FORMEXPRESSIONEVALUATIONERROR map to classes in the
        // featureforms package. FORMATTACHMENT is distinct from ATTACHMENT, POPUPATTACHMENT and
        // REQUESTATTACHMENT, each of which has its own branch.
        CoreElementType.FORMATTACHMENT -> FormAttachment.Factory.convertToPublic(valueAsFormAttachment)
        CoreElementType.FORMELEMENT -> FormElement.Factory.convertToPublic(valueAsFormElement)
        CoreElementType.FORMEXPRESSIONEVALUATIONERROR -> FormExpressionEvaluationError.Factory.convertToPublic(valueAsFormExpressionEvaluationError)
        // INT8 returns valueAsInt8 unchanged. Like the other integer tags it is never widened, so
        // the caller must request exactly the type that accessor returns.
        CoreElementType.INT8 -> valueAsInt8
        // LICENSESTATUS has its own Factory, separate from LICENSEINFO and EXTENSIONLICENSE above.
        CoreElementType.LICENSESTATUS -> LicenseStatus.Factory.convertToPublic(valueAsLicenseStatus)
        // LOCALFEATUREEDITSRESULT differs from LOCALFEATUREEDIT above only by its suffix. Each has
        // its own accessor and Factory, and each comes back only as its own class.
        CoreElementType.LOCALFEATUREEDITSRESULT -> LocalFeatureEditsResult.Factory.convertToPublic(valueAsLocalFeatureEditsResult)
        CoreElementType.SERVICEVERSIONINFO -> ServiceVersionInfo.Factory.convertToPublic(valueAsServiceVersionInfo)
        // UINT16, UINT32, UINT64 and UINT8 also return their accessor values unchanged. As with
        // the signed tags, asking for a different numeric type fails at the call site, not here.
        CoreElementType.UINT16 -> valueAsUInt16
        CoreElementType.UINT32 -> valueAsUInt32
        CoreElementType.UINT64 -> valueAsUInt64
        CoreElementType.UINT8 -> valueAsUInt8
        // UTILITYASSETGROUP opens the second run of utility tags. Each one pairs an accessor with
        // the Factory of the same name, except UTILITYTRACE below, whose Factory belongs to
        // UtilityTraceResult.
        CoreElementType.UTILITYASSETGROUP -> UtilityAssetGroup.Factory.convertToPublic(valueAsUtilityAssetGroup)
        CoreElementType.UTILITYDOMAINNETWORK -> UtilityDomainNetwork.Factory.convertToPublic(valueAsUtilityDomainNetwork)
        CoreElementType.UTILITYFUNCTIONTRACERESULT -> UtilityFunctionTraceResult.Factory.convertToPublic(valueAsUtilityFunctionTraceResult)
        CoreElementType.UTILITYGEOMETRYTRACERESULT -> UtilityGeometryTraceResult.Factory.convertToPublic(valueAsUtilityGeometryTraceResult)
        CoreElementType.UTILITYNAMEDTRACECONFIGURATION -> UtilityNamedTraceConfiguration.Factory.convertToPublic(valueAsUtilityNamedTraceConfiguration)
        CoreElementType.UTILITYNETWORKATTRIBUTE -> UtilityNetworkAttribute.Factory.convertToPublic(valueAsUtilityNetworkAttribute)
        CoreElementType.UTILITYNETWORKSOURCE -> UtilityNetworkSource.Factory.convertToPublic(valueAsUtilityNetworkSource)
        CoreElementType.UTILITYNETWORKSTATE -> UtilityNetworkState.Factory.convertToPublic(valueAsUtilityNetworkState)
        CoreElementType.UTILITYRULE -> UtilityRule.Factory.convertToPublic(valueAsUtilityRule)
        // UTILITYTERMINAL, UTILITYTERMINALCONFIGURATION, UTILITYTERMINALCONFIGURATIONPATH and
        // UTILITYTERMINALPATH are four tags whose names nest inside one another. Each accessor
        // must match its own tag exactly, because a longer or shorter name belongs to another
        // class.
        CoreElementType.UTILITYTERMINAL -> UtilityTerminal.Factory.convertToPublic(valueAsUtilityTerminal)
        CoreElementType.UTILITYTERMINALCONFIGURATION -> UtilityTerminalConfiguration.Factory.convertToPublic(valueAsUtilityTerminalConfiguration)
        CoreElementType.UTILITYTERMINALCONFIGURATIONPATH -> UtilityTerminalConfigurationPath.Factory.convertToPublic(valueAsUtilityTerminalConfigurationPath)
        CoreElementType.UTILITYTERMINALPATH -> UtilityTerminalPath.Factory.convertToPublic(valueAsUtilityTerminalPath)
        CoreElementType.UTILITYTIER -> UtilityTier.Factory.convertToPublic(valueAsUtilityTier)
        CoreElementType.UTILITYTIERGROUP -> UtilityTierGroup.Factory.convertToPublic(valueAsUtilityTierGroup)
        CoreElementType.UTILITYTRACEFUNCTIONOUTPUT -> UtilityTraceFunctionOutput.Factory.convertToPublic(valueAsUtilityTraceFunctionOutput)
        // The tag is UTILITYTRACE, but the value goes to UtilityTraceResult.Factory.
        // UTILITYFUNCTIONTRACERESULT, UTILITYGEOMETRYTRACERESULT and UTILITYTRACERESULTTYPE are
        // separate tags with their own factories.
        CoreElementType.UTILITYTRACE -> UtilityTraceResult.Factory.convertToPublic(valueAsUtilityTraceResult)
        // DICTIONARY converts valueAsDictionary with non-null Any keys and nullable Any? values,
        // so entries may map to null but keys may not. As with ARRAY, any narrower key or value
        // type the caller asks for rests on the unchecked cast.
        CoreElementType.DICTIONARY -> valueAsDictionary.convertToPublic<Any, Any?>()
        // NULL returns null, and the final cast to E does not reject it, so callers that may meet
        // NULL elements should ask for a nullable type. Any tag not listed in this when reaches
        // the else below and throws IllegalArgumentException.
        CoreElementType.NULL -> null
        else -> throw IllegalArgumentException("conversion to $objectType from CoreElement is not supported")
    } as E
}

/**
 * Converts any supported value to a core element. Subtypes are checked before their supertypes,
 * so the most specific conversion is used.
 *
 * @throws IllegalStateException if the value's type cannot be converted.
 */
public val Any?.coreElement: CoreElement
    get()
    {
        // Takes the first branch whose is-test matches, so order matters only when a value is an
        // instance of several listed classes. For example, a value that is both a
        // ScaleRangeDisplayFilter and a DisplayFilter takes the earlier ScaleRangeDisplayFilter
        // branch. The Boolean, number, Iterable and Map branches call coreElement on the
        // smart-cast value. They depend on a more specific coreElement extension, such as those
        // from the platformextensions import, being resolved instead of this Any? getter; without
        // one, the call would re-enter this getter forever. The Job branch casts to JobImpl, so
        // any other Job implementation throws ClassCastException rather than reaching else.
        return when (this)
        {
            // Null must be matched first because no is-test below accepts null, and it becomes a
            // CoreElement from the no-argument constructor. Boxed numbers match only their own
            // class: an Int 5 takes the Int branch, never Long, and a Float never reaches the
            // Double branch. Every Iterable, such as a List or Set, and every Map is caught before
            // the object-type tests, so any listed class that also implemented one of those
            // interfaces would be handled as a collection.
            null -> CoreElement()
            is Boolean -> this.coreElement
            is Float -> this.coreElement
            is Double -> this.coreElement
            is Short -> this.coreElement
            is Int -> this.coreElement
            is Long -> this.coreElement
            is Iterable<*> -> this.coreElement
            is Map<*, *> -> this.coreElement
            is AggregateField -> this.coreElementForAggregateField
            is AggregateGeoElement -> this.coreElementForAggregateGeoElement
            is Analysis -> this.coreElementForAnalysis
            is AnalysisOverlay -> this.coreElementForAnalysisOverlay
            is AnnotationSublayer -> this.coreElementForAnnotationSublayer
            is OAuthApplicationCredential -> this.coreElementForOAuthApplicationCredential
            is OAuthUserCredential -> this.coreElementForOAuthUserCredential
            is TokenCredential -> this.coreElementForTokenCredential
            is ArcGISCredential -> this.coreElementForArcGISCredential
            is SubtypeSublayer -> this.coreElementForSubtypeSublayer
            is ArcGISSublayer -> this.coreElementForArcGISSublayer
            is ArcGISTokenInfo -> this.coreElementForArcGISTokenInfo
            is ArcadeEvaluationResult -> this.coreElementForArcadeEvaluationResult
            is Attachment -> this.coreElementForAttachment
            is AttributeParameterValue -> this.coreElementForAttributeParameterValue
            is BasemapStyleInfo -> this.coreElementForBasemapStyleInfo
            is BasemapStyleLanguageInfo -> this.coreElementForBasemapStyleLanguageInfo
            is BitmapDrawable -> this.coreElementForBitmapDrawable
            is Bookmark -> this.coreElementForBookmark
            is ClassBreak -> this.coreElementForClassBreak
            is ClientResponse -> this.coreElementForClientResponse
            is ClosestFacilityParameters -> this.coreElementForClosestFacilityParameters
            is ClosestFacilityResult -> this.coreElementForClosestFacilityResult
            is ClosestFacilityRoute -> this.coreElementForClosestFacilityRoute
            is CodedValue -> this.coreElementForCodedValue
            is CodedValueDescription -> this.coreElementForCodedValueDescription
            is Color -> this.coreElementForColor
            is Contingency -> this.coreElementForContingency
            is ContingencyConstraintViolation -> this.coreElementForContingencyConstraintViolation
            is ContingentValue -> this.coreElementForContingentValue
            is CostAttribute -> this.coreElementForCostAttribute
            is DatumTransformation -> this.coreElementForDatumTransformation
            is DictionarySymbolStyleConfiguration -> this.coreElementForDictionarySymbolStyleConfiguration
            is DirectionEvent -> this.coreElementForDirectionEvent
            is DirectionManeuver -> this.coreElementForDirectionManeuver
            is DirectionMessage -> this.coreElementForDirectionMessage
            is ScaleRangeDisplayFilter -> this.coreElementForScaleRangeDisplayFilter
            is DisplayFilter -> this.coreElementForDisplayFilter
            is DistanceSymbolRange -> this.coreElementForDistanceSymbolRange
            is Domain -> this.coreElementForDomain
            is DownloadPreplannedOfflineMapParameters -> this.coreElementForDownloadPreplannedOfflineMapParameters
            is DynamicEntity -> this.coreElementForDynamicEntity
            is DynamicEntityObservation -> this.coreElementForDynamicEntityObservation
            is FeatureEditResult -> this.coreElementForFeatureEditResult
            is EditResult -> this.coreElementForEditResult
            is ElevationSource -> this.coreElementForElevationSource
            is EncDataset -> this.coreElementForEncDataset
            is EncFeature -> this.coreElementForEncFeature
            is EstimateTileCacheSizeResult -> this.coreElementForEstimateTileCacheSizeResult
            is ExportTileCacheParameters -> this.coreElementForExportTileCacheParameters
            is ExportVectorTilesParameters -> this.coreElementForExportVectorTilesParameters
            is ExtensionLicense -> this.coreElementForExtensionLicense
            is Facility -> this.coreElementForFacility
            is Feature -> this.coreElementForFeature
            is FeatureQueryResult -> this.coreElementForFeatureQueryResult
            is AggregationFeatureReduction -> this.coreElementForAggregationFeatureReduction
            is FeatureSubtype -> this.coreElementForFeatureSubtype
            is GeodatabaseFeatureTable -> this.coreElementForGeodatabaseFeatureTable
            is ServiceFeatureTable -> this.coreElementForServiceFeatureTable
            is ArcGISFeatureTable -> this.coreElementForArcGISFeatureTable
            is FeatureCollectionTable -> this.coreElementForFeatureCollectionTable
            is GeoPackageFeatureTable -> this.coreElementForGeoPackageFeatureTable
            is OgcFeatureCollectionTable -> this.coreElementForOgcFeatureCollectionTable
            is WfsFeatureTable -> this.coreElementForWfsFeatureTable
            is FeatureTable -> this.coreElementForFeatureTable
            is FeatureTemplate -> this.coreElementForFeatureTemplate
            is FeatureType -> this.coreElementForFeatureType
            is Field -> this.coreElementForField
            is FieldDescription -> this.coreElementForFieldDescription
            is FieldGroup -> this.coreElementForFieldGroup
            is FloorFacility -> this.coreElementForFloorFacility
            is FloorLevel -> this.coreElementForFloorLevel
            is FloorSite -> this.coreElementForFloorSite
            is GenerateGeodatabaseParameters -> this.coreElementForGenerateGeodatabaseParameters
            is GenerateLayerOption -> this.coreElementForGenerateLayerOption
            is GenerateOfflineMapParameterOverrides -> this.coreElementForGenerateOfflineMapParameterOverrides
            is GenerateOfflineMapParameters -> this.coreElementForGenerateOfflineMapParameters
            is ArcGISMap -> this.coreElementForArcGISMap
            is ArcGISScene -> this.coreElementForArcGISScene
            is GeocodeResult -> this.coreElementForGeocodeResult
            is Geodatabase -> this.coreElementForGeodatabase
            is GeodatabaseDeltaInfo -> this.coreElementForGeodatabaseDeltaInfo
            is GeographicTransformationStep -> this.coreElementForGeographicTransformationStep
            is GeometricEffect -> this.coreElementForGeometricEffect
            is Geometry -> this.coreElementForGeometry
            is GeoprocessingFeatureSet -> this.coreElementForGeoprocessingFeatureSet
            is GeoprocessingParameter -> this.coreElementForGeoprocessingParameter
            is GeoprocessingParameterInfo -> this.coreElementForGeoprocessingParameterInfo
            is GeoprocessingParameters -> this.coreElementForGeoprocessingParameters
            is Geotrigger -> this.coreElementForGeotrigger
            is Graphic -> this.coreElementForGraphic
            is GraphicsOverlay -> this.coreElementForGraphicsOverlay
            is Guid -> this.coreElementForGuid
            is HorizontalVerticalTransformationStep -> this.coreElementForHorizontalVerticalTransformationStep
            is IdInfo -> this.coreElementForIdInfo
            is IdentifyGraphicsOverlayResult -> this.coreElementForIdentifyGraphicsOverlayResult
            is IdentifyLayerResult -> this.coreElementForIdentifyLayerResult
            is ImageFrame -> this.coreElementForImageFrame
            is ImageOverlay -> this.coreElementForImageOverlay
            is Incident -> this.coreElementForIncident
            is Instant -> this.coreElementForInstant
            is PortalItem -> this.coreElementForPortalItem
            is ItemResourceCache -> this.coreElementForItemResourceCache
            is JobMessage -> this.coreElementForJobMessage
            is KmlGeometry -> this.coreElementForKmlGeometry
            is KmlNode -> this.coreElementForKmlNode
            is KmlSchema -> this.coreElementForKmlSchema
            is KmlSchemaData -> this.coreElementForKmlSchemaData
            is KmlSimpleField -> this.coreElementForKmlSimpleField
            is LabelDefinition -> this.coreElementForLabelDefinition
            is LabelStackSeparator -> this.coreElementForLabelStackSeparator
            is LabelingInfo -> this.coreElementForLabelingInfo
            is Layer -> this.coreElementForLayer
            is LegendInfo -> this.coreElementForLegendInfo
            is LevelOfDetail -> this.coreElementForLevelOfDetail
            is LicenseInfo -> this.coreElementForLicenseInfo
            is LocalDate -> this.coreElementForLocalDate
            is LocalFeatureEdit -> this.coreElementForLocalFeatureEdit
            is LocalTime -> this.coreElementForLocalTime
            is Location -> this.coreElementForLocation
            is LocatorAttribute -> this.coreElementForLocatorAttribute
            is NmeaSatelliteInfo -> this.coreElementForNmeaSatelliteInfo
            is OAuthApplicationTokenInfo -> this.coreElementForOAuthApplicationTokenInfo
            is OAuthUserTokenInfo -> this.coreElementForOAuthUserTokenInfo
            is OfflineCapability -> this.coreElementForOfflineCapability
            is OfflineMapCapabilities -> this.coreElementForOfflineMapCapabilities
            is OfflineMapParametersKey -> this.coreElementForOfflineMapParametersKey
            is OfflineMapSyncLayerResult -> this.coreElementForOfflineMapSyncLayerResult
            is OfflineMapSyncParameters -> this.coreElementForOfflineMapSyncParameters
            is OfflineMapUpdatesInfo -> this.coreElementForOfflineMapUpdatesInfo
            is OffsetDateTime -> this.coreElementForOffsetDateTime
            is OgcFeatureCollectionInfo -> this.coreElementForOgcFeatureCollectionInfo
            is OrderBy -> this.coreElementForOrderBy
            is PointBarrier -> this.coreElementForPointBarrier
            is PolygonBarrier -> this.coreElementForPolygonBarrier
            is PolylineBarrier -> this.coreElementForPolylineBarrier
            is Popup -> this.coreElementForPopup
            is PopupAttachment -> this.coreElementForPopupAttachment
            is PopupElement -> this.coreElementForPopupElement
            is PopupExpression -> this.coreElementForPopupExpression
            is PopupExpressionEvaluation -> this.coreElementForPopupExpressionEvaluation
            is PopupField -> this.coreElementForPopupField
            is PopupMedia -> this.coreElementForPopupMedia
            is PopupRelatedFeaturesSortOrder -> this.coreElementForPopupRelatedFeaturesSortOrder
            is Portal -> this.coreElementForPortal
            is PreplannedMapArea -> this.coreElementForPreplannedMapArea
            is QueryParameters -> this.coreElementForQueryParameters
            is GeoPackageRaster -> this.coreElementForGeoPackageRaster
            is RasterCell -> this.coreElementForRasterCell
            is RelatedFeatureQueryResult -> this.coreElementForRelatedFeatureQueryResult
            is RelationshipInfo -> this.coreElementForRelationshipInfo
            is RenderingRuleInfo -> this.coreElementForRenderingRuleInfo
            is RequestAttachment -> this.coreElementForRequestAttachment
            is RestrictionAttribute -> this.coreElementForRestrictionAttribute
            is Route -> this.coreElementForRoute
            is RouteParameters -> this.coreElementForRouteParameters
            is RouteResult -> this.coreElementForRouteResult
            is ServiceAreaFacility -> this.coreElementForServiceAreaFacility
            is ServiceAreaParameters -> this.coreElementForServiceAreaParameters
            is ServiceAreaPolygon -> this.coreElementForServiceAreaPolygon
            is ServiceAreaPolyline -> this.coreElementForServiceAreaPolyline
            is ServiceAreaResult -> this.coreElementForServiceAreaResult
            is ServiceGeodatabase -> this.coreElementForServiceGeodatabase
            is SnapSourceSettings -> this.coreElementForSnapSourceSettings
            is SpatialReference -> this.coreElementForSpatialReference
            is StatisticDefinition -> this.coreElementForStatisticDefinition
            is StatisticRecord -> this.coreElementForStatisticRecord
            is StatisticsQueryParameters -> this.coreElementForStatisticsQueryParameters
            is StatisticsQueryResult -> this.coreElementForStatisticsQueryResult
            is Stop -> this.coreElementForStop
            is String -> this.coreElementForString
            is SuggestResult -> this.coreElementForSuggestResult
            is Symbol -> this.coreElementForSymbol
            is SymbolLayer -> this.coreElementForSymbolLayer
            is SymbolStyle -> this.coreElementForSymbolStyle
            is SymbolStyleSearchParameters -> this.coreElementForSymbolStyleSearchParameters
            is SymbolStyleSearchResult -> this.coreElementForSymbolStyleSearchResult
            is SyncGeodatabaseParameters -> this.coreElementForSyncGeodatabaseParameters
            is SyncLayerOption -> this.coreElementForSyncLayerOption
            is SyncLayerResult -> this.coreElementForSyncLayerResult
            is TileCache -> this.coreElementForTileCache
            is TokenInfo -> this.coreElementForTokenInfo
            is TrackingStatus -> this.coreElementForTrackingStatus
            is TransportationNetworkDataset -> this.coreElementForTransportationNetworkDataset
            is TravelMode -> this.coreElementForTravelMode
            is UniqueValue -> this.coreElementForUniqueValue
            is UtilityAssetType -> this.coreElementForUtilityAssetType
            is UtilityAssociation -> this.coreElementForUtilityAssociation
            is UtilityCategory -> this.coreElementForUtilityCategory
            is UtilityElement -> this.coreElementForUtilityElement
            is UtilityNetwork -> this.coreElementForUtilityNetwork
            is UtilityPropagator -> this.coreElementForUtilityPropagator
            is UtilityTraceFunction -> this.coreElementForUtilityTraceFunction
            is UtilityTraceFunctionBarrier -> this.coreElementForUtilityTraceFunctionBarrier
            is VectorMarkerSymbolElement -> this.coreElementForVectorMarkerSymbolElement
            is VectorTileCache -> this.coreElementForVectorTileCache
            is WfsLayerInfo -> this.coreElementForWfsLayerInfo
            is WifiReading -> this.coreElementForWifiReading
            is WmsFeature -> this.coreElementForWmsFeature
            is WmsLayerInfo -> this.coreElementForWmsLayerInfo
            is WmsSublayer -> this.coreElementForWmsSublayer
            is WmtsLayerInfo -> this.coreElementForWmtsLayerInfo
            is WmtsTileMatrix -> this.coreElementForWmtsTileMatrix
            is WmtsTileMatrixSet -> this.coreElementForWmtsTileMatrixSet
            is Worldview -> this.coreElementForWorldview
            // Jobs are converted through their JobImpl implementation.
            is Job<*> -> (this as JobImpl<*>).getCoreElementForJob()
            else -> throw IllegalStateException("Cannot convert to core element")
        }
    }
