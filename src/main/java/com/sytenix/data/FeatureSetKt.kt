/*
 * Maps public FeatureSet objects to core element types and builds core arrays, vectors and
 * elements from them by dispatching on four recognised subclasses, raising
 * UnsupportedOperationException for anything else. For collections, only the first item decides
 * the element type. createCoreArray and createCoreVector pick their branch from that type, cast
 * every item through toPublicClass and pass the same type to the platform-extension builders. An
 * empty collection falls back to VARIANT.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet

/**
 * The when takes the first matching is check, so an object implementing several of these types
 * gets the type of the earliest one listed.
 */
internal fun FeatureSet.coreElementType() =
    when (this) {
        is FeatureQueryResult -> CoreElementType.FEATUREQUERYRESULT
        is FeatureCollectionTable -> CoreElementType.FEATURECOLLECTIONTABLE
        is GeoprocessingFeatureSet -> CoreElementType.GEOPROCESSINGFEATURESET
        is RelatedFeatureQueryResult ->  CoreElementType.RELATEDFEATUREQUERYRESULT
        else -> throw UnsupportedOperationException("Cannot convert FeatureSet to CoreElementType.")
    }

/**
 * Returns the CoreElementType of the suitable public class type.
 */
internal fun Iterable<FeatureSet>.coreElementType() = firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Converts to an [CoreArray] of the suitable WrappedReference type.
 *
 * @throws UnsupportedOperationException if the element type is not supported.
 */

internal fun Iterable<FeatureSet>.createCoreArray() = when (coreElementType()) {
    // For example, two FeatureQueryResults give FEATUREQUERYRESULT here, so both are passed on
    // typed as FeatureQueryResult and the array is built with that element type.
    CoreElementType.FEATUREQUERYRESULT -> map { it.toPublicClass<FeatureQueryResult>() }.createCoreArray(coreElementType())
    CoreElementType.FEATURECOLLECTIONTABLE -> map { it.toPublicClass<FeatureCollectionTable>() }.createCoreArray(coreElementType())
    CoreElementType.GEOPROCESSINGFEATURESET -> map { it.toPublicClass<GeoprocessingFeatureSet>() }.createCoreArray(coreElementType())
    CoreElementType.RELATEDFEATUREQUERYRESULT -> map { it.toPublicClass<RelatedFeatureQueryResult>() }.createCoreArray(coreElementType())
    // Reached only for an empty collection, because a non-empty one either yields a concrete type
    // or throws inside coreElementType; the empty list is passed on as it is.
    CoreElementType.VARIANT -> map { it }.createCoreArray(coreElementType())
    else -> throw UnsupportedOperationException("Cannot convert Iterable<FeatureSet> to a CoreArray.")
}

/**
 * Converts to an [CoreVector] of the suitable WrappedReference type.
 *
 * @throws UnsupportedOperationException if the element type is not supported.
 */
internal fun Iterable<FeatureSet>.createCoreVector() = when (coreElementType()) {
    // Follows createCoreArray branch for branch, but builds a CoreVector instead.
    CoreElementType.FEATUREQUERYRESULT -> map { it.toPublicClass<FeatureQueryResult>() }.createCoreVector(coreElementType())
    CoreElementType.FEATURECOLLECTIONTABLE -> map { it.toPublicClass<FeatureCollectionTable>() }.createCoreVector(coreElementType())
    CoreElementType.GEOPROCESSINGFEATURESET -> map { it.toPublicClass<GeoprocessingFeatureSet>() }.createCoreVector(coreElementType())
    CoreElementType.RELATEDFEATUREQUERYRESULT -> map { it.toPublicClass<RelatedFeatureQueryResult>() }.createCoreVector(coreElementType())
    CoreElementType.VARIANT -> map { it }.createCoreVector(coreElementType())
    else -> throw UnsupportedOperationException("Cannot convert Iterable<FeatureSet> to a CoreVector.")
}

/**
 * Returns the FeatureSet as a CoreElement.
 *
 * @throws UnsupportedOperationException if the element type is not supported.
 */
internal fun FeatureSet.getCoreElement(): CoreElement = when (this) {
    is FeatureQueryResult -> coreElementForFeatureQueryResult
    is FeatureCollectionTable -> coreElementForFeatureCollectionTable
    is GeoprocessingFeatureSet -> coreElementForGeoprocessingFeatureSet
    is RelatedFeatureQueryResult -> coreElementForRelatedFeatureQueryResult
    else -> throw UnsupportedOperationException("Cannot convert FeatureSet to CoreElement")
}

/**
 * T is erased, so the cast below is not checked against T at run time; only membership in the four
 * supported subclasses is tested.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> FeatureSet.toPublicClass(): T {
    return when {
        this is FeatureQueryResult ||
        this is FeatureCollectionTable ||
        this is GeoprocessingFeatureSet ||
        this is RelatedFeatureQueryResult -> {
            this as T
        }
        else -> {
            // Any other FeatureSet, such as a FeatureSetImpl wrapper, ends here.
            throw UnsupportedOperationException("Cannot convert FeatureSet to a public class")
        }
    }
}
