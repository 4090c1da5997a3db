package com.sytenix.data

import com.sytenix.internal.jni.CoreStatisticDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Every property reads and writes straight through to coreStatisticDefinition. No state is kept in
 * this wrapper, so two wrappers around one core object see each other's changes.
 */
public class StatisticDefinition internal constructor(
    internal val coreStatisticDefinition: CoreStatisticDefinition
) {
    /**
     * StatisticDefinition defines the statistic to be performed on a field.
     */
    public constructor(
        /**
         * The name of the field on which the statistic is performed.
         */
        onFieldName: String,
        /**
         * The type of the statistic. See [StatisticType].
         */
        statisticType: StatisticType,
        /**
         * The alias for the statistic.
         */
        outputAlias: String = ""
    ) : this(
        CoreStatisticDefinition(onFieldName, statisticType.coreStatisticType, outputAlias)
    )

    /**
     * The name of the field on which the statistic is performed.
     */
    public var onFieldName: String
        get() = coreStatisticDefinition.onFieldName
        set(value) {
            coreStatisticDefinition.onFieldName = value
        }

    /**
     * The alias for the statistic.
     */
    public var outputAlias: String
        get() = coreStatisticDefinition.outputAlias
        set(value) {
            coreStatisticDefinition.outputAlias = value
        }

    /**
     * The type of the statistic. See [StatisticType].
     */
    public var statisticType: StatisticType
        get() = StatisticType.Factory.convertToPublic(coreStatisticDefinition.statisticType)
        set(value) {
            // Only the core enum value is stored. The getter maps it back through
            // StatisticType.Factory, so every StatisticType object needs a branch there.
            coreStatisticDefinition.statisticType = value.coreStatisticType
        }

    /**
     * Builds a wrapper around an existing core object through the internal constructor.
     */
    internal object Factory : WrappingFactory<
        CoreStatisticDefinition,
        StatisticDefinition
        >(
        ::StatisticDefinition
    )
}
