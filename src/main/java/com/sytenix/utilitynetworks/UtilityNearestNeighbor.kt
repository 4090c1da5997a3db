package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNearestNeighbor
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * UtilityNearestNeighbor is an object that contains information about the parameters of a function evaluation associated with a
 * [UtilityNetwork].
 *
 * @property assetTypes An array of asset types to further restrict the results.
 * @property categories An array of categories to further restrict the results.
 * @property costNetworkAttribute The attribute indicating the cost associated to the neighbor.
 * @property count The desired number of neighboring junctions to be found.
 */
public class UtilityNearestNeighbor internal constructor(
    internal val coreUtilityNearestNeighbor: CoreUtilityNearestNeighbor
)
{

    /**
     * An array of asset types to further restrict the results.
     */
    public val assetTypes: List<UtilityAssetType>
        get() = coreUtilityNearestNeighbor.assetTypes.convertToPublic()

    /**
     * An array of categories to further restrict the results.
     */
    public val categories: List<UtilityCategory>
        get() = coreUtilityNearestNeighbor.categories.convertToPublic()

    /**
     * Null until costNetworkAttribute is first read, then reused for every later read. assetTypes
     * and categories are not cached and are converted again on each access.
     */
    private var _costNetworkAttribute: UtilityNetworkAttribute? = null

    /**
     * The attribute indicating the cost associated to the neighbor.
     */
    public val costNetworkAttribute: UtilityNetworkAttribute
        get() = _costNetworkAttribute
            ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityNearestNeighbor.costNetworkAttribute)!!.also {
                // Keep the first converted attribute. A null conversion throws
                // NullPointerException through the !! before anything is stored.
                _costNetworkAttribute = it
            }

    /**
     * The desired number of neighboring junctions to be found.
     */
    public val count: Int
        get() = coreUtilityNearestNeighbor.count

    /**
     * Wraps core objects through the internal constructor. The companion creators below convert
     * their core results through it.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityNearestNeighbor, UtilityNearestNeighbor>(::UtilityNearestNeighbor)

    /**
     * Each creator unwraps costNetworkAttribute to its core object and passes count through
     * unchanged. It builds the core vectors tagged UTILITYASSETTYPE or UTILITYCATEGORY from the
     * given iterables. Nothing here checks count or whether the iterables are empty. The result is
     * asserted non-null with !!, so a null wrapper throws NullPointerException. Use the variant
     * that matches the filters you need: asset types, categories, or both.
     */
    public companion object {

        /**
         * Creates a new utility nearest neighbor with the specified [costNetworkAttribute], number of neighbors [count],
         * and asset types [assetTypes].
         *
         * @param costNetworkAttribute the attribute indicating the cost associated to the neighbor
         * @param count The desired number of neighboring junctions to be found
         * @param assetTypes An array of asset types to further restrict the results
         */
        public fun createWithAssetTypes(
            costNetworkAttribute: UtilityNetworkAttribute,
            count: Int,
            assetTypes: Iterable<UtilityAssetType>
        ): UtilityNearestNeighbor = Factory.convertToPublic(
            CoreUtilityNearestNeighbor.createWithAssetTypes(
                costNetworkAttribute.coreUtilityNetworkAttribute,
                count,
                assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE)
            )
        )!!

        /**
         * Creates a new utility nearest neighbor with the specified [costNetworkAttribute], number of neighbors [count],
         * asset types [assetTypes], and categories [categories].
         *
         * @param costNetworkAttribute the attribute indicating the cost associated to the neighbor
         * @param count The desired number of neighboring junctions to be found
         * @param assetTypes An array of asset types to further restrict the results
         * @param categories An array of categories to further restrict the results
         */
        public fun createWithAssetTypesAndCategories(
            costNetworkAttribute: UtilityNetworkAttribute,
            count: Int,
            assetTypes: Iterable<UtilityAssetType>,
            categories: Iterable<UtilityCategory>
        ): UtilityNearestNeighbor = Factory.convertToPublic(
            CoreUtilityNearestNeighbor.createWithAssetTypesAndCategories(
                costNetworkAttribute.coreUtilityNetworkAttribute,
                count,
                assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE),
                categories.createCoreVector(CoreElementType.UTILITYCATEGORY)
            )
        )!!

        /**
         * Creates a new utility nearest neighbor with the specified [costNetworkAttribute], number of neighbors [count],
         * and categories [categories].
         *
         * @param costNetworkAttribute the attribute indicating the cost associated to the neighbor
         * @param count The desired number of neighboring junctions to be found
         * @param categories An array of categories to further restrict the results
         */
        public fun createWithCategories(
            costNetworkAttribute: UtilityNetworkAttribute,
            count: Int,
            categories: Iterable<UtilityCategory>
        ): UtilityNearestNeighbor = Factory.convertToPublic(
            CoreUtilityNearestNeighbor.createWithCategories(
                costNetworkAttribute.coreUtilityNetworkAttribute,
                count,
                categories.createCoreVector(CoreElementType.UTILITYCATEGORY)
            )
        )!!
    }
}
