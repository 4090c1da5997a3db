package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreTableQuerySublayerSource
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A sublayer source that uses an SQL query to define the features included from a data source for each sublayer.
 */
public class TableQuerySublayerSource internal constructor(
    internal val coreTableQuerySublayerSource: CoreTableQuerySublayerSource
) : SublayerSource(coreTableQuerySublayerSource) {

    /**
     * Creates a TableQuerySublayerSource.
     */
    public constructor(workspaceId: String, sqlQuery: String, objectIdFieldNames: Iterable<String>) : this(
        CoreTableQuerySublayerSource(
            workspaceId,
            sqlQuery,
            objectIdFieldNames.createCoreArray(CoreElementType.STRING)
        )
    )

    /**
     * Empty until the first read of fields; it is filled only through that getter.
     */
    private lateinit var _fields: MutableListImpl<Field>

    /**
     * List of fields of the source, converted once and then cached.
     */
    internal val fields: List<Field>
        get() {
            // The core list is converted only once. Later reads return the same list, so core
            // field changes after the first read are not picked up.
            if (!::_fields.isInitialized) {
                _fields = coreTableQuerySublayerSource.fields.convertToPublic<Field>()
            }
            return _fields
        }

    /**
     * Geometry type of the features read from the table.
     */
    public var geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreTableQuerySublayerSource.geometryType)
        set(value) {
            coreTableQuerySublayerSource.geometryType = value.coreGeometryType
        }

    /**
     * List of field names that should be treated as object ID fields.
     */
    public val objectIdFieldNames: List<String>
        get() = coreTableQuerySublayerSource.objectIdFieldNames.convertToPublic()

    /**
     * Holds the last value passed to the setter, or the first non-null value read from the core.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference of the geometry.
     */
    public var spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreTableQuerySublayerSource.spatialReference).also {
            // A null conversion is not cached, so the core is asked again on the next read.
            _spatialReference = it
        }
        set(value) {
            // The cache is set before the core object, so the getter returns this same instance.
            // Setting null empties the cache and the core value.
            _spatialReference = value
            coreTableQuerySublayerSource.spatialReference = value?.coreSpatialReference
        }

    /**
     * An SQL query to include data in the sublayer.
     */
    public val sqlQuery: String
        get() = coreTableQuerySublayerSource.sqlQuery

    /**
     * ID of the workspace that contains the table.
     */
    public val workspaceId: String
        get() = coreTableQuerySublayerSource.workspaceId

    /**
     * Defines a static object with the addition of the core object used to create instances
     * of this class as [TableQuerySublayerSource].
     *
     * @suppress
     */
    internal object Factory : WrappingFactory<CoreTableQuerySublayerSource, TableQuerySublayerSource>(
        ::TableQuerySublayerSource
    )
}
