package com.sytenix.utilitynetworks

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNetworkSource
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A [UtilityNetworkSource] describes the back-end data sources that make up the
 * utility network's behavior.
 *
 * Obtained from [UtilityNetworkDefinition.networkSources].
 *
 * @see [UtilityNetworkDefinition]
 */
public class UtilityNetworkSource internal constructor(internal val coreUtilityNetworkSource: CoreUtilityNetworkSource, addToCache: Boolean) {

    /**
     * Registration happens during construction, keyed by the core source, so the caching factory
     * can hand back this instance for the same core object. With addToCache false, the instance is
     * not registered.
     */
    init {
        if (addToCache) Factory.cache(coreUtilityNetworkSource, this)
    }

    /**
     * A [List] of all [UtilityAssetGroup]s that exist within this [UtilityNetworkSource].
     */
    public val assetGroups: List<UtilityAssetGroup>
        get() = coreUtilityNetworkSource.assetGroups.convertToPublic()

    /**
     * An associated feature table for this [UtilityNetworkSource].
     */
    public val featureTable: ArcGISFeatureTable get() {
        // The table is converted on first access and then reused, so repeated reads return the
        // same ArcGISFeatureTable. The !! throws if conversion yields null.
        return _featureTable
            ?: ArcGISFeatureTable.Factory.convertToPublic(coreUtilityNetworkSource.featureTable)!!.also {
                _featureTable = it
            }
    }

    /**
     * Null only until featureTable is first read.
     */
    private var _featureTable: ArcGISFeatureTable? = null

    /**
     * The name of this [UtilityNetworkSource].
     */
    public val name: String
        get() = coreUtilityNetworkSource.name

    /**
     * The source identifier this [UtilityNetworkSource] is associated with.
     */
    public val sourceId: Int
        get() = coreUtilityNetworkSource.sourceId

    /**
     * The source type for this [UtilityNetworkSource].
     */
    public val sourceType: UtilityNetworkSourceType
        get() = UtilityNetworkSourceType.Factory.convertToPublic(coreUtilityNetworkSource.sourceType)

    /**
     * The source usage for this [UtilityNetworkSource].
     */
    public val sourceUsageType: UtilityNetworkSourceUsageType
        get() = UtilityNetworkSourceUsageType.Factory.convertToPublic(coreUtilityNetworkSource.sourceUsageType)

    /**
     * Returns the [UtilityAssetGroup] with the [assetGroupName] or null if no [UtilityAssetGroup]
     * with that name exists.
     */
    public fun getAssetGroup(assetGroupName: String): UtilityAssetGroup? {
        return UtilityAssetGroup.Factory.convertToPublic(coreUtilityNetworkSource.getAssetGroup(assetGroupName))
    }

    /**
     * Passes the two-argument constructor, so the factory decides through addToCache whether a new
     * wrapper is registered in its cache.
     */
    internal object Factory :
        WrapperCachingFactory<CoreUtilityNetworkSource, UtilityNetworkSource>(
            ::UtilityNetworkSource
        )
}
