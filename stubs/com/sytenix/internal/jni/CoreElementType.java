// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Gives each constant a fixed int code through its constructor, numbered in order from 0 to 258.
 * getValue returns a constant's code. fromValue turns a code back into its constant by scanning
 * values() in turn, and throws UnsupportedOperationException with the code in its message when no
 * constant carries it. The getTo* methods each return a private Object field of the constant.
 */
public enum CoreElementType {
  AGGREGATEFIELD(0),
  AGGREGATEGEOELEMENT(1),
  AGGREGATIONFEATUREREDUCTION(2),
  ANALYSIS(3),
  ANALYSISOVERLAY(4),
  ANNOTATIONSUBLAYER(5),
  ARCADEEVALUATIONRESULT(6),
  ARCGISCREDENTIAL(7),
  ARCGISFEATURE(8),
  ARCGISFEATURETABLE(9),
  ARCGISSUBLAYER(10),
  ARCGISTOKENINFO(11),
  ARRAY(12),
  ATTACHMENT(13),
  ATTRIBUTEPARAMETERVALUE(14),
  BASEMAPSTYLEINFO(15),
  BASEMAPSTYLELANGUAGEINFO(16),
  BASEMAPSTYLELANGUAGESTRATEGY(17),
  BOOKMARK(18),
  BOOL(19),
  CHARTIMAGE(20),
  CLASSBREAK(21),
  CLIENTRESPONSE(22),
  CLOSESTFACILITYPARAMETERS(23),
  CLOSESTFACILITYRESULT(24),
  CLOSESTFACILITYROUTE(25),
  CODEDVALUE(26),
  CODEDVALUEDESCRIPTION(27),
  COLOR(28),
  CONTINGENCY(29),
  CONTINGENCYCONSTRAINTVIOLATION(30),
  CONTINGENTVALUE(31),
  COSTATTRIBUTE(32),
  DATEONLY(33),
  DATETIME(34),
  DATUMTRANSFORMATION(35),
  DICTIONARY(36),
  DICTIONARYSYMBOLSTYLECONFIGURATION(37),
  DIRECTIONEVENT(38),
  DIRECTIONMANEUVER(39),
  DIRECTIONMESSAGE(40),
  DISPLAYFILTER(41),
  DISTANCESYMBOLRANGE(42),
  DOMAIN(43),
  DOUBLE(44),
  DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS(45),
  DYNAMICENTITY(46),
  DYNAMICENTITYOBSERVATION(47),
  EDITRESULT(48),
  ELEVATIONSOURCE(49),
  ENCDATASET(50),
  ENCFEATURE(51),
  ERROR(52),
  ESTIMATETILECACHESIZERESULT(53),
  EXPORTTILECACHEPARAMETERS(54),
  EXPORTVECTORTILESPARAMETERS(55),
  EXTENSIONLICENSE(56),
  FACILITY(57),
  FEATURE(58),
  FEATURECOLLECTIONTABLE(59),
  FEATUREEDITRESULT(60),
  FEATUREQUERYRESULT(61),
  FEATURESUBTYPE(62),
  FEATURETABLE(63),
  FEATURETABLEEDITRESULT(64),
  FEATURETEMPLATE(65),
  FEATURETYPE(66),
  FIELD(67),
  FIELDDESCRIPTION(68),
  FIELDGROUP(69),
  FLOAT(70),
  FLOAT32(71),
  FLOAT64(72),
  FLOORFACILITY(73),
  FLOORLEVEL(74),
  FLOORSITE(75),
  FORMATTACHMENT(76),
  FORMELEMENT(77),
  FORMEXPRESSIONEVALUATIONERROR(78),
  GENERATEGEODATABASEPARAMETERS(79),
  GENERATELAYEROPTION(80),
  GENERATEOFFLINEMAPPARAMETEROVERRIDES(81),
  GENERATEOFFLINEMAPPARAMETERS(82),
  GEOCODERESULT(83),
  GEODATABASE(84),
  GEODATABASEDELTAINFO(85),
  GEODATABASEFEATURETABLE(86),
  GEOGRAPHICTRANSFORMATIONSTEP(87),
  GEOMETRICEFFECT(88),
  GEOMETRY(89),
  GEOPACKAGEFEATURETABLE(90),
  GEOPACKAGERASTER(91),
  GEOPROCESSINGFEATURESET(92),
  GEOPROCESSINGPARAMETER(93),
  GEOPROCESSINGPARAMETERINFO(94),
  GEOPROCESSINGPARAMETERS(95),
  GEOTRIGGER(96),
  GRAPHIC(97),
  GRAPHICSOVERLAY(98),
  GUID(99),
  HORIZONTALVERTICALTRANSFORMATIONSTEP(100),
  IDENTIFYGRAPHICSOVERLAYRESULT(101),
  IDENTIFYLAYERRESULT(102),
  IDINFO(103),
  ID_INFO(104),
  IMAGE(105),
  IMAGEFRAME(106),
  IMAGEOVERLAY(107),
  INCIDENT(108),
  INT16(109),
  INT32(110),
  INT64(111),
  INT8(112),
  ITEMRESOURCECACHE(113),
  JOB(114),
  JOBMESSAGE(115),
  KMLGEOMETRY(116),
  KMLNODE(117),
  KMLSCHEMA(118),
  KMLSCHEMADATA(119),
  KMLSIMPLEFIELD(120),
  LABELDEFINITION(121),
  LABELINGINFO(122),
  LABELSTACKSEPARATOR(123),
  LAYER(124),
  LEGENDINFO(125),
  LEVELOFDETAIL(126),
  LICENSEINFO(127),
  LICENSESTATUS(128),
  LOCALFEATUREEDIT(129),
  LOCALFEATUREEDITSRESULT(130),
  LOCATION(131),
  LOCATORATTRIBUTE(132),
  MAP(133),
  MAPSERVICEIMAGEFORMAT(134),
  NMEASATELLITEINFO(135),
  NONE(136),
  NULL(137),
  OAUTHAPPLICATIONCREDENTIAL(138),
  OAUTHAPPLICATIONTOKENINFO(139),
  OAUTHUSERCREDENTIAL(140),
  OAUTHUSERTOKENINFO(141),
  OFFLINECAPABILITY(142),
  OFFLINEMAPCAPABILITIES(143),
  OFFLINEMAPPARAMETERSKEY(144),
  OFFLINEMAPSYNCLAYERRESULT(145),
  OFFLINEMAPSYNCPARAMETERS(146),
  OFFLINEMAPUPDATESINFO(147),
  OGCFEATURECOLLECTIONINFO(148),
  OGCFEATURECOLLECTIONTABLE(149),
  ORDERBY(150),
  POINTBARRIER(151),
  POLYGONBARRIER(152),
  POLYLINEBARRIER(153),
  POPUP(154),
  POPUPATTACHMENT(155),
  POPUPELEMENT(156),
  POPUPEXPRESSION(157),
  POPUPEXPRESSIONEVALUATION(158),
  POPUPFIELD(159),
  POPUPMEDIA(160),
  POPUPRELATEDFEATURESSORTORDER(161),
  PORTAL(162),
  PORTALITEM(163),
  PREPLANNEDMAPAREA(164),
  QUERYPARAMETERS(165),
  RASTERCELL(166),
  RELATEDFEATUREQUERYRESULT(167),
  RELATIONSHIPCONSTRAINTVIOLATION(168),
  RELATIONSHIPINFO(169),
  RENDERINGRULEINFO(170),
  REQUESTATTACHMENT(171),
  RESTRICTIONATTRIBUTE(172),
  ROUTE(173),
  ROUTEPARAMETERS(174),
  ROUTERESULT(175),
  SCALERANGEDISPLAYFILTER(176),
  SCENE(177),
  SERVICEAREAFACILITY(178),
  SERVICEAREAPARAMETERS(179),
  SERVICEAREAPOLYGON(180),
  SERVICEAREAPOLYLINE(181),
  SERVICEAREARESULT(182),
  SERVICEFEATURETABLE(183),
  SERVICEGEODATABASE(184),
  SERVICEVERSIONINFO(185),
  SNAPSOURCESETTINGS(186),
  SPATIALREFERENCE(187),
  STATISTICDEFINITION(188),
  STATISTICRECORD(189),
  STATISTICSQUERYPARAMETERS(190),
  STATISTICSQUERYRESULT(191),
  STOP(192),
  STRING(193),
  SUBTYPESUBLAYER(194),
  SUGGESTRESULT(195),
  SYMBOL(196),
  SYMBOLLAYER(197),
  SYMBOLSTYLE(198),
  SYMBOLSTYLESEARCHPARAMETERS(199),
  SYMBOLSTYLESEARCHRESULT(200),
  SYNCGEODATABASEPARAMETERS(201),
  SYNCLAYEROPTION(202),
  SYNCLAYERRESULT(203),
  TILECACHE(204),
  TILEIMAGEFORMAT(205),
  TIMEONLY(206),
  TIMESTAMPOFFSET(207),
  TOKENCREDENTIAL(208),
  TOKENINFO(209),
  TRACKINGSTATUS(210),
  TRANSPORTATIONNETWORKDATASET(211),
  TRAVELMODE(212),
  UINT16(213),
  UINT32(214),
  UINT64(215),
  UINT8(216),
  UNIQUEVALUE(217),
  UTILITYASSETGROUP(218),
  UTILITYASSETTYPE(219),
  UTILITYASSOCIATION(220),
  UTILITYCATEGORY(221),
  UTILITYDOMAINNETWORK(222),
  UTILITYELEMENT(223),
  UTILITYFUNCTIONTRACERESULT(224),
  UTILITYGEOMETRYTRACERESULT(225),
  UTILITYNAMEDTRACECONFIGURATION(226),
  UTILITYNETWORK(227),
  UTILITYNETWORKATTRIBUTE(228),
  UTILITYNETWORKSOURCE(229),
  UTILITYNETWORKSTATE(230),
  UTILITYPROPAGATOR(231),
  UTILITYRULE(232),
  UTILITYTERMINAL(233),
  UTILITYTERMINALCONFIGURATION(234),
  UTILITYTERMINALCONFIGURATIONPATH(235),
  UTILITYTERMINALPATH(236),
  UTILITYTIER(237),
  UTILITYTIERGROUP(238),
  UTILITYTRACE(239),
  UTILITYTRACEFUNCTION(240),
  UTILITYTRACEFUNCTIONBARRIER(241),
  UTILITYTRACEFUNCTIONOUTPUT(242),
  UTILITYTRACERESULTTYPE(243),
  VARIANT(244),
  VECTORMARKERSYMBOLELEMENT(245),
  VECTORTILECACHE(246),
  WFSFEATURETABLE(247),
  WFSLAYERINFO(248),
  WIFIREADING(249),
  WMSFEATURE(250),
  WMSLAYERINFO(251),
  WMSSUBLAYER(252),
  WMTSLAYERINFO(253),
  WMTSTILEMATRIX(254),
  WMTSTILEMATRIXSET(255),
  WORLDVIEW(256),
  VECTOR(257),
  GEOELEMENT(258);

