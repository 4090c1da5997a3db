package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRelatedQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies parameters for related queries.
 */
public class RelatedQueryParameters internal constructor(
    internal val coreRelatedQueryParameters: CoreRelatedQueryParameters
) {

    /**
     * Creates related query parameters for the given relationship.
     *
     * @param relationshipInfo The [RelationshipInfo] describing the relationship to query.
     */
    public constructor(relationshipInfo: RelationshipInfo) : this(
        CoreRelatedQueryParameters(relationshipInfo.coreRelationshipInfo)
    ) {
        // Keep the caller's wrapper so the getter returns this same instance instead of wrapping
        // the core relationship info again.
        _relationshipInfo = relationshipInfo
    }

    private lateinit var _orderByFields: MutableListImpl<OrderBy>

    /** The list of fields by which to order the related results. */
    public fun getOrderByFields(): MutableList<OrderBy> {
        // Converted once on first call and reused, so every caller works on the same list object.
        if (!::_orderByFields.isInitialized) {
            _orderByFields = coreRelatedQueryParameters.orderByFields.convertToPublic()
        }
        return _orderByFields
    }

    private lateinit var _relationshipInfo: RelationshipInfo

    /** The [RelationshipInfo] object associated with this object. */
    public var relationshipInfo: RelationshipInfo
        get() {
            // Objects made through Factory start with no cached wrapper, so it is built from the
            // core value on first read. The !! throws if conversion gives null.
            if (!::_relationshipInfo.isInitialized) {
                _relationshipInfo = RelationshipInfo.Factory.convertToPublic(
                    coreRelatedQueryParameters.relationshipInfo
                )!!
            }
            return _relationshipInfo
        }
        set(value) {
            // Update the cached wrapper and the core value together so the getter and the core
            // never disagree.
            _relationshipInfo = value
            coreRelatedQueryParameters.relationshipInfo = _relationshipInfo.coreRelationshipInfo
        }

    /**
     * Maximum number of related features to return.
     */
    public var maxFeatures: Int
        get() = coreRelatedQueryParameters.maxFeatures
        set(value) {
            coreRelatedQueryParameters.maxFeatures = value
        }

    /**
     * Offset specifies the first feature to return.
     */
    public var resultOffset: Int
        get() = coreRelatedQueryParameters.resultOffset
        set(value) {
            coreRelatedQueryParameters.resultOffset = value
        }

    /**
     * Specifies the return geometry flag of the query.
     * True will return geometry; otherwise, it will not.
     */
    public var returnGeometry: Boolean
        get() = coreRelatedQueryParameters.returnGeometry
        set(value) {
            coreRelatedQueryParameters.returnGeometry = value
        }

    /**
     * The where clause to filter the related features.
     */
    public var whereClause: String
        get() = coreRelatedQueryParameters.whereClause
        set(value) {
            coreRelatedQueryParameters.whereClause = value
        }

    /**
     * Wraps an existing core object without copying any fields. Relationship info and order-by
     * fields are then read lazily from the core.
     */
    public object Factory : WrappingFactory<CoreRelatedQueryParameters, RelatedQueryParameters?>(::RelatedQueryParameters) {}
}
