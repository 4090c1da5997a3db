/*
 * Picks, for each CoreElementType tag, the function that turns a Long into an element of the
 * caller's chosen type E. The caller selects the converter once from the tag and then applies it
 * to each Long it holds. The single extension function is a pure lookup: it reads only its
 * receiver, keeps no state and converts nothing itself, so all real work happens only when the
 * returned lambda is invoked. Tags with no branch of their own fall through to the same toError
 * converter used for ERROR, so choosing a converter never fails for an unlisted tag.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElementType

/**
 * Returns the corresponding ToElement lambda function for the specified core element type.
 */
public fun <E> CoreElementType.toElementLambda() : (Long) -> E {
    // The when is used as an expression and its value is returned directly. The expected type
    // (Long) -> E fixes each referenced converter's result to E, so E comes from the caller's
    // declared or explicit type argument. For example, val f: (Long) -> Int =
    // CoreElementType.INT32.toElementLambda() binds E to Int and yields ::toInt32, and a later
    // f(7L) runs toInt32(7L). Because enum constants are distinct, at most one explicit branch can
    // match. The order of the explicit branches therefore has no effect on the result; only the
    // else branch must stay last.
    return when (this) {
        // ARRAY, like every other tag, only selects a converter here. No array content is read or
        // walked during the lookup, so the cost of this call does not depend on the size of any
        // data.
        CoreElementType.ARRAY -> ::toArray
            // Example: BOOL.toElementLambda<Boolean>() returns ::toBool untouched. Nothing is
            // evaluated until the caller invokes it with a Long, so an invalid Long would surface
            // only at that call and not during this lookup.
            CoreElementType.BOOL -> ::toBool
            // Each numeric width has its own tag and converter: FLOAT32 and FLOAT64 here, and
            // INT16, INT32 and INT64 just below. Asking for INT16 gives ::toInt16 and never
            // ::toInt64, even though every one of them takes the same Long input.
            CoreElementType.FLOAT32 -> ::toFloat32
            CoreElementType.FLOAT64 -> ::toFloat64
            CoreElementType.INT16 -> ::toInt16
            CoreElementType.INT32 -> ::toInt32
            CoreElementType.INT64 -> ::toInt64
            // From here on the tags name structured types, listed roughly alphabetically. Adding a
            // tag means adding one branch anywhere before else. Until that branch exists, the new
            // tag falls through to ::toError instead of failing to compile.
            CoreElementType.AGGREGATEFIELD -> ::toAggregateField
            CoreElementType.AGGREGATEGEOELEMENT -> ::toAggregateGeoElement
            CoreElementType.AGGREGATIONFEATUREREDUCTION -> ::toAggregationFeatureReduction
            CoreElementType.ANALYSIS -> ::toAnalysis
            CoreElementType.ANALYSISOVERLAY -> ::toAnalysisOverlay
            CoreElementType.ANNOTATIONSUBLAYER -> ::toAnnotationSublayer
            CoreElementType.ARCADEEVALUATIONRESULT -> ::toArcadeEvaluationResult
            CoreElementType.ARCGISCREDENTIAL -> ::toArcGISCredential
            CoreElementType.ARCGISFEATURETABLE -> ::toArcGISFeatureTable
            CoreElementType.ARCGISSUBLAYER -> ::toArcGISSublayer
            CoreElementType.ARCGISTOKENINFO -> ::toArcGISTokenInfo
            CoreElementType.ATTACHMENT -> ::toAttachment
            CoreElementType.ATTRIBUTEPARAMETERVALUE -> ::toAttributeParameterValue
            CoreElementType.BASEMAPSTYLEINFO -> ::toBasemapStyleInfo
            CoreElementType.BASEMAPSTYLELANGUAGEINFO -> ::toBasemapStyleLanguageInfo
            CoreElementType.BASEMAPSTYLELANGUAGESTRATEGY -> ::toBasemapStyleLanguageStrategy
            CoreElementType.BOOKMARK -> ::toBookmark
            CoreElementType.CLASSBREAK -> ::toClassBreak
            CoreElementType.CLIENTRESPONSE -> ::toClientResponse
            CoreElementType.CLOSESTFACILITYPARAMETERS -> ::toClosestFacilityParameters
            CoreElementType.CLOSESTFACILITYRESULT -> ::toClosestFacilityResult
            CoreElementType.CLOSESTFACILITYROUTE -> ::toClosestFacilityRoute
            CoreElementType.CODEDVALUE -> ::toCodedValue
            CoreElementType.CODEDVALUEDESCRIPTION -> ::toCodedValueDescription
            CoreElementType.COLOR -> ::toColor
            CoreElementType.CONTINGENCY -> ::toContingency
            CoreElementType.CONTINGENCYCONSTRAINTVIOLATION -> ::toContingencyConstraintViolation
            CoreElementType.CONTINGENTVALUE -> ::toContingentValue
            CoreElementType.COSTATTRIBUTE -> ::toCostAttribute
            // DATEONLY and DATETIME are separate tags with separate converters, as are TIMEONLY
            // and TIMESTAMPOFFSET further down. The lookup never substitutes one temporal
            // converter for another, so the caller's E must suit the exact tag it passes.
            CoreElementType.DATEONLY -> ::toDateOnly
            CoreElementType.DATETIME -> ::toDateTime
            CoreElementType.DATUMTRANSFORMATION -> ::toDatumTransformation
            CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION -> ::toDictionarySymbolStyleConfiguration
            CoreElementType.DIRECTIONEVENT -> ::toDirectionEvent
            CoreElementType.DIRECTIONMANEUVER -> ::toDirectionManeuver
            CoreElementType.DIRECTIONMESSAGE -> ::toDirectionMessage
            CoreElementType.DISPLAYFILTER -> ::toDisplayFilter
            CoreElementType.DISTANCESYMBOLRANGE -> ::toDistanceSymbolRange
            CoreElementType.DOMAIN -> ::toDomain
            CoreElementType.DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS -> ::toDownloadPreplannedOfflineMapParameters
            CoreElementType.DYNAMICENTITY -> ::toDynamicEntity
            CoreElementType.DYNAMICENTITYOBSERVATION -> ::toDynamicEntityObservation
            CoreElementType.EDITRESULT -> ::toEditResult
            CoreElementType.ELEVATIONSOURCE -> ::toElevationSource
            CoreElementType.ENCDATASET -> ::toEncDataset
            CoreElementType.ENCFEATURE -> ::toENCFeature
            CoreElementType.ESTIMATETILECACHESIZERESULT -> ::toEstimateTileCacheSizeResult
            CoreElementType.EXPORTTILECACHEPARAMETERS -> ::toExportTileCacheParameters
            CoreElementType.EXPORTVECTORTILESPARAMETERS -> ::toExportVectorTilesParameters
            CoreElementType.EXTENSIONLICENSE -> ::toExtensionLicense
            CoreElementType.FACILITY -> ::toFacility
            CoreElementType.FEATURE -> ::toFeature
            CoreElementType.FEATURECOLLECTIONTABLE -> ::toFeatureCollectionTable
            CoreElementType.FEATUREEDITRESULT -> ::toFeatureEditResult
            CoreElementType.FEATUREQUERYRESULT -> ::toFeatureQueryResult
            CoreElementType.FEATURESUBTYPE -> ::toFeatureSubtype
            CoreElementType.FEATURETABLE -> ::toFeatureTable
            CoreElementType.FEATURETEMPLATE -> ::toFeatureTemplate
            CoreElementType.FEATURETYPE -> ::toFeatureType
            CoreElementType.FIELD -> ::toField
            CoreElementType.FIELDDESCRIPTION -> ::toFieldDescription
            CoreElementType.FIELDGROUP -> ::toFieldGroup
            CoreElementType.FLOORFACILITY -> ::toFloorFacility
            CoreElementType.FLOORLEVEL -> ::toFloorLevel
            CoreElementType.FLOORSITE -> ::toFloorSite
            CoreElementType.GENERATEGEODATABASEPARAMETERS -> ::toGenerateGeodatabaseParameters
            CoreElementType.GENERATELAYEROPTION -> ::toGenerateLayerOption
            CoreElementType.GENERATEOFFLINEMAPPARAMETEROVERRIDES -> ::toGenerateOfflineMapParameterOverrides
            CoreElementType.GENERATEOFFLINEMAPPARAMETERS -> ::toGenerateOfflineMapParameters
            CoreElementType.GEOCODERESULT -> ::toGeocodeResult
            CoreElementType.GEODATABASE -> ::toGeodatabase
            CoreElementType.GEODATABASEDELTAINFO -> ::toGeodatabaseDeltaInfo
            CoreElementType.GEODATABASEFEATURETABLE -> ::toGeodatabaseFeatureTable
            CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP -> ::toGeographicTransformationStep
            CoreElementType.GEOMETRICEFFECT -> ::toGeometricEffect
            // All geometries share this single tag and converter. This lookup draws no finer
            // distinction among geometry kinds.
            CoreElementType.GEOMETRY -> ::toGeometry
            CoreElementType.GEOPACKAGEFEATURETABLE -> ::toGeoPackageFeatureTable
            CoreElementType.GEOPACKAGERASTER -> ::toGeoPackageRaster
            CoreElementType.GEOPROCESSINGFEATURESET -> ::toGeoprocessingFeatureSet
            CoreElementType.GEOPROCESSINGPARAMETER -> ::toGeoprocessingParameter
            CoreElementType.GEOPROCESSINGPARAMETERINFO -> ::toGeoprocessingParameterInfo
            CoreElementType.GEOPROCESSINGPARAMETERS -> ::toGeoprocessingParameters
            CoreElementType.GEOTRIGGER -> ::toGeoTrigger
            CoreElementType.GRAPHIC -> ::toGraphic
            CoreElementType.GRAPHICSOVERLAY -> ::toGraphicsOverlay
            // GUID gets its own converter instead of going through ::toString, so a caller's E for
            // this tag is whatever toGuid is bound to, not necessarily a text value.
            CoreElementType.GUID -> ::toGuid
            CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP -> ::toHorizontalVerticalTransformationStep
            CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT -> ::toIdentifyGraphicsOverlayResult
            CoreElementType.IDENTIFYLAYERRESULT -> ::toIdentifyLayerResult
            CoreElementType.IDINFO -> ::toIdInfo
            CoreElementType.IMAGE -> ::toImage
            CoreElementType.IMAGEFRAME -> ::toImageFrame
            CoreElementType.IMAGEOVERLAY -> ::toImageOverlay
            CoreElementType.INCIDENT -> ::toIncident
            CoreElementType.ITEMRESOURCECACHE -> ::toItemResourceCache
            CoreElementType.JOBMESSAGE -> ::toJobMessage
            CoreElementType.KMLGEOMETRY -> ::toKmlGeometry
            CoreElementType.KMLNODE -> ::toKmlNode
            CoreElementType.KMLSCHEMA -> ::toKmlSchema
            CoreElementType.KMLSCHEMADATA -> ::toKmlSchemaData
            CoreElementType.KMLSIMPLEFIELD -> ::toKmlSimpleField
            CoreElementType.LABELDEFINITION -> ::toLabelDefinition
            CoreElementType.LABELINGINFO -> ::toLabelingInfo
            CoreElementType.LABELSTACKSEPARATOR -> ::toLabelStackSeparator
            CoreElementType.LAYER -> ::toLayer
            CoreElementType.LEGENDINFO -> ::toLegendInfo
            CoreElementType.LEVELOFDETAIL -> ::toLevelOfDetail
            CoreElementType.LICENSEINFO -> ::toLicenseInfo
            CoreElementType.LOCALFEATUREEDIT -> ::toLocalFeatureEdit
            CoreElementType.LOCATION -> ::toLocation
            CoreElementType.LOCATORATTRIBUTE -> ::toLocatorAttribute
            CoreElementType.MAP -> ::toMap
            CoreElementType.MAPSERVICEIMAGEFORMAT -> ::toMapServiceImageFormat
            CoreElementType.NMEASATELLITEINFO -> ::toNMEASatelliteInfo
            CoreElementType.OAUTHAPPLICATIONCREDENTIAL -> ::toOAuthApplicationCredential
            CoreElementType.OAUTHAPPLICATIONTOKENINFO -> ::toOAuthApplicationTokenInfo
            CoreElementType.OAUTHUSERCREDENTIAL -> ::toOAuthUserCredential
            CoreElementType.OAUTHUSERTOKENINFO -> ::toOAuthUserTokenInfo
            CoreElementType.OFFLINECAPABILITY -> ::toOfflineCapability
            CoreElementType.OFFLINEMAPCAPABILITIES -> ::toOfflineMapCapabilities
            CoreElementType.OFFLINEMAPPARAMETERSKEY -> ::toOfflineMapParametersKey
            CoreElementType.OFFLINEMAPSYNCLAYERRESULT -> ::toOfflineMapSyncLayerResult
            CoreElementType.OFFLINEMAPSYNCPARAMETERS -> ::toOfflineMapSyncParameters
            CoreElementType.OFFLINEMAPUPDATESINFO -> ::toOfflineMapUpdatesInfo
            CoreElementType.OGCFEATURECOLLECTIONINFO -> ::toOgcFeatureCollectionInfo
            CoreElementType.OGCFEATURECOLLECTIONTABLE -> ::toOgcFeatureCollectionTable
            CoreElementType.ORDERBY -> ::toOrderBy
            CoreElementType.POINTBARRIER -> ::toPointBarrier
            CoreElementType.POLYGONBARRIER -> ::toPolygonBarrier
            CoreElementType.POLYLINEBARRIER -> ::toPolylineBarrier
            CoreElementType.POPUP -> ::toPopup
            CoreElementType.POPUPATTACHMENT -> ::toPopupAttachment
            CoreElementType.POPUPELEMENT -> ::toPopupElement
            CoreElementType.POPUPEXPRESSION -> ::toPopupExpression
            CoreElementType.POPUPEXPRESSIONEVALUATION -> ::toPopupExpressionEvaluation
            CoreElementType.POPUPFIELD -> ::toPopupField
            CoreElementType.POPUPMEDIA -> ::toPopupMedia
            CoreElementType.POPUPRELATEDFEATURESSORTORDER -> ::toPopupRelatedFeaturesSortOrder
            CoreElementType.PORTAL -> ::toPortal
            CoreElementType.PORTALITEM -> ::toPortalItem
            CoreElementType.PREPLANNEDMAPAREA -> ::toPreplannedMapArea
            CoreElementType.QUERYPARAMETERS -> ::toQueryParameters
            CoreElementType.RASTERCELL -> ::toRasterCell
            CoreElementType.RELATEDFEATUREQUERYRESULT -> ::toRelatedFeatureQueryResult
            CoreElementType.RELATIONSHIPCONSTRAINTVIOLATION -> ::toRelationshipConstraintViolation
            CoreElementType.RELATIONSHIPINFO -> ::toRelationshipInfo
            CoreElementType.RENDERINGRULEINFO -> ::toRenderingRuleInfo
            CoreElementType.REQUESTATTACHMENT -> ::toRequestAttachment
            CoreElementType.RESTRICTIONATTRIBUTE -> ::toRestrictionAttribute
            CoreElementType.ROUTE -> ::toRoute
            CoreElementType.ROUTEPARAMETERS -> ::toRouteParameters
            CoreElementType.ROUTERESULT -> ::toRouteResult
            CoreElementType.SCALERANGEDISPLAYFILTER -> ::toScaleRangeDisplayFilter
            CoreElementType.SCENE -> ::toScene
            CoreElementType.SERVICEAREAFACILITY -> ::toServiceAreaFacility
            CoreElementType.SERVICEAREAPARAMETERS -> ::toServiceAreaParameters
            CoreElementType.SERVICEAREAPOLYGON -> ::toServiceAreaPolygon
            CoreElementType.SERVICEAREAPOLYLINE -> ::toServiceAreaPolyline
            CoreElementType.SERVICEAREARESULT -> ::toServiceAreaResult
            CoreElementType.SERVICEFEATURETABLE -> ::toServiceFeatureTable
            CoreElementType.SERVICEGEODATABASE -> ::toServiceGeodatabase
            CoreElementType.SNAPSOURCESETTINGS -> ::toSnapSourceSettings
            CoreElementType.SPATIALREFERENCE -> ::toSpatialReference
            CoreElementType.STATISTICDEFINITION -> ::toStatisticDefinition
            CoreElementType.STATISTICRECORD -> ::toStatisticRecord
            CoreElementType.STATISTICSQUERYPARAMETERS -> ::toStatisticsQueryParameters
            CoreElementType.STATISTICSQUERYRESULT -> ::toStatisticsQueryResult
            CoreElementType.STOP -> ::toStop
            // Under the expected type (Long) -> E, this reference has to resolve to a converter
            // that accepts one Long argument. It cannot be the zero-argument toString that every
            // object has, because that would not fit the required function type.
            CoreElementType.STRING -> ::toString
            CoreElementType.SUBTYPESUBLAYER -> ::toSubtypeSublayer
            CoreElementType.SUGGESTRESULT -> ::toSuggestResult
            CoreElementType.SYMBOL -> ::toSymbol
            CoreElementType.SYMBOLLAYER -> ::toSymbolLayer
            CoreElementType.SYMBOLSTYLE -> ::toSymbolStyle
            CoreElementType.SYMBOLSTYLESEARCHPARAMETERS -> ::toSymbolStyleSearchParameters
            CoreElementType.SYMBOLSTYLESEARCHRESULT -> ::toSymbolStyleSearchResult
            CoreElementType.SYNCGEODATABASEPARAMETERS -> ::toSyncGeodatabaseParameters
            CoreElementType.SYNCLAYEROPTION -> ::toSyncLayerOption
            CoreElementType.SYNCLAYERRESULT -> ::toSyncLayerResult
            CoreElementType.TILECACHE -> ::toTileCache
            CoreElementType.TILEIMAGEFORMAT -> ::toTileImageFormat
            // TIMEONLY sits here alphabetically, apart from DATEONLY and DATETIME above. Its
            // placement changes nothing about which converter is chosen.
            CoreElementType.TIMEONLY -> ::toTimeOnly
            CoreElementType.TIMESTAMPOFFSET -> ::toTimeStampOffset
            CoreElementType.TOKENCREDENTIAL -> ::toTokenCredential
            CoreElementType.TOKENINFO -> ::toTokenInfo
            CoreElementType.TRACKINGSTATUS -> ::toTrackingStatus
            CoreElementType.TRANSPORTATIONNETWORKDATASET -> ::toTransportationNetworkDataset
            CoreElementType.TRAVELMODE -> ::toTravelMode
            CoreElementType.UNIQUEVALUE -> ::toUniqueValue
            CoreElementType.UTILITYASSETTYPE -> ::toUtilityAssetType
            CoreElementType.UTILITYASSOCIATION -> ::toUtilityAssociation
            CoreElementType.UTILITYCATEGORY -> ::toUtilityCategory
            CoreElementType.UTILITYELEMENT -> ::toUtilityElement
            CoreElementType.UTILITYNETWORK -> ::toUtilityNetwork
            CoreElementType.UTILITYPROPAGATOR -> ::toUtilityPropagator
            CoreElementType.UTILITYTRACEFUNCTION -> ::toUtilityTraceFunction
            CoreElementType.UTILITYTRACEFUNCTIONBARRIER -> ::toUtilityTraceFunctionBarrier
            CoreElementType.UTILITYTRACERESULTTYPE -> ::toUtilityTraceResultType
            CoreElementType.VECTORMARKERSYMBOLELEMENT -> ::toVectorMarkerSymbolElement
            CoreElementType.VECTORTILECACHE -> ::toVectorTileCache
            CoreElementType.WFSFEATURETABLE -> ::toWFSFeatureTable
            CoreElementType.WFSLAYERINFO -> ::toWFSLayerInfo
            CoreElementType.WIFIREADING -> ::toWifiReading
            CoreElementType.WMSFEATURE -> ::toWMSFeature
            CoreElementType.WMSLAYERINFO -> ::toWMSLayerInfo
            CoreElementType.WMSSUBLAYER -> ::toWMSSublayer
            CoreElementType.WMTSLAYERINFO -> ::toWMTSLayerInfo
             // WMTSTILEMATRIX and WMTSTILEMATRIXSET are distinct tags. A single matrix maps to
             // ::toWMTSTileMatrix and the set to ::toWMTSTileMatrixSet, so the two are never
             // interchanged.
             CoreElementType.WMTSTILEMATRIX-> ::toWMTSTileMatrix
             CoreElementType.WMTSTILEMATRIXSET -> ::toWMTSTileMatrixSet
            CoreElementType.WORLDVIEW -> ::toWorldView

             // ERROR maps explicitly to ::toError, which is the same converter the else branch
             // returns below. As a result, a caller that receives ::toError cannot tell from the
             // lambda alone whether the tag was ERROR or simply had no branch of its own.
             CoreElementType.ERROR -> ::toError
             // JOB and VARIANT sit after the alphabetical list alongside ERROR. Since each
             // constant can match only one branch, their position affects nothing except that they
             // must stay above else.
             CoreElementType.JOB -> ::toJob
             // After VARIANT, the else branch catches every constant without an explicit branch
             // above and returns ::toError for it. For example, a tag with no listed converter
             // still yields a usable lambda, and its Long is then handed to toError when invoked.
             CoreElementType.VARIANT -> ::toVariant

        else -> { ::toError }
    }
}
