package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreJoinType

/**
 * Specifies the join type to use.
 *
 * - LeftOuterJoin joins all records in the left table with related records in the right table.
 * Records with no match are included in the results with null values.
 * - InnerJoin only the records with matches are included in the result.
 */
public sealed class JoinType(internal val coreJoinType: CoreJoinType) {

    /**
     * left outer join.
     */
    public object LeftOuterJoin : JoinType(CoreJoinType.LEFTOUTERJOIN)

    /**
     * inner join.
     */
    public object InnerJoin : JoinType(CoreJoinType.INNERJOIN)

    /**
     * unknown value.
     */
    internal object Unknown : JoinType(CoreJoinType.UNKNOWN)

    @Suppress("EXPOSED_PARAMETER_TYPE")
    internal object Factory {
        /**
         * Any core value other than the three listed throws IllegalArgumentException instead of
         * mapping to Unknown.
         */
        fun convertToPublic(coreJoinType: CoreJoinType): JoinType = when (coreJoinType) {
            // Unknown is internal, so public callers receive a JoinType that is neither
            // LeftOuterJoin nor InnerJoin.
            CoreJoinType.UNKNOWN -> Unknown
            CoreJoinType.LEFTOUTERJOIN -> LeftOuterJoin
            CoreJoinType.INNERJOIN -> InnerJoin
            else -> throw IllegalArgumentException("Could not convert internal CoreJoinType enum value to public type.")
        }
    }
}
