package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A sublayer source that reads a table from a workspace.
 */
public class TableSublayerSource internal constructor(
    internal val coreTableSublayerSource: CoreTableSublayerSource
) : SublayerSource(coreTableSublayerSource) {

    /**
     * Creates a TableSublayerSource.
     */
    public constructor(workspaceId: String, dataSourceName: String) : this(
        CoreTableSublayerSource(
            workspaceId,
            dataSourceName
        )
    )

    /**
     * Name of a table within a map image layer's workspace.
     */
    public val dataSourceName: String
        get() = coreTableSublayerSource.dataSourceName

    /**
     * Empty until the first read of fields; it is filled only through that getter.
     */
    private lateinit var _fields: MutableListImpl<Field>

    /**
     * List of fields of the source, converted once and then cached.
     */
    internal val fields: List<Field>
        get() {
            // The conversion runs once. Every later read returns the same list, even if the core
            // fields change.
            if (!::_fields.isInitialized) {
                _fields = coreTableSublayerSource.fields.convertToPublic<Field>()
            }
            return _fields
        }

    /**
     * Name of the geodatabase version.
     */
    public var geodatabaseVersion: String
        get() = coreTableSublayerSource.geodatabaseVersion
        set(value) {
            // The value goes straight to the core object and nothing is cached, so the getter
            // always reads back from the core.
            coreTableSublayerSource.geodatabaseVersion = value
        }

    /**
     * ID of the workspace that contains the table.
     */
    public val workspaceId: String
        get() = coreTableSublayerSource.workspaceId

    /**
     * Defines a static object with the addition of the core object used to create instances
     * of this class as [TableSublayerSource].
     *
     * @suppress
     */
    internal object Factory :
        WrappingFactory<CoreTableSublayerSource, TableSublayerSource>(::TableSublayerSource)
}
