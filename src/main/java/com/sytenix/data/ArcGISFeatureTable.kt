package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.arcgisservices.ArcGISFeatureLayerInfo
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureTable
import com.sytenix.mapping.featureforms.FeatureFormDefinition
import java.util.concurrent.CancellationException

/**
 * A [FeatureTable] backed by a core ArcGIS feature table.
 */
public sealed class ArcGISFeatureTable(
    internal val coreArcGISFeatureTable: CoreArcGISFeatureTable
) : FeatureTable(coreArcGISFeatureTable, false) {

    /**
     * Filled on first read of contingentValuesDefinition and then returned unchanged for the life
     * of this object; later changes in the core table are not picked up.
     */
    private lateinit var _contingentValuesDefinition: ContingentValuesDefinition
    /**
     * Null here means "not fetched yet", so a table whose core subtype code is null is queried
     * again on every read instead of being cached.
     */
    private var _defaultSubtypeCode: Any? = null
    /**
     * Only a non-null definition is cached; a null result is fetched again from the core table on
     * the next read.
     */
    private var _featureFormDefinition: FeatureFormDefinition? = null
    /**
     * As with the form definition, a null layer info is never cached and is requested again on
     * each read.
     */
    private var _layerInfo: ArcGISFeatureLayerInfo? = null
    /**
     * Cached on first read, so every later read of unknownJson returns this same map instance, not
     * a fresh conversion.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Creates a feature of the given [featureSubtype]. If specified, [geometry] can be used to set the
     * Feature's location.
     *
     * @param featureSubtype represents the type of feature to create.
     * @param geometry the desired location of the Feature.
     */
    public fun createFeature(
        featureSubtype: FeatureSubtype,
        geometry: Geometry? = null
    ): ArcGISFeature {
        val coreFeature =
            coreArcGISFeatureTable.createFeatureWithSubtypeAndGeometry(
                featureSubtype.coreFeatureSubtype,
                geometry?.coreGeometry
            )
        // The `!!` throws NullPointerException if the conversion yields null, which is not caught
        // here.
        return ArcGISFeature.Factory.convertToPublic(coreFeature)!!
    }

    /**
     * Creates a feature from the given [featureTemplate]. If specified, [geometry] can
     * be used to set the Feature's location.
     *
     * @param featureTemplate represents a set of attributes for this feature table.
     * @param geometry the desired location of the Feature.
     */
    public fun createFeature(
        featureTemplate: FeatureTemplate,
        geometry: Geometry? = null
    ): ArcGISFeature {
        val coreFeature =
            coreArcGISFeatureTable.createFeatureWithTemplateAndGeometry(
                featureTemplate.coreFeatureTemplate,
                geometry?.coreGeometry
            )
        // Same rule as the subtype overload: a null conversion throws instead of returning.
        return ArcGISFeature.Factory.convertToPublic(coreFeature)!!
    }

    /**
     * Creates a feature with the specified [featureType] and the specified [geometry].
     *
     * @param featureType represents the type of feature to create.
     * @param geometry the desired location of the Feature.
     */
    public fun createFeature(
        featureType: FeatureType,
        geometry: Geometry? = null
    ): ArcGISFeature {
        val coreFeature =
            coreArcGISFeatureTable.createFeatureWithTypeAndGeometry(
                featureType.coreFeatureType,
                geometry?.coreGeometry
            )
        // Same rule as the other createFeature overloads: a null conversion throws here.
        return ArcGISFeature.Factory.convertToPublic(coreFeature)!!
    }

    /**
     * Returns the [FeatureQueryResult] containing the features that have been added to this
     * [ArcGISFeatureTable].
     *
     * @return The [FeatureQueryResult] that contains the added [Feature]s.
     */
    public suspend fun getAddedFeatures(): Result<FeatureQueryResult> {
        // Failures from the core task come back as a failed Result, but CancellationException is
        // rethrown so that cancelling the calling coroutine still cancels it instead of producing
        // a failure value.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.addedFeatures)!!
                .await { coreElement -> FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!! }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Returns the number of [Features][Feature] that have been added to this
     * [ArcGISFeatureTable].
     *
     * @return The number of [Features][Feature].
     */
    public suspend fun getAddedFeaturesCount(): Result<Long> {
        // Same pattern as the other count queries: the core Int64 value becomes the Long in a
        // successful Result.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.addedFeaturesCount)!!
                .await { coreElement -> coreElement.valueAsInt64 }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * The contingent values definition for this [ArcGISFeatureTable].
     */
    public val contingentValuesDefinition: ContingentValuesDefinition
        get() {
            // The lateinit flag is the "already fetched" marker; reading
            // _contingentValuesDefinition before this check would throw
            // UninitializedPropertyAccessException.
            if (!::_contingentValuesDefinition.isInitialized) {
                // The `!!` makes a null core definition throw on first access instead of being
                // stored.
                _contingentValuesDefinition = ContingentValuesDefinition.Factory
                    .convertToPublic(coreArcGISFeatureTable.contingentValuesDefinition)!!
            }
            return _contingentValuesDefinition
        }

    /**
     * Gets the contingent values on a feature for a specified field.
     *
     * @param feature the feature on which the contingent values are evaluated.
     * @param field the name of the field for which the contingent values should be returned.
     * @return the contingent values result, or null if it cannot be obtained.
     */
    public fun getContingentValuesOrNull(feature: ArcGISFeature, field: String): ContingentValuesResult? =
        runCatching {
            // Both a core exception and a null conversion (through the `!!`) end up as null from
            // getOrNull.
            ContingentValuesResult.Factory.convertToPublic(
                coreArcGISFeatureTable
                    .getContingentValues(
                        feature.coreArcGISFeature,
                        field
                    )
            )!!
        }.getOrNull()

    /**
     * The default subtype code value.
     */
    public val defaultSubtypeCode: Any?
        get() {
            // Rechecked on each read because null doubles as the "not cached" marker.
            if (_defaultSubtypeCode == null) {
                _defaultSubtypeCode = coreArcGISFeatureTable.defaultSubtypeCode?.convertToPublic<Any>()
            }
            return _defaultSubtypeCode
        }

    /**
     * Returns the [FeatureQueryResult] containing the features that have been deleted from
     * this [ArcGISFeatureTable].
     *
     * @return The [FeatureQueryResult] that contains the deleted [Feature]s.
     */
    public suspend fun getDeletedFeatures(): Result<FeatureQueryResult> {
        // Same failure rule as getAddedFeatures: errors go into the Result, cancellation is
        // rethrown.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.deletedFeatures)!!
                .await { coreElement -> FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!! }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Returns the number of [Features][Feature] that have been deleted from this
     * [ArcGISFeatureTable].
     *
     * @return The number of [Features][Feature].
     */
    public suspend fun getDeletedFeaturesCount(): Result<Long> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.deletedFeaturesCount)!!
                .await { coreElement -> coreElement.valueAsInt64 }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * The list of editable attribute fields.
     */
    public val editableAttributeFields: List<Field>
        get() = coreArcGISFeatureTable.editableAttributeFields.convertToPublic()

    /**
     * The definition of the FeatureForm.
     */
    public val featureFormDefinition: FeatureFormDefinition?
        get() {
            // Returning the cached value skips the conversion, so the same FeatureFormDefinition
            // instance is handed out on repeated reads.
            if (_featureFormDefinition != null) {
                return _featureFormDefinition
            }
            return FeatureFormDefinition.Factory.convertToPublic(coreArcGISFeatureTable.featureFormDefinition).also {
                _featureFormDefinition = it
            }
        }

    /**
     * The list of feature subtypes for this [ArcGISFeatureTable].
     */
    public val featureSubtypes: List<FeatureSubtype>
        get() = coreArcGISFeatureTable.featureSubtypes.convertToPublic()

    /**
     * Gets the [FeatureTemplate] with the given [name].
     * Returns null if it cannot be obtained.
     * Throws [IllegalStateException] if the table is not loaded.
     */
    public fun getFeatureTemplate(
        name: String
    ): FeatureTemplate? {
        // The load check runs outside runCatching, so an unloaded table throws
        // IllegalStateException; moving it inside would turn that into a silent null.
        check(loadStatus.value == LoadStatus.Loaded)
        // Any failure from the core lookup or the conversion becomes null, so a missing name and a
        // failed lookup look the same to the caller.
        return runCatching {
            FeatureTemplate.Factory.convertToPublic(coreArcGISFeatureTable.getFeatureTemplate(name))
        }.getOrNull()
    }

    /**
     * The feature templates for the [FeatureTable].
     */
    public val featureTemplates: List<FeatureTemplate>
        get() = coreArcGISFeatureTable.featureTemplates.convertToPublic()

    /**
     * Gets the feature type with the given name.
     * Returns null if it cannot be obtained.
     *
     * Throws [IllegalStateException] if the table is not loaded.
     *
     * @param name the name of the feature type.
     */
    public fun getFeatureType(name: String): FeatureType? {
        // Kept outside runCatching for the same reason as in getFeatureTemplate: an unloaded table
        // must throw rather than return null.
        check(loadStatus.value == LoadStatus.Loaded)
        return runCatching {
            FeatureType.Factory.convertToPublic(coreArcGISFeatureTable.getFeatureType(name))
        }.getOrNull()
    }

    /**
     * The feature types for this [FeatureTable].
     */
    public val featureTypes: List<FeatureType>
        get() = coreArcGISFeatureTable.featureTypes.convertToPublic()

    /**
     * The name of the global ID field.
     */
    public val globalIdField: String
        get() = coreArcGISFeatureTable.globalIdField

    /**
     * Indicates whether this [ArcGISFeatureTable] has attachments.
     */
    public val hasAttachments: Boolean
        get() = coreArcGISFeatureTable.hasAttachments

    /**
     * The layer info of this [ArcGISFeatureTable], if any.
     */
    public val layerInfo: ArcGISFeatureLayerInfo?
        get() {
            // Returning the cached value skips the conversion, so repeated reads share one
            // ArcGISFeatureLayerInfo instance.
            if (_layerInfo != null) {
                return _layerInfo
            }
            return ArcGISFeatureLayerInfo.Factory.convertToPublic(coreArcGISFeatureTable.layerInfo).also {
                _layerInfo = it
            }
        }

    /**
     * Returns the [LocalFeatureEditsResult] containing the changes that have been made locally to
     * features of this [ArcGISFeatureTable].
     *
     * @return The local edits of this table.
     */
    public suspend fun getLocalEdits(): Result<LocalFeatureEditsResult> {
        // Errors go into the Result; CancellationException is rethrown so cancellation is not
        // reported as a failed edit lookup.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.localEdits)!!
                .await { coreElement -> LocalFeatureEditsResult.Factory.convertToPublic(coreElement.valueAsLocalFeatureEditsResult)!! }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Returns the number of features that have been changed locally for this
     * [ArcGISFeatureTable].
     *
     * @return The number of [Features][Feature].
     */
    public suspend fun getLocalEditsCount(): Result<Long> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.localEditsCount)!!.await { coreElement -> coreElement.valueAsInt64 }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * The name of the object ID field.
     */
    public val objectIdField: String
        get() = coreArcGISFeatureTable.objectIdField

    /**
     * The other [FeatureTables][ArcGISFeatureTable] with feature relationships to
     * this [ArcGISFeatureTable].
     */
    public val relatedTables: List<ArcGISFeatureTable>
        get() = coreArcGISFeatureTable.relatedTables.convertToPublic()

    /**
     * Identifies the service layer ID.
     */
    public val serviceLayerId: Long
        get() = coreArcGISFeatureTable.serviceLayerId

    /**
     * The name of the subtype field.
     */
    public val subtypeField: String
        get() = coreArcGISFeatureTable.subtypeField

    /**
     * The name of the type ID field.
     */
    public val typeIdField: String
        get() = coreArcGISFeatureTable.typeIdField

    /**
     * The dictionary with unknown JSON.
     */
    public val unknownJson: Map<String, Any?>
        get() {
            if (_unknownJson != null) {
                // The cached dictionary is returned as a read-only Map view of the same instance
                // stored in _unknownJson.
                return _unknownJson as Map<String, Any?>
            }
            // JsonNullElementConverter is passed so JSON null entries are carried through the
            // conversion as values rather than dropped.
            return coreArcGISFeatureTable.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                _unknownJson = it
            }
        }

    /**
     * The dictionary with unsupported JSON.
     */
    public val unsupportedJson: Map<String, Any?>
        get() {
            // Same caching rule as unknownJson: after the first read, the stored instance is
            // returned.
            if (_unsupportedJson != null) {
                return _unsupportedJson as Map<String, Any?>
            }
            // JsonNullElementConverter is passed here as well, so JSON null entries are kept in
            // the converted map.
            return coreArcGISFeatureTable.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                _unsupportedJson = it
            }
        }

    /**
     * Returns the [FeatureQueryResult] containing the features that have been updated
     * in this [ArcGISFeatureTable].
     *
     * @return The [FeatureQueryResult] that contains the updated [Feature]s.
     */
    public suspend fun getUpdatedFeatures(): Result<FeatureQueryResult> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.updatedFeatures)!!
                .await { coreElement -> FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!! }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Returns the number of [Features][Feature] that have been updated in this
     * [ArcGISFeatureTable].
     *
     * @return The number of [Features][Feature].
     */
    public suspend fun getUpdatedFeaturesCount(): Result<Long> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.updatedFeaturesCount)!!
                .await { coreElement -> coreElement.valueAsInt64 }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Gets or sets whether advanced symbology is enabled on this [ArcGISFeatureTable].
     */
    public var useAdvancedSymbology: Boolean
        get() = coreArcGISFeatureTable.useAdvancedSymbology
        set(value) {
            // No local copy is kept; the getter always reads back from the core table, so the core
            // is the only source of truth.
            coreArcGISFeatureTable.useAdvancedSymbology = value
        }

    /**
     * The name of the user associated with the table.
     */
    public val username: String
        get() = coreArcGISFeatureTable.username

    /**
     * Returns true if there are local edits in this [ArcGISFeatureTable],
     * false otherwise.
     */
    public fun hasLocalEdits(): Boolean {
        // The answer comes straight from the core table, with no async task and no caching.
        return coreArcGISFeatureTable.hasLocalEdits()
    }

    /**
     * Returns the count of features related to the given [feature].
     *
     * If [parameters] is specified, it is used for the query.
     *
     * @param feature The given feature.
     * @param parameters Optional query parameters.
     */
    public suspend fun queryRelatedFeatureCount(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters? = null
    ): Result<Long> {
        // Errors from either branch go into the Result, while cancellation is rethrown to the
        // coroutine.
        return runCatching {
            // A null parameters argument selects the core overload without parameters rather than
            // passing empty parameters.
            if (parameters != null) {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreArcGISFeatureTable.queryRelatedFeatureCountWithParameters(
                        feature.coreArcGISFeature,
                        parameters.coreRelatedQueryParameters
                    )
                )!!.await { coreElement -> coreElement.valueAsUInt64 }
            } else {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreArcGISFeatureTable.queryRelatedFeatureCount(feature.coreArcGISFeature)
                )!!.await { coreElement -> coreElement.valueAsUInt64 }
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Returns the features related to the given [feature].
     *
     * If [parameters] is specified, it is used for the query.
     *
     * @param feature The given feature
     * @param parameters Optional query parameters.
     */
    public suspend fun queryRelatedFeatures(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters? = null
    ): Result<List<RelatedFeatureQueryResult>> {
        // Errors from either branch go into the Result, while cancellation is rethrown to the
        // coroutine.
        return runCatching {
            // As in queryRelatedFeatureCount, a null parameters argument selects the plain core
            // query.
            if (parameters != null) {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreArcGISFeatureTable.queryRelatedFeaturesWithParameters(
                        feature.coreArcGISFeature,
                        parameters.coreRelatedQueryParameters
                    )
                )!!.await { coreElement ->
                    coreElement.valueAsArray.convertToPublic<RelatedFeatureQueryResult>()
                }
            } else {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreArcGISFeatureTable.queryRelatedFeatures(feature.coreArcGISFeature)
                )!!.await { coreElement ->
                    coreElement.valueAsArray.convertToPublic<RelatedFeatureQueryResult>()
                }
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Gets the related tables for the given [relationshipInfo].
     *
     * @param relationshipInfo information about the relationship to another table
     * @return List of related [ArcGISFeatureTable]s, or an empty list if they cannot be obtained
     */
    public fun tryGetRelatedTables(
        relationshipInfo: RelationshipInfo
    ): List<ArcGISFeatureTable> {
        // Every failure collapses to an empty list, so callers cannot tell "no related tables"
        // apart from a lookup that threw.
        return runCatching {
            coreArcGISFeatureTable.getRelatedTablesWithRelationshipInfo(relationshipInfo.coreRelationshipInfo)
                .convertToPublic<ArcGISFeatureTable>()
        }.getOrDefault(emptyList())
    }

    /**
     * Validates the contingency constraints for the provided [feature].
     *
     * @param feature The feature being inserted or updated.
     * @return The list of [ContingencyConstraintViolation]s.
     */
    public fun validateContingencyConstraints(
        feature: ArcGISFeature
    ): List<ContingencyConstraintViolation> {
        // Unlike tryGetRelatedTables, this has no runCatching, so exceptions from the core
        // validation reach the caller directly.
        return coreArcGISFeatureTable.validateContingencyConstraints(feature.coreArcGISFeature)
            .convertToPublic()
    }

    /**
     * Validates the relationship constraints for a given feature.
     *
     * @param feature The feature being inserted or updated.
     * @return A [Result] representing the relationship constraint violation for the given feature.
     */
    public suspend fun validateRelationshipConstraints(feature: ArcGISFeature): Result<RelationshipConstraintViolation> {
        // A failed validation task becomes a failed Result; cancellation is rethrown instead of
        // being wrapped.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.validateRelationshipConstraintsAsync(feature.coreArcGISFeature)
            )!!.await { coreElement ->
                RelationshipConstraintViolation.Factory.convertToPublic(coreElement.valueAsRelationshipConstraintViolation)
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * A factory to create a specific instance of [ArcGISFeatureTable].
     */
    internal object Factory : ArcGISFeatureTableFactory()
}
