package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableJoinSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A sublayer source that joins two sublayer sources on a pair of fields.
 */
public class TableJoinSublayerSource internal constructor(
    internal val coreTableJoinSublayerSource: CoreTableJoinSublayerSource
) : SublayerSource(coreTableJoinSublayerSource) {

    /**
     * Constructs a joined table sublayer source object.
     *
     * @param leftFieldName        the name of the field in the left sublayer source to join on
     * @param leftSublayerSource   the left sublayer source
     * @param rightFieldName       the name of the field in the right sublayer source to join on
     * @param rightSublayerSource  the right sublayer source
     * @param joinType             the join type
     */
    public constructor(
        leftFieldName: String,
        leftSublayerSource: SublayerSource,
        rightFieldName: String,
        rightSublayerSource: SublayerSource,
        joinType: JoinType
    ) : this(
        CoreTableJoinSublayerSource(
            leftFieldName,
            leftSublayerSource.coreSublayerSource,
            rightFieldName,
            rightSublayerSource.coreSublayerSource,
            joinType.coreJoinType
        )
    ) {
        // Keeps the caller's wrappers, so the getters return these exact objects instead of
        // converting back from the core.
        this._leftSublayerSource = leftSublayerSource
        this._rightSublayerSource = rightSublayerSource
    }

    /**
     * Fields corresponding to the joined table. These fields are a combination of the left and
     * the right sublayer source fields.
     */
    internal val fields: List<Field>
        get() {
            // Computed once from the core on first read, then the same list object is returned.
            return _fields ?: run {
                val coreFields = coreTableJoinSublayerSource.fields
                coreFields.convertToPublic<Field>().also { fields ->
                    _fields = fields
                }
            }
        }
    private var _fields: MutableListImpl<Field>? = null

    /**
     * Type of the join: equality, left outer join etc.
     */
    public val joinType: JoinType
        get() {
            // Not cached: converted from the core value on every read.
            return JoinType.Factory.convertToPublic(coreTableJoinSublayerSource.joinType)
        }

    /**
     * The name of the field in the left sublayer source to join on.
     */
    public val leftFieldName: String
        get() {
            return coreTableJoinSublayerSource.leftFieldName
        }

    /**
     * The left sublayer source corresponding to the joined table. This layer source is joined to
     * the right [TableJoinSublayerSource.rightSublayerSource] using the fields specified by
     * [leftFieldName] and [rightFieldName].
     */
    public val leftSublayerSource: SublayerSource
        get() {
            // Set only by the public constructor. When the object came through the internal
            // constructor, the source is converted from the core on first read and then kept.
            return _leftSublayerSource ?: run {
                val coreLeftSublayerSource = coreTableJoinSublayerSource.leftSublayerSource
                // `!!` assumes the core join always has a left source.
                SublayerSource.Factory.convertToPublic(coreLeftSublayerSource)!!.also { leftSublayerSource ->
                    _leftSublayerSource = leftSublayerSource
                }
            }
        }
    private var _leftSublayerSource: SublayerSource? = null

    /**
     * The name of the field in the right sublayer source to join on.
     */
    public val rightFieldName: String
        get() {
            return coreTableJoinSublayerSource.rightFieldName
        }

    /**
     * The right sublayer source corresponding to the joined table. This layer source is joined to
     * the left [TableJoinSublayerSource.leftSublayerSource] using the fields specified by
     * [leftFieldName] and [rightFieldName].
     */
    public val rightSublayerSource: SublayerSource
        get() {
            return _rightSublayerSource ?: run {
                val coreRightSublayerSource = coreTableJoinSublayerSource.rightSublayerSource
                // `!!` assumes the core join always has a right source. The result is kept after
                // the first conversion.
                SublayerSource.Factory.convertToPublic(coreRightSublayerSource)!!.also { rightSublayerSource ->
                    _rightSublayerSource = rightSublayerSource
                }
            }
        }
    private var _rightSublayerSource: SublayerSource? = null

    internal object Factory : WrappingFactory<CoreTableJoinSublayerSource, TableJoinSublayerSource>(
        ::TableJoinSublayerSource
    )
}
