// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a tagged value (the element type and the value) by which the core hands values of any type in and out.

package com.sytenix.internal.jni;

import java.util.Objects;

/**
 * Pairs a CoreElementType tag with a plain Java object, both fixed at construction, so values of
 * any type pass through one class. Each from method only wraps its argument under a tag and never
 * converts it. Each object getter returns null for a null value and otherwise checks the held
 * object's class through as(), throwing IllegalStateException on a mismatch; the tag is never
 * consulted when reading. The primitive getters accept any Number and narrow it, so fromInt32(300)
 * read through getValueAsInt8 gives 44, and they throw on a null value. equals and hashCode
 * compare tag and value.
 */
public class CoreElement extends CoreObject {
  private final CoreElementType objectType;
  private final Object value;

  public CoreElement() {
    this(CoreElementType.NULL, null);
  }

  CoreElement(CoreElementType objectType, Object value) {
    this.objectType = objectType;
    this.value = value;
  }

  public CoreElementType getObjectType() {
    return objectType;
  }

  Object value() {
    return value;
  }

  /** Another element with the same type and value (the stand-in's elements are values, not handles). */
  CoreElement copy() {
    return new CoreElement(objectType, value);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof CoreElement)) {
      return false;
    }
    CoreElement o = (CoreElement) other;
    return objectType == o.objectType && Objects.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(objectType, value);
  }

  private <T> T as(Class<T> type, String what) {
    if (!type.isInstance(value)) {
      throw new IllegalStateException("The element holds " + objectType + ", not " + what + ".");
    }
    return type.cast(value);
  }

  public static CoreElement fromAggregateField(CoreAggregateField value) {
    return new CoreElement(CoreElementType.AGGREGATEFIELD, value);
  }

  public static CoreElement fromAggregateGeoElement(CoreAggregateGeoElement value) {
    return new CoreElement(CoreElementType.AGGREGATEGEOELEMENT, value);
  }

  public static CoreElement fromAggregationFeatureReduction(CoreAggregationFeatureReduction value) {
    return new CoreElement(CoreElementType.AGGREGATIONFEATUREREDUCTION, value);
  }

  public static CoreElement fromAnalysis(CoreAnalysis value) {
    return new CoreElement(CoreElementType.ANALYSIS, value);
  }

  public static CoreElement fromAnalysisOverlay(CoreAnalysisOverlay value) {
    return new CoreElement(CoreElementType.ANALYSISOVERLAY, value);
  }

  public static CoreElement fromAnnotationSublayer(CoreAnnotationSublayer value) {
    return new CoreElement(CoreElementType.ANNOTATIONSUBLAYER, value);
  }

  public static CoreElement fromArcGISCredential(CoreArcGISCredential value) {
    return new CoreElement(CoreElementType.ARCGISCREDENTIAL, value);
  }

  public static CoreElement fromArcGISFeature(CoreArcGISFeature value) {
    return new CoreElement(CoreElementType.ARCGISFEATURE, value);
  }

  public static CoreElement fromArcGISFeatureTable(CoreArcGISFeatureTable value) {
    return new CoreElement(CoreElementType.ARCGISFEATURETABLE, value);
  }

  public static CoreElement fromArcGISSublayer(CoreArcGISSublayer value) {
    return new CoreElement(CoreElementType.ARCGISSUBLAYER, value);
  }

  public static CoreElement fromArcGISTokenInfo(CoreArcGISTokenInfo value) {
    return new CoreElement(CoreElementType.ARCGISTOKENINFO, value);
  }

  public static CoreElement fromArcadeEvaluationResult(CoreArcadeEvaluationResult value) {
    return new CoreElement(CoreElementType.ARCADEEVALUATIONRESULT, value);
  }

  public static CoreElement fromArray(CoreArray value) {
    return new CoreElement(CoreElementType.ARRAY, value);
  }

  public static CoreElement fromAttachment(CoreAttachment value) {
    return new CoreElement(CoreElementType.ATTACHMENT, value);
  }

  public static CoreElement fromAttributeParameterValue(CoreAttributeParameterValue value) {
    return new CoreElement(CoreElementType.ATTRIBUTEPARAMETERVALUE, value);
  }

  public static CoreElement fromBasemapStyleInfo(CoreBasemapStyleInfo value) {
    return new CoreElement(CoreElementType.BASEMAPSTYLEINFO, value);
  }

  public static CoreElement fromBasemapStyleLanguageInfo(CoreBasemapStyleLanguageInfo value) {
    return new CoreElement(CoreElementType.BASEMAPSTYLELANGUAGEINFO, value);
  }

  public static CoreElement fromBasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy value) {
    return new CoreElement(CoreElementType.BASEMAPSTYLELANGUAGESTRATEGY, value);
  }

  public static CoreElement fromBookmark(CoreBookmark value) {
    return new CoreElement(CoreElementType.BOOKMARK, value);
  }

  public static CoreElement fromBool(boolean value) {
    return new CoreElement(CoreElementType.BOOL, value);
  }

  public static CoreElement fromChartImage(CoreChartImage value) {
    return new CoreElement(CoreElementType.CHARTIMAGE, value);
  }

  public static CoreElement fromClassBreak(CoreClassBreak value) {
    return new CoreElement(CoreElementType.CLASSBREAK, value);
  }

  public static CoreElement fromClientReference(Object value) {
    return new CoreElement(CoreElementType.VARIANT, value);
  }

  public static CoreElement fromClientResponse(CoreClientResponse value) {
    return new CoreElement(CoreElementType.CLIENTRESPONSE, value);
  }

  public static CoreElement fromClosestFacilityParameters(CoreClosestFacilityParameters value) {
    return new CoreElement(CoreElementType.CLOSESTFACILITYPARAMETERS, value);
  }

  public static CoreElement fromClosestFacilityResult(CoreClosestFacilityResult value) {
    return new CoreElement(CoreElementType.CLOSESTFACILITYRESULT, value);
  }

  public static CoreElement fromClosestFacilityRoute(CoreClosestFacilityRoute value) {
    return new CoreElement(CoreElementType.CLOSESTFACILITYROUTE, value);
  }

  public static CoreElement fromCodedValue(CoreCodedValue value) {
    return new CoreElement(CoreElementType.CODEDVALUE, value);
  }

  public static CoreElement fromCodedValueDescription(CoreCodedValueDescription value) {
    return new CoreElement(CoreElementType.CODEDVALUEDESCRIPTION, value);
  }

  public static CoreElement fromColor(CoreColor value) {
    return new CoreElement(CoreElementType.COLOR, value);
  }

  public static CoreElement fromContingency(CoreContingency value) {
    return new CoreElement(CoreElementType.CONTINGENCY, value);
  }

  public static CoreElement fromContingencyConstraintViolation(CoreContingencyConstraintViolation value) {
    return new CoreElement(CoreElementType.CONTINGENCYCONSTRAINTVIOLATION, value);
  }

  public static CoreElement fromContingentValue(CoreContingentValue value) {
    return new CoreElement(CoreElementType.CONTINGENTVALUE, value);
  }

  public static CoreElement fromCostAttribute(CoreCostAttribute value) {
    return new CoreElement(CoreElementType.COSTATTRIBUTE, value);
  }

  public static CoreElement fromDateOnly(CoreDateOnly value) {
    return new CoreElement(CoreElementType.DATEONLY, value);
  }

  public static CoreElement fromDateTime(CoreDateTime value) {
    return new CoreElement(CoreElementType.DATETIME, value);
  }

  public static CoreElement fromDatumTransformation(CoreDatumTransformation value) {
    return new CoreElement(CoreElementType.DATUMTRANSFORMATION, value);
  }

  public static CoreElement fromDictionary(CoreDictionary value) {
    return new CoreElement(CoreElementType.DICTIONARY, value);
  }

  public static CoreElement fromDictionarySymbolStyleConfiguration(CoreDictionarySymbolStyleConfiguration value) {
    return new CoreElement(CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION, value);
  }

  public static CoreElement fromDirectionEvent(CoreDirectionEvent value) {
    return new CoreElement(CoreElementType.DIRECTIONEVENT, value);
  }

  public static CoreElement fromDirectionManeuver(CoreDirectionManeuver value) {
    return new CoreElement(CoreElementType.DIRECTIONMANEUVER, value);
  }

  public static CoreElement fromDirectionMessage(CoreDirectionMessage value) {
    return new CoreElement(CoreElementType.DIRECTIONMESSAGE, value);
  }

  public static CoreElement fromDisplayFilter(CoreDisplayFilter value) {
    return new CoreElement(CoreElementType.DISPLAYFILTER, value);
  }

  public static CoreElement fromDistanceSymbolRange(CoreDistanceSymbolRange value) {
    return new CoreElement(CoreElementType.DISTANCESYMBOLRANGE, value);
  }

  public static CoreElement fromDomain(CoreDomain value) {
    return new CoreElement(CoreElementType.DOMAIN, value);
  }

  public static CoreElement fromDownloadPreplannedOfflineMapParameters(CoreDownloadPreplannedOfflineMapParameters value) {
    return new CoreElement(CoreElementType.DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS, value);
  }

  public static CoreElement fromDynamicEntity(CoreDynamicEntity value) {
    return new CoreElement(CoreElementType.DYNAMICENTITY, value);
  }

  public static CoreElement fromDynamicEntityObservation(CoreDynamicEntityObservation value) {
    return new CoreElement(CoreElementType.DYNAMICENTITYOBSERVATION, value);
  }

  public static CoreElement fromENCDataset(CoreENCDataset value) {
    return new CoreElement(CoreElementType.ENCDATASET, value);
  }

  public static CoreElement fromENCFeature(CoreENCFeature value) {
    return new CoreElement(CoreElementType.ENCFEATURE, value);
  }

  public static CoreElement fromEditResult(CoreEditResult value) {
    return new CoreElement(CoreElementType.EDITRESULT, value);
  }

  public static CoreElement fromElevationSource(CoreElevationSource value) {
    return new CoreElement(CoreElementType.ELEVATIONSOURCE, value);
  }

  public static CoreElement fromEncFeature(CoreEncFeature value) {
    return new CoreElement(CoreElementType.ENCFEATURE, value);
  }

  public static CoreElement fromError(CoreError value) {
    return new CoreElement(CoreElementType.ERROR, value);
  }

  public static CoreElement fromEstimateTileCacheSizeResult(CoreEstimateTileCacheSizeResult value) {
    return new CoreElement(CoreElementType.ESTIMATETILECACHESIZERESULT, value);
  }

  public static CoreElement fromExportTileCacheParameters(CoreExportTileCacheParameters value) {
    return new CoreElement(CoreElementType.EXPORTTILECACHEPARAMETERS, value);
  }

  public static CoreElement fromExportVectorTilesParameters(CoreExportVectorTilesParameters value) {
    return new CoreElement(CoreElementType.EXPORTVECTORTILESPARAMETERS, value);
  }

  public static CoreElement fromExtensionLicense(CoreExtensionLicense value) {
    return new CoreElement(CoreElementType.EXTENSIONLICENSE, value);
  }

  public static CoreElement fromFacility(CoreFacility value) {
    return new CoreElement(CoreElementType.FACILITY, value);
  }

  public static CoreElement fromFeature(CoreFeature value) {
    return new CoreElement(CoreElementType.FEATURE, value);
  }

  public static CoreElement fromFeatureCollectionTable(CoreFeatureCollectionTable value) {
    return new CoreElement(CoreElementType.FEATURECOLLECTIONTABLE, value);
  }

  public static CoreElement fromFeatureEditResult(CoreFeatureEditResult value) {
    return new CoreElement(CoreElementType.FEATUREEDITRESULT, value);
  }

  public static CoreElement fromFeatureQueryResult(CoreFeatureQueryResult value) {
    return new CoreElement(CoreElementType.FEATUREQUERYRESULT, value);
  }

  public static CoreElement fromFeatureSubtype(CoreFeatureSubtype value) {
    return new CoreElement(CoreElementType.FEATURESUBTYPE, value);
  }

  public static CoreElement fromFeatureTable(CoreFeatureTable value) {
    return new CoreElement(CoreElementType.FEATURETABLE, value);
  }

  public static CoreElement fromFeatureTableEditResult(CoreFeatureTableEditResult value) {
    return new CoreElement(CoreElementType.FEATURETABLEEDITRESULT, value);
  }

  public static CoreElement fromFeatureTemplate(CoreFeatureTemplate value) {
    return new CoreElement(CoreElementType.FEATURETEMPLATE, value);
  }

  public static CoreElement fromFeatureType(CoreFeatureType value) {
    return new CoreElement(CoreElementType.FEATURETYPE, value);
  }

  public static CoreElement fromField(CoreField value) {
    return new CoreElement(CoreElementType.FIELD, value);
  }

  public static CoreElement fromFieldDescription(CoreFieldDescription value) {
    return new CoreElement(CoreElementType.FIELDDESCRIPTION, value);
  }

  public static CoreElement fromFieldGroup(CoreFieldGroup value) {
    return new CoreElement(CoreElementType.FIELDGROUP, value);
  }

  public static CoreElement fromFloat32(float value) {
    return new CoreElement(CoreElementType.FLOAT, value);
  }

  public static CoreElement fromFloat64(double value) {
    return new CoreElement(CoreElementType.DOUBLE, value);
  }

  public static CoreElement fromFloorFacility(CoreFloorFacility value) {
    return new CoreElement(CoreElementType.FLOORFACILITY, value);
  }

  public static CoreElement fromFloorLevel(CoreFloorLevel value) {
    return new CoreElement(CoreElementType.FLOORLEVEL, value);
  }

  public static CoreElement fromFloorSite(CoreFloorSite value) {
    return new CoreElement(CoreElementType.FLOORSITE, value);
  }

  public static CoreElement fromFormAttachment(CoreFormAttachment value) {
    return new CoreElement(CoreElementType.FORMATTACHMENT, value);
  }

  public static CoreElement fromFormElement(CoreFormElement value) {
    return new CoreElement(CoreElementType.FORMELEMENT, value);
  }

  public static CoreElement fromFormExpressionEvaluationError(CoreFormExpressionEvaluationError value) {
    return new CoreElement(CoreElementType.FORMEXPRESSIONEVALUATIONERROR, value);
  }

  public static CoreElement fromGUID(CoreGUID value) {
    return new CoreElement(CoreElementType.GUID, value);
  }

  public static CoreElement fromGenerateGeodatabaseParameters(CoreGenerateGeodatabaseParameters value) {
    return new CoreElement(CoreElementType.GENERATEGEODATABASEPARAMETERS, value);
  }

  public static CoreElement fromGenerateLayerOption(CoreGenerateLayerOption value) {
    return new CoreElement(CoreElementType.GENERATELAYEROPTION, value);
  }

  public static CoreElement fromGenerateOfflineMapParameterOverrides(CoreGenerateOfflineMapParameterOverrides value) {
    return new CoreElement(CoreElementType.GENERATEOFFLINEMAPPARAMETEROVERRIDES, value);
  }

  public static CoreElement fromGenerateOfflineMapParameters(CoreGenerateOfflineMapParameters value) {
    return new CoreElement(CoreElementType.GENERATEOFFLINEMAPPARAMETERS, value);
  }

  public static CoreElement fromGeoElement(CoreGeoElement value) {
    return new CoreElement(CoreElementType.GEOELEMENT, value);
  }

  public static CoreElement fromGeoPackageFeatureTable(CoreGeoPackageFeatureTable value) {
    return new CoreElement(CoreElementType.GEOPACKAGEFEATURETABLE, value);
  }

  public static CoreElement fromGeoPackageRaster(CoreGeoPackageRaster value) {
    return new CoreElement(CoreElementType.GEOPACKAGERASTER, value);
  }

  public static CoreElement fromGeocodeResult(CoreGeocodeResult value) {
    return new CoreElement(CoreElementType.GEOCODERESULT, value);
  }

  public static CoreElement fromGeodatabase(CoreGeodatabase value) {
    return new CoreElement(CoreElementType.GEODATABASE, value);
  }

  public static CoreElement fromGeodatabaseDeltaInfo(CoreGeodatabaseDeltaInfo value) {
    return new CoreElement(CoreElementType.GEODATABASEDELTAINFO, value);
  }

  public static CoreElement fromGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable value) {
    return new CoreElement(CoreElementType.GEODATABASEFEATURETABLE, value);
  }

  public static CoreElement fromGeographicTransformationStep(CoreGeographicTransformationStep value) {
    return new CoreElement(CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP, value);
  }

  public static CoreElement fromGeometricEffect(CoreGeometricEffect value) {
    return new CoreElement(CoreElementType.GEOMETRICEFFECT, value);
  }

  public static CoreElement fromGeometry(CoreGeometry value) {
    return new CoreElement(CoreElementType.GEOMETRY, value);
  }

  public static CoreElement fromGeoprocessingFeatureSet(CoreGeoprocessingFeatureSet value) {
    return new CoreElement(CoreElementType.GEOPROCESSINGFEATURESET, value);
  }

  public static CoreElement fromGeoprocessingParameter(CoreGeoprocessingParameter value) {
    return new CoreElement(CoreElementType.GEOPROCESSINGPARAMETER, value);
  }

  public static CoreElement fromGeoprocessingParameterInfo(CoreGeoprocessingParameterInfo value) {
    return new CoreElement(CoreElementType.GEOPROCESSINGPARAMETERINFO, value);
  }

  public static CoreElement fromGeoprocessingParameters(CoreGeoprocessingParameters value) {
    return new CoreElement(CoreElementType.GEOPROCESSINGPARAMETERS, value);
  }

  public static CoreElement fromGeotrigger(CoreGeotrigger value) {
    return new CoreElement(CoreElementType.GEOTRIGGER, value);
  }

  public static CoreElement fromGraphic(CoreGraphic value) {
    return new CoreElement(CoreElementType.GRAPHIC, value);
  }

  public static CoreElement fromGraphicsOverlay(CoreGraphicsOverlay value) {
    return new CoreElement(CoreElementType.GRAPHICSOVERLAY, value);
  }

  public static CoreElement fromHorizontalVerticalTransformationStep(CoreHorizontalVerticalTransformationStep value) {
    return new CoreElement(CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP, value);
  }

  public static CoreElement fromIdInfo(CoreIdInfo value) {
    return new CoreElement(CoreElementType.ID_INFO, value);
  }

  public static CoreElement fromIdentifyGraphicsOverlayResult(CoreIdentifyGraphicsOverlayResult value) {
    return new CoreElement(CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT, value);
  }

  public static CoreElement fromIdentifyLayerResult(CoreIdentifyLayerResult value) {
    return new CoreElement(CoreElementType.IDENTIFYLAYERRESULT, value);
  }

  public static CoreElement fromImage(CoreImage value) {
    return new CoreElement(CoreElementType.IMAGE, value);
  }

  public static CoreElement fromImageFrame(CoreImageFrame value) {
    return new CoreElement(CoreElementType.IMAGEFRAME, value);
  }

  public static CoreElement fromImageOverlay(CoreImageOverlay value) {
    return new CoreElement(CoreElementType.IMAGEOVERLAY, value);
  }

  public static CoreElement fromIncident(CoreIncident value) {
    return new CoreElement(CoreElementType.INCIDENT, value);
  }

  public static CoreElement fromInt16(short value) {
    return new CoreElement(CoreElementType.INT16, value);
  }

  public static CoreElement fromInt32(int value) {
    return new CoreElement(CoreElementType.INT32, value);
  }

  public static CoreElement fromInt64(long value) {
    return new CoreElement(CoreElementType.INT64, value);
  }

  public static CoreElement fromInt8(byte value) {
    return new CoreElement(CoreElementType.INT8, value);
  }

  public static CoreElement fromItemResourceCache(CoreItemResourceCache value) {
    return new CoreElement(CoreElementType.ITEMRESOURCECACHE, value);
  }

  public static CoreElement fromJob(CoreJob value) {
    return new CoreElement(CoreElementType.JOB, value);
  }

  public static CoreElement fromJobMessage(CoreJobMessage value) {
    return new CoreElement(CoreElementType.JOBMESSAGE, value);
  }

  public static CoreElement fromKMLGeometry(CoreKMLGeometry value) {
    return new CoreElement(CoreElementType.KMLGEOMETRY, value);
  }

  public static CoreElement fromKMLNode(CoreKMLNode value) {
    return new CoreElement(CoreElementType.KMLNODE, value);
  }

  public static CoreElement fromKMLSchema(CoreKMLSchema value) {
    return new CoreElement(CoreElementType.KMLSCHEMA, value);
  }

  public static CoreElement fromKMLSchemaData(CoreKMLSchemaData value) {
    return new CoreElement(CoreElementType.KMLSCHEMADATA, value);
  }

  public static CoreElement fromKMLSimpleField(CoreKMLSimpleField value) {
    return new CoreElement(CoreElementType.KMLSIMPLEFIELD, value);
  }

  public static CoreElement fromKmlGeometry(CoreKmlGeometry value) {
    return new CoreElement(CoreElementType.KMLGEOMETRY, value);
  }

  public static CoreElement fromKmlSchema(CoreKmlSchema value) {
    return new CoreElement(CoreElementType.KMLSCHEMA, value);
  }

  public static CoreElement fromKmlSchemaData(CoreKmlSchemaData value) {
    return new CoreElement(CoreElementType.KMLSCHEMADATA, value);
  }

  public static CoreElement fromKmlSimpleField(CoreKmlSimpleField value) {
    return new CoreElement(CoreElementType.KMLSIMPLEFIELD, value);
  }

  public static CoreElement fromLabelDefinition(CoreLabelDefinition value) {
    return new CoreElement(CoreElementType.LABELDEFINITION, value);
  }

  public static CoreElement fromLabelStackSeparator(CoreLabelStackSeparator value) {
    return new CoreElement(CoreElementType.LABELSTACKSEPARATOR, value);
  }

  public static CoreElement fromLabelingInfo(CoreLabelingInfo value) {
    return new CoreElement(CoreElementType.LABELINGINFO, value);
  }

  public static CoreElement fromLayer(CoreLayer value) {
    return new CoreElement(CoreElementType.LAYER, value);
  }

  public static CoreElement fromLegendInfo(CoreLegendInfo value) {
    return new CoreElement(CoreElementType.LEGENDINFO, value);
  }

  public static CoreElement fromLevelOfDetail(CoreLevelOfDetail value) {
    return new CoreElement(CoreElementType.LEVELOFDETAIL, value);
  }

  public static CoreElement fromLicenseInfo(CoreLicenseInfo value) {
    return new CoreElement(CoreElementType.LICENSEINFO, value);
  }

  public static CoreElement fromLicenseStatus(CoreLicenseStatus value) {
    return new CoreElement(CoreElementType.LICENSESTATUS, value);
  }

  public static CoreElement fromLocalFeatureEdit(CoreLocalFeatureEdit value) {
    return new CoreElement(CoreElementType.LOCALFEATUREEDIT, value);
  }

  public static CoreElement fromLocalFeatureEditsResult(CoreLocalFeatureEditsResult value) {
    return new CoreElement(CoreElementType.LOCALFEATUREEDITSRESULT, value);
  }

  public static CoreElement fromLocation(CoreLocation value) {
    return new CoreElement(CoreElementType.LOCATION, value);
  }

  public static CoreElement fromLocatorAttribute(CoreLocatorAttribute value) {
    return new CoreElement(CoreElementType.LOCATORATTRIBUTE, value);
  }

  public static CoreElement fromMap(CoreMap value) {
    return new CoreElement(CoreElementType.MAP, value);
  }

  public static CoreElement fromMapServiceImageFormat(CoreMapServiceImageFormat value) {
    return new CoreElement(CoreElementType.MAPSERVICEIMAGEFORMAT, value);
  }

  public static CoreElement fromNMEASatelliteInfo(CoreNMEASatelliteInfo value) {
    return new CoreElement(CoreElementType.NMEASATELLITEINFO, value);
  }

  public static CoreElement fromOAuthApplicationCredential(CoreOAuthApplicationCredential value) {
    return new CoreElement(CoreElementType.OAUTHAPPLICATIONCREDENTIAL, value);
  }

  public static CoreElement fromOAuthApplicationTokenInfo(CoreOAuthApplicationTokenInfo value) {
    return new CoreElement(CoreElementType.OAUTHAPPLICATIONTOKENINFO, value);
  }

  public static CoreElement fromOAuthUserCredential(CoreOAuthUserCredential value) {
    return new CoreElement(CoreElementType.OAUTHUSERCREDENTIAL, value);
  }

  public static CoreElement fromOAuthUserTokenInfo(CoreOAuthUserTokenInfo value) {
    return new CoreElement(CoreElementType.OAUTHUSERTOKENINFO, value);
  }

  public static CoreElement fromOGCFeatureCollectionInfo(CoreOGCFeatureCollectionInfo value) {
    return new CoreElement(CoreElementType.OGCFEATURECOLLECTIONINFO, value);
  }

  public static CoreElement fromOGCFeatureCollectionTable(CoreOGCFeatureCollectionTable value) {
    return new CoreElement(CoreElementType.OGCFEATURECOLLECTIONTABLE, value);
  }

  public static CoreElement fromOfflineCapability(CoreOfflineCapability value) {
    return new CoreElement(CoreElementType.OFFLINECAPABILITY, value);
  }

  public static CoreElement fromOfflineMapCapabilities(CoreOfflineMapCapabilities value) {
    return new CoreElement(CoreElementType.OFFLINEMAPCAPABILITIES, value);
  }

  public static CoreElement fromOfflineMapParametersKey(CoreOfflineMapParametersKey value) {
    return new CoreElement(CoreElementType.OFFLINEMAPPARAMETERSKEY, value);
  }

  public static CoreElement fromOfflineMapSyncLayerResult(CoreOfflineMapSyncLayerResult value) {
    return new CoreElement(CoreElementType.OFFLINEMAPSYNCLAYERRESULT, value);
  }

  public static CoreElement fromOfflineMapSyncParameters(CoreOfflineMapSyncParameters value) {
    return new CoreElement(CoreElementType.OFFLINEMAPSYNCPARAMETERS, value);
  }

  public static CoreElement fromOfflineMapUpdatesInfo(CoreOfflineMapUpdatesInfo value) {
    return new CoreElement(CoreElementType.OFFLINEMAPUPDATESINFO, value);
  }

  public static CoreElement fromOrderBy(CoreOrderBy value) {
    return new CoreElement(CoreElementType.ORDERBY, value);
  }

  public static CoreElement fromPointBarrier(CorePointBarrier value) {
    return new CoreElement(CoreElementType.POINTBARRIER, value);
  }

  public static CoreElement fromPolygonBarrier(CorePolygonBarrier value) {
    return new CoreElement(CoreElementType.POLYGONBARRIER, value);
  }

  public static CoreElement fromPolylineBarrier(CorePolylineBarrier value) {
    return new CoreElement(CoreElementType.POLYLINEBARRIER, value);
  }

  public static CoreElement fromPopup(CorePopup value) {
    return new CoreElement(CoreElementType.POPUP, value);
  }

  public static CoreElement fromPopupAttachment(CorePopupAttachment value) {
    return new CoreElement(CoreElementType.POPUPATTACHMENT, value);
  }

  public static CoreElement fromPopupElement(CorePopupElement value) {
    return new CoreElement(CoreElementType.POPUPELEMENT, value);
  }

  public static CoreElement fromPopupExpression(CorePopupExpression value) {
    return new CoreElement(CoreElementType.POPUPEXPRESSION, value);
  }

  public static CoreElement fromPopupExpressionEvaluation(CorePopupExpressionEvaluation value) {
    return new CoreElement(CoreElementType.POPUPEXPRESSIONEVALUATION, value);
  }

  public static CoreElement fromPopupField(CorePopupField value) {
    return new CoreElement(CoreElementType.POPUPFIELD, value);
  }

  public static CoreElement fromPopupMedia(CorePopupMedia value) {
    return new CoreElement(CoreElementType.POPUPMEDIA, value);
  }

  public static CoreElement fromPopupRelatedFeaturesSortOrder(CorePopupRelatedFeaturesSortOrder value) {
    return new CoreElement(CoreElementType.POPUPRELATEDFEATURESSORTORDER, value);
  }

  public static CoreElement fromPortal(CorePortal value) {
    return new CoreElement(CoreElementType.PORTAL, value);
  }

  public static CoreElement fromPortalItem(CorePortalItem value) {
    return new CoreElement(CoreElementType.PORTALITEM, value);
  }

  public static CoreElement fromPreplannedMapArea(CorePreplannedMapArea value) {
    return new CoreElement(CoreElementType.PREPLANNEDMAPAREA, value);
  }

  public static CoreElement fromQueryParameters(CoreQueryParameters value) {
    return new CoreElement(CoreElementType.QUERYPARAMETERS, value);
  }

  public static CoreElement fromRasterCell(CoreRasterCell value) {
    return new CoreElement(CoreElementType.RASTERCELL, value);
  }

  public static CoreElement fromRelatedFeatureQueryResult(CoreRelatedFeatureQueryResult value) {
    return new CoreElement(CoreElementType.RELATEDFEATUREQUERYRESULT, value);
  }

  public static CoreElement fromRelationshipConstraintViolation(CoreRelationshipConstraintViolationType value) {
    return new CoreElement(CoreElementType.RELATIONSHIPCONSTRAINTVIOLATION, value);
  }

  public static CoreElement fromRelationshipInfo(CoreRelationshipInfo value) {
    return new CoreElement(CoreElementType.RELATIONSHIPINFO, value);
  }

  public static CoreElement fromRenderingRuleInfo(CoreRenderingRuleInfo value) {
    return new CoreElement(CoreElementType.RENDERINGRULEINFO, value);
  }

  public static CoreElement fromRequestAttachment(CoreRequestAttachment value) {
    return new CoreElement(CoreElementType.REQUESTATTACHMENT, value);
  }

  public static CoreElement fromRestrictionAttribute(CoreRestrictionAttribute value) {
    return new CoreElement(CoreElementType.RESTRICTIONATTRIBUTE, value);
  }

  public static CoreElement fromRoute(CoreRoute value) {
    return new CoreElement(CoreElementType.ROUTE, value);
  }

  public static CoreElement fromRouteParameters(CoreRouteParameters value) {
    return new CoreElement(CoreElementType.ROUTEPARAMETERS, value);
  }

  public static CoreElement fromRouteResult(CoreRouteResult value) {
    return new CoreElement(CoreElementType.ROUTERESULT, value);
  }

  public static CoreElement fromScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter value) {
    return new CoreElement(CoreElementType.SCALERANGEDISPLAYFILTER, value);
  }

  public static CoreElement fromScene(CoreScene value) {
    return new CoreElement(CoreElementType.SCENE, value);
  }

  public static CoreElement fromServiceAreaFacility(CoreServiceAreaFacility value) {
    return new CoreElement(CoreElementType.SERVICEAREAFACILITY, value);
  }

  public static CoreElement fromServiceAreaParameters(CoreServiceAreaParameters value) {
    return new CoreElement(CoreElementType.SERVICEAREAPARAMETERS, value);
  }

  public static CoreElement fromServiceAreaPolygon(CoreServiceAreaPolygon value) {
    return new CoreElement(CoreElementType.SERVICEAREAPOLYGON, value);
  }

  public static CoreElement fromServiceAreaPolyline(CoreServiceAreaPolyline value) {
    return new CoreElement(CoreElementType.SERVICEAREAPOLYLINE, value);
  }

  public static CoreElement fromServiceAreaResult(CoreServiceAreaResult value) {
    return new CoreElement(CoreElementType.SERVICEAREARESULT, value);
  }

  public static CoreElement fromServiceFeatureTable(CoreServiceFeatureTable value) {
    return new CoreElement(CoreElementType.SERVICEFEATURETABLE, value);
  }

  public static CoreElement fromServiceGeodatabase(CoreServiceGeodatabase value) {
    return new CoreElement(CoreElementType.SERVICEGEODATABASE, value);
  }

  public static CoreElement fromServiceVersionInfo(CoreServiceVersionInfo value) {
    return new CoreElement(CoreElementType.SERVICEVERSIONINFO, value);
  }

  public static CoreElement fromSnapSourceSettings(CoreSnapSourceSettings value) {
    return new CoreElement(CoreElementType.SNAPSOURCESETTINGS, value);
  }

  public static CoreElement fromSpatialReference(CoreSpatialReference value) {
    return new CoreElement(CoreElementType.SPATIALREFERENCE, value);
  }

  public static CoreElement fromStatisticDefinition(CoreStatisticDefinition value) {
    return new CoreElement(CoreElementType.STATISTICDEFINITION, value);
  }

  public static CoreElement fromStatisticRecord(CoreStatisticRecord value) {
    return new CoreElement(CoreElementType.STATISTICRECORD, value);
  }

  public static CoreElement fromStatisticsQueryParameters(CoreStatisticsQueryParameters value) {
    return new CoreElement(CoreElementType.STATISTICSQUERYPARAMETERS, value);
  }

  public static CoreElement fromStatisticsQueryResult(CoreStatisticsQueryResult value) {
    return new CoreElement(CoreElementType.STATISTICSQUERYRESULT, value);
  }

  public static CoreElement fromStop(CoreStop value) {
    return new CoreElement(CoreElementType.STOP, value);
  }

  public static CoreElement fromString(String value) {
    return new CoreElement(CoreElementType.STRING, value);
  }

  public static CoreElement fromSubtypeSublayer(CoreSubtypeSublayer value) {
    return new CoreElement(CoreElementType.SUBTYPESUBLAYER, value);
  }

  public static CoreElement fromSuggestResult(CoreSuggestResult value) {
    return new CoreElement(CoreElementType.SUGGESTRESULT, value);
  }

  public static CoreElement fromSymbol(CoreSymbol value) {
    return new CoreElement(CoreElementType.SYMBOL, value);
  }

  public static CoreElement fromSymbolLayer(CoreSymbolLayer value) {
    return new CoreElement(CoreElementType.SYMBOLLAYER, value);
  }

  public static CoreElement fromSymbolStyle(CoreSymbolStyle value) {
    return new CoreElement(CoreElementType.SYMBOLSTYLE, value);
  }

  public static CoreElement fromSymbolStyleSearchParameters(CoreSymbolStyleSearchParameters value) {
    return new CoreElement(CoreElementType.SYMBOLSTYLESEARCHPARAMETERS, value);
  }

  public static CoreElement fromSymbolStyleSearchResult(CoreSymbolStyleSearchResult value) {
    return new CoreElement(CoreElementType.SYMBOLSTYLESEARCHRESULT, value);
  }

  public static CoreElement fromSyncGeodatabaseParameters(CoreSyncGeodatabaseParameters value) {
    return new CoreElement(CoreElementType.SYNCGEODATABASEPARAMETERS, value);
  }

  public static CoreElement fromSyncLayerOption(CoreSyncLayerOption value) {
    return new CoreElement(CoreElementType.SYNCLAYEROPTION, value);
  }

  public static CoreElement fromSyncLayerResult(CoreSyncLayerResult value) {
    return new CoreElement(CoreElementType.SYNCLAYERRESULT, value);
  }

  public static CoreElement fromTileCache(CoreTileCache value) {
    return new CoreElement(CoreElementType.TILECACHE, value);
  }

  public static CoreElement fromTileImageFormat(CoreTileImageFormat value) {
    return new CoreElement(CoreElementType.TILEIMAGEFORMAT, value);
  }

  public static CoreElement fromTimeOnly(CoreTimeOnly value) {
    return new CoreElement(CoreElementType.TIMEONLY, value);
  }

  public static CoreElement fromTimestampOffset(CoreTimestampOffset value) {
    return new CoreElement(CoreElementType.TIMESTAMPOFFSET, value);
  }

  public static CoreElement fromTokenCredential(CoreTokenCredential value) {
    return new CoreElement(CoreElementType.TOKENCREDENTIAL, value);
  }

  public static CoreElement fromTokenInfo(CoreTokenInfo value) {
    return new CoreElement(CoreElementType.TOKENINFO, value);
  }

  public static CoreElement fromTrackingStatus(CoreTrackingStatus value) {
    return new CoreElement(CoreElementType.TRACKINGSTATUS, value);
  }

  public static CoreElement fromTransportationNetworkDataset(CoreTransportationNetworkDataset value) {
    return new CoreElement(CoreElementType.TRANSPORTATIONNETWORKDATASET, value);
  }

  public static CoreElement fromTravelMode(CoreTravelMode value) {
    return new CoreElement(CoreElementType.TRAVELMODE, value);
  }

  public static CoreElement fromUInt16(int value) {
    return new CoreElement(CoreElementType.UINT16, value);
  }

  public static CoreElement fromUInt32(long value) {
    return new CoreElement(CoreElementType.UINT32, value);
  }

  public static CoreElement fromUInt64(long value) {
    return new CoreElement(CoreElementType.UINT64, value);
  }

  public static CoreElement fromUInt8(short value) {
    return new CoreElement(CoreElementType.UINT8, value);
  }

  public static CoreElement fromUniqueValue(CoreUniqueValue value) {
    return new CoreElement(CoreElementType.UNIQUEVALUE, value);
  }

  public static CoreElement fromUtilityAssetGroup(CoreUtilityAssetGroup value) {
    return new CoreElement(CoreElementType.UTILITYASSETGROUP, value);
  }

  public static CoreElement fromUtilityAssetType(CoreUtilityAssetType value) {
    return new CoreElement(CoreElementType.UTILITYASSETTYPE, value);
  }

  public static CoreElement fromUtilityAssociation(CoreUtilityAssociation value) {
    return new CoreElement(CoreElementType.UTILITYASSOCIATION, value);
  }

  public static CoreElement fromUtilityCategory(CoreUtilityCategory value) {
    return new CoreElement(CoreElementType.UTILITYCATEGORY, value);
  }

  public static CoreElement fromUtilityDomainNetwork(CoreUtilityDomainNetwork value) {
    return new CoreElement(CoreElementType.UTILITYDOMAINNETWORK, value);
  }

  public static CoreElement fromUtilityElement(CoreUtilityElement value) {
    return new CoreElement(CoreElementType.UTILITYELEMENT, value);
  }

  public static CoreElement fromUtilityFunctionTraceResult(CoreUtilityFunctionTraceResult value) {
    return new CoreElement(CoreElementType.UTILITYFUNCTIONTRACERESULT, value);
  }

  public static CoreElement fromUtilityGeometryTraceResult(CoreUtilityGeometryTraceResult value) {
    return new CoreElement(CoreElementType.UTILITYGEOMETRYTRACERESULT, value);
  }

  public static CoreElement fromUtilityNamedTraceConfiguration(CoreUtilityNamedTraceConfiguration value) {
    return new CoreElement(CoreElementType.UTILITYNAMEDTRACECONFIGURATION, value);
  }

  public static CoreElement fromUtilityNetwork(CoreUtilityNetwork value) {
    return new CoreElement(CoreElementType.UTILITYNETWORK, value);
  }

  public static CoreElement fromUtilityNetworkAttribute(CoreUtilityNetworkAttribute value) {
    return new CoreElement(CoreElementType.UTILITYNETWORKATTRIBUTE, value);
  }

  public static CoreElement fromUtilityNetworkSource(CoreUtilityNetworkSource value) {
    return new CoreElement(CoreElementType.UTILITYNETWORKSOURCE, value);
  }

  public static CoreElement fromUtilityNetworkState(CoreUtilityNetworkState value) {
    return new CoreElement(CoreElementType.UTILITYNETWORKSTATE, value);
  }

  public static CoreElement fromUtilityPropagator(CoreUtilityPropagator value) {
    return new CoreElement(CoreElementType.UTILITYPROPAGATOR, value);
  }

  public static CoreElement fromUtilityRule(CoreUtilityRule value) {
    return new CoreElement(CoreElementType.UTILITYRULE, value);
  }

  public static CoreElement fromUtilityTerminal(CoreUtilityTerminal value) {
    return new CoreElement(CoreElementType.UTILITYTERMINAL, value);
  }

  public static CoreElement fromUtilityTerminalConfiguration(CoreUtilityTerminalConfiguration value) {
    return new CoreElement(CoreElementType.UTILITYTERMINALCONFIGURATION, value);
  }

  public static CoreElement fromUtilityTerminalConfigurationPath(CoreUtilityTerminalConfigurationPath value) {
    return new CoreElement(CoreElementType.UTILITYTERMINALCONFIGURATIONPATH, value);
  }

  public static CoreElement fromUtilityTerminalPath(CoreUtilityTerminalPath value) {
    return new CoreElement(CoreElementType.UTILITYTERMINALPATH, value);
  }

  public static CoreElement fromUtilityTier(CoreUtilityTier value) {
    return new CoreElement(CoreElementType.UTILITYTIER, value);
  }

  public static CoreElement fromUtilityTierGroup(CoreUtilityTierGroup value) {
    return new CoreElement(CoreElementType.UTILITYTIERGROUP, value);
  }

  public static CoreElement fromUtilityTraceFunction(CoreUtilityTraceFunction value) {
    return new CoreElement(CoreElementType.UTILITYTRACEFUNCTION, value);
  }

  public static CoreElement fromUtilityTraceFunctionBarrier(CoreUtilityTraceFunctionBarrier value) {
    return new CoreElement(CoreElementType.UTILITYTRACEFUNCTIONBARRIER, value);
  }

  public static CoreElement fromUtilityTraceFunctionOutput(CoreUtilityTraceFunctionOutput value) {
    return new CoreElement(CoreElementType.UTILITYTRACEFUNCTIONOUTPUT, value);
  }

  public static CoreElement fromUtilityTraceResult(CoreUtilityTraceResult value) {
    return new CoreElement(CoreElementType.UTILITYTRACE, value);
  }

  public static CoreElement fromUtilityTraceResultType(CoreUtilityTraceResultType value) {
    return new CoreElement(CoreElementType.UTILITYTRACERESULTTYPE, value);
  }

  public static CoreElement fromVector(CoreVector value) {
    return new CoreElement(CoreElementType.VECTOR, value);
  }

  public static CoreElement fromVectorMarkerSymbolElement(CoreVectorMarkerSymbolElement value) {
    return new CoreElement(CoreElementType.VECTORMARKERSYMBOLELEMENT, value);
  }

  public static CoreElement fromVectorTileCache(CoreVectorTileCache value) {
    return new CoreElement(CoreElementType.VECTORTILECACHE, value);
  }

  public static CoreElement fromWFSFeatureTable(CoreWFSFeatureTable value) {
    return new CoreElement(CoreElementType.WFSFEATURETABLE, value);
  }

  public static CoreElement fromWFSLayerInfo(CoreWFSLayerInfo value) {
    return new CoreElement(CoreElementType.WFSLAYERINFO, value);
  }

  public static CoreElement fromWMSFeature(CoreWMSFeature value) {
    return new CoreElement(CoreElementType.WMSFEATURE, value);
  }

  public static CoreElement fromWMSLayerInfo(CoreWMSLayerInfo value) {
    return new CoreElement(CoreElementType.WMSLAYERINFO, value);
  }

  public static CoreElement fromWMSSublayer(CoreWMSSublayer value) {
    return new CoreElement(CoreElementType.WMSSUBLAYER, value);
  }

  public static CoreElement fromWMTSLayerInfo(CoreWMTSLayerInfo value) {
    return new CoreElement(CoreElementType.WMTSLAYERINFO, value);
  }

  public static CoreElement fromWMTSTileMatrix(CoreWMTSTileMatrix value) {
    return new CoreElement(CoreElementType.WMTSTILEMATRIX, value);
  }

  public static CoreElement fromWMTSTileMatrixSet(CoreWMTSTileMatrixSet value) {
    return new CoreElement(CoreElementType.WMTSTILEMATRIXSET, value);
  }

  public static CoreElement fromWifiReading(CoreWifiReading value) {
    return new CoreElement(CoreElementType.WIFIREADING, value);
  }

  public static CoreElement fromWmtsLayerInfo(CoreWmtsLayerInfo value) {
    return new CoreElement(CoreElementType.WMTSLAYERINFO, value);
  }

  public static CoreElement fromWmtsTileMatrix(CoreWmtsTileMatrix value) {
    return new CoreElement(CoreElementType.WMTSTILEMATRIX, value);
  }

  public static CoreElement fromWmtsTileMatrixSet(CoreWmtsTileMatrixSet value) {
    return new CoreElement(CoreElementType.WMTSTILEMATRIXSET, value);
  }

  public static CoreElement fromWorldview(CoreWorldview value) {
    return new CoreElement(CoreElementType.WORLDVIEW, value);
  }

  public CoreAggregateField getValueAsAggregateField() {
    return value == null ? null : as(CoreAggregateField.class, "CoreAggregateField");
  }

  public CoreAggregateGeoElement getValueAsAggregateGeoElement() {
    return value == null ? null : as(CoreAggregateGeoElement.class, "CoreAggregateGeoElement");
  }

  public CoreAggregationFeatureReduction getValueAsAggregationFeatureReduction() {
    return value == null ? null : as(CoreAggregationFeatureReduction.class, "CoreAggregationFeatureReduction");
  }

  public CoreAnalysis getValueAsAnalysis() {
    return value == null ? null : as(CoreAnalysis.class, "CoreAnalysis");
  }

  public CoreAnalysisOverlay getValueAsAnalysisOverlay() {
    return value == null ? null : as(CoreAnalysisOverlay.class, "CoreAnalysisOverlay");
  }

  public CoreAnnotationSublayer getValueAsAnnotationSublayer() {
    return value == null ? null : as(CoreAnnotationSublayer.class, "CoreAnnotationSublayer");
  }

  public CoreArcGISCredential getValueAsArcGISCredential() {
    return value == null ? null : as(CoreArcGISCredential.class, "CoreArcGISCredential");
  }

  public CoreArcGISFeature getValueAsArcGISFeature() {
    return value == null ? null : as(CoreArcGISFeature.class, "CoreArcGISFeature");
  }

  public CoreArcGISFeatureTable getValueAsArcGISFeatureTable() {
    return value == null ? null : as(CoreArcGISFeatureTable.class, "CoreArcGISFeatureTable");
  }

  public CoreArcGISSublayer getValueAsArcGISSublayer() {
    return value == null ? null : as(CoreArcGISSublayer.class, "CoreArcGISSublayer");
  }

  public CoreArcGISTokenInfo getValueAsArcGISTokenInfo() {
    return value == null ? null : as(CoreArcGISTokenInfo.class, "CoreArcGISTokenInfo");
  }

  public CoreArcadeEvaluationResult getValueAsArcadeEvaluationResult() {
    return value == null ? null : as(CoreArcadeEvaluationResult.class, "CoreArcadeEvaluationResult");
  }

  public CoreArray getValueAsArray() {
    return value == null ? null : as(CoreArray.class, "CoreArray");
  }

  public CoreAttachment getValueAsAttachment() {
    return value == null ? null : as(CoreAttachment.class, "CoreAttachment");
  }

  public CoreAttributeParameterValue getValueAsAttributeParameterValue() {
    return value == null ? null : as(CoreAttributeParameterValue.class, "CoreAttributeParameterValue");
  }

  public CoreBasemapStyleInfo getValueAsBasemapStyleInfo() {
    return value == null ? null : as(CoreBasemapStyleInfo.class, "CoreBasemapStyleInfo");
  }

  public CoreBasemapStyleLanguageInfo getValueAsBasemapStyleLanguageInfo() {
    return value == null ? null : as(CoreBasemapStyleLanguageInfo.class, "CoreBasemapStyleLanguageInfo");
  }

  public CoreBasemapStyleLanguageStrategy getValueAsBasemapStyleLanguageStrategy() {
    return value == null ? null : as(CoreBasemapStyleLanguageStrategy.class, "CoreBasemapStyleLanguageStrategy");
  }

  public CoreBookmark getValueAsBookmark() {
    return value == null ? null : as(CoreBookmark.class, "CoreBookmark");
  }

  public boolean getValueAsBool() {
    return as(Boolean.class, "a boolean");
  }

  public byte[] getValueAsBuffer() {
    return as(byte[].class, "a buffer");
  }

  public CoreChartImage getValueAsChartImage() {
    return value == null ? null : as(CoreChartImage.class, "CoreChartImage");
  }

  public CoreClassBreak getValueAsClassBreak() {
    return value == null ? null : as(CoreClassBreak.class, "CoreClassBreak");
  }

  public CoreClientResponse getValueAsClientResponse() {
    return value == null ? null : as(CoreClientResponse.class, "CoreClientResponse");
  }

  public CoreClosestFacilityParameters getValueAsClosestFacilityParameters() {
    return value == null ? null : as(CoreClosestFacilityParameters.class, "CoreClosestFacilityParameters");
  }

  public CoreClosestFacilityResult getValueAsClosestFacilityResult() {
    return value == null ? null : as(CoreClosestFacilityResult.class, "CoreClosestFacilityResult");
  }

  public CoreClosestFacilityRoute getValueAsClosestFacilityRoute() {
    return value == null ? null : as(CoreClosestFacilityRoute.class, "CoreClosestFacilityRoute");
  }

  public CoreCodedValue getValueAsCodedValue() {
    return value == null ? null : as(CoreCodedValue.class, "CoreCodedValue");
  }

  public CoreCodedValueDescription getValueAsCodedValueDescription() {
    return value == null ? null : as(CoreCodedValueDescription.class, "CoreCodedValueDescription");
  }

  public CoreColor getValueAsColor() {
    return value == null ? null : as(CoreColor.class, "CoreColor");
  }

  public CoreContingency getValueAsContingency() {
    return value == null ? null : as(CoreContingency.class, "CoreContingency");
  }

  public CoreContingencyConstraintViolation getValueAsContingencyConstraintViolation() {
    return value == null ? null : as(CoreContingencyConstraintViolation.class, "CoreContingencyConstraintViolation");
  }

  public CoreContingentValue getValueAsContingentValue() {
    return value == null ? null : as(CoreContingentValue.class, "CoreContingentValue");
  }

  public CoreCostAttribute getValueAsCostAttribute() {
    return value == null ? null : as(CoreCostAttribute.class, "CoreCostAttribute");
  }

  public CoreDateOnly getValueAsDateOnly() {
    return value == null ? null : as(CoreDateOnly.class, "CoreDateOnly");
  }

  public CoreDateTime getValueAsDateTime() {
    return value == null ? null : as(CoreDateTime.class, "CoreDateTime");
  }

  public CoreDatumTransformation getValueAsDatumTransformation() {
    return value == null ? null : as(CoreDatumTransformation.class, "CoreDatumTransformation");
  }

  public CoreDictionary getValueAsDictionary() {
    return value == null ? null : as(CoreDictionary.class, "CoreDictionary");
  }

  public CoreDictionarySymbolStyleConfiguration getValueAsDictionarySymbolStyleConfiguration() {
    return value == null ? null : as(CoreDictionarySymbolStyleConfiguration.class, "CoreDictionarySymbolStyleConfiguration");
  }

  public CoreDirectionEvent getValueAsDirectionEvent() {
    return value == null ? null : as(CoreDirectionEvent.class, "CoreDirectionEvent");
  }

  public CoreDirectionManeuver getValueAsDirectionManeuver() {
    return value == null ? null : as(CoreDirectionManeuver.class, "CoreDirectionManeuver");
  }

  public CoreDirectionMessage getValueAsDirectionMessage() {
    return value == null ? null : as(CoreDirectionMessage.class, "CoreDirectionMessage");
  }

  public CoreDisplayFilter getValueAsDisplayFilter() {
    return value == null ? null : as(CoreDisplayFilter.class, "CoreDisplayFilter");
  }

  public CoreDistanceSymbolRange getValueAsDistanceSymbolRange() {
    return value == null ? null : as(CoreDistanceSymbolRange.class, "CoreDistanceSymbolRange");
  }

  public CoreDomain getValueAsDomain() {
    return value == null ? null : as(CoreDomain.class, "CoreDomain");
  }

  public CoreDownloadPreplannedOfflineMapParameters getValueAsDownloadPreplannedOfflineMapParameters() {
    return value == null ? null : as(CoreDownloadPreplannedOfflineMapParameters.class, "CoreDownloadPreplannedOfflineMapParameters");
  }

  public CoreDynamicEntity getValueAsDynamicEntity() {
    return value == null ? null : as(CoreDynamicEntity.class, "CoreDynamicEntity");
  }

  public CoreDynamicEntityObservation getValueAsDynamicEntityObservation() {
    return value == null ? null : as(CoreDynamicEntityObservation.class, "CoreDynamicEntityObservation");
  }

  public CoreENCDataset getValueAsENCDataset() {
    return value == null ? null : as(CoreENCDataset.class, "CoreENCDataset");
  }

  public CoreENCFeature getValueAsENCFeature() {
    return value == null ? null : as(CoreENCFeature.class, "CoreENCFeature");
  }

  public CoreEditResult getValueAsEditResult() {
    return value == null ? null : as(CoreEditResult.class, "CoreEditResult");
  }

  public CoreElevationSource getValueAsElevationSource() {
    return value == null ? null : as(CoreElevationSource.class, "CoreElevationSource");
  }

  public CoreError getValueAsError() {
    return value == null ? null : as(CoreError.class, "CoreError");
  }

  public CoreEstimateTileCacheSizeResult getValueAsEstimateTileCacheSizeResult() {
    return value == null ? null : as(CoreEstimateTileCacheSizeResult.class, "CoreEstimateTileCacheSizeResult");
  }

  public CoreExportTileCacheParameters getValueAsExportTileCacheParameters() {
    return value == null ? null : as(CoreExportTileCacheParameters.class, "CoreExportTileCacheParameters");
  }

  public CoreExportVectorTilesParameters getValueAsExportVectorTilesParameters() {
    return value == null ? null : as(CoreExportVectorTilesParameters.class, "CoreExportVectorTilesParameters");
  }

  public CoreExtensionLicense getValueAsExtensionLicense() {
    return value == null ? null : as(CoreExtensionLicense.class, "CoreExtensionLicense");
  }

  public CoreFacility getValueAsFacility() {
    return value == null ? null : as(CoreFacility.class, "CoreFacility");
  }

  public CoreFeature getValueAsFeature() {
    return value == null ? null : as(CoreFeature.class, "CoreFeature");
  }

  public CoreFeatureCollectionTable getValueAsFeatureCollectionTable() {
    return value == null ? null : as(CoreFeatureCollectionTable.class, "CoreFeatureCollectionTable");
  }

  public CoreFeatureEditResult getValueAsFeatureEditResult() {
    return value == null ? null : as(CoreFeatureEditResult.class, "CoreFeatureEditResult");
  }

  public CoreFeatureQueryResult getValueAsFeatureQueryResult() {
    return value == null ? null : as(CoreFeatureQueryResult.class, "CoreFeatureQueryResult");
  }

  public CoreFeatureSubtype getValueAsFeatureSubtype() {
    return value == null ? null : as(CoreFeatureSubtype.class, "CoreFeatureSubtype");
  }

  public CoreFeatureTable getValueAsFeatureTable() {
    return value == null ? null : as(CoreFeatureTable.class, "CoreFeatureTable");
  }

  public CoreFeatureTableEditResult getValueAsFeatureTableEditResult() {
    return value == null ? null : as(CoreFeatureTableEditResult.class, "CoreFeatureTableEditResult");
  }

  public CoreFeatureTemplate getValueAsFeatureTemplate() {
    return value == null ? null : as(CoreFeatureTemplate.class, "CoreFeatureTemplate");
  }

  public CoreFeatureType getValueAsFeatureType() {
    return value == null ? null : as(CoreFeatureType.class, "CoreFeatureType");
  }

  public CoreField getValueAsField() {
    return value == null ? null : as(CoreField.class, "CoreField");
  }

  public CoreFieldDescription getValueAsFieldDescription() {
    return value == null ? null : as(CoreFieldDescription.class, "CoreFieldDescription");
  }

  public CoreFieldGroup getValueAsFieldGroup() {
    return value == null ? null : as(CoreFieldGroup.class, "CoreFieldGroup");
  }

  public float getValueAsFloat32() {
    return as(Number.class, "a number").floatValue();
  }

  public double getValueAsFloat64() {
    return as(Number.class, "a number").doubleValue();
  }

  public CoreFloorFacility getValueAsFloorFacility() {
    return value == null ? null : as(CoreFloorFacility.class, "CoreFloorFacility");
  }

  public CoreFloorLevel getValueAsFloorLevel() {
    return value == null ? null : as(CoreFloorLevel.class, "CoreFloorLevel");
  }

  public CoreFloorSite getValueAsFloorSite() {
    return value == null ? null : as(CoreFloorSite.class, "CoreFloorSite");
  }

  public CoreFormAttachment getValueAsFormAttachment() {
    return value == null ? null : as(CoreFormAttachment.class, "CoreFormAttachment");
  }

  public CoreFormElement getValueAsFormElement() {
    return value == null ? null : as(CoreFormElement.class, "CoreFormElement");
  }

  public CoreFormExpressionEvaluationError getValueAsFormExpressionEvaluationError() {
    return value == null ? null : as(CoreFormExpressionEvaluationError.class, "CoreFormExpressionEvaluationError");
  }

  public CoreGUID getValueAsGUID() {
    return value == null ? null : as(CoreGUID.class, "CoreGUID");
  }

  public CoreGenerateGeodatabaseParameters getValueAsGenerateGeodatabaseParameters() {
    return value == null ? null : as(CoreGenerateGeodatabaseParameters.class, "CoreGenerateGeodatabaseParameters");
  }

  public CoreGenerateLayerOption getValueAsGenerateLayerOption() {
    return value == null ? null : as(CoreGenerateLayerOption.class, "CoreGenerateLayerOption");
  }

  public CoreGenerateOfflineMapParameterOverrides getValueAsGenerateOfflineMapParameterOverrides() {
    return value == null ? null : as(CoreGenerateOfflineMapParameterOverrides.class, "CoreGenerateOfflineMapParameterOverrides");
  }

  public CoreGenerateOfflineMapParameters getValueAsGenerateOfflineMapParameters() {
    return value == null ? null : as(CoreGenerateOfflineMapParameters.class, "CoreGenerateOfflineMapParameters");
  }

  public CoreGeoPackageFeatureTable getValueAsGeoPackageFeatureTable() {
    return value == null ? null : as(CoreGeoPackageFeatureTable.class, "CoreGeoPackageFeatureTable");
  }

  public CoreGeoPackageRaster getValueAsGeoPackageRaster() {
    return value == null ? null : as(CoreGeoPackageRaster.class, "CoreGeoPackageRaster");
  }

  public CoreGeocodeResult getValueAsGeocodeResult() {
    return value == null ? null : as(CoreGeocodeResult.class, "CoreGeocodeResult");
  }

  public CoreGeodatabase getValueAsGeodatabase() {
    return value == null ? null : as(CoreGeodatabase.class, "CoreGeodatabase");
  }

  public CoreGeodatabaseDeltaInfo getValueAsGeodatabaseDeltaInfo() {
    return value == null ? null : as(CoreGeodatabaseDeltaInfo.class, "CoreGeodatabaseDeltaInfo");
  }

  public CoreGeodatabaseFeatureTable getValueAsGeodatabaseFeatureTable() {
    return value == null ? null : as(CoreGeodatabaseFeatureTable.class, "CoreGeodatabaseFeatureTable");
  }

  public CoreGeographicTransformationStep getValueAsGeographicTransformationStep() {
    return value == null ? null : as(CoreGeographicTransformationStep.class, "CoreGeographicTransformationStep");
  }

  public CoreGeometricEffect getValueAsGeometricEffect() {
    return value == null ? null : as(CoreGeometricEffect.class, "CoreGeometricEffect");
  }

  public CoreGeometry getValueAsGeometry() {
    return value == null ? null : as(CoreGeometry.class, "CoreGeometry");
  }

  public CoreGeoprocessingFeatureSet getValueAsGeoprocessingFeatureSet() {
    return value == null ? null : as(CoreGeoprocessingFeatureSet.class, "CoreGeoprocessingFeatureSet");
  }

  public CoreGeoprocessingParameter getValueAsGeoprocessingParameter() {
    return value == null ? null : as(CoreGeoprocessingParameter.class, "CoreGeoprocessingParameter");
  }

  public CoreGeoprocessingParameterInfo getValueAsGeoprocessingParameterInfo() {
    return value == null ? null : as(CoreGeoprocessingParameterInfo.class, "CoreGeoprocessingParameterInfo");
  }

  public CoreGeoprocessingParameters getValueAsGeoprocessingParameters() {
    return value == null ? null : as(CoreGeoprocessingParameters.class, "CoreGeoprocessingParameters");
  }

  public CoreGeotrigger getValueAsGeotrigger() {
    return value == null ? null : as(CoreGeotrigger.class, "CoreGeotrigger");
  }

  public CoreGraphic getValueAsGraphic() {
    return value == null ? null : as(CoreGraphic.class, "CoreGraphic");
  }

  public CoreGraphicsOverlay getValueAsGraphicsOverlay() {
    return value == null ? null : as(CoreGraphicsOverlay.class, "CoreGraphicsOverlay");
  }

  public CoreHorizontalVerticalTransformationStep getValueAsHorizontalVerticalTransformationStep() {
    return value == null ? null : as(CoreHorizontalVerticalTransformationStep.class, "CoreHorizontalVerticalTransformationStep");
  }

  public CoreIdInfo getValueAsIdInfo() {
    return value == null ? null : as(CoreIdInfo.class, "CoreIdInfo");
  }

  public CoreIdentifyGraphicsOverlayResult getValueAsIdentifyGraphicsOverlayResult() {
    return value == null ? null : as(CoreIdentifyGraphicsOverlayResult.class, "CoreIdentifyGraphicsOverlayResult");
  }

  public CoreIdentifyLayerResult getValueAsIdentifyLayerResult() {
    return value == null ? null : as(CoreIdentifyLayerResult.class, "CoreIdentifyLayerResult");
  }

  public CoreImage getValueAsImage() {
    return value == null ? null : as(CoreImage.class, "CoreImage");
  }

  public CoreImageFrame getValueAsImageFrame() {
    return value == null ? null : as(CoreImageFrame.class, "CoreImageFrame");
  }

  public CoreImageOverlay getValueAsImageOverlay() {
    return value == null ? null : as(CoreImageOverlay.class, "CoreImageOverlay");
  }

  public CoreIncident getValueAsIncident() {
    return value == null ? null : as(CoreIncident.class, "CoreIncident");
  }

  public short getValueAsInt16() {
    return as(Number.class, "a number").shortValue();
  }

  public int getValueAsInt32() {
    return as(Number.class, "a number").intValue();
  }

  public long getValueAsInt64() {
    return as(Number.class, "a number").longValue();
  }

  public byte getValueAsInt8() {
    return as(Number.class, "a number").byteValue();
  }

  public CoreItemResourceCache getValueAsItemResourceCache() {
    return value == null ? null : as(CoreItemResourceCache.class, "CoreItemResourceCache");
  }

  public CoreJob getValueAsJob() {
    return value == null ? null : as(CoreJob.class, "CoreJob");
  }

  public CoreJobMessage getValueAsJobMessage() {
    return value == null ? null : as(CoreJobMessage.class, "CoreJobMessage");
  }

  public CoreKMLGeometry getValueAsKMLGeometry() {
    return value == null ? null : as(CoreKMLGeometry.class, "CoreKMLGeometry");
  }

  public CoreKMLNode getValueAsKMLNode() {
    return value == null ? null : as(CoreKMLNode.class, "CoreKMLNode");
  }

  public CoreKMLSchema getValueAsKMLSchema() {
    return value == null ? null : as(CoreKMLSchema.class, "CoreKMLSchema");
  }

  public CoreKMLSchemaData getValueAsKMLSchemaData() {
    return value == null ? null : as(CoreKMLSchemaData.class, "CoreKMLSchemaData");
  }

  public CoreKMLSimpleField getValueAsKMLSimpleField() {
    return value == null ? null : as(CoreKMLSimpleField.class, "CoreKMLSimpleField");
  }

  public CoreLabelDefinition getValueAsLabelDefinition() {
    return value == null ? null : as(CoreLabelDefinition.class, "CoreLabelDefinition");
  }

  public CoreLabelStackSeparator getValueAsLabelStackSeparator() {
    return value == null ? null : as(CoreLabelStackSeparator.class, "CoreLabelStackSeparator");
  }

  public CoreLabelingInfo getValueAsLabelingInfo() {
    return value == null ? null : as(CoreLabelingInfo.class, "CoreLabelingInfo");
  }

  public CoreLayer getValueAsLayer() {
    return value == null ? null : as(CoreLayer.class, "CoreLayer");
  }

  public CoreLegendInfo getValueAsLegendInfo() {
    return value == null ? null : as(CoreLegendInfo.class, "CoreLegendInfo");
  }

  public CoreLevelOfDetail getValueAsLevelOfDetail() {
    return value == null ? null : as(CoreLevelOfDetail.class, "CoreLevelOfDetail");
  }

  public CoreLicenseInfo getValueAsLicenseInfo() {
    return value == null ? null : as(CoreLicenseInfo.class, "CoreLicenseInfo");
  }

  public CoreLicenseStatus getValueAsLicenseStatus() {
    return value == null ? null : as(CoreLicenseStatus.class, "CoreLicenseStatus");
  }

  public CoreLocalFeatureEdit getValueAsLocalFeatureEdit() {
    return value == null ? null : as(CoreLocalFeatureEdit.class, "CoreLocalFeatureEdit");
  }

  public CoreLocalFeatureEditsResult getValueAsLocalFeatureEditsResult() {
    return value == null ? null : as(CoreLocalFeatureEditsResult.class, "CoreLocalFeatureEditsResult");
  }

  public CoreLocation getValueAsLocation() {
    return value == null ? null : as(CoreLocation.class, "CoreLocation");
  }

  public CoreLocatorAttribute getValueAsLocatorAttribute() {
    return value == null ? null : as(CoreLocatorAttribute.class, "CoreLocatorAttribute");
  }

  public CoreMap getValueAsMap() {
    return value == null ? null : as(CoreMap.class, "CoreMap");
  }

  public CoreMapServiceImageFormat getValueAsMapServiceImageFormat() {
    return value == null ? null : as(CoreMapServiceImageFormat.class, "CoreMapServiceImageFormat");
  }

  public CoreNMEASatelliteInfo getValueAsNMEASatelliteInfo() {
    return value == null ? null : as(CoreNMEASatelliteInfo.class, "CoreNMEASatelliteInfo");
  }

  public CoreOAuthApplicationCredential getValueAsOAuthApplicationCredential() {
    return value == null ? null : as(CoreOAuthApplicationCredential.class, "CoreOAuthApplicationCredential");
  }

  public CoreOAuthApplicationTokenInfo getValueAsOAuthApplicationTokenInfo() {
    return value == null ? null : as(CoreOAuthApplicationTokenInfo.class, "CoreOAuthApplicationTokenInfo");
  }

  public CoreOAuthUserCredential getValueAsOAuthUserCredential() {
    return value == null ? null : as(CoreOAuthUserCredential.class, "CoreOAuthUserCredential");
  }

  public CoreOAuthUserTokenInfo getValueAsOAuthUserTokenInfo() {
    return value == null ? null : as(CoreOAuthUserTokenInfo.class, "CoreOAuthUserTokenInfo");
  }

  public CoreOGCFeatureCollectionInfo getValueAsOGCFeatureCollectionInfo() {
    return value == null ? null : as(CoreOGCFeatureCollectionInfo.class, "CoreOGCFeatureCollectionInfo");
  }

  public CoreOGCFeatureCollectionTable getValueAsOGCFeatureCollectionTable() {
    return value == null ? null : as(CoreOGCFeatureCollectionTable.class, "CoreOGCFeatureCollectionTable");
  }

  public CoreOfflineCapability getValueAsOfflineCapability() {
    return value == null ? null : as(CoreOfflineCapability.class, "CoreOfflineCapability");
  }

  public CoreOfflineMapCapabilities getValueAsOfflineMapCapabilities() {
    return value == null ? null : as(CoreOfflineMapCapabilities.class, "CoreOfflineMapCapabilities");
  }

  public CoreOfflineMapParametersKey getValueAsOfflineMapParametersKey() {
    return value == null ? null : as(CoreOfflineMapParametersKey.class, "CoreOfflineMapParametersKey");
  }

  public CoreOfflineMapSyncLayerResult getValueAsOfflineMapSyncLayerResult() {
    return value == null ? null : as(CoreOfflineMapSyncLayerResult.class, "CoreOfflineMapSyncLayerResult");
  }

  public CoreOfflineMapSyncParameters getValueAsOfflineMapSyncParameters() {
    return value == null ? null : as(CoreOfflineMapSyncParameters.class, "CoreOfflineMapSyncParameters");
  }

  public CoreOfflineMapUpdatesInfo getValueAsOfflineMapUpdatesInfo() {
    return value == null ? null : as(CoreOfflineMapUpdatesInfo.class, "CoreOfflineMapUpdatesInfo");
  }

  public CoreOrderBy getValueAsOrderBy() {
    return value == null ? null : as(CoreOrderBy.class, "CoreOrderBy");
  }

  public CorePointBarrier getValueAsPointBarrier() {
    return value == null ? null : as(CorePointBarrier.class, "CorePointBarrier");
  }

  public CorePolygonBarrier getValueAsPolygonBarrier() {
    return value == null ? null : as(CorePolygonBarrier.class, "CorePolygonBarrier");
  }

  public CorePolylineBarrier getValueAsPolylineBarrier() {
    return value == null ? null : as(CorePolylineBarrier.class, "CorePolylineBarrier");
  }

  public CorePopup getValueAsPopup() {
    return value == null ? null : as(CorePopup.class, "CorePopup");
  }

  public CorePopupAttachment getValueAsPopupAttachment() {
    return value == null ? null : as(CorePopupAttachment.class, "CorePopupAttachment");
  }

  public CorePopupElement getValueAsPopupElement() {
    return value == null ? null : as(CorePopupElement.class, "CorePopupElement");
  }

  public CorePopupExpression getValueAsPopupExpression() {
    return value == null ? null : as(CorePopupExpression.class, "CorePopupExpression");
  }

  public CorePopupExpressionEvaluation getValueAsPopupExpressionEvaluation() {
    return value == null ? null : as(CorePopupExpressionEvaluation.class, "CorePopupExpressionEvaluation");
  }

  public CorePopupField getValueAsPopupField() {
    return value == null ? null : as(CorePopupField.class, "CorePopupField");
  }

  public CorePopupMedia getValueAsPopupMedia() {
    return value == null ? null : as(CorePopupMedia.class, "CorePopupMedia");
  }

  public CorePopupRelatedFeaturesSortOrder getValueAsPopupRelatedFeaturesSortOrder() {
    return value == null ? null : as(CorePopupRelatedFeaturesSortOrder.class, "CorePopupRelatedFeaturesSortOrder");
  }

  public CorePortal getValueAsPortal() {
    return value == null ? null : as(CorePortal.class, "CorePortal");
  }

  public CorePortalItem getValueAsPortalItem() {
    return value == null ? null : as(CorePortalItem.class, "CorePortalItem");
  }

  public CorePreplannedMapArea getValueAsPreplannedMapArea() {
    return value == null ? null : as(CorePreplannedMapArea.class, "CorePreplannedMapArea");
  }

  public CoreQueryParameters getValueAsQueryParameters() {
    return value == null ? null : as(CoreQueryParameters.class, "CoreQueryParameters");
  }

  public CoreRasterCell getValueAsRasterCell() {
    return value == null ? null : as(CoreRasterCell.class, "CoreRasterCell");
  }

  public CoreRelatedFeatureQueryResult getValueAsRelatedFeatureQueryResult() {
    return value == null ? null : as(CoreRelatedFeatureQueryResult.class, "CoreRelatedFeatureQueryResult");
  }

  public CoreRelationshipConstraintViolationType getValueAsRelationshipConstraintViolation() {
    return value == null ? null : as(CoreRelationshipConstraintViolationType.class, "CoreRelationshipConstraintViolationType");
  }

  public CoreRelationshipInfo getValueAsRelationshipInfo() {
    return value == null ? null : as(CoreRelationshipInfo.class, "CoreRelationshipInfo");
  }

  public CoreRenderingRuleInfo getValueAsRenderingRuleInfo() {
    return value == null ? null : as(CoreRenderingRuleInfo.class, "CoreRenderingRuleInfo");
  }

  public CoreRequestAttachment getValueAsRequestAttachment() {
    return value == null ? null : as(CoreRequestAttachment.class, "CoreRequestAttachment");
  }

  public CoreRestrictionAttribute getValueAsRestrictionAttribute() {
    return value == null ? null : as(CoreRestrictionAttribute.class, "CoreRestrictionAttribute");
  }

  public CoreRoute getValueAsRoute() {
    return value == null ? null : as(CoreRoute.class, "CoreRoute");
  }

  public CoreRouteParameters getValueAsRouteParameters() {
    return value == null ? null : as(CoreRouteParameters.class, "CoreRouteParameters");
  }

  public CoreRouteResult getValueAsRouteResult() {
    return value == null ? null : as(CoreRouteResult.class, "CoreRouteResult");
  }

  public CoreScaleRangeDisplayFilter getValueAsScaleRangeDisplayFilter() {
    return value == null ? null : as(CoreScaleRangeDisplayFilter.class, "CoreScaleRangeDisplayFilter");
  }

  public CoreScene getValueAsScene() {
    return value == null ? null : as(CoreScene.class, "CoreScene");
  }

  public CoreServiceAreaFacility getValueAsServiceAreaFacility() {
    return value == null ? null : as(CoreServiceAreaFacility.class, "CoreServiceAreaFacility");
  }

  public CoreServiceAreaParameters getValueAsServiceAreaParameters() {
    return value == null ? null : as(CoreServiceAreaParameters.class, "CoreServiceAreaParameters");
  }

  public CoreServiceAreaPolygon getValueAsServiceAreaPolygon() {
    return value == null ? null : as(CoreServiceAreaPolygon.class, "CoreServiceAreaPolygon");
  }

  public CoreServiceAreaPolyline getValueAsServiceAreaPolyline() {
    return value == null ? null : as(CoreServiceAreaPolyline.class, "CoreServiceAreaPolyline");
  }

  public CoreServiceAreaResult getValueAsServiceAreaResult() {
    return value == null ? null : as(CoreServiceAreaResult.class, "CoreServiceAreaResult");
  }

  public CoreServiceFeatureTable getValueAsServiceFeatureTable() {
    return value == null ? null : as(CoreServiceFeatureTable.class, "CoreServiceFeatureTable");
  }

  public CoreServiceVersionInfo getValueAsServiceVersionInfo() {
    return value == null ? null : as(CoreServiceVersionInfo.class, "CoreServiceVersionInfo");
  }

  public CoreSnapSourceSettings getValueAsSnapSourceSettings() {
    return value == null ? null : as(CoreSnapSourceSettings.class, "CoreSnapSourceSettings");
  }

  public CoreSpatialReference getValueAsSpatialReference() {
    return value == null ? null : as(CoreSpatialReference.class, "CoreSpatialReference");
  }

  public CoreStatisticDefinition getValueAsStatisticDefinition() {
    return value == null ? null : as(CoreStatisticDefinition.class, "CoreStatisticDefinition");
  }

  public CoreStatisticRecord getValueAsStatisticRecord() {
    return value == null ? null : as(CoreStatisticRecord.class, "CoreStatisticRecord");
  }

  public CoreStatisticsQueryParameters getValueAsStatisticsQueryParameters() {
    return value == null ? null : as(CoreStatisticsQueryParameters.class, "CoreStatisticsQueryParameters");
  }

  public CoreStatisticsQueryResult getValueAsStatisticsQueryResult() {
    return value == null ? null : as(CoreStatisticsQueryResult.class, "CoreStatisticsQueryResult");
  }

  public CoreStop getValueAsStop() {
    return value == null ? null : as(CoreStop.class, "CoreStop");
  }

  public String getValueAsString() {
    return value == null ? null : as(String.class, "String");
  }

  public CoreSubtypeSublayer getValueAsSubtypeSublayer() {
    return value == null ? null : as(CoreSubtypeSublayer.class, "CoreSubtypeSublayer");
  }

  public CoreSuggestResult getValueAsSuggestResult() {
    return value == null ? null : as(CoreSuggestResult.class, "CoreSuggestResult");
  }

  public CoreSymbol getValueAsSymbol() {
    return value == null ? null : as(CoreSymbol.class, "CoreSymbol");
  }

  public CoreSymbolLayer getValueAsSymbolLayer() {
    return value == null ? null : as(CoreSymbolLayer.class, "CoreSymbolLayer");
  }

  public CoreSymbolStyle getValueAsSymbolStyle() {
    return value == null ? null : as(CoreSymbolStyle.class, "CoreSymbolStyle");
  }

  public CoreSymbolStyleSearchParameters getValueAsSymbolStyleSearchParameters() {
    return value == null ? null : as(CoreSymbolStyleSearchParameters.class, "CoreSymbolStyleSearchParameters");
  }

  public CoreSymbolStyleSearchResult getValueAsSymbolStyleSearchResult() {
    return value == null ? null : as(CoreSymbolStyleSearchResult.class, "CoreSymbolStyleSearchResult");
  }

  public CoreSyncGeodatabaseParameters getValueAsSyncGeodatabaseParameters() {
    return value == null ? null : as(CoreSyncGeodatabaseParameters.class, "CoreSyncGeodatabaseParameters");
  }

  public CoreSyncLayerOption getValueAsSyncLayerOption() {
    return value == null ? null : as(CoreSyncLayerOption.class, "CoreSyncLayerOption");
  }

  public CoreSyncLayerResult getValueAsSyncLayerResult() {
    return value == null ? null : as(CoreSyncLayerResult.class, "CoreSyncLayerResult");
  }

  public CoreTileCache getValueAsTileCache() {
    return value == null ? null : as(CoreTileCache.class, "CoreTileCache");
  }

  public CoreTileImageFormat getValueAsTileImageFormat() {
    return value == null ? null : as(CoreTileImageFormat.class, "CoreTileImageFormat");
  }

  public CoreTimeOnly getValueAsTimeOnly() {
    return value == null ? null : as(CoreTimeOnly.class, "CoreTimeOnly");
  }

  public CoreTimestampOffset getValueAsTimestampOffset() {
    return value == null ? null : as(CoreTimestampOffset.class, "CoreTimestampOffset");
  }

  public CoreTokenCredential getValueAsTokenCredential() {
    return value == null ? null : as(CoreTokenCredential.class, "CoreTokenCredential");
  }

  public CoreTokenInfo getValueAsTokenInfo() {
    return value == null ? null : as(CoreTokenInfo.class, "CoreTokenInfo");
  }

  public CoreTrackingStatus getValueAsTrackingStatus() {
    return value == null ? null : as(CoreTrackingStatus.class, "CoreTrackingStatus");
  }

  public CoreTransportationNetworkDataset getValueAsTransportationNetworkDataset() {
    return value == null ? null : as(CoreTransportationNetworkDataset.class, "CoreTransportationNetworkDataset");
  }

  public CoreTravelMode getValueAsTravelMode() {
    return value == null ? null : as(CoreTravelMode.class, "CoreTravelMode");
  }

  public int getValueAsUInt16() {
    return as(Number.class, "a number").intValue();
  }

  public long getValueAsUInt32() {
    return as(Number.class, "a number").longValue();
  }

  public long getValueAsUInt64() {
    return as(Number.class, "a number").longValue();
  }

  public short getValueAsUInt8() {
    return as(Number.class, "a number").shortValue();
  }

  public CoreUniqueValue getValueAsUniqueValue() {
    return value == null ? null : as(CoreUniqueValue.class, "CoreUniqueValue");
  }

  public CoreUtilityAssetGroup getValueAsUtilityAssetGroup() {
    return value == null ? null : as(CoreUtilityAssetGroup.class, "CoreUtilityAssetGroup");
  }

  public CoreUtilityAssetType getValueAsUtilityAssetType() {
    return value == null ? null : as(CoreUtilityAssetType.class, "CoreUtilityAssetType");
  }

  public CoreUtilityAssociation getValueAsUtilityAssociation() {
    return value == null ? null : as(CoreUtilityAssociation.class, "CoreUtilityAssociation");
  }

  public CoreUtilityCategory getValueAsUtilityCategory() {
    return value == null ? null : as(CoreUtilityCategory.class, "CoreUtilityCategory");
  }

  public CoreUtilityDomainNetwork getValueAsUtilityDomainNetwork() {
    return value == null ? null : as(CoreUtilityDomainNetwork.class, "CoreUtilityDomainNetwork");
  }

  public CoreUtilityElement getValueAsUtilityElement() {
    return value == null ? null : as(CoreUtilityElement.class, "CoreUtilityElement");
  }

  public CoreUtilityFunctionTraceResult getValueAsUtilityFunctionTraceResult() {
    return value == null ? null : as(CoreUtilityFunctionTraceResult.class, "CoreUtilityFunctionTraceResult");
  }

  public CoreUtilityGeometryTraceResult getValueAsUtilityGeometryTraceResult() {
    return value == null ? null : as(CoreUtilityGeometryTraceResult.class, "CoreUtilityGeometryTraceResult");
  }

  public CoreUtilityNamedTraceConfiguration getValueAsUtilityNamedTraceConfiguration() {
    return value == null ? null : as(CoreUtilityNamedTraceConfiguration.class, "CoreUtilityNamedTraceConfiguration");
  }

  public CoreUtilityNetwork getValueAsUtilityNetwork() {
    return value == null ? null : as(CoreUtilityNetwork.class, "CoreUtilityNetwork");
  }

  public CoreUtilityNetworkAttribute getValueAsUtilityNetworkAttribute() {
    return value == null ? null : as(CoreUtilityNetworkAttribute.class, "CoreUtilityNetworkAttribute");
  }

  public CoreUtilityNetworkSource getValueAsUtilityNetworkSource() {
    return value == null ? null : as(CoreUtilityNetworkSource.class, "CoreUtilityNetworkSource");
  }

  public CoreUtilityNetworkState getValueAsUtilityNetworkState() {
    return value == null ? null : as(CoreUtilityNetworkState.class, "CoreUtilityNetworkState");
  }

  public CoreUtilityPropagator getValueAsUtilityPropagator() {
    return value == null ? null : as(CoreUtilityPropagator.class, "CoreUtilityPropagator");
  }

  public CoreUtilityRule getValueAsUtilityRule() {
    return value == null ? null : as(CoreUtilityRule.class, "CoreUtilityRule");
  }

  public CoreUtilityTerminal getValueAsUtilityTerminal() {
    return value == null ? null : as(CoreUtilityTerminal.class, "CoreUtilityTerminal");
  }

  public CoreUtilityTerminalConfiguration getValueAsUtilityTerminalConfiguration() {
    return value == null ? null : as(CoreUtilityTerminalConfiguration.class, "CoreUtilityTerminalConfiguration");
  }

  public CoreUtilityTerminalConfigurationPath getValueAsUtilityTerminalConfigurationPath() {
    return value == null ? null : as(CoreUtilityTerminalConfigurationPath.class, "CoreUtilityTerminalConfigurationPath");
  }

  public CoreUtilityTerminalPath getValueAsUtilityTerminalPath() {
    return value == null ? null : as(CoreUtilityTerminalPath.class, "CoreUtilityTerminalPath");
  }

  public CoreUtilityTier getValueAsUtilityTier() {
    return value == null ? null : as(CoreUtilityTier.class, "CoreUtilityTier");
  }

  public CoreUtilityTierGroup getValueAsUtilityTierGroup() {
    return value == null ? null : as(CoreUtilityTierGroup.class, "CoreUtilityTierGroup");
  }

  public CoreUtilityTraceFunction getValueAsUtilityTraceFunction() {
    return value == null ? null : as(CoreUtilityTraceFunction.class, "CoreUtilityTraceFunction");
  }

  public CoreUtilityTraceFunctionBarrier getValueAsUtilityTraceFunctionBarrier() {
    return value == null ? null : as(CoreUtilityTraceFunctionBarrier.class, "CoreUtilityTraceFunctionBarrier");
  }

  public CoreUtilityTraceFunctionOutput getValueAsUtilityTraceFunctionOutput() {
    return value == null ? null : as(CoreUtilityTraceFunctionOutput.class, "CoreUtilityTraceFunctionOutput");
  }

  public CoreUtilityTraceResult getValueAsUtilityTraceResult() {
    return value == null ? null : as(CoreUtilityTraceResult.class, "CoreUtilityTraceResult");
  }

  public CoreUtilityTraceResultType getValueAsUtilityTraceResultType() {
    return value == null ? null : as(CoreUtilityTraceResultType.class, "CoreUtilityTraceResultType");
  }

  public CoreVectorMarkerSymbolElement getValueAsVectorMarkerSymbolElement() {
    return value == null ? null : as(CoreVectorMarkerSymbolElement.class, "CoreVectorMarkerSymbolElement");
  }

  public CoreVectorTileCache getValueAsVectorTileCache() {
    return value == null ? null : as(CoreVectorTileCache.class, "CoreVectorTileCache");
  }

  public CoreWFSFeatureTable getValueAsWFSFeatureTable() {
    return value == null ? null : as(CoreWFSFeatureTable.class, "CoreWFSFeatureTable");
  }

  public CoreWFSLayerInfo getValueAsWFSLayerInfo() {
    return value == null ? null : as(CoreWFSLayerInfo.class, "CoreWFSLayerInfo");
  }

  public CoreWMSFeature getValueAsWMSFeature() {
    return value == null ? null : as(CoreWMSFeature.class, "CoreWMSFeature");
  }

  public CoreWMSLayerInfo getValueAsWMSLayerInfo() {
    return value == null ? null : as(CoreWMSLayerInfo.class, "CoreWMSLayerInfo");
  }

  public CoreWMSSublayer getValueAsWMSSublayer() {
    return value == null ? null : as(CoreWMSSublayer.class, "CoreWMSSublayer");
  }

  public CoreWMTSLayerInfo getValueAsWMTSLayerInfo() {
    return value == null ? null : as(CoreWMTSLayerInfo.class, "CoreWMTSLayerInfo");
  }

  public CoreWMTSTileMatrix getValueAsWMTSTileMatrix() {
    return value == null ? null : as(CoreWMTSTileMatrix.class, "CoreWMTSTileMatrix");
  }

  public CoreWMTSTileMatrixSet getValueAsWMTSTileMatrixSet() {
    return value == null ? null : as(CoreWMTSTileMatrixSet.class, "CoreWMTSTileMatrixSet");
  }

  public CoreWifiReading getValueAsWifiReading() {
    return value == null ? null : as(CoreWifiReading.class, "CoreWifiReading");
  }

  public CoreWorldview getValueAsWorldview() {
    return value == null ? null : as(CoreWorldview.class, "CoreWorldview");
  }

}
