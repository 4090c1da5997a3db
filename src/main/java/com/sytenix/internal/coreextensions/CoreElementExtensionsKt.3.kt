/*
 * Picks a converter from a native-backed element's type tag and returns it as a lambda that turns
 * elements into public values of type E. The `when` runs once, on the receiver's `objectType`,
 * when the converter is chosen. Each branch's lambda reads only its argument and never the
 * receiver, so one sample element can pick a converter that is then applied to many elements of
 * the same type. Scalar tags read a typed value getter, and object tags wrap the element's
 * `objectPointer` through the target type's `from`. Tags with no branch fail while the converter
 * is being chosen.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType

/**
 * Extension function to convert the `CoreElement` to a lambda expression which returns the final type after converting.
 * Throws an `IllegalArgumentException` if conversion from `CoreElement` to the `objectType` of this element is not supported.
 * Lambdas for primitive values read the value from their argument.
 */
internal fun <E> CoreElement.toPublicLambda(): ToPublicType<E?> {
    // The receiver's type alone selects the branch, so what the lambda returns depends on the
    // receiver's tag and not on the tag of the element later passed to it. For example, a receiver
    // tagged INT32 yields a lambda that calls `valueAsInt32` on whatever element it is given.
    return when (objectType) {
        // Because E is not reified, `as E` is an unchecked cast and does no runtime check here. If
        // E does not match the produced value, for example a Boolean read while E is String, the
        // error shows up only where the caller uses the result as a concrete type.
        CoreElementType.BOOL -> { it -> it.valueAsBool as E }
        CoreElementType.FLOAT32 -> { it -> it.valueAsFloat32 as E }
        CoreElementType.FLOAT64 -> { it -> it.valueAsFloat64 as E }
        CoreElementType.INT16 -> { it -> it.valueAsInt16 as E }
        CoreElementType.INT32 -> { it -> it.valueAsInt32 as E }
        CoreElementType.INT64 -> { it -> it.valueAsInt64 as E }
        // From here on, object tags hand the element's native pointer to the matching wrapper's
        // `from`, so the result is a wrapper around that native object rather than a copy of plain
        // values.
        CoreElementType.RUNTIME -> { it -> Runtime.from(it.objectPointer) as E }
        CoreElementType.SERVICE_INFO_ITEM_MESSAGE -> { it ->
            ServiceInfoItemMessage.from(it.objectPointer) as E
        }
        CoreElementType.WFS_SERVICE_INFO_PARAMETER -> { it ->
            WfsServiceInfoParameter.from(it.objectPointer) as E
        }
        CoreElementType.OGC_SERVICE_INFO_PARAMETER -> { it ->
            OgcServiceInfoParameter.from(it.objectPointer) as E
        }
        CoreElementType.SELECTION_LAYER_DATUM_CONFIGURATION_MESSAGE -> { it ->
            SelectionLayerDatumConfigurationMessage.from(it.objectPointer) as E
        }
        CoreElementType.OPEN_EXTERNAL_DATASET_MESSAGE -> { it ->
            OpenExternalDatasetMessage.from(it.objectPointer) as E
        }
        CoreElementType.OPEN_EXTERNAL_LAYER_MESSAGE -> { it ->
            OpenExternalLayerMessage.from(it.objectPointer) as E
        }
        CoreElementType.SERVICE_INFO_FUNCTION_MESSAGE -> { it ->
            ServiceInfoFunctionMessage.from(it.objectPointer) as E
        }
        CoreElementType.OPEN_EXTERNAL_SYMBOL_MESSAGE -> { it ->
            OpenExternalSymbolMessage.from(it.objectPointer) as E
        }
        CoreElementType.LINE_SYMBOL_MESSAGE -> { it -> LineSymbolMessage.from(it.objectPointer) as E }
        CoreElementType.FILL_SYMBOL_MESSAGE -> { it -> FillSymbolMessage.from(it.objectPointer) as E }
        CoreElementType.PROJECTED_TILE_KEY -> { it -> ProjectedTileKey.from(it.objectPointer) as E }
        CoreElementType.TILE_KEY -> { it -> TileKey.from(it.objectPointer) as E }
        CoreElementType.PROJECTED_GEOGRAPHIC_TILE_KEY -> { it ->
            ProjectedGeographicTileKey.from(it.objectPointer) as E
        }
        CoreElementType.GEOGRAPHIC_TILE_KEY -> { it -> GeographicTileKey.from(it.objectPointer) as E }
        CoreElementType.POINT_CLOUD_LAYER_RENDERER -> { it ->
            PointCloudLayerRenderer.from(it.objectPointer) as E
        }
        CoreElementType.POINT_CLOUD_RGB_RENDERER -> { it ->
            PointCloudRgbRenderer.from(it.objectPointer) as E
        }
        CoreElementType.POINT_CLOUD_RAMP_RENDERER -> { it ->
            PointCloudRampRenderer.from(it.objectPointer) as E
        }
        CoreElementType.POINT_CLOUD_UNIQUE_VALUE_RENDERER -> { it ->
            PointCloudUniqueValueRenderer.from(it.objectPointer) as E
        }
        CoreElementType.POINT_CLOUD_CLASS -> { it -> PointCloudClass.from(it.objectPointer) as E }
        CoreElementType.OPEN_EXTERNAL_DATA_FILTER_MESSAGE -> { it ->
            OpenExternalDataFilterMessage.from(it.objectPointer) as E
        }
        CoreElementType.TEXT_SYMBOL_MESSAGE -> { it -> TextSymbolMessage.from(it.objectPointer) as E }
        CoreElementType.SERVICE_INFO_LAYER_MESSAGE -> { it ->
            ServiceInfoLayerMessage.from(it.objectPointer) as E
        }
        // The tag name AMF_PARAMETER does not match the wrapper it builds,
        // `AttachmentManagerParameter`, so look up by tag and not by name when adding or changing
        // a mapping.
        CoreElementType.AMF_PARAMETER -> { it -> AttachmentManagerParameter.from(it.objectPointer) as E }
        CoreElementType.SERVICE_INFO_ATTACHMENT_MANAGER_PARAMETER -> { it ->
            ServiceInfoAttachmentManagerParameter.from(it.objectPointer) as E
        }
        CoreElementType.SERVICE_INFO_COMPOSITE_MESH_SYMBOL_MESSAGE -> { it ->
            ServiceInfoCompositeMeshSymbolMessage.from(it.objectPointer) as E
        }
        CoreElementType.OPEN_EXTERNAL_SAMPLE_MESSAGE -> { it ->
            OpenExternalSampleMessage.from(it.objectPointer) as E
        }
        CoreElementType.OGC_MAP_INFO_PARAMETER -> { it ->
            OgcMapInfoParameter.from(it.objectPointer) as E
        }
        CoreElementType.OPEN_EXTERNAL_TO_GO_MESSAGE -> { it ->
            OpenExternalToGoMessage.from(it.objectPointer) as E
        }
        CoreElementType.VECTOR_TILE_CACHE_PROPERTIES -> { it ->
            VectorTileCacheProperties.from(it.objectPointer) as E
        }
        CoreElementType.GEOPACKAGE_VECTOR_TILE_LAYER -> { it ->
            GeopackageVectorTileLayer.from(it.objectPointer) as E
        }
        CoreElementType.GEOPACKAGE_RASTER_LAYER -> { it ->
            GeopackageRasterLayer.from(it.objectPointer) as E
        }
        CoreElementType.MOBILE_MAP_PACKAGE -> {   it -> MobileMapPackage.from(it.objectPointer) as E }
        CoreElementType.MOBILE_MAP_PACKAGE_ITEM -> { it ->
            MobileMapPackageItem.from(it.objectPointer) as E
        }
        CoreElementType.MOBILE_SCENE_PACKAGE -> { it -> MobileScenePackage.from(it.objectPointer) as E }
        CoreElementType.MESH_PYRAMID -> { it -> MeshPyramid.from(it.objectPointer) as E }
        CoreElementType.GEOPACKAGE_FEATURE_LAYER -> { it ->
            GeopackageFeatureLayer.from(it.objectPointer) as E
        }
        CoreElementType.GEOPACKAGE -> { it -> Geopackage.from(it.objectPointer) as E }
        CoreElementType.MAP_PACKAGE -> { it -> MapPackage.from(it.objectPointer) as E }
        CoreElementType.DATA_ITEM -> { it -> DataItem.from(it.objectPointer) as E }
        CoreElementType.DATA_LAYER_PROPERTIES -> { it ->
            DataLayerProperties.from(it.objectPointer) as E
        }
        CoreElementType.VECTOR_TILE_LAYER -> { it -> VectorTileLayer.from(it.objectPointer) as E }
        CoreElementType.MODEL_SYMBOL_PROPERTIES -> { it ->
            ModelSymbolProperties.from(it.objectPointer) as E
        }
        CoreElementType.MARKER_TRANSFORM -> { it -> MarkerTransform.from(it.objectPointer) as E }
        CoreElementType.BOUNDARY_MATERIAL -> { it -> BoundaryMaterial.from(it.objectPointer) as E }
        CoreElementType.POINT_CLOUD_LAYER -> { it -> PointCloudLayer.from(it.objectPointer) as E }
        CoreElementType.POINT_CLOUD_DATA_MAPPINGS -> { it ->
            PointCloudDataMappings.from(it.objectPointer) as E
        }
        // INT8 sits among the object tags, but it is read like the other signed scalars. Branch
        // order does not affect which branch runs, because each tag is a distinct constant.
        CoreElementType.INT8 -> { it -> it.valueAsInt8 as E }
        CoreElementType.INTERSECTION_ANCHOR_TOLERANCE -> { it ->
            IntersectionAnchorTolerance.from(it.objectPointer) as E
        }
        CoreElementType.LINE_ANCHOR_TOLERANCE -> { it ->
            LineAnchorTolerance.from(it.objectPointer) as E
        }
        CoreElementType.MULTILAYER_POLYGON_SYMBOL_MESSAGE -> { it ->
            MultilayerPolygonSymbolMessage.from(it.objectPointer) as E
        }
        CoreElementType.MULTILAYER_POLYLINE_SYMBOL_MESSAGE -> { it ->
            MultilayerPolylineSymbolMessage.from(it.objectPointer) as E
        }
        CoreElementType.MULTILAYER_POINT_SYMBOL_MESSAGE -> { it ->
            MultilayerPointSymbolMessage.from(it.objectPointer) as E
        }
        // Unsigned widths have their own getters, so an element tagged UINT32 is read with
        // `valueAsUInt32`, not the signed `valueAsInt32`. Map each new numeric tag to the getter
        // of the same signedness and width.
        CoreElementType.UINT16 -> { it -> it.valueAsUInt16 as E }
        CoreElementType.UINT32 -> { it -> it.valueAsUInt32 as E }
        CoreElementType.UINT64 -> { it -> it.valueAsUInt64 as E }
        CoreElementType.UINT8 -> { it -> it.valueAsUInt8 as E }
        // Like the numeric and boolean branches, strings are read from the argument, so each
        // element yields its own text.
        CoreElementType.STRING -> { it -> it.valueAsString as E }
        // An ARRAY element becomes one wrapper built from its native pointer, not a list of the
        // element values it may hold.
        CoreElementType.ARRAY -> { it -> Array.from(it.objectPointer) as E }
        // Unlike the other wrapper branches, GUID is built from the element's string value through
        // `Guid.from` instead of from `objectPointer`.
        CoreElementType.GUID -> { it -> Guid.from(it.valueAsString) as E }

        else -> throw IllegalArgumentException("conversion to $objectType from CoreElement is not supported")
    }
}
