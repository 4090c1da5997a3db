package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreStatisticsQueryParameters
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent

/**
 * The public constructor hands the definitions to createCoreVector tagged as STATISTICDEFINITION.
 * Geometry, time extent and the lists are cached here after first use, while the other properties
 * are always read from the core object.
 */
public class StatisticsQueryParameters internal constructor(
    internal val coreStatisticsQueryParameters: CoreStatisticsQueryParameters
) {
    /**
     * The StatisticsQueryParameters specifies the parameters for executing a statistics
     * query.
     */
    public constructor(
        /**
         * The list of statistic definitions to be performed in the query.
         */
        statisticDefinitions: Iterable<StatisticDefinition>
    ) : this(
        CoreStatisticsQueryParameters(
            statisticDefinitions.createCoreVector(
                CoreElementType.STATISTICDEFINITION
            )
        )
    )

    /**
     * The geometry used to filter the subset of data on which the statistic is calculated.
     */
    private var _geometry: Geometry? = null

    /**
     * The geometry used to filter the subset of data on which the statistic is calculated.
     */
    public var geometry: Geometry?
        get() {
            // A null cache means the core object is asked again. If the core geometry is also
            // null, every read repeats the conversion.
            return _geometry
                ?: Geometry.Factory.convertToPublic(coreStatisticsQueryParameters.geometry).also {
                    _geometry = it
                }
        }
        set(value) {
            // The cache is set before the core value, so the next read returns the very object
            // passed in rather than a new wrapper. Passing null clears both.
            _geometry = value
            coreStatisticsQueryParameters.geometry = value?.coreGeometry
        }

    /**
     * The name of the fields to group by.
     */
    private var _groupByFieldNames: MutableListImpl<String>? = null

    /**
     * The name of the fields to group by.
     */
    public val groupByFieldNames: MutableList<String>
        get() {
            // There is no setter. After the first read, every read returns the same list instance.
            return _groupByFieldNames ?: coreStatisticsQueryParameters.groupByFieldNames.convertToPublic<String>().also {
                _groupByFieldNames = it
            }
        }

    /**
     * The fields to order the results by.
     */
    private var _orderByFields: MutableListImpl<OrderBy>? = null

    /**
     * The fields to order the results by.
     */
    public val orderByFields: MutableList<OrderBy>
        get() {
            return _orderByFields ?: coreStatisticsQueryParameters.orderByFields.convertToPublic<OrderBy>().also {
                _orderByFields = it
            }
        }

    /**
     * The spatial filter option that determines how the geometry is used to filter the results.
     */
    public var spatialRelationship: SpatialRelationship
        get() {
            // Not cached: each read converts the current core value.
            return SpatialRelationship.Factory.convertToPublic(
                coreStatisticsQueryParameters.spatialRelationship
            )
        }
        set(value) {
            coreStatisticsQueryParameters.spatialRelationship = value.coreSpatialRelationship
        }

    /**
     * The statistic definitions to be performed in the query.
     */
    private var _statisticDefinitions: MutableListImpl<StatisticDefinition>? = null

    /**
     * The statistic definitions to be performed in the query.
     */
    public val statisticDefinitions: MutableList<StatisticDefinition>
        get() {
            // Cached after the first read like groupByFieldNames, so later reads return the same
            // list instance.
            return _statisticDefinitions ?: coreStatisticsQueryParameters.statisticDefinitions.convertToPublic<StatisticDefinition>().also {
                _statisticDefinitions = it
            }
        }

    /**
     * The time extent used to filter the subset of data on which the statistic is calculated.
     */
    private var _timeExtent: TimeExtent? = null

    /**
     * The time extent used to filter the subset of data on which the statistic is calculated.
     */
    public var timeExtent: TimeExtent?
        get() {
            return _timeExtent
                ?: TimeExtent.Factory.convertToPublic(
                    coreStatisticsQueryParameters.timeExtent
                ).also {
                    _timeExtent = it
                }
        }
        set(value) {
            // Mirrors the geometry setter: the cache is updated first, and null clears both.
            _timeExtent = value
            coreStatisticsQueryParameters.timeExtent = value?.coreTimeExtent
        }

    /**
     * The where clause used to filter the subset of data on which the statistic is to be calculated.
     */
    public var whereClause: String
        get() = coreStatisticsQueryParameters.whereClause
        set(value) {
            // Not cached: reads and writes go straight to the core object.
            coreStatisticsQueryParameters.whereClause = value
        }

    internal object Factory : WrappingFactory<
        CoreStatisticsQueryParameters,
        StatisticsQueryParameters
        >(
        ::StatisticsQueryParameters
    )
}