  private final int value;

  CoreElementType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreElementType fromValue(int value) {
    for (CoreElementType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreElementType.values()");
  }
  private Object _toAggregateField;

  public Object getToAggregateField() {
    return _toAggregateField;
  }

  private Object _toAggregateGeoElement;

  public Object getToAggregateGeoElement() {
    return _toAggregateGeoElement;
  }

  private Object _toAggregationFeatureReduction;

  public Object getToAggregationFeatureReduction() {
    return _toAggregationFeatureReduction;
  }

  private Object _toAnalysis;

  public Object getToAnalysis() {
    return _toAnalysis;
  }

  private Object _toAnalysisOverlay;

  public Object getToAnalysisOverlay() {
    return _toAnalysisOverlay;
  }

  private Object _toAnnotationSublayer;

  public Object getToAnnotationSublayer() {
    return _toAnnotationSublayer;
  }

  private Object _toArcGISCredential;

  public Object getToArcGISCredential() {
    return _toArcGISCredential;
  }

  private Object _toArcGISFeatureTable;

  public Object getToArcGISFeatureTable() {
    return _toArcGISFeatureTable;
  }

  private Object _toArcGISSublayer;

  public Object getToArcGISSublayer() {
    return _toArcGISSublayer;
  }

  private Object _toArcGISTokenInfo;

  public Object getToArcGISTokenInfo() {
    return _toArcGISTokenInfo;
  }

  private Object _toArcadeEvaluationResult;

  public Object getToArcadeEvaluationResult() {
    return _toArcadeEvaluationResult;
  }

  private Object _toArray;

  public Object getToArray() {
    return _toArray;
  }

  private Object _toAttachment;

  public Object getToAttachment() {
    return _toAttachment;
  }

  private Object _toAttributeParameterValue;

  public Object getToAttributeParameterValue() {
    return _toAttributeParameterValue;
  }

  private Object _toBasemapStyleInfo;

  public Object getToBasemapStyleInfo() {
    return _toBasemapStyleInfo;
  }

  private Object _toBasemapStyleLanguageInfo;

  public Object getToBasemapStyleLanguageInfo() {
    return _toBasemapStyleLanguageInfo;
  }

  private Object _toBasemapStyleLanguageStrategy;

  public Object getToBasemapStyleLanguageStrategy() {
    return _toBasemapStyleLanguageStrategy;
  }

  private Object _toBookmark;

  public Object getToBookmark() {
    return _toBookmark;
  }

  private Object _toBool;

  public Object getToBool() {
    return _toBool;
  }

  private Object _toClassBreak;

  public Object getToClassBreak() {
    return _toClassBreak;
  }

  private Object _toClientResponse;

  public Object getToClientResponse() {
    return _toClientResponse;
  }

  private Object _toClosestFacilityParameters;

  public Object getToClosestFacilityParameters() {
    return _toClosestFacilityParameters;
  }

  private Object _toClosestFacilityResult;

  public Object getToClosestFacilityResult() {
    return _toClosestFacilityResult;
  }

  private Object _toClosestFacilityRoute;

  public Object getToClosestFacilityRoute() {
    return _toClosestFacilityRoute;
  }

  private Object _toCodedValue;

  public Object getToCodedValue() {
    return _toCodedValue;
  }

  private Object _toCodedValueDescription;

  public Object getToCodedValueDescription() {
    return _toCodedValueDescription;
  }

  private Object _toColor;

  public Object getToColor() {
    return _toColor;
  }

  private Object _toContingency;

  public Object getToContingency() {
    return _toContingency;
  }

  private Object _toContingencyConstraintViolation;

  public Object getToContingencyConstraintViolation() {
    return _toContingencyConstraintViolation;
  }

  private Object _toContingentValue;

  public Object getToContingentValue() {
    return _toContingentValue;
  }

  private Object _toCostAttribute;

  public Object getToCostAttribute() {
    return _toCostAttribute;
  }

  private Object _toDateOnly;

  public Object getToDateOnly() {
    return _toDateOnly;
  }

  private Object _toDateTime;

  public Object getToDateTime() {
    return _toDateTime;
  }

  private Object _toDatumTransformation;

  public Object getToDatumTransformation() {
    return _toDatumTransformation;
  }

  private Object _toDictionarySymbolStyleConfiguration;

  public Object getToDictionarySymbolStyleConfiguration() {
    return _toDictionarySymbolStyleConfiguration;
  }

  private Object _toDirectionEvent;

  public Object getToDirectionEvent() {
    return _toDirectionEvent;
  }

  private Object _toDirectionManeuver;

  public Object getToDirectionManeuver() {
    return _toDirectionManeuver;
  }

  private Object _toDirectionMessage;

  public Object getToDirectionMessage() {
    return _toDirectionMessage;
  }

  private Object _toDisplayFilter;

  public Object getToDisplayFilter() {
    return _toDisplayFilter;
  }

  private Object _toDistanceSymbolRange;

  public Object getToDistanceSymbolRange() {
    return _toDistanceSymbolRange;
  }

  private Object _toDomain;

  public Object getToDomain() {
    return _toDomain;
  }

  private Object _toDownloadPreplannedOfflineMapParameters;

  public Object getToDownloadPreplannedOfflineMapParameters() {
    return _toDownloadPreplannedOfflineMapParameters;
  }

  private Object _toDynamicEntity;

  public Object getToDynamicEntity() {
    return _toDynamicEntity;
  }

  private Object _toDynamicEntityObservation;

  public Object getToDynamicEntityObservation() {
    return _toDynamicEntityObservation;
  }

  private Object _toENCFeature;

  public Object getToENCFeature() {
    return _toENCFeature;
  }

  private Object _toEditResult;

  public Object getToEditResult() {
    return _toEditResult;
  }

  private Object _toElevationSource;

  public Object getToElevationSource() {
    return _toElevationSource;
  }

  private Object _toEncDataset;

  public Object getToEncDataset() {
    return _toEncDataset;
  }

  private Object _toError;

  public Object getToError() {
    return _toError;
  }

  private Object _toEstimateTileCacheSizeResult;

  public Object getToEstimateTileCacheSizeResult() {
    return _toEstimateTileCacheSizeResult;
  }

  private Object _toExportTileCacheParameters;

  public Object getToExportTileCacheParameters() {
    return _toExportTileCacheParameters;
  }

  private Object _toExportVectorTilesParameters;

  public Object getToExportVectorTilesParameters() {
    return _toExportVectorTilesParameters;
  }

  private Object _toExtensionLicense;

  public Object getToExtensionLicense() {
    return _toExtensionLicense;
  }

  private Object _toFacility;

  public Object getToFacility() {
    return _toFacility;
  }

  private Object _toFeature;

  public Object getToFeature() {
    return _toFeature;
  }

  private Object _toFeatureCollectionTable;

  public Object getToFeatureCollectionTable() {
    return _toFeatureCollectionTable;
  }

  private Object _toFeatureEditResult;

  public Object getToFeatureEditResult() {
    return _toFeatureEditResult;
  }

  private Object _toFeatureQueryResult;

  public Object getToFeatureQueryResult() {
    return _toFeatureQueryResult;
  }

  private Object _toFeatureSubtype;

  public Object getToFeatureSubtype() {
    return _toFeatureSubtype;
  }

  private Object _toFeatureTable;

  public Object getToFeatureTable() {
    return _toFeatureTable;
  }

  private Object _toFeatureTemplate;

  public Object getToFeatureTemplate() {
    return _toFeatureTemplate;
  }

  private Object _toFeatureType;

  public Object getToFeatureType() {
    return _toFeatureType;
  }

  private Object _toField;

  public Object getToField() {
    return _toField;
  }

  private Object _toFieldDescription;

  public Object getToFieldDescription() {
    return _toFieldDescription;
  }

  private Object _toFieldGroup;

  public Object getToFieldGroup() {
    return _toFieldGroup;
  }

  private Object _toFloat32;

  public Object getToFloat32() {
    return _toFloat32;
  }

  private Object _toFloat64;

  public Object getToFloat64() {
    return _toFloat64;
  }

  private Object _toFloorFacility;

  public Object getToFloorFacility() {
    return _toFloorFacility;
  }

  private Object _toFloorLevel;

  public Object getToFloorLevel() {
    return _toFloorLevel;
  }

  private Object _toFloorSite;

  public Object getToFloorSite() {
    return _toFloorSite;
  }

  private Object _toGenerateGeodatabaseParameters;

  public Object getToGenerateGeodatabaseParameters() {
    return _toGenerateGeodatabaseParameters;
  }

  private Object _toGenerateLayerOption;

  public Object getToGenerateLayerOption() {
    return _toGenerateLayerOption;
  }

  private Object _toGenerateOfflineMapParameterOverrides;

  public Object getToGenerateOfflineMapParameterOverrides() {
    return _toGenerateOfflineMapParameterOverrides;
  }

  private Object _toGenerateOfflineMapParameters;

  public Object getToGenerateOfflineMapParameters() {
    return _toGenerateOfflineMapParameters;
  }

  private Object _toGeoPackageFeatureTable;

  public Object getToGeoPackageFeatureTable() {
    return _toGeoPackageFeatureTable;
  }

  private Object _toGeoPackageRaster;

  public Object getToGeoPackageRaster() {
    return _toGeoPackageRaster;
  }

  private Object _toGeoTrigger;

  public Object getToGeoTrigger() {
    return _toGeoTrigger;
  }

  private Object _toGeocodeResult;

  public Object getToGeocodeResult() {
    return _toGeocodeResult;
  }

  private Object _toGeodatabase;

  public Object getToGeodatabase() {
    return _toGeodatabase;
  }

  private Object _toGeodatabaseDeltaInfo;

  public Object getToGeodatabaseDeltaInfo() {
    return _toGeodatabaseDeltaInfo;
  }

  private Object _toGeodatabaseFeatureTable;

  public Object getToGeodatabaseFeatureTable() {
    return _toGeodatabaseFeatureTable;
  }

  private Object _toGeographicTransformationStep;

  public Object getToGeographicTransformationStep() {
    return _toGeographicTransformationStep;
  }

  private Object _toGeometricEffect;

  public Object getToGeometricEffect() {
    return _toGeometricEffect;
  }

  private Object _toGeometry;

  public Object getToGeometry() {
    return _toGeometry;
  }

  private Object _toGeoprocessingFeatureSet;

  public Object getToGeoprocessingFeatureSet() {
    return _toGeoprocessingFeatureSet;
  }

  private Object _toGeoprocessingParameter;

  public Object getToGeoprocessingParameter() {
    return _toGeoprocessingParameter;
  }

  private Object _toGeoprocessingParameterInfo;

  public Object getToGeoprocessingParameterInfo() {
    return _toGeoprocessingParameterInfo;
  }

  private Object _toGeoprocessingParameters;

  public Object getToGeoprocessingParameters() {
    return _toGeoprocessingParameters;
  }

  private Object _toGraphic;

  public Object getToGraphic() {
    return _toGraphic;
  }

  private Object _toGraphicsOverlay;

  public Object getToGraphicsOverlay() {
    return _toGraphicsOverlay;
  }

  private Object _toGuid;

  public Object getToGuid() {
    return _toGuid;
  }

  private Object _toHorizontalVerticalTransformationStep;

  public Object getToHorizontalVerticalTransformationStep() {
    return _toHorizontalVerticalTransformationStep;
  }

  private Object _toIdInfo;

  public Object getToIdInfo() {
    return _toIdInfo;
  }

  private Object _toIdentifyGraphicsOverlayResult;

  public Object getToIdentifyGraphicsOverlayResult() {
    return _toIdentifyGraphicsOverlayResult;
  }

  private Object _toIdentifyLayerResult;

  public Object getToIdentifyLayerResult() {
    return _toIdentifyLayerResult;
  }

  private Object _toImage;

  public Object getToImage() {
    return _toImage;
  }

  private Object _toImageFrame;

  public Object getToImageFrame() {
    return _toImageFrame;
  }

  private Object _toImageOverlay;

  public Object getToImageOverlay() {
    return _toImageOverlay;
  }

  private Object _toIncident;

  public Object getToIncident() {
    return _toIncident;
  }

  private Object _toInt16;

  public Object getToInt16() {
    return _toInt16;
  }

  private Object _toInt32;

  public Object getToInt32() {
    return _toInt32;
  }

  private Object _toInt64;

  public Object getToInt64() {
    return _toInt64;
  }

  private Object _toItemResourceCache;

  public Object getToItemResourceCache() {
    return _toItemResourceCache;
  }

  private Object _toJob;

  public Object getToJob() {
    return _toJob;
  }

  private Object _toJobMessage;

  public Object getToJobMessage() {
    return _toJobMessage;
  }

  private Object _toKmlGeometry;

  public Object getToKmlGeometry() {
    return _toKmlGeometry;
  }

  private Object _toKmlNode;

  public Object getToKmlNode() {
    return _toKmlNode;
  }

  private Object _toKmlSchema;

  public Object getToKmlSchema() {
    return _toKmlSchema;
  }

  private Object _toKmlSchemaData;

  public Object getToKmlSchemaData() {
    return _toKmlSchemaData;
  }

  private Object _toKmlSimpleField;

  public Object getToKmlSimpleField() {
    return _toKmlSimpleField;
  }

  private Object _toLabelDefinition;

  public Object getToLabelDefinition() {
    return _toLabelDefinition;
  }

  private Object _toLabelStackSeparator;

  public Object getToLabelStackSeparator() {
    return _toLabelStackSeparator;
  }

  private Object _toLabelingInfo;

  public Object getToLabelingInfo() {
    return _toLabelingInfo;
  }

  private Object _toLayer;

  public Object getToLayer() {
    return _toLayer;
  }

  private Object _toLegendInfo;

  public Object getToLegendInfo() {
    return _toLegendInfo;
  }

  private Object _toLevelOfDetail;

  public Object getToLevelOfDetail() {
    return _toLevelOfDetail;
  }

  private Object _toLicenseInfo;

  public Object getToLicenseInfo() {
    return _toLicenseInfo;
  }

  private Object _toLocalFeatureEdit;

  public Object getToLocalFeatureEdit() {
    return _toLocalFeatureEdit;
  }

  private Object _toLocation;

  public Object getToLocation() {
    return _toLocation;
  }

  private Object _toLocatorAttribute;

  public Object getToLocatorAttribute() {
    return _toLocatorAttribute;
  }

  private Object _toMap;

  public Object getToMap() {
    return _toMap;
  }

  private Object _toMapServiceImageFormat;

  public Object getToMapServiceImageFormat() {
    return _toMapServiceImageFormat;
  }

  private Object _toNMEASatelliteInfo;

  public Object getToNMEASatelliteInfo() {
    return _toNMEASatelliteInfo;
  }

  private Object _toOAuthApplicationCredential;

  public Object getToOAuthApplicationCredential() {
    return _toOAuthApplicationCredential;
  }

  private Object _toOAuthApplicationTokenInfo;

  public Object getToOAuthApplicationTokenInfo() {
    return _toOAuthApplicationTokenInfo;
  }

  private Object _toOAuthUserCredential;

  public Object getToOAuthUserCredential() {
    return _toOAuthUserCredential;
  }

  private Object _toOAuthUserTokenInfo;

  public Object getToOAuthUserTokenInfo() {
    return _toOAuthUserTokenInfo;
  }

  private Object _toOfflineCapability;

  public Object getToOfflineCapability() {
    return _toOfflineCapability;
  }

  private Object _toOfflineMapCapabilities;

  public Object getToOfflineMapCapabilities() {
    return _toOfflineMapCapabilities;
  }

  private Object _toOfflineMapParametersKey;

  public Object getToOfflineMapParametersKey() {
    return _toOfflineMapParametersKey;
  }

  private Object _toOfflineMapSyncLayerResult;

  public Object getToOfflineMapSyncLayerResult() {
    return _toOfflineMapSyncLayerResult;
  }

  private Object _toOfflineMapSyncParameters;

  public Object getToOfflineMapSyncParameters() {
    return _toOfflineMapSyncParameters;
  }

  private Object _toOfflineMapUpdatesInfo;

  public Object getToOfflineMapUpdatesInfo() {
    return _toOfflineMapUpdatesInfo;
  }

  private Object _toOgcFeatureCollectionInfo;

  public Object getToOgcFeatureCollectionInfo() {
    return _toOgcFeatureCollectionInfo;
  }

  private Object _toOgcFeatureCollectionTable;

  public Object getToOgcFeatureCollectionTable() {
    return _toOgcFeatureCollectionTable;
  }

  private Object _toOrderBy;

  public Object getToOrderBy() {
    return _toOrderBy;
  }

  private Object _toPointBarrier;

  public Object getToPointBarrier() {
    return _toPointBarrier;
  }

  private Object _toPolygonBarrier;

  public Object getToPolygonBarrier() {
    return _toPolygonBarrier;
  }

  private Object _toPolylineBarrier;

  public Object getToPolylineBarrier() {
    return _toPolylineBarrier;
  }

  private Object _toPopup;

  public Object getToPopup() {
    return _toPopup;
  }

  private Object _toPopupAttachment;

  public Object getToPopupAttachment() {
    return _toPopupAttachment;
  }

  private Object _toPopupElement;

  public Object getToPopupElement() {
    return _toPopupElement;
  }

  private Object _toPopupExpression;

  public Object getToPopupExpression() {
    return _toPopupExpression;
  }

  private Object _toPopupExpressionEvaluation;

  public Object getToPopupExpressionEvaluation() {
    return _toPopupExpressionEvaluation;
  }

  private Object _toPopupField;

  public Object getToPopupField() {
    return _toPopupField;
  }

  private Object _toPopupMedia;

  public Object getToPopupMedia() {
    return _toPopupMedia;
  }

  private Object _toPopupRelatedFeaturesSortOrder;

  public Object getToPopupRelatedFeaturesSortOrder() {
    return _toPopupRelatedFeaturesSortOrder;
  }

  private Object _toPortal;

  public Object getToPortal() {
    return _toPortal;
  }

  private Object _toPortalItem;

  public Object getToPortalItem() {
    return _toPortalItem;
  }

  private Object _toPreplannedMapArea;

  public Object getToPreplannedMapArea() {
    return _toPreplannedMapArea;
  }

  private Object _toQueryParameters;

  public Object getToQueryParameters() {
    return _toQueryParameters;
  }

  private Object _toRasterCell;

  public Object getToRasterCell() {
    return _toRasterCell;
  }

  private Object _toRelatedFeatureQueryResult;

  public Object getToRelatedFeatureQueryResult() {
    return _toRelatedFeatureQueryResult;
  }

  private Object _toRelationshipConstraintViolation;

  public Object getToRelationshipConstraintViolation() {
    return _toRelationshipConstraintViolation;
  }

  private Object _toRelationshipInfo;

  public Object getToRelationshipInfo() {
    return _toRelationshipInfo;
  }

  private Object _toRenderingRuleInfo;

  public Object getToRenderingRuleInfo() {
    return _toRenderingRuleInfo;
  }

  private Object _toRequestAttachment;

  public Object getToRequestAttachment() {
    return _toRequestAttachment;
  }

  private Object _toRestrictionAttribute;

  public Object getToRestrictionAttribute() {
    return _toRestrictionAttribute;
  }

  private Object _toRoute;

  public Object getToRoute() {
    return _toRoute;
  }

  private Object _toRouteParameters;

  public Object getToRouteParameters() {
    return _toRouteParameters;
  }

  private Object _toRouteResult;

  public Object getToRouteResult() {
    return _toRouteResult;
  }

  private Object _toScaleRangeDisplayFilter;

  public Object getToScaleRangeDisplayFilter() {
    return _toScaleRangeDisplayFilter;
  }

  private Object _toScene;

  public Object getToScene() {
    return _toScene;
  }

  private Object _toServiceAreaFacility;

  public Object getToServiceAreaFacility() {
    return _toServiceAreaFacility;
  }

  private Object _toServiceAreaParameters;

  public Object getToServiceAreaParameters() {
    return _toServiceAreaParameters;
  }

  private Object _toServiceAreaPolygon;

  public Object getToServiceAreaPolygon() {
    return _toServiceAreaPolygon;
  }

  private Object _toServiceAreaPolyline;

  public Object getToServiceAreaPolyline() {
    return _toServiceAreaPolyline;
  }

  private Object _toServiceAreaResult;

  public Object getToServiceAreaResult() {
    return _toServiceAreaResult;
  }

  private Object _toServiceFeatureTable;

  public Object getToServiceFeatureTable() {
    return _toServiceFeatureTable;
  }

  private Object _toServiceGeodatabase;

  public Object getToServiceGeodatabase() {
    return _toServiceGeodatabase;
  }

  private Object _toSnapSourceSettings;

  public Object getToSnapSourceSettings() {
    return _toSnapSourceSettings;
  }

  private Object _toSpatialReference;

  public Object getToSpatialReference() {
    return _toSpatialReference;
  }

  private Object _toStatisticDefinition;

  public Object getToStatisticDefinition() {
    return _toStatisticDefinition;
  }

  private Object _toStatisticRecord;

  public Object getToStatisticRecord() {
    return _toStatisticRecord;
  }

  private Object _toStatisticsQueryParameters;

  public Object getToStatisticsQueryParameters() {
    return _toStatisticsQueryParameters;
  }

  private Object _toStatisticsQueryResult;

  public Object getToStatisticsQueryResult() {
    return _toStatisticsQueryResult;
  }

  private Object _toStop;

  public Object getToStop() {
    return _toStop;
  }

  private Object _toSubtypeSublayer;

  public Object getToSubtypeSublayer() {
    return _toSubtypeSublayer;
  }

  private Object _toSuggestResult;

  public Object getToSuggestResult() {
    return _toSuggestResult;
  }

  private Object _toSymbol;

  public Object getToSymbol() {
    return _toSymbol;
  }

  private Object _toSymbolLayer;

  public Object getToSymbolLayer() {
    return _toSymbolLayer;
  }

  private Object _toSymbolStyle;

  public Object getToSymbolStyle() {
    return _toSymbolStyle;
  }

  private Object _toSymbolStyleSearchParameters;

  public Object getToSymbolStyleSearchParameters() {
    return _toSymbolStyleSearchParameters;
  }

  private Object _toSymbolStyleSearchResult;

  public Object getToSymbolStyleSearchResult() {
    return _toSymbolStyleSearchResult;
  }

  private Object _toSyncGeodatabaseParameters;

  public Object getToSyncGeodatabaseParameters() {
    return _toSyncGeodatabaseParameters;
  }

  private Object _toSyncLayerOption;

  public Object getToSyncLayerOption() {
    return _toSyncLayerOption;
  }

  private Object _toSyncLayerResult;

  public Object getToSyncLayerResult() {
    return _toSyncLayerResult;
  }

  private Object _toTileCache;

  public Object getToTileCache() {
    return _toTileCache;
  }

  private Object _toTileImageFormat;

  public Object getToTileImageFormat() {
    return _toTileImageFormat;
  }

  private Object _toTimeOnly;

  public Object getToTimeOnly() {
    return _toTimeOnly;
  }

  private Object _toTimeStampOffset;

  public Object getToTimeStampOffset() {
    return _toTimeStampOffset;
  }

  private Object _toTokenCredential;

  public Object getToTokenCredential() {
    return _toTokenCredential;
  }

  private Object _toTokenInfo;

  public Object getToTokenInfo() {
    return _toTokenInfo;
  }

  private Object _toTrackingStatus;

  public Object getToTrackingStatus() {
    return _toTrackingStatus;
  }

  private Object _toTransportationNetworkDataset;

  public Object getToTransportationNetworkDataset() {
    return _toTransportationNetworkDataset;
  }

  private Object _toTravelMode;

  public Object getToTravelMode() {
    return _toTravelMode;
  }

  private Object _toUniqueValue;

  public Object getToUniqueValue() {
    return _toUniqueValue;
  }

  private Object _toUtilityAssetType;

  public Object getToUtilityAssetType() {
    return _toUtilityAssetType;
  }

  private Object _toUtilityAssociation;

  public Object getToUtilityAssociation() {
    return _toUtilityAssociation;
  }

  private Object _toUtilityCategory;

  public Object getToUtilityCategory() {
    return _toUtilityCategory;
  }

  private Object _toUtilityElement;

  public Object getToUtilityElement() {
    return _toUtilityElement;
  }

  private Object _toUtilityNetwork;

  public Object getToUtilityNetwork() {
    return _toUtilityNetwork;
  }

  private Object _toUtilityPropagator;

  public Object getToUtilityPropagator() {
    return _toUtilityPropagator;
  }

  private Object _toUtilityTraceFunction;

  public Object getToUtilityTraceFunction() {
    return _toUtilityTraceFunction;
  }

  private Object _toUtilityTraceFunctionBarrier;

  public Object getToUtilityTraceFunctionBarrier() {
    return _toUtilityTraceFunctionBarrier;
  }

  private Object _toUtilityTraceResultType;

  public Object getToUtilityTraceResultType() {
    return _toUtilityTraceResultType;
  }

  private Object _toVariant;

  public Object getToVariant() {
    return _toVariant;
  }

  private Object _toVectorMarkerSymbolElement;

  public Object getToVectorMarkerSymbolElement() {
    return _toVectorMarkerSymbolElement;
  }

  private Object _toVectorTileCache;

  public Object getToVectorTileCache() {
    return _toVectorTileCache;
  }

  private Object _toWFSFeatureTable;

  public Object getToWFSFeatureTable() {
    return _toWFSFeatureTable;
  }

  private Object _toWFSLayerInfo;

  public Object getToWFSLayerInfo() {
    return _toWFSLayerInfo;
  }

  private Object _toWMSFeature;

  public Object getToWMSFeature() {
    return _toWMSFeature;
  }

  private Object _toWMSLayerInfo;

  public Object getToWMSLayerInfo() {
    return _toWMSLayerInfo;
  }

  private Object _toWMSSublayer;

  public Object getToWMSSublayer() {
    return _toWMSSublayer;
  }

  private Object _toWMTSLayerInfo;

  public Object getToWMTSLayerInfo() {
    return _toWMTSLayerInfo;
  }

  private Object _toWMTSTileMatrix;

  public Object getToWMTSTileMatrix() {
    return _toWMTSTileMatrix;
  }

  private Object _toWMTSTileMatrixSet;

  public Object getToWMTSTileMatrixSet() {
    return _toWMTSTileMatrixSet;
  }

  private Object _toWifiReading;

  public Object getToWifiReading() {
    return _toWifiReading;
  }

  private Object _toWorldView;

  public Object getToWorldView() {
    return _toWorldView;
  }

}
